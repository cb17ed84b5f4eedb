/*
 * On click, reads the official certification account web address from the module configuration
 * preference and opens it through the in-app webview route.
 */
package com.cydanix.main.member.fragment

import android.view.View
import app.router.Router2
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.member.common.utils.NoDoubleClickListener
import app.config6.ConfigManager

class OfficialAccountClickListener : NoDoubleClickListener() {
    override fun onNoDoubleClick(v: View?) {
        // The cast is nullable, so a missing configuration or missing account gives a null address
        // instead of throwing.
        val module = ConfigManager.getModuleConfigPref().get() as AppConfiguration?
        val webUrl = module?.official_certification_account?.web_url
        // A null or empty address ends the click with no navigation and no message.
        if (webUrl.isNullOrEmpty()) {
            return
        }
        Router2.build3("/webview")
            .addParameter("url", webUrl)
            .execute()
    }
}
