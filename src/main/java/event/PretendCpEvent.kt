package event

/**
 * Posted on the event bus to open the room's gift panel: targetId is the member the panel is
 * opened for (null = none chosen), openGiftPanel the panel asked by the route (live_params).
 */
class PretendCpEvent(val targetId: String? = null, val openGiftPanel: String? = null)
