/*
 * Carries one mutable success flag as an event derived from BaseEvent.
 */
package app.auth.result

import app.base2.BaseEvent

class BooleanResult(var success: Boolean) : BaseEvent() {
}
