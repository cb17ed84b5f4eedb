/*
 * Dialog result callback that re-initialises the fragment's relation button regardless of the
 * Boolean result it receives.
 */
package com.cydanix.member.tt.fragment

internal class PlaymateRelationButtonRefresher(
    private val fragment: TtNoClickMemberInfoFragment,
) : Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        refreshRelationButton(success)
    }

    private fun refreshRelationButton(success: Boolean) {
        fragment.initRelationButton()
    }
}
