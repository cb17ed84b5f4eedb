/*
 * Action that asks the fragment for CP gift info and opens the CP bind dialog with the result.
 */
package com.cydanix.member.info.frament

class GetCpGiftInfoAction(
    private val fragment: NoClickMemberInfoFragment
) : () -> Unit {

    override fun invoke() {
        fragment.getCpGiftInfo(ShowCpBindDialog(fragment))
    }
}
