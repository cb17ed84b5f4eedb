package com.cydanix.home

import app.base2.EventBus
import app.msg.event.ConversationNoticeEvent
import app.msg.event.MsgEvent
import kotlinx.coroutines.suspendCancellableCoroutine
import msgevent.ReceiveMsgEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unreadevent.UnreadCountEvent

/**
 * The home page's message subscriptions, each running for as long as the coroutine that calls it
 * (the fragment's lifecycle scope): every incoming chat message ([MsgEvent], posted by the IM
 * handler) refreshes the unread count ([UnreadCountEvent]); every conversation notice
 * ([ConversationNoticeEvent]) makes the home page sync its messages ([ReceiveMsgEvent], silent
 * when the conversation is muted).
 */
internal object MessageSubscriber {

    class UnreadListener {
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onMsg(event: MsgEvent) {
            EventBus.post(UnreadCountEvent())
        }
    }

    class NotifyListener {
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onNotice(event: ConversationNoticeEvent) {
            EventBus.post(ReceiveMsgEvent(event.no_disturb))
        }
    }

    suspend fun subscribeUnread() = listen(UnreadListener())

    suspend fun subscribeNotify() = listen(NotifyListener())

    /** Keeps [listener] registered on the event bus until the calling coroutine is cancelled. */
    private suspend fun listen(listener: Any) {
        suspendCancellableCoroutine<Unit> { cont ->
            EventBus.register(listener)
            cont.invokeOnCancellation { EventBus.unregister(listener) }
        }
    }
}
