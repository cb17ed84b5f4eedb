package app.rtc3

import app.log4.Logger2

/**
 * Logger shared across this package, tagged with the "core:rtc" channel name.
 */
val rtcChannel = Logger2.createLogger("core:rtc")
