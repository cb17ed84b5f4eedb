package mainevent

import app.base2.BaseEvent

/**
 * Posted to resume the invite-code check after the dialogs that held it back.
 */
class ContinueCheckInviteCodeEvent : BaseEvent()
