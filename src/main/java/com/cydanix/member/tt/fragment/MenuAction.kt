package com.cydanix.member.tt.fragment

/** The profile's bottom menu: hands the chosen item to the fragment with the relation it names. */
internal class MenuAction(
    private val relationName: String,
    private val mode: Int,
    private val fragment: TtMemberInfoFragment
) : (String) -> Unit {
    override fun invoke(item: String) {
        fragment.onItemClick(item, relationName, mode)
    }
}
