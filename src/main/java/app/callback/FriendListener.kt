/*
 * Callback for friend applications: it gets the apply list with success and pull flags, per-target
 * status changes coded as an integer action, and a request to show a friend-limit dialog.
 */
package app.callback

import com.daltavia.feature.moment.friend.bean.ApplyFriendBean

interface FriendListener {

    fun notifyApplyList(isSuccess: Boolean, fromPull: Boolean, applyList: MutableList<ApplyFriendBean>?)

    fun notifyFriendStatusChanged(targetId: String?, action: Int?)

    fun showFriendLimitDialog(dialogTitle:String?,dialogMsg:String?)
}
