package floatevent

import app.base2.BaseEvent

/**
 * A lifecycle change of the minimized room window: 3 destroys the float view, 4 destroys it
 * and leaves the room (DranoLorRouteHandler.receiveFloatLifecycleEvent).
 */
class FloatLifecycleEvent(private val type: Int) : BaseEvent() {
    fun getType(): Int = type
}
