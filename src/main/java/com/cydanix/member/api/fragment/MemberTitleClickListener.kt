/*
 * Opens the member title dialog route on click, passing the item's id as select_id, which is null
 * when the item is null.
 */
package com.cydanix.member.api.fragment

import android.view.View
import app.router.Router2
import com.cydanix.core.common.data.member.MemberTitleItem
import com.cydanix.member.common.utils.NoDoubleClickListener

internal class MemberTitleClickListener(private val item: MemberTitleItem?) :
    NoDoubleClickListener() {
    override fun onNoDoubleClick(view: View?) {
        Router2.build3("/member/dialog/show_member_title_dialog")
            .withJson2Fragment("select_id", item?.id).execute()
    }
}
