/*
 * Opens the member title dialog route on click, passing the given title's id as select_id.
 */
package com.cydanix.main.member.fragment

import android.view.View
import app.router.Router2
import com.cydanix.core.common.data.member.MemberTitleItem
import com.cydanix.member.common.utils.NoDoubleClickListener

class MemberTitleClickListener(private val memberTitle: MemberTitleItem?) : NoDoubleClickListener() {
    override fun onNoDoubleClick(v: View?) {
        // When memberTitle is null, select_id is added with a null value rather than skipped.
        Router2.build3("/member/dialog/show_member_title_dialog")
            .addParameter("select_id", memberTitle?.id)
            .execute()
    }
}
