/*
 * Holds one friend's uid, avatar, nickname, current moment state, moment detail and extension
 * data; replace overwrites these in place from another instance.
 */
package com.daltavia.feature.moment.common.bean

import com.cydanix.core.common.data.member.MemberStateExtModel
import com.daltavia.core.common.bean.BaseBean

class FriendState : BaseBean() {

    var uid: String? = null
    var avatar_url: String? = null
    var nick_name: String? = null
    var current_state: MomentState? = null
    var moment_detail: Moment? = null
    var user_ext: UserExt? = null
    var state_ext: MemberStateExtModel? = null

    /**
     * Copies six fields from state but leaves state_ext unchanged; a null state sets those six
     * fields to null.
     */
    fun replace(state: FriendState?) {
        uid = state?.uid
        avatar_url = state?.avatar_url
        nick_name = state?.nick_name
        current_state = state?.current_state
        moment_detail = state?.moment_detail
        user_ext = state?.user_ext
    }
}
