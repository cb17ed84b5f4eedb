/*
 * Dialog result callback that re-initialises the fragment's relation button; the success flag is
 * not consulted, so it runs on either outcome.
 */
package com.cydanix.member.tt.fragment

internal class FreeRelationButtonRefresher(
    private val fragment: TtNoClickMemberInfoFragment,
) : Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        refreshRelationButton(success)
    }

    private fun refreshRelationButton(success: Boolean) {
        fragment.initRelationButton()
    }
}
