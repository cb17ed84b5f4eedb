package com.cydanix.member.info.frament

import android.view.View
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.member.common.utils.NoDoubleClickListener
import app.config6.ConfigManager
import app.router.Router2

/**
 * 认证跳转
 **/
class OfficialAccountClickListener : NoDoubleClickListener() {
    override fun onNoDoubleClick(v: View) {
        // The link comes from module configuration and may be absent if the configuration is
        // missing.
        val url = ConfigManager.getModuleConfigPref().get<AppConfiguration>()?.official_certification_account?.web_url
        if (url.isNullOrEmpty()) {
            // With no configured link, the click does nothing.
            return
        }
        Router2.build("/webview").withParam("url", url).navigate()
    }
}
