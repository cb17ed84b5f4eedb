/*
 * A do-nothing () -> Unit callback, used as the keep-following button of the unfollow confirmation
 * dialog.
 */
package com.cydanix.member.tt.fragment

internal object EmptyDialogAction : () -> Unit {
    override fun invoke() {
    }
}
