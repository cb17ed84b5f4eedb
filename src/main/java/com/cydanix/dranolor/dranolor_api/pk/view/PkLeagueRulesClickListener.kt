/*
 * On a click that passes the no-double-click guard, opens the league PK rules page through the
 * /webview_dialog route. The URL comes from the module configuration's AB switch if set. Otherwise
 * a fixed page is used, and which one depends on whether the app runs in test mode.
 */
package com.cydanix.dranolor.dranolor_api.pk.view

import android.view.View
import app.coroutine2.Globals.AppContext
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.member.common.utils.NoDoubleClickListener
import app.config6.ConfigManager
import app.router.Router2

class PkLeagueRulesClickListener : NoDoubleClickListener() {
    override fun onNoDoubleClick(v: View?) {
        // A null stored value stays null and leads to the fallback URL below, while any non-null
        // value must be an AppConfiguration.
        val configuration = ConfigManager.getModuleConfigPref().get() as AppConfiguration?
        // Falls back to the built-in rules page when the config has no URL
        val pkLeagueRulesUrl = configuration?.tt_ab_switch?.ab_live_pk?.pk_league_rules_url
            ?: if (AppContext.isTestMode()) "https://h5-test.liveapp.example/webview/page/social/view/league_pk_rule/index.html" else "https://h5.liveapp.example/webview/page/social/view/league_pk_rule/index.html"
        Router2.build3("/webview_dialog").withParam("url", pkLeagueRulesUrl).execute()
    }
}
