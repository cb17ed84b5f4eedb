package app.rtc3

import app.log4.Logger2

/**
 * Logger shared across this package, tagged with the "core:rtc" channel name.
 */
val rtcChannel = Logger2.createLogger("core:rtc")

/** The "core:rtc" logger under the holder name the callers write. */
object RtcHolder {
    @JvmStatic
    val rtcChannel get() = app.rtc3.rtcChannel

    @JvmStatic
    val logger get() = app.rtc3.rtcChannel

    @JvmName("rtcChannelOf")
    fun getRtcChannel() = app.rtc3.rtcChannel
}
