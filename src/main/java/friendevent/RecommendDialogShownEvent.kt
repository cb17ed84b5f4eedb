package friendevent

import app.base2.BaseEvent

/**
 * Posted when a friend recommendation dialog was shown.
 */
class RecommendDialogShownEvent : BaseEvent()
