package app.event

import app.base2.BaseEvent

/**
 * Asks the page that receives it to hide the soft keyboard; it has no payload.
 */
class HideKeyboardEvent : BaseEvent()
