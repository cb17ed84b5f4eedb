/*
 * Contract for a queued dialog with a unique name, priority, show check and show action; the
 * nested helper reports shown and dismissed events to the dialog managers.
 */
package app.dialog

import com.daltavia.core.uikit.DialogController.DialogEnqueueManager
import com.daltavia.core.uikit.DialogController.DialogQueueManager

interface DialogItem {
    fun getString(): String

    fun getUniqueName(): String

    fun getPriority(): Int

    fun canShow(): Boolean

    fun doShow()

    object DialogItemHelper {

        // Reports the dismissal to DialogManager first, then to the enqueue manager, then to the
        // queue manager.
        fun removeFromQueues(dialog: DialogItem) {
            DialogManager.notifyDismissed(dialog)
            DialogEnqueueManager.notifyDismiss(dialog)
            DialogQueueManager.notifyDismiss(dialog)
        }

        fun describe(dialog: DialogItem): String {
            return "[name=${dialog.getUniqueName()},priority:${dialog.getPriority()}]"
        }

        fun notifyShown(dialog: DialogItem) {
            DialogManager.notifyShown(dialog)
        }
    }
}
