/*
 * Counts down from 90 s in 1 s steps, pausing while the lifecycle is below STARTED and resuming
 * from the time left. A CountDownTimer cannot be resumed after cancel, so each tick writes the
 * remaining milliseconds back into millisInFuture and onStart builds a new ticker from that value.
 * Construction registers the observer and starts at once if the lifecycle is already STARTED.
 * cancel() and onDestroy end the countdown for good.
 */
package com.telnolio.playlink.utils

import android.os.CountDownTimer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class LifecycleCountDownTimer(
    private val lifecycle: Lifecycle,
    private val onTick: ((Long) -> Unit)?,
    private val onFinish: (() -> Unit)?
) : DefaultLifecycleObserver {

    /**
     * Holds the remaining time and is rewritten on every tick. It is set to 0 on finish.
     */
    private var millisInFuture: Long = 90000L // 默认 90 秒
    private val countDownInterval: Long = 1000L // 默认 1 秒
    private var isStopped: Boolean = false
    private var timer: CountDownTicker? = null
    private var isDestroyed: Boolean = false // 标记是否已销毁

    init {
        // 添加生命周期观察者
        lifecycle.addObserver(this)
        startTimer()
    }

    // 启动倒计时
    fun startTimer() {
        // When the lifecycle is not yet started, the ticker is created unstarted and marked
        // stopped, so the next onStart starts it.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            timer = CountDownTicker(millisInFuture, this, countDownInterval).also { it.start() }
        } else {
            timer = CountDownTicker(millisInFuture, this, countDownInterval)
            isStopped = true
        }
    }

    // 生命周期回调
    override fun onStart(owner: LifecycleOwner) {
        // Only a timer paused by onStop or not yet started resumes, and never once the count reached zero.
        if (isStopped && millisInFuture > 0) {
            isStopped = false
            timer?.cancel()
            // For example, a countdown stopped after a tick reporting 42000 ms restarts as a new
            // 42000 ms countdown.
            timer = CountDownTicker(millisInFuture, this, countDownInterval).also { it.start() }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        if (!isStopped) {
            isStopped = true
            timer?.cancel() // 停止倒计时
        }
    }

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {}

    /** Stops the countdown for good, as on destroy, without waiting for the lifecycle. */
    fun cancel() {
        isDestroyed = true
        timer?.cancel()
        timer = null
        lifecycle.removeObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        isDestroyed = true
        timer?.cancel()
        timer = null
        lifecycle.removeObserver(this)
    }

    // 内部类实现倒计时
    private class CountDownTicker(
        millisInFuture: Long,
        private val timer: LifecycleCountDownTimer, // 持有主类的引用
        countDownInterval: Long
    ) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            // After cancel or destroy, ticks that are still delivered neither call back nor change
            // the remaining time.
            if (!timer.isDestroyed) { // 检查是否已销毁
                timer.onTick?.invoke(millisUntilFinished)
                timer.millisInFuture = millisUntilFinished // 更新剩余时间
            }
        }

        override fun onFinish() {
            if (!timer.isDestroyed) { // 检查是否已销毁
                timer.onFinish?.invoke()
                // A zero remaining time stops onStart from starting the countdown again.
                timer.millisInFuture = 0L // 重置时间
            }
        }
    }
}
