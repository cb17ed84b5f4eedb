package com.daltavia.core.uikit.DialogController

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.daltavia.mvvm.IBaseLifeCycleObserver

import app.dialog.DialogItem
import app.dialog.LoopMode

import java.util.Collections
import java.util.Comparator
import java.util.LinkedList

/**
 * 队列管理 dialog partQueue
 */
object DialogQueueManager : IBaseLifeCycleObserver {
    private var TAG = DialogQueueManager::class.java.simpleName

    /**
     * Higher priority first; the stable sort keeps arrival order for equal priorities.
     */
    private val priorityComparator = Comparator<DialogItem> { o1, o2 ->
        o2.getPriority() - o1.getPriority()
    }
    private val dialogList by lazy { LinkedList<DialogItem>() }
    fun getDialogQueue(): LinkedList<DialogItem> {
        return dialogList
    }

    //开关作用： 恢复队列缓存作用的
    //暂停 --isSuspend true 继续 -- isSuspend false
    private var isSuspend = false
    private var queueState = LoopMode.IDLE

    fun getQueue() = getDialogQueue()

    /**
     * 添加队列元素
     */
    fun enqueue(element: DialogItem) {
        getDialogQueue().add(element)
        //按照优先级进行重排
        Collections.sort(getDialogQueue(), priorityComparator)
        "receiveShieldDialogEvent add into = ${getDialogQueue().size}, mQueueState =$queueState, isSuspend =$isSuspend"
        //如果当前没有在抛出元素,那么应该立即抛出最高优元素
        if (queueState == LoopMode.IDLE) {
            // Reached only while idle. During LOOPING the element waits for notifyDismiss.
            triggerQueue()
        }
    }

    /**
     * 挂起
     */
    fun suspendQueue() {
        // The flag lets resumeQueue act only after a real pause. The state is kept, so a dialog
        // still showing keeps the queue LOOPING until its notifyDismiss.
        isSuspend = true

    }

    /**
     *生命周期感知
     */
    fun bindLifeCycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }


    /**
     * 触发队列运行
     */
    private fun triggerQueue() {
        "receiveShieldDialogEvent triggerDialogQueue size =${getQueue().size},mQueueState = $queueState, isSuspend =$isSuspend"
        // This guard keeps a second dialog from showing while one is still up.
        if (queueState != LoopMode.IDLE) return
        // Any run clears the pause, so a later resumeQueue without a new pause does nothing.
        isSuspend = false
        //顺序查找一个可展示的Dialog展示
        val currentItem = findNextShowable()
        "triggerDialogQueue currentDialogControllable =$currentItem"
        if (currentItem != null) {
            currentItem.doShow()
            // The pending queue is the same list as dialogList, so this removes the shown item
            // from the main queue.
            getPendingQueue().remove(currentItem)
            queueState = LoopMode.LOOPING
        } else {
            queueState = LoopMode.IDLE
        }
    }

    /**
     *查找可展示的Dialog,队列排序是按照优先级从高到低排列的
     */
    private fun findNextShowable(): DialogItem? {
        for (item in getDialogQueue()) {
            if (item.canShow()) {
                return item
            }
        }
        return null
    }

    /**
     * 获取dialog队列
     */
    private fun getPendingQueue(): LinkedList<DialogItem> = getDialogQueue()
    /**
     * Resetting to IDLE means the next enqueue shows at once. isSuspend is left as it was.
     */
    fun clearQueue() {
        //开关回到初始化
        queueState = LoopMode.IDLE
        //清空队列
        getDialogQueue().clear()
    }


    /**
     * Moves on to the next showable dialog, as when the one showing was dismissed (a dialog that
     * closed without notifyDismiss, such as the recommend-apply dialog after its answer).
     */
    fun showNext() {
        queueState = LoopMode.IDLE
        triggerQueue()
    }

    /**
     * 子类通知监听队列,通知dialog消失,进入下一个循环
     */
    fun notifyDismiss(dialogControllable: DialogItem) {
        val dialogTag = dialogControllable.getUniqueName()
        "notifyDismiss click dialogControllable = $dialogTag"
        // The state must be IDLE before triggerQueue, or its guard returns without showing the
        // next item.
        queueState = LoopMode.IDLE
        triggerQueue()
    }

    /**
     * 恢复队列-暂停后调用
     */
    fun resumeQueue() {
        "VVVVB resumeQueue isSuspend = ${isSuspend}"
        // Only retriggers if suspendQueue ran since the last triggerQueue.
        if (!isSuspend) return
        triggerQueue()
    }


    override fun onCreate() {
    }


    override fun onStart() {
    }

    override fun onResume() {
        resumeQueue()
    }

    override fun onPause() {
        suspendQueue()
    }

    override fun onStop() {
    }

    /**
     * 销毁之后清除队列数据
     */
    override fun onDestroy() {
        clearQueue()
    }

    override fun onAny(owner: LifecycleOwner, event: Lifecycle.Event) {


    }
}
