/*
 * Opens the rules page in the app's webview route, choosing the host by the app's test mode.
 */
package com.quararo.game.game_redpackage.ui

import android.view.View
import app.coroutine2.Globals.AppContext
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.router.Router2

class RulesWebListener : NoDoubleClickListener() {
    override fun onNoDoubleClick(view: View?) {
        // Both URLs share the same path and differ only in host; test mode picks the first one.
        val url = if (AppContext.isTestMode()) {
            "https://h5-test.social-app.example/webview/page/social/view/rules/wd/index.html"
        } else {
            "https://h5.social-app.example/webview/page/social/view/rules/wd/index.html"
        }
        Router2.build("/webview").withString("url", url).execute()
    }

}
