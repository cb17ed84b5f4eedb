/*
 * Message describing a hand-hold invitation: its status, application id, duration in seconds, the
 * inviting and invited members, a gift and title texts.
 */
package com.cydanix.dranolor.dranolor_api.bean

import com.daltavia.core.common.bean.BaseBean

class HandHoldWssData : BaseBean() {
    var status: Int = 0//状态 1=发起邀请
    var apply_id: Long = 0L//申请标识。全局唯一，由服务器生成
    var house_duration_s: Long = 0L//权益时长（秒）
    var member: HandHoldWssMember? = null//发起者用户信息
    var target: HandHoldWssMember? = null//被邀请人用户信息
    var gift: HandHoldWssGift? = null
    var title: String? = null//主标题
    var sub_title: String? = null//副标题文案
}
