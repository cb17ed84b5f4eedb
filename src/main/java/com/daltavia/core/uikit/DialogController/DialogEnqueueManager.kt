/*
 * Keeps one process-wide list of dialogs sorted by priority and shows them one at a time. Each
 * scan shows the first item whose canShow() holds, removes it and sets the state to LOOPING, and
 * notifyDismiss sets it back to IDLE and scans again. Adding an item starts a scan only when the
 * state is IDLE. When bound to a lifecycle, the queue rescans on resume, leaves LOOPING alone on
 * pause and empties the list on destroy.
 */
package com.daltavia.core.uikit.DialogController

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.daltavia.mvvm.IBaseLifeCycleObserver

import app.dialog.DialogItem
import app.dialog.LoopState

import java.util.Collections
import java.util.Comparator
import java.util.LinkedList

/**
 * 队列管理
 * 管理结构 LinkedList
 */
object DialogEnqueueManager : IBaseLifeCycleObserver {
    private var TAG = DialogEnqueueManager::class.java.simpleName

    /**
     * Puts higher priority first: items of priority 1 and 5 compare as 5 - 1 = 4, so the 5 goes
     * ahead. Equal priorities keep their insertion order because the sort is stable.
     */
    private val priorityComparator = Comparator<DialogItem> { o1, o2 ->
        o2.getPriority() - o1.getPriority()
    }

    private val dialogList by lazy { LinkedList<DialogItem>() }

    private fun getDialogQueue() = dialogList

    /**
     * LOOPING means a dialog from this queue has been shown and not yet reported dismissed, so
     * adding items must not show another one.
     */
    private var queueState = LoopState.IDLE

    fun getQueue() = getDialogQueue()

    // 添加到队列
    fun addQueue(dialog: DialogItem) {

        getDialogQueue().add(dialog)

        //按照优先级进行重排
        Collections.sort(getDialogQueue(), priorityComparator)

        "notifyDismiss addQueue size  = ${getDialogQueue().size}"


        if (queueState == LoopState.IDLE) {
            handleQueueDialogShow()
        }
    }

    fun suspendQueue() {
        if (queueState != LoopState.LOOPING) {
            queueState = LoopState.IDLE
        }
    }

    // 对象绑定生命周期
    fun bindLifeCycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    //遍历队列寻找下一个可展示的dialog
    private fun findNextCanShowDialog(): DialogItem? {
        // Items that cannot show now are skipped and stay queued, so a lower-priority item may
        // show before them.
        for (item in getDialogQueue()) {
            if (item.canShow()) {
                return item
            }
        }
        return null
    }

    fun clearQueue() {
        getDialogQueue().clear()
    }

    // 子类通知监听队列,通知dialog消失,进入下一个循环
    fun notifyDismiss(dialogControllable: DialogItem) {
        "notifyDismiss click mCurrentDialogControllable = $dialogControllable"
        queueState = LoopState.IDLE

        handleQueueDialogShow()
    }

    private fun handleQueueDialogShow() {

        val list = getQueue()

        val size = list.size

        "notifyDismiss handleQueueDialogShow01 size = ${size}"


        val currentDialogControllable = findNextCanShowDialog()

        "notifyDismiss handleQueueDialogShow02 mCurrentDialogControllable = ${currentDialogControllable}"

        if (currentDialogControllable != null) {
            currentDialogControllable.doShow()

            // The item is removed after showing, so a later scan never picks it again.
            getQueue().remove(currentDialogControllable)
            queueState = LoopState.LOOPING
        } else {
            queueState = LoopState.IDLE
        }
    }

    override fun onCreate() {
    }


    override fun onResume() {
        // This runs a scan only while no queued dialog is showing.
        resumeQueue()
    }

    override fun onStart() {
    }

    override fun onPause() {
        suspendQueue()
    }

    override fun onStop() {
    }

    override fun onDestroy() {
        clearQueue()
    }

    override fun onAny(owner: LifecycleOwner, event: Lifecycle.Event) {
    }

    private fun resumeQueue() {
        if (queueState == LoopState.IDLE) {
            handleQueueDialogShow()
        }
    }
}
