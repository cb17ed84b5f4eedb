/*
 * On a debounced click, opens the member title dialog route with the title's id as select_id; that
 * id is null when no title was given.
 */
package com.cydanix.member.info.frament

import android.view.View
import com.cydanix.core.common.data.member.MemberTitleItem
import com.cydanix.member.common.utils.NoDoubleClickListener
import app.router.Router2

class MemberTitleClickListener(
    private val memberTitle: MemberTitleItem?
): NoDoubleClickListener() {

    override fun onNoDoubleClick(view: View?) {
        Router2.build3("/member/dialog/show_member_title_dialog")
            .addParameter("select_id", memberTitle?.id)
            .execute()
    }

}
