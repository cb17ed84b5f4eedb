package com.cydanix.member.tt.fragment

/** The empty view's reload button: loads the member again, then refreshes the page. */
internal class RequestDataThenRefresh(private val fragment: TtMemberInfoFragment) : () -> Unit {
    override fun invoke() {
        fragment.requestData()
        fragment.refreshWithMemberEvent()
    }
}
