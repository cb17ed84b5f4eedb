/*
 * Dialog result listener that re-initialises the fragment's relation button; the Boolean result is
 * ignored.
 */
package com.cydanix.member.info.frament

class RefreshRelationButtonAfterCpBind(
    private val fragment: NoClickMemberInfoFragment
) : (Boolean) -> Unit {

    override fun invoke(result: Boolean) {
        // 刷新按钮状态
        fragment.initRelationButton()
    }
}
