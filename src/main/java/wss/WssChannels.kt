/*
 * Holds one shared logger for the WebSocket core channel.
 */
package wss

import app.log4.Logger
import app.log4.Logger2

/**
 * WebSocket 专用 Logger。
 */
object WssChannels {
    val coreChannel: Logger = Logger2.createLogger("im:wss:core")
}
