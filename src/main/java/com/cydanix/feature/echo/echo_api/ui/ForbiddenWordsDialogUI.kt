/*
 * Shows a dialog with a message and a live countdown to an end time given in epoch seconds.
 * onCreateView inflates the binding and calls initView. initView wires the dismiss button, shows
 * content, draws the remaining time once, and starts a timer bound to the view lifecycle. Each
 * time the timer calls back, it redraws the countdown and closes the dialog once the time is up.
 */
package com.cydanix.feature.echo.echo_api.ui

import app.util.TimeFormatter as DateUtils2

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.cydanix.feature.echo.echo_api.databinding.UiForbiddenWordsDialogBinding
import com.cydanix.feature.echo.echo_api.utils.CountDownLifeCycleTimer
import com.daltavia.core.uikit.containers.BaseDialogFragment

class ForbiddenWordsDialogUI : BaseDialogFragment() {

    /**
     * End time in epoch seconds; set it before the view is created, because a null value counts as
     * 0 and the dialog closes on the first timer callback.
     */
    var time: Long? = null
    var content: String? = null
    val timer = CountDownLifeCycleTimer()
    var binding: UiForbiddenWordsDialogBinding? = null

    private fun initView() {

        binding?.firstText?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding?.secondText?.text = content
        setCountDown()

        timer.startCountDown(viewLifecycleOwner) {
            // At zero or below, the timer is disposed and the dialog dismissed, and setCountDown
            // still runs once more for this callback.
            if (getDuration() <= 0) {
                timer.dispose()
                dismissAllowingStateLoss()
            }
            setCountDown()
        }
    }

    /**
     * Remaining seconds: with time 1000 and the clock at 940 s, this gives 60; the value goes
     * negative once the end has passed.
     */
    private fun getDuration() = (time ?: 0) - (System.currentTimeMillis() / 1000)

    @SuppressLint("SetTextI18n")
    private fun setCountDown() {
        val formatDurationWithDays =
            DateUtils2.formatDurationWithDays((getDuration()).toInt(), "天")
        binding?.thirdText?.text = "距离解禁还有：$formatDurationWithDays"
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = UiForbiddenWordsDialogBinding.inflate(inflater)
        initView()
        return binding?.root
    }


}
