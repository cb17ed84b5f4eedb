package msgevent

import app.base2.BaseEvent
import topnotify.TopNotifyBean

/**
 * Shows a queued top notification.
 */
class TopNotifyShowEvent(val bean: TopNotifyBean) : BaseEvent()
