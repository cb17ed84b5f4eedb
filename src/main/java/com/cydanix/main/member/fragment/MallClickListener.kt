/*
 * Opens the dress-up mall route on click, except for a session member flagged is_young, who gets a
 * toast instead.
 */
package com.cydanix.main.member.fragment

import android.view.View
import app.router.Router2
import com.cydanix.member.common.utils.NoDoubleClickListener
import session.UserSession
import app.coroutine2.Globals.ToastUtils

class MallClickListener : NoDoubleClickListener() {
    override fun onNoDoubleClick(v: View?) {
        // Reads the signed-in member from the session, not a member shown on screen.
        if (UserSession.getMember().is_young == true) {
            ToastUtils.showToast("未成年人不允许使用此功能")
            return
        }
        Router2.build3("/member/dress_up/mall").execute()
    }
}
