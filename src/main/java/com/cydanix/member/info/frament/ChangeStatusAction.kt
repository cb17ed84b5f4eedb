/*
 * Changes the target member's status to "2" through the view model reached via the dialog's
 * handler and fragment.
 */
package com.cydanix.member.info.frament

class ChangeStatusAction(private val dialog: PlayPartnerDialog) : Function0<Unit> {
    override fun invoke() {
        dialog.handler.fragment.mInfoViewModel?.changeStatus(dialog.handler.fragment.mTargetMember?.id, "2")
    }
}
