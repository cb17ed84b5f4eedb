package eventbus

import app.base2.EventBus

/**
 * Sends the pretend-CP container's "heart for TA" event (event.PretendCpEvent with the member the
 * room's gift panel is opened for) on the app's event bus, as the room route handler posts it.
 */
object ConfessionSendData {
    fun sender(event: Any) {
        EventBus.post(event)
    }
}
