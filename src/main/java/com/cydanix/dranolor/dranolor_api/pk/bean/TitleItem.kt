/*
 * Holds a title's id, name and icon, all starting null.
 */
package com.cydanix.dranolor.dranolor_api.pk.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 称号
 */
class TitleItem : BaseBean() {
    var id: Int? = null
    var name: String? = null
    var icon: String? = null
}
