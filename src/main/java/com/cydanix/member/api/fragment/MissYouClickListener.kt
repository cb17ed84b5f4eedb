/*
 * Opens the send miss you chat route on click, with no parameters.
 */
package com.cydanix.member.api.fragment

import android.view.View
import app.router.Router2
import com.cydanix.member.common.utils.NoDoubleClickListener

internal class MissYouClickListener : NoDoubleClickListener() {
    override fun onNoDoubleClick(v: View?) {
        Router2.build3("/chat/send_miss_you").execute()
    }
}
