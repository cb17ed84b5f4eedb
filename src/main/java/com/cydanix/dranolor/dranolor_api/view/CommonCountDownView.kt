/*
 * Counts seconds down in a text view by posting a Runnable on the view again each second.
 * startCountDown resets the count, and detaching from the window cancels the pending tick.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.cydanix.dranolor.dranolor_api.databinding.CommonCountDownViewBinding

/**
 * The dialogs' seconds countdown: shows the seconds left in its text, one less each second, and
 * stops at 0.
 */
class CommonCountDownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = CommonCountDownViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var secondsLeft = 0

    private val tick = object : Runnable {
        override fun run() {
            // Shows the value before lowering it, so startCountDown(2) shows 2s, then 1s, then 0s
            // over two seconds and stops posting.
            binding.countDownText.text = "${secondsLeft}s"
            if (secondsLeft > 0) {
                secondsLeft--
                postDelayed(this, 1000)
            }
        }
    }

    fun startCountDown(seconds: Int) {
        // Drops a pending tick so that a restart never runs two loops at once.
        removeCallbacks(tick)
        secondsLeft = seconds
        post(tick)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(tick)
        super.onDetachedFromWindow()
    }
}
