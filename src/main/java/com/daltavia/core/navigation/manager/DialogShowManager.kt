/*
 * Shows DialogFragments one at a time through one process-wide queue. addDialog wraps each dialog
 * in a DialogState, and enqueue either shows it at once, when nothing is showing and the app is in
 * the foreground, or files it by timer.status and re-sorts the queue. showDialogInternal records
 * currentDialog and attaches dialogObserver, whose ON_DESTROY clears currentDialog and calls
 * showNextDialog, so each destroyed dialog pulls in the next. The process lifecycle observer
 * tracks isForeground and, on each return to the foreground, drops a stale currentDialog and
 * resumes the queue.
 */
package com.daltavia.core.navigation.manager

import logging.Logger
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.dialog.state.DialogState
import app.dialog.state.RetryTimer
import app.live.cpgift.NavManager as NavigationManager
import java.util.Collections
import java.util.LinkedList

object DialogShowManager {

    private val TAG = "DialogShowManager"

    /**
     * Only the process lifecycle callbacks set this, and it starts false, so nothing is shown
     * directly until the first onStart.
     */
    private var isForeground = false
    private var currentDialog: DialogState? = null
    private val queueList: LinkedList<DialogState> by lazy { LinkedList() }

    /**
     * Orders by timer.count, highest first, so counts 1 then 3 become 3, 1; Collections.sort is
     * stable, so equal counts keep their arrival order.
     */
    private val priorityComparator: Comparator<DialogState> =
        Comparator { o1, o2 -> o2.timer.count - o1.timer.count }

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
                isForeground = true
                Logger.i(TAG, "onStart:: mQueueList.size=${queueList.size}")

                // A current dialog that is no longer added, for example one dismissed in the
                // background, would otherwise keep enqueue from showing anything.
                if (currentDialog?.dialog?.isAdded != true) {
                    currentDialog?.dialog?.lifecycle?.removeObserver(dialogObserver)
                    currentDialog = null
                }
                // The queue restarts only if at least one entry is not timed out.
                if (currentDialog == null && queueList.any { !it.isTimedOut }) {
                    showNextDialog()
                }
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
                isForeground = false
                Logger.i(TAG, "onStart:: mQueueList.size=${queueList.size}")
            }
        })
    }

    private val dialogObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        fun onCreate(owner: LifecycleOwner) {
            log("mDialogObserver::onCreate")
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy(owner: LifecycleOwner) {
            log("mDialogObserver::onDestroy")
            // Clearing first lets showNextDialog set a new currentDialog; this runs even while the
            // app is in the background.
            currentDialog?.dialog?.lifecycle?.removeObserver(this)
            currentDialog = null
            showNextDialog()
        }
    }

    private fun log(msg: String) {
        Logger.i(TAG, msg)
    }

    /**
     * 打开对应的弹窗
     */
    private fun showDialogInternal(state: DialogState) {
        val dialog = state.dialog
        val dialogName = dialog?.javaClass?.simpleName

        log("showDialogInternal::$dialogName")

        // This is set before showing, so enqueue treats a dialog as in progress and queues later
        // ones.
        currentDialog = state
        state.dialog?.let { dlg ->
            currentDialog?.dialog?.apply {
                lifecycle.addObserver(dialogObserver)
            }
            // status holds the activityName given to addDialog, and null becomes 0.
            NavigationManager.showDialog(dlg, state.fragmentManager, state.status ?: 0)
        }
    }



    /**
     * 显示下一个弹窗
     */
    private fun showNextDialog() {
        log("showNextDialog")
        // Polls from the head, so the highest timer.count comes first; timed-out entries are
        // discarded, and if every entry is timed out the queue ends empty with nothing shown.
        var nextDialog: DialogState? = queueList.poll()
        while (nextDialog != null) {
            val isTimeout = nextDialog.isTimedOut
            val dialogName = nextDialog.dialog?.javaClass?.simpleName
            log("showNextDialog::isTimeout::$isTimeout,::$dialogName")
            if (!nextDialog.isTimedOut) {
                showDialogInternal(nextDialog)
                break
            } else {
                nextDialog = queueList.poll()
            }
        }
    }

    private fun enqueue(state: DialogState) {
        if (currentDialog == null && isForeground) {
            //无正在显示的比 且处于前台
            showDialogInternal(state)
        } else {
            when (state.timer.status) {
                1 -> {
                    // 替换全部
                    queueList.clear()
                    queueList.add(state)
                }

                2 -> {
                    // 移除相同的
                    val filter =
                        queueList.filter { it.dialog?.javaClass?.name != state.dialog?.javaClass?.name }
                    queueList.clear()
                    queueList.addAll(filter)
                    queueList.add(state)
                }

                3 -> {
                    // 替换全部并关闭正在显示的
                    queueList.clear()
                    queueList.add(state)
                    // Dismissal destroys the shown fragment, and dialogObserver's onDestroy then
                    // shows this entry, now at the queue head.
                    currentDialog?.dialog?.dismissAllowingStateLoss()
                }

                4 -> {
                    // 不加入队列
                    return
                }

                else -> {
                    queueList.add(state) // 加到队尾
                }
            }
            log("addDialog add to queue::$state")
            // The queue is re-sorted after every insertion, so poll returns the highest count.
            Collections.sort(queueList, priorityComparator)
        }
    }


    /**
     * 通过弹窗优先级触发
     */
    fun addDialog(
        dialog: DialogFragment,
        fragmentManager: FragmentManager?,
        activityName: Int,
        retryTimer: RetryTimer
    ) {
        val name = dialog.javaClass.simpleName
        log("addDialog::$name")

        val state = DialogState()
        state.count = 0
        state.dialog = dialog
        state.fragmentManager = fragmentManager
        state.status = activityName

        // Stamps the caller's RetryTimer with the enqueue time in milliseconds, and that same
        // timer object becomes state.timer.
        retryTimer.startTime = System.currentTimeMillis()
        state.timer = retryTimer
        enqueue(state)
    }

}
