package mainevent

import app.base2.BaseEvent

/**
 * Posted when a stored invite code is valid.
 */
class InviteCodeValidEvent : BaseEvent()
