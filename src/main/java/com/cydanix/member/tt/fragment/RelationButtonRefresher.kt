/*
 * Result callback for the CP dialog that re-initialises the fragment's relation button, whatever
 * Boolean result arrives.
 */
package com.cydanix.member.tt.fragment

internal class RelationButtonRefresher(
    private val fragment: TtNoClickMemberInfoFragment,
) : Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        refreshRelationButton(success)
    }

    private fun refreshRelationButton(success: Boolean) {
        fragment.initRelationButton()
    }
}
