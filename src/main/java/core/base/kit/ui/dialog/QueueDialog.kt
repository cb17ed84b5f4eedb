package core.base.kit.ui.dialog

import app.dialog.DialogItem

/**
 * A dialog of the app's dialog queue (a DialogItem) that is not a dialog fragment itself, such as a
 * banner added into a screen: [doDismiss] takes it away, and it tells the queue with
 * [notifyDismiss] once it is gone, so that the next one may show.
 */
interface QueueDialog : DialogItem {
    fun doDismiss()

    override fun getString(): String = DialogItem.DialogItemHelper.describe(this)

    fun notifyDismiss() = DialogItem.DialogItemHelper.removeFromQueues(this)
}
