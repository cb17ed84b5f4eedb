/*
 * Throttles clicks using process-wide state: a call returns true only when more than the stored
 * minimum delay has passed since the last accepted click.
 */
package com.daltavia.business.moment.view

import android.text.TextUtils
import app.coroutine2.Globals.ToastUtils

object ClickThrottle {
	private var lastClickTime: Long = 0
	private var minClickDelay = 0L
	private var toastMessage: String? = null
	fun isClickAllowed(minClickDelayTime: Long?): Boolean {
		// A null argument keeps the previously stored delay.
		minClickDelayTime?.let {
			minClickDelay = it
		}
		val currentTime = System.currentTimeMillis()
		// With a delay of 500, a last click at 1000 and now 1400, the gap of 400 is refused.
		return if (currentTime - lastClickTime > minClickDelay) {
			lastClickTime = currentTime
			true
		} else {
			if (!TextUtils.isEmpty(toastMessage)) {
				ToastUtils.showToastCentered(toastMessage)
			}
			false
		}
	}
}
