package events

import app.base2.BaseEvent

/**
 * Posted when a red-packet rain's result is known (the family nine-seat container): isEnd once the
 * rain has ended (or was assisted), isAssisted when the member assisted it. A view showing the
 * rain's progress closes on it (shouldDismiss).
 */
class PacketRainResultEvent(val isEnd: Boolean, val isAssisted: Boolean) : BaseEvent() {
    val shouldDismiss: Boolean
        get() = isEnd
}
