/*
 * Queues guide popups by priority so that configs of one class never appear twice at once. produce
 * drops a config whose class is already pending, showing or queued, then wraps it in a
 * PriorityTask whose callbacks call show and dismissDialogOfType here. show waits showDelayMs,
 * displays the popup and starts a timeout that hides it after the config's duration and queues the
 * same config again. The weak references, hideJob and showDelayMs are shared state, and every
 * coroutine runs on the Main dispatcher.
 */
package pririlix

import android.view.ViewGroup

import app.popup.Popup

import java.lang.ref.WeakReference

import kotlin.reflect.KClass

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.SupervisorJob

import com.daltavia.core.common.kotlin_ext.launchSafe

internal object HomePririLixController {

    private val queue = HomePririLixViewTaskPriorityQueue()
    private var pendingDialogRef: WeakReference<Popup>? = null
    private var activeDialogRef: WeakReference<Popup>? = null
    private var hideJob: Job? = null
    /**
     * Starts at 0, so the first popup shows at once. Every show then sets it to 3000 ms, and a
     * timeout hide lowers it to 1000 ms for the next show.
     */
    private var showDelayMs = 0L
    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun produce(info: GuideConfig) {
        scope.launchSafe {
            if (!info.passesFilter()) return@launchSafe
            "加入队列 info=$info".logPririLix()

            val newItem = PriorityTask(
                info.data.priority,
                strategy = info.data.strategy,
                extra = info
            )
            newItem.onShow = {
                "-当前展示-准备展示: showDelay=$showDelayMs,info=$info".logPririLix()
                show(info, newItem)
            }
            newItem.onDismiss = {
                dismissDialogOfType(info::class)
            }
            queue.produce(newItem)

            val size = queue.tasks.size
            val list = queue.tasks.joinToString { it.tag ?: "" }
            "---当前队列size=$size: [$list]---".logPririLix()
        }
    }

    /**
     * 取出对应弹窗并判断能否展示；能展示则等待 showDelay 后展示并开始超时计时，否则回调 onCancel
     */
    private fun show(info: GuideConfig, task: PriorityTask) {
        scope.launchSafe(Dispatchers.Main) {
            // If there is no popup, or canShow is false, the task is cancelled instead of shown.
            val dialog = getDialogFor(info)?.takeIf { it.canShow() }
            when (dialog) {
                null -> task.onCancel()
                else -> {
                    // Holding the popup here during the delay makes passesFilter reject another
                    // config of the same class.
                    pendingDialogRef = WeakReference(dialog)
                    delay(showDelayMs)
                    pendingDialogRef = null
                    "-当前展示-开始展示: showDelay=$showDelayMs,info=${info}".logPririLix()
                    showDelayMs = 3000L
                    scope.launchSafe(Dispatchers.Main) {
                        dialog.show(this, info) { task.onCancel() }
                    }
                    activeDialogRef = WeakReference(dialog)
                    // The timer starts as soon as show is launched, not when show finishes.
                    hideWhenTimeout(WeakReference(dialog), info)
                }
            }
        }
    }

    /**
     * 定时器，到时间自动隐藏view
     */
    private fun hideWhenTimeout(
        dialogRef: WeakReference<Popup>,
        info: GuideConfig
    ) {
        hideJob = scope.launchSafe(Dispatchers.Main) {
            delay(info.data.duration)
            val d = dialogRef.get()
            // If the popup is already gone or hidden, nothing is queued again.
            if (d == null || !d.isShowing()) return@launchSafe
            showDelayMs = 1000L
            d.dismiss()
            activeDialogRef = null
            delay(1000L)
            "重新加入队列: info=${info}".logPririLix()
            // For example, with a duration of 5000 ms the popup hides after 5000 ms, is queued
            // again about 1000 ms later, and then waits another 1000 ms before showing.
            produce(info)
        }
    }

    /**
     * Only MicGuideConfig yields a popup, and that popup gets this info attached so the class
     * checks can match it. Every other config returns null, so its task is cancelled.
     */
    private fun getDialogFor(info: GuideConfig): Popup? {
        val container = info.view.container.get() as ViewGroup?
        return when (info) {
            is GuideConfig.MicGuideConfig -> info.view.target.get()?.also { it.info = info }
            else -> null
        }
    }

    fun dismissDialogOfType(type: KClass<out GuideConfig>) {
        (activeDialogRef?.get()?.takeIf {
            it.info?.let { info ->
                info::class == type
            } == true
        })?.let {
            it.dismiss()
            // Cancelling the timer stops a manually dismissed popup from being queued again.
            hideJob?.cancel()
            activeDialogRef = null
        }
    }

    /**
     * 过滤是否能够加入队列的逻辑
     */
    private fun GuideConfig.passesFilter(): Boolean {
        // 准备展示项是否存在
        if (pendingDialogRef?.get()?.info?.javaClass == javaClass) {
            "filter: 准备展示，不要再展示了 info=${this}".logPririLix()
            return false
        }
        // 正在展示项是否存在
        if (activeDialogRef?.get()?.info?.javaClass == javaClass) {
            "filter: 正在展示中，不要再展示了 info=${this}".logPririLix()
            return false
        }
        // 队里项是否存在
        if (queue.tasks.any { it.extra::class == this::class }) {
            "filter: 队列中已存在 info=${this}".logPririLix()
            return false
        }
        // Reached only when no config of the same class is pending, showing or queued. Configs are
        // compared by class alone, so different data of one subclass still counts as a duplicate.
        return true
    }
}

/** Guide queue trace lines go to the debug log under one tag. */
internal fun String.logPririLix() {
    android.util.Log.d("PririLix", this)
}
