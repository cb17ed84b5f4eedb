/*
 * Click listener that opens the member title dialog route, with the given title's id as select_id.
 */
package com.cydanix.member.tt.fragment

import android.view.View
import app.router.Router2
import com.cydanix.core.common.data.member.MemberTitleItem
import com.cydanix.member.common.utils.NoDoubleClickListener

class NotifyMemberTitleClickListener(private val memberTitle: MemberTitleItem?) :
    NoDoubleClickListener() {

    override fun onNoDoubleClick(v: View?) {
        // A null title passes a null select_id.
        Router2.build("/member/dialog/show_member_title_dialog")
            .addParameter("select_id", memberTitle?.id)
            .execute()
    }
}
