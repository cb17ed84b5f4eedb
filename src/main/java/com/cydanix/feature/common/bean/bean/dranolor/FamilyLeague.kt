/*
 * Carries one nullable name, null until the server supplies it.
 */
package com.cydanix.feature.common.bean.bean.dranolor

import com.daltavia.core.common.bean.BaseBean

/**
 * 家族所属联盟
 */
class FamilyLeague : BaseBean() {
    var name: String? = null
}
