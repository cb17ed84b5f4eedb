/*
 * Keeps two lists of dialogs, waiting and shown, and moves a dialog between them as show and
 * dismiss events arrive, matching entries by unique name under one lock and stamping the time of
 * each move. It also closes every DialogFragment reachable from the navigation fragment manager,
 * and init registers the activity tracker.
 */
package app.dialog

import android.app.Application
import android.os.Handler
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.live.cpgift.NavManager
import app.log4.Logger2

/**
 * 弹窗管理器
 */
object DialogManager {
    private val TAG = this.javaClass.simpleName

    private var application: Application? = null

    /**
     * Built without a Looper, so it binds to the looper of the thread that first touches this
     * object; cancelPending clears everything posted to it.
     */
    private var handler: Handler = Handler()

    // 待弹出的弹窗列表
    private var waitingDialogs: ArrayList<DialogItem> = ArrayList()

    // 正在显示的弹窗列表
    private var shownDialogs: ArrayList<DialogItem> = ArrayList()

    private var dismissDelayMs: Long = 10 * 1000

    private var timeoutMs: Long = 30 * 1000

    private var lock = Any()

    // 最后消失时间的毫秒数 时间戳
    private var lastDismissTime = 0L

    // 最后显示时间的毫秒数 时间戳
    private var lastShownTime = 0L

    fun setTimeouts(dismissDelayMs: Long, timeoutMs: Long) {
        this.dismissDelayMs = dismissDelayMs
        this.timeoutMs = timeoutMs
    }

    /** Closes every dialog the current screen shows, those of its fragments included. */
    fun closeAllDialog() {
        // Recurses into each added fragment's child manager before dismissing the fragment itself,
        // so nested dialogs close before their parents; dismissAllowingStateLoss lets this run
        // even after state has been saved.
        fun close(fragmentManager: FragmentManager?) {
            fragmentManager?.fragments?.forEach { fragment ->
                if (fragment.isAdded) close(fragment.childFragmentManager)
                if (fragment is DialogFragment) fragment.dismissAllowingStateLoss()
            }
        }
        close(NavManager.getFragmentManager())
    }

    fun init(application: Application) {
        this.application = application
        ActivityTracker.register(application)
    }

    /**
     * Joins each item's getString output with no separator; an empty list gives an empty string.
     */
    fun describeList(currentList: ArrayList<DialogItem>): String {
        val sb = StringBuilder()
        currentList.forEach {
            sb.append(it.getString())
        }
        return sb.toString()
    }

    fun cancelPending() {
        // A null token removes every pending callback and message on the handler.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * 通知弹窗消失
     */
    fun notifyDismissed(dialog: DialogItem?) {
        Logger2.info(TAG, "notifyDialogDismiss, ${dialog?.getUniqueName()}")
        synchronized(lock) {
            var index = -1
            for (i in shownDialogs.indices) {
                // Only the first shown dialog with the same unique name is removed; a null dialog
                // or one that is not in the shown list changes nothing.
                if (shownDialogs[i].getUniqueName() == dialog?.getUniqueName()) {
                    index = i
                    break
                }
            }
            if (index != -1 && dialog != null) {
                Logger2.info(TAG, "notifyDialogDismiss, " +
                        "index=$index," +
                        "${dialog.getUniqueName()}," +
                        "success," +
                        "currentList=${waitingDialogs.size}," +
                        describeList(waitingDialogs)
                )
                lastDismissTime = System.currentTimeMillis()
                shownDialogs.removeAt(index)
            }
        }
    }

    /**
     * 通知弹窗显示
     */
    fun notifyShown(dialog: DialogItem?) {
        Logger2.info(TAG, "notifyDialogShown, ${dialog?.getUniqueName()}")
        synchronized(lock) {
            var index = -1
            for (i in waitingDialogs.indices) {
                // Example: with waiting [A, B] and shown [], notifyShown(B) leaves waiting [A] and
                // shown [B]; a dialog not in the waiting list is ignored.
                if (waitingDialogs[i].getUniqueName() == dialog?.getUniqueName()) {
                    index = i
                    break
                }
            }
            if (index != -1 && dialog != null) {
                Logger2.info(TAG, "notifyDialogShown, " +
                        "index=$index," +
                        "${dialog.getUniqueName()}," +
                        "success," +
                        "currentList=${waitingDialogs.size}," +
                        describeList(waitingDialogs)
                )
                lastShownTime = System.currentTimeMillis()
                // The argument itself is stored, not the matched waiting entry.
                shownDialogs.add(dialog)
                waitingDialogs.removeAt(index)
            }
        }
    }
}
