package base.common.core.event

import org.greenrobot.eventbus.EventBus

/**
 * Registers a page with the app's EventBus once; sticky events are delivered at registration.
 */
object FragmentTrackHelper2 {
    fun registerEventBus(subscriber: Any) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber)
        }
    }
}
