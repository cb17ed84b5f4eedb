package common.app.feature.live.event.model

/**
 * Posted on the EventBus when the room's musical-note rain countdown has run out
 * (isShowCountDown: the rain itself may now show).
 */
class CountDownEvent(val isShowCountDown: Boolean = false)
