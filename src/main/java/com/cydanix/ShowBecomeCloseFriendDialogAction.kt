package com.cydanix

import com.cydanix.feature.common.bean.bean.BindFriendBean
import com.daltavia.core.uikit.DialogController.DialogQueueManager
import com.daltavia.feature.moment.friend.ui.dialog.BecomeCloseFriendDialog

/**
 * Queues the become-close-friend dialog with the given bind data, passing CloseFriendInviteAction
 * along to the dialog.
 */
object ShowBecomeCloseFriendDialogAction : (BindFriendBean?) -> Unit {
    override fun invoke(bindFriendBean: BindFriendBean?) {
        DialogQueueManager.enqueue(BecomeCloseFriendDialog(bindFriendBean, CloseFriendInviteAction))
    }
}
