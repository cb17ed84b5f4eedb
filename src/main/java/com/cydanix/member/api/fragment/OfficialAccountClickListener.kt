/*
 * Opens the official certification account web page from module config in the webview route on
 * click.
 */
package com.cydanix.member.api.fragment

import android.view.View
import app.config6.ConfigManager
import app.router.Router2
import com.cydanix.member.common.utils.NoDoubleClickListener

/**
 * 打开官方认证账号页面
 */
internal class OfficialAccountClickListener : NoDoubleClickListener() {
    override fun onNoDoubleClick(v: View?) {
        val globalConfig = ConfigManager.getModuleConfigPref().get()
        val webUrl = globalConfig?.official_certification_account?.web_url
        // A null or empty URL makes the click do nothing.
        if (!webUrl.isNullOrEmpty()) {
            Router2.build3("/webview").withJson2Fragment("url", webUrl).execute()
        }
    }
}
