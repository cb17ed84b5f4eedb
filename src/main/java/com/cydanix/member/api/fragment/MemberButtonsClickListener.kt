/*
 * Tracks the click, then opens the configured family task reward URL in the webview route with the
 * current member id appended.
 */
package com.cydanix.member.api.fragment

import android.view.View
import app.config6.ConfigManager
import app.router.Router2
import com.cydanix.member.common.utils.NoDoubleClickListener
import session.UserSession
import app.track2.TrackerFacade

internal class MemberButtonsClickListener : NoDoubleClickListener() {

    override fun onNoDoubleClick(v: View?) {
        // The click is tracked even when no URL is configured.
        TrackerFacade.trackClick("personal_page", "open_task_mypage")
        val globalConfig = ConfigManager.getModuleConfigPref().get()
        val url = globalConfig?.tt_ab_switch?.anchor_settlement_set?.family_task_reward_url ?: ""
        // With no configured URL, the result is just ?member_id=N.
        val urlFinal = url + (if (url.contains("?")) "&" else "?")
        val urlMemberId = urlFinal + "member_id=${UserSession.getCurrentMemberId()}"
        Router2.build3("/webview").withJson2Fragment("url", urlMemberId).execute()
    }
}
