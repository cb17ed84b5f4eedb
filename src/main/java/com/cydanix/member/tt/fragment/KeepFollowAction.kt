/*
 * Stateless no-op callback, used as the unfollow hint dialog's positive button.
 */
package com.cydanix.member.tt.fragment

object KeepFollowAction : () -> Unit {
    override fun invoke() {
        return
    }
}
