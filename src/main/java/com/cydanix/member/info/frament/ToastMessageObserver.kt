/*
 * Shows each message this observer receives as a toast.
 */
package com.cydanix.member.info.frament

import androidx.lifecycle.Observer
import android.text.TextUtils as StringUtils
import app.coroutine2.Globals.ToastUtils

object ToastMessageObserver : Observer<String?> {
    override fun onChanged(message: String?) {
        // Null or empty messages are dropped, so no blank toast appears.
        if (!StringUtils.isEmpty(message))
            ToastUtils.show(message)
    }
}
