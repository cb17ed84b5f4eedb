/*
 * Drives the dialog's countdown: each tick writes the whole seconds left to tvCountDown, and the
 * finish calls gotoNextStory. Both steps do nothing once the dialog is no longer added.
 */
package com.fennevik.ai.friend.dialog

import android.os.CountDownTimer

import com.fennevik.ai.friend.databinding.AifDialogChatTaskFinishedBinding

class TaskCountDown(
    private val binding: AifDialogChatTaskFinishedBinding,
    millisInFuture: Long,
    countDownInterval: Long,
    private val dialog: AiFTaskFinishedDialog,
    countDownTime: Int
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
        if (!dialog.isAdded) return//如果当前页面没有添加，就直接return
        dialog.gotoNextStory()
    }

    override fun onTick(millisUntilFinished: Long) {
        if (!dialog.isAdded) return
        // Integer division truncates, so a tick with 4998 ms left shows 4s.
        val leftTime = (millisUntilFinished / 1000).toInt()
        binding.tvCountDown.text = "${leftTime}s"
    }
}
