package com.cydanix.dranolor.dranolor_api.pk.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * 红包雨列表数据item
 */
class PKFamilyRedRainMemberItem : BaseBean() {

    /**
     * 用户头像
     */
    var avatar: String? = null

    /**
     * 用户id
     */
    var member_id: String? = null

    /**
     * 用户昵称
     */
    var nickname: String? = null

    /**
     * 性别
     */
    var sex: Int = 0

    /**
     * 数值
     */
    var value: Long? = 0

    /**
     * 猪仔数值
     */
    var piglet_value: Long? = 0

    /**
     * 头像框数值
     */
    var frame_value: Long? = 0
}
