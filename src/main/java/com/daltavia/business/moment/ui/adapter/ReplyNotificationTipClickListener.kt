package com.daltavia.business.moment.ui.adapter

import android.view.View
import shared.core.feature.analytics.event.common.ClickEvent
import shared.core.feature.router.FragmentTrackHelper2
import shared.core.track.api.Logger2

/**
 * Opens the reply-notification message page titled 互动通知 and logs the click with is_red_point
 * always true.
 */
object ReplyNotificationTipClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        FragmentTrackHelper2.build("/message/reply_notification")
                .apply { withParam("conversation_title", "互动通知") }
                .navigate()

        Logger2.track(ClickEvent("互动通知新消息")
                .apply { put("is_red_point", true) })
    }
}
