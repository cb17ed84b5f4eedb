/*
 * Runs a configured callback once after a delay, with pause and resume that keep the unexpired
 * part of the countdown. configure sets the default delay and the callback and must come before
 * start. start schedules an ExpiryTask on a fresh java.util.Timer and records the start time.
 * pause works out the remaining time from that start and cancels the timer, and resume restarts
 * with it. When the task fires, it cancels its own Timer and passes the callback to postDelayed.
 */
package queue

import app.scheduling.MainDispatcher.postDelayed
import java.util.Timer
import java.util.TimerTask

class PausableTimer {
    private var callback: Runnable? = null
    private var duration: Long = 0
    private var startTime: Long = 0
    private var pauseTime: Long = 0
    private var remainingTime: Long = 0
    /**
     * Delay of the countdown now running; pause measures elapsed time against this, not against
     * duration.
     */
    private var scheduledTime: Long = 0
    private var paused: Boolean = false
    private var timer: Timer? = null
    private var expiryTask: TimerTask? = null

    fun reset() {
        startTime = 0
        pauseTime = 0
        remainingTime = 0
        paused = false
    }

    fun stop() {
        cancelTimer()
        reset()
    }

    /**
     * 配置定时任务
     *
     * @param millis 默认的延迟执行时间，单位为毫秒
     * @param task   到时要执行的任务
     */
    fun configure(millis: Long, task: Runnable) {
        // 设置默认的延迟执行时间
        duration = millis
        // 设置定时任务执行的任务代码
        callback = task
    }

    /**
     * 开始定时器任务
     *
     * @param time 延迟执行任务的时间（毫秒），不大于 0 时使用默认时间
     */
    fun start(time: Long) {
        paused = false
        // 仅构建调试文本，不输出
        "startTimer time =$time"

        // 取消之前的定时器任务和定时器实例，以免出现多次触发的问题
        cancelTimer()

        // 创建新的定时器实例和任务实例
        val timer = Timer()
        val expiryTask = ExpiryTask(timer).also {
            expiryTask = it
        }

        // A time of zero or less falls back to the configured delay, so start(0) with duration
        // 5000 schedules 5000 ms.
        scheduledTime = if (time > 0) time else duration
        timer.schedule(expiryTask, scheduledTime)
        // Recorded after scheduling; pause subtracts it from the pause time.
        startTime = System.currentTimeMillis()
        this.timer = timer
    }

    fun pause() {
        if (paused) return
        // 记录暂停的时间点
        val pauseTime = System.currentTimeMillis()

        this.pauseTime = pauseTime
        // 计算定时器当前剩余的时间，并更新最后倒计时的时间
        val consumeTime = pauseTime - startTime
        // Remaining time is measured against the delay of the current countdown, e.g. 5000 ms
        // with 2000 ms elapsed leaves 3000 ms. Elapsed time of zero or beyond that delay gives 0.
        val mLastTime = if (consumeTime in 1..scheduledTime) {
            scheduledTime - consumeTime
        } else {
            0L
        }
        this.remainingTime = mLastTime

        // 仅构建调试文本，不输出
        "pauseTimer mStartTime =${startTime}, mPauseTime = ${pauseTime}, consumeTime = $consumeTime, mLastTime = $mLastTime"
        paused = true
        // Cancelling stops the pending run; resume schedules a new countdown.
        cancelTimer()
    }

    fun resume() {
        // 仅构建调试文本，不输出
        "resumeTimer mLastTime =${remainingTime}"
        // 重新开始定时器倒计时直到能执行任务
        // 判断是否处于暂停状态
        if (paused) {
            // 恢复定时器的倒计时
            if (remainingTime > 0) {
                start(remainingTime)
            } else {
                // 没有剩余时间则按默认时间重新计时
                start(0L)
            }
        }
        paused = false
    }

    private fun cancelTimer() {
        timer?.cancel()
        expiryTask?.cancel()
    }

    // 定时任务
    private inner class ExpiryTask(private val owner: Timer) : TimerTask() {
        override fun run() {
            // Cancelling the owning Timer ends its background thread once this one-shot task has
            // run.
            owner.cancel()
            // 仅构建调试文本，不输出
            "do TaskRunnable =$callback"
            postDelayed {
                callback?.run()
            }
        }
    }
}
