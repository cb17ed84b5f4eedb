/*
 * Opens the credit score description page from module config in the webview route, adding the
 * current member id as a query parameter.
 */
package com.cydanix.member.api.fragment

import android.view.View
import app.config6.ConfigManager
import app.router.Router2
import app.text.isNullish
import com.cydanix.member.common.utils.NoDoubleClickListener
import session.UserSession

/**
 * 信用分点击跳转
 */
internal class AnchorScoreClickListener : NoDoubleClickListener() {
    override fun onNoDoubleClick(view: View?) {
        val configs = ConfigManager.getModuleConfigPref().get()
        val url = configs?.tt_ab_switch?.anchor_settlement_set?.anchor_credit_score_desc_url ?: ""
        if (url.isNullish()) return
        // 带上 member_id
        Router2.build3("/webview").withJson2Fragment("url", buildString {
            append(url)
            // A URL that already contains ? gets &, so page?a=1 becomes page?a=1&member_id=N.
            append(if (url.contains("?")) "&" else "?")
            append("member_id=${UserSession.getCurrentMemberId()}")
        }).execute()
    }
}
