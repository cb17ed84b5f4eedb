/*
 * Wraps the default greenrobot EventBus instance with logging. It posts plain and sticky events
 * and removes sticky ones. It registers and unregisters subscribers, ignoring nulls and repeated
 * calls. Every call goes through getBus, so all callers share the library's single default bus.
 */
package app.base2

import app.log4.Logger2

object EventBus {
    fun getBus(): org.greenrobot.eventbus.EventBus {
        return org.greenrobot.eventbus.EventBus.getDefault()
    }

    private val TAG: String = EventBus::class.java.simpleName

    @JvmStatic
    fun post(event: Any) {
        // An object that is not a BaseEvent is logged as an error but is still posted.
        if (event !is BaseEvent) {
            Logger2.error(TAG, "post :: event = 发送的事件需要继承EventBaseModel基类")
        }
        getBus().post(event)
        Logger2.info(TAG, "post :: event = $event")
    }

    @JvmStatic
    fun postSticky(event: Any) {
        if (event !is BaseEvent) {
            Logger2.error(TAG, "post :: event = 发送的事件需要继承EventBaseModel基类")
        }
        // The bus keeps the latest sticky event of each class, so a subscriber that registers
        // later still receives it.
        getBus().postSticky(event)
        Logger2.info(TAG, "post sticky:: event = $event")
    }

    @JvmStatic
    fun removeSticky(event: Any) {
        if (event !is BaseEvent) {
            Logger2.error(TAG, "post :: event = 事件需要继承EventBaseModel基类")
        }
        getBus().removeStickyEvent(event)
        Logger2.info(TAG, "remove sticky :: event = $event")
    }

    @JvmStatic
    fun register(subscriber: Any?) {
        Logger2.info(TAG, "register :: subscriber = $subscriber")
        if (subscriber != null) {
            // Checking isRegistered first keeps the same subscriber from being registered twice.
            if (!getBus().isRegistered(subscriber)) {
                getBus().register(subscriber)
            }
        }
    }

    @JvmStatic
    fun unregister(subscriber: Any?) {
        Logger2.info(TAG, "unregister :: subscriber = $subscriber")
        if (subscriber != null) {
            // Unregistering only when registered lets teardown code call this more than once.
            if (getBus().isRegistered(subscriber)) {
                getBus().unregister(subscriber)
            }
        }
    }
}
