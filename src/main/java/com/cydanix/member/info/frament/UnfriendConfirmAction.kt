/*
 * Confirm action of FriendDialog. It asks the view model to cancel the friendship with the viewed
 * member, then records an unfriend click.
 */
package com.cydanix.member.info.frament

import lib.stat.track.event.click.ClickTracker

class UnfriendConfirmAction(private val dialog:FriendDialog) : () -> Unit {
    override fun invoke(){
        dialog.handler.fragment.mInfoViewModel?.cancelFriend(dialog.handler.fragment.mMemberId)
        ClickTracker.trackClick("personal_page", "unfriend", dialog.handler.fragment.mMemberId)
    }
}
