package msgevent

import app.base2.BaseEvent

/**
 * Edit actions of the message list ("show", "hide", "update", "all_check", "all_cancel", "delete_confirm", "cancel"); count is the number selected.
 */
class MsgHandleActionEvent(val action: String?, val count: Int = 0) : BaseEvent()
