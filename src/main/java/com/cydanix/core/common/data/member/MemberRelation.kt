/*
 * Block, friend and chat-status flags, each a nullable Boolean that starts as false.
 */
package com.cydanix.core.common.data.member

import com.daltavia.core.common.bean.BaseBean

class MemberRelation : BaseBean() {
    var is_be_black: Boolean? = false
    var is_black: Boolean? = false
    var is_friend: Boolean? = false
    var is_daily_active_chat: Boolean? = false
    var is_integral_full: Boolean? = false
}
