/*
 * On a debounced click, opens the CP space dialog route and passes two ids: the member's CP
 * partner id and the member's own id.
 */
package com.cydanix.member.info.frament

import android.view.View
import com.cydanix.core.common.data.member.Member
import com.cydanix.member.common.utils.NoDoubleClickListener
import app.router.Router2

// CP空间点击监听器
class CpSpaceClickListener(private val member: Member) : NoDoubleClickListener() {
    override fun onNoDoubleClick(view: View?) {
        Router2.build3("/open/dialog/cp/space")
            .addParameter("target_id", member.cp?.member?.id)
            .addParameter("member_id", member.id)
            .execute()
    }
}
