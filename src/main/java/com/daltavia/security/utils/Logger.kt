package com.daltavia.security.utils

import android.util.Log

/**
 * Only error and warn reach logcat. The other levels build the text and then drop it.
 */
object Logger {

    fun verbose(tag: String, message: String) {
        // message is formatted but not printed
        val text = "[rs:sm] $message"
    }

    fun error(tag: String, message: String) {
        Log.e(tag, "[rs:sm] $message")
    }

    fun info(tag: String, message: String) {
        // message is formatted but not printed
        val text = "[rs:sm] $message"
    }

    fun debug(tag: String, message: String) {
        // message is formatted but not printed
        val text = "[rs:sm] $message"
    }

    fun warn(tag: String, message: String) {
        Log.w(tag, "[rs:sm] $message")
    }
}
