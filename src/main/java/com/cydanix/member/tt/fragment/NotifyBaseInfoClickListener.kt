/*
 * Click listener that opens the official certification account's web url, taken from the module
 * config, through the /webview route.
 */
package com.cydanix.member.tt.fragment

import android.view.View
import app.config6.ConfigManager
import app.router.Router2
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.member.common.utils.NoDoubleClickListener

class NotifyBaseInfoClickListener : NoDoubleClickListener() {
    override fun onNoDoubleClick(v: View?) {
        (ConfigManager.getModuleConfigPref()
            .get() as AppConfiguration?
                )?.official_certification_account?.web_url?.let { webUrl ->
            if (webUrl.isNotEmpty()) {
                Router2.build("/webview").addParameter("url", webUrl).execute()
            }
        }
    }
}
