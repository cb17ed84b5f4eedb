package com.daltavia.core.rtc.constant

/** The text shown for a voice engine's error code. */
object NRTCErrorCode {
    @JvmStatic
    fun getMessage(code: Int): String = "语音连接出错($code)"
}
