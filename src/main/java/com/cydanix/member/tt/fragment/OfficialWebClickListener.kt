/*
 * When a click gets past the double-click guard, reads the module config and opens the official
 * certification account's web_url in the webview route.
 */
package com.cydanix.member.tt.fragment

import app.router.init
import android.view.View
import app.config6.ConfigManager
import app.router.Router2
import com.cydanix.member.common.utils.NoDoubleClickListener

internal class OfficialWebClickListener : NoDoubleClickListener() {
    override fun onNoDoubleClick(view: View?) {
        val appConfig = ConfigManager.getModuleConfigPref().get()
        appConfig?.let {
            val officialCertificationAccount = it.official_certification_account
            officialCertificationAccount?.let {
                val webUrl = it.web_url
                // Nothing opens if the config or the account is null, or if the URL is null or
                // empty.
                if (!webUrl.isNullOrEmpty()) {
                    Router2.build("/webview")
                        .init("url", webUrl)
                        .execute()
                }
            }
        }
    }
}
