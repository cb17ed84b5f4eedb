/*
 * Combines two countdown circles, a gold amount label and a pair of views named x21 and x22 that
 * are shown or hidden together. startCountDown runs a loop in the caller's coroutine scope that
 * reads the clock about once a second. It works out the elapsed time from the end timestamp and
 * the duration, and passes it to both circles. Once the end time has passed, it fills both circles
 * and calls onFinish.
 */
package com.cydanix.dranolor.dranolor_api.component.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.coroutine2.launchCoroutine
import com.cydanix.dranolor.dranolor_api.databinding.ViewRoomRewardBinding
import com.cydanix.setVisibleOrGone
import time.TimeUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class RoomRewardView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = ViewRoomRewardBinding.inflate(LayoutInflater.from(context), this, true)

    fun setDoubleViewVisible(visible: Boolean) {
        binding.x21.setVisibleOrGone(visible)
        binding.x22.setVisibleOrGone(visible)
    }

    fun setGoldCount(text: String) {
        binding.primaryTextView.text = text
    }

    private var countDownJob: Job? = null

    /**
     * 开始倒计时
     * @param duration 时长
     * @param endTime 结束时间戳(ms)
     */
    fun startCountDown(
        scope: CoroutineScope,
        duration: Long,
        endTime: Long,
        onFinish: () -> Unit
    ) {
        // Cancels any earlier loop so that two loops never drive the same circles.
        stopCountDown()
        binding.firstCountdownView.duration = duration
        binding.secondCountdownView.duration = duration

        countDownJob = scope.launchCoroutine {
            var current = TimeUtils.currentTimeMillis()
            // If endTime has already passed, the loop body never runs, and the circles are filled
            // and onFinish is called at once.
            while (current <= endTime) {
                // The start time is endTime - duration. With endTime 1000000, duration 300000 and
                // current 760000, the elapsed time is 60000 ms.
                val pass = current - (endTime - duration)
                binding.firstCountdownView.setPassTime(pass)
                binding.secondCountdownView.setPassTime(pass)
                // Cancelling the job while it waits here stops the loop before onFinish can run.
                delay(1000)
                current = TimeUtils.currentTimeMillis()
            }
            binding.firstCountdownView.setProgress(1f)
            binding.secondCountdownView.setProgress(1f)

            onFinish.invoke()
        }
    }

    fun stopCountDown() {
        countDownJob?.cancel()
    }
}
