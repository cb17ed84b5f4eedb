package rtcbase

/**
 * The RTC engine vendor behind an RtcEngine.
 */
enum class RtcType {
    ZEGO
}
