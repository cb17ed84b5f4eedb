/*
 * Routes to the send-miss-you chat page on click, with no parameters and no minor-mode check.
 */
package com.cydanix.main.member.fragment

import android.view.View
import app.router.Router2
import com.cydanix.member.common.utils.NoDoubleClickListener

class SendMissYouClickListener : NoDoubleClickListener() {
    override fun onNoDoubleClick(v: View?) {
        Router2.build3("/chat/send_miss_you").execute()
    }
}
