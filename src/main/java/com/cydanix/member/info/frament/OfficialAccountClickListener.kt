/*
 * On a debounced click, reads the web URL of the official certification account from the module
 * config and opens it in the webview route.
 */
package com.cydanix.member.info.frament

import android.view.View
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.member.common.utils.NoDoubleClickListener
import app.config6.ConfigManager
import app.router.Router2

// 官方认证账号点击监听器
class OfficialAccountClickListener() : NoDoubleClickListener() {
    override fun onNoDoubleClick(view: View?) {
        val appConfiguration = ConfigManager.getModuleConfigPref().get() as AppConfiguration?
        val officialCertificationAccount = appConfiguration?.official_certification_account

        val webUrl = officialCertificationAccount?.web_url
        // Nothing opens when the config, the account entry or its URL is missing or empty.
        if (webUrl.isNullOrEmpty()) return

        Router2.build3("/webview")
            .addParameter("url", webUrl).execute()
    }

}
