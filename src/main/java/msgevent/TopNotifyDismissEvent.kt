package msgevent

import app.base2.BaseEvent

/**
 * Dismisses the top notification with this id.
 */
class TopNotifyDismissEvent(val uniqueId: String) : BaseEvent()
