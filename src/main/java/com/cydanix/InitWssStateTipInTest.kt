package com.cydanix

import android.widget.TextView
import app.listener2.WssClient

/**
 * Collects the socket state flow into the text view until collection ends.
 */
internal suspend fun initInTest(textView: TextView) {
    WssClient.wssStateFlow.collect(WssStateTipCollector(textView))
}
