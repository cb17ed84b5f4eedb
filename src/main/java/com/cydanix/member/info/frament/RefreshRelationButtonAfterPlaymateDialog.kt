/*
 * Dialog result listener that re-initialises the fragment's relation button, ignoring the Boolean
 * result.
 */
package com.cydanix.member.info.frament

class RefreshRelationButtonAfterPlaymateDialog(
    private val fragment: NoClickMemberInfoFragment
) : (Boolean) -> Unit {

    override fun invoke(result: Boolean) {
        fragment.initRelationButton()
    }
}
