/*
 * Confirm-button action that toggles the viewed member's block status.
 */
package com.cydanix.member.info.frament

class BlacklistConfirmAction(private val dialog:BlacklistDialog) : () -> Unit {
    override fun invoke(){
        // A null relation, or is_black not being true, counts as not blocked, so the request sent
        // is "block".
        val black_type = if (dialog.handler.fragment.mMemberRelation?.is_black == true) "cancel" else "block"
        dialog.handler.fragment.mInfoViewModel?.updateBlackStatus(black_type, dialog.handler.fragment.mMemberId)
    }
}
