/*
 * A single shared observer that shows each non-empty string as a toast and ignores null or empty
 * values.
 */
package com.daltavia.business.moment.publish.ui.view

import androidx.lifecycle.Observer

import app.text.StringUtils
import app.coroutine2.Globals.ToastUtils

object ToastObserver : Observer<String?> {
    override fun onChanged(value: String?) {
        if (StringUtils.isEmpty(value)) {
            return
        }
        ToastUtils.show(value)
    }
}
