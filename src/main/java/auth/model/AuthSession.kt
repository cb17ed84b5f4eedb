/*
 * Marker event type with no members of its own, extending BaseEvent.
 */
package auth.model

import app.base2.BaseEvent

class AuthSession : BaseEvent()
