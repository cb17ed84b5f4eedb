/*
 * When invoked, asks the fragment for CP gift info and hands the result to a CpGiftDialogOpener.
 */
package com.cydanix.member.tt.fragment

internal class CpGiftInfoRequest(
    private val fragment: TtNoClickMemberInfoFragment,
) : Function0<Unit> {
    override fun invoke() {
        fragment.getCpGiftInfo(CpGiftDialogOpener(fragment))
    }
}
