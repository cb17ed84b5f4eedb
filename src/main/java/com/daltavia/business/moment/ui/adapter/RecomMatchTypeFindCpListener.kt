/*
 * Handles the find-CP entry tap: it tracks an app_click analytics event tagged with the public tab
 * and the find_cp element, then opens the CP match route.
 */
package com.daltavia.business.moment.ui.adapter

import android.view.View
import com.daltavia.core.common.listeners.NoDoubleClickListener
import lib.core.base.analytics.event.EventProperties
import lib.core.base.analytics.tracker.provider.AnalyticsProvider
import lib.core.base.analytics.ServiceManager
import router.Router

class RecomMatchTypeFindCpListener() : NoDoubleClickListener() {
    override fun onNoDoubleClick(view: View?) {
        val event = EventProperties("app_click")
            .put("\$title", "public_tab")
            .put("\$element_content", "find_cp")
        // When no analytics provider is registered, the event is skipped but navigation still
        // happens.
        ServiceManager.getService(AnalyticsProvider::class.java)?.track(event)
        Router.build("/find/cp/match").start()
    }
}
