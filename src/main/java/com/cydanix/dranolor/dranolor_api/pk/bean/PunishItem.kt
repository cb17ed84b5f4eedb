/*
 * Holds a punishment's name and icon, both starting null.
 */
package com.cydanix.dranolor.dranolor_api.pk.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 惩罚详情
 */
class PunishItem : BaseBean() {
    var name: String? = null
    var icon: String? = null

}
