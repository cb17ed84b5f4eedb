/*
 * Holds an award's id, name and icon; id defaults to 0, not null.
 */
package com.cydanix.dranolor.dranolor_api.pk.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 奖励详情
 */
class AwardItem : BaseBean() {
    var id: Int? = 0
    var name: String? = null
    var icon: String? = null
}
