/*
 * Handles the meet-ring entry tap: it records an app_click analytics event, then opens the
 * encounter match route only when the row's remaining-count view holds a positive count. Otherwise
 * it shows a toast and stays on the current screen.
 */
package com.daltavia.business.moment.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.daltavia.business.moment.R
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.view.stateview.StateTextView
import lib.core.base.analytics.event.EventProperties
import lib.core.base.analytics.tracker.provider.AnalyticsProvider
import lib.core.base.analytics.ServiceManager
import app.coroutine2.Globals.ToastUtils
import router.Router

internal class RecomMatchTypeMeetRingListener(val holder: RecyclerView.ViewHolder) : NoDoubleClickListener() {
    override fun onNoDoubleClick(view: View?) {
        val event = EventProperties("app_click")
            .put("\$title", "public_tab")
            .put("\$element_content", "meet_ring")
        ServiceManager.getService(AnalyticsProvider::class.java)?.track(event)


        // The remaining match count is kept in the view's tag
        val tvRemainCount = holder.itemView.findViewById<StateTextView>(R.id.tv_remain_count_1)
        // Elvis binds tighter than <=, so a missing view, a null tag or a non-Int tag counts as 0;
        // e.g. tag 2 navigates, while tag 0 shows the toast and returns.
        if (tvRemainCount?.tag as? Int ?: 0 <= 0) {
            ToastUtils.show("今日次数使用完毕，请明日再来")
            return
        }

        Router.navigate("/encounter/match")
    }
}
