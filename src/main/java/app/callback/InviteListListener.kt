package app.callback

import com.cydanix.core.common.data.member.Member

/**
 * 邀请列表更新的监听
 */
interface InviteListListener {

    // 更新整个邀请列表
    fun notifyInviteList(isSuccess: Boolean, isRefresh: Boolean, memberList: MutableList<out Member>?, maxNum: Int? = 10, moreText: String? = null, moreUrl: String? = null)

    // 当前用户解除了我才能与某好友的绑定关系
    fun notifyUnbindFriend(id: String?, maxNum: Int?)
}
