/*
 * Shows queued dialogs one at a time, in the order enqueued; each dialog's dismiss listener clears
 * the busy flag and shows the next.
 */
package ui.dialog.queue

import app.live.cpgift.NavManager
import com.daltavia.core.uikit.containers.BaseDialogFragment
import java.util.LinkedList
import java.util.Queue

class DialogQueue {
    private val pending: Queue<BaseDialogFragment> =
        LinkedList<BaseDialogFragment>()
    private var busy = false

    private fun showNext() {
        if (!busy && !pending.isEmpty()) {
            val next: BaseDialogFragment? = pending.poll()
            busy = true
            //用户关闭弹窗时，继续展示下一个弹窗
            next?.setCustomOnDismissListener {
                busy = false
                showNext()
            }
            NavManager.showDialog(next!!)
        }
    }

    fun enqueue(dialog: BaseDialogFragment) {
        pending.add(dialog)
        showNext()
    }

    fun clear() {
        // Drops only waiting dialogs; one already showing stays, and its dismissal then finds the
        // queue empty.
        pending.clear()
    }
}
