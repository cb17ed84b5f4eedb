/*
 * Holds a list of PKFamilyRedRainMemberItem entries plus the current user's own entry; either may
 * be null.
 */
package com.cydanix.dranolor.dranolor_api.pk.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 红包雨列表数据，列表项使用PKFamilyRedRainMemberItem类
 */
class PKFamilyRedRainList : BaseBean() {
    var member_list: List<PKFamilyRedRainMemberItem>? = null

    /**
     * 当前用户信息
     */
    var self_info: PKFamilyRedRainMemberItem? = null
}
