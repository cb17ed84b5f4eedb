package mainevent

import app.base2.BaseEvent

/**
 * Asks the home screen to offer the CP gift package dialog.
 */
class ShowCpGiftDialogEvent : BaseEvent()
