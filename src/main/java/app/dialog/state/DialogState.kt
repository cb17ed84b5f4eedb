/*
 * Groups a dialog fragment, its FragmentManager, a counter and a status, and takes its timeout
 * check from the held RetryTimer.
 */
package app.dialog.state

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

class DialogState {
    var timer = RetryTimer()
    var dialog: DialogFragment? = null
    var count = 0
    var fragmentManager: FragmentManager? = null
    var status: Int? = 0
    val isTimedOut: Boolean
        get() = timer.isTimedOut
}
