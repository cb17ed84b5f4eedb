/*
 * Listener that re-initialises the fragment's relation button; the Boolean result is ignored.
 */
package com.cydanix.member.info.frament

class RefreshRelationButtonAfterPlaymateError(
    private val fragment: NoClickMemberInfoFragment
) : (Boolean) -> Unit {

    override fun invoke(result: Boolean) {
        fragment.initRelationButton()
    }
}
