package com.cydanix.msg.msg_api.conversation.adapter

import app.track.EventTracker
import com.cydanix.msg.msg_common.msg.bean.ConversationBean

/** The conversation list's click reports (page "message_page"), one per row action. */
private const val PAGE_TITLE = "message_page"

/** Do-not-disturb switched on ([muted]) or off for this conversation. */
internal fun ConversationBean.reportMute(muted: Boolean) {
    EventTracker.trackAppClick(PAGE_TITLE, if (muted) "mute" else "cancel_mute", id)
}

/** Pinned ("top") or unpinned ("cancel"). */
internal fun ConversationBean.reportTop(action: String) {
    EventTracker.trackAppClick(PAGE_TITLE, "top_$action", id)
}

/** A member's conversation was opened. */
internal fun ConversationBean.reportConversationUser() {
    EventTracker.trackAppClick(PAGE_TITLE, "conversation_user", user?.id)
}

/** The system notification conversation was opened. */
internal fun ConversationBean.reportConversationNotify() {
    EventTracker.trackAppClick(PAGE_TITLE, "conversation_notify", id)
}

/** Any row was tapped, at data [index], with or without unread messages. */
internal fun ConversationBean.reportConversationClick(index: Int, hasUnread: Boolean) {
    EventTracker.trackWithInit("conversation_click") {
        put("\$title", PAGE_TITLE)
        put("conversation_type", conversation_type)
        put("position", index)
        put("has_unread", hasUnread)
    }
}
