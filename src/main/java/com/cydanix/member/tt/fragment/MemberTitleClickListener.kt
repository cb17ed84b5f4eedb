/*
 * When a click gets past the double-click guard, opens the member title dialog route with this
 * title's id as select_id. The id is null when no title was given.
 */
package com.cydanix.member.tt.fragment

import app.router.init
import android.view.View
import app.router.Router2
import com.cydanix.core.common.data.member.MemberTitleItem
import com.cydanix.member.common.utils.NoDoubleClickListener

internal class MemberTitleClickListener(
    private val memberTitle: MemberTitleItem?,
) : NoDoubleClickListener() {
    override fun onNoDoubleClick(v: View?) {
        Router2.build("/member/dialog/show_member_title_dialog")
            .init("select_id", memberTitle?.id)
            .execute()
    }
}
