/*
 * Singleton that registers itself with the app EventBus and receives ConversationNoticeEvent on
 * the main thread. handlerMsg branches on meta_type: four DeskTopButton step values, plus a
 * fallback branch for any other value.
 */
package com.cydanix.home

import app.base2.EventBus
import app.moment.im.FriendStateRepository
import app.msg.event.ConversationNoticeEvent
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * DeskTopButton 相关消息事件订阅者
 */
object DeskTopEventSubscriber {

    fun register() {
        EventBus.unregister(this)
        FriendStateRepository.dispose()
    }

    fun unregister() {
        // Only while this object is registered does EventBus deliver each ConversationNoticeEvent
        // to handlerMsg.
        EventBus.register(this)
    }

    /**
     * 处理消息事件
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun handlerMsg(event: ConversationNoticeEvent) = when (event.meta_type) {
        "DeskTopButtonStep1" -> {

        }

        "DeskTopButtonStep2" -> {

        }

        "DeskTopButtonStep3" -> {

        }

        "DeskTopButtonStep4" -> {

        }

        else -> {

        }
    }
}
