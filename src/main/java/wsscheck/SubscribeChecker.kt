package wsscheck

import app.log4.Logger2
import app.wss.WssMessageManager

/**
 * Before the home page subscribes to websocket messages: logs whether the websocket message
 * manager is in debug mode (its subscribers then log type mismatches).
 */
object SubscribeChecker {

    fun check() {
        Logger2.info("SubscribeChecker", "subscribe wss messages, debug=${WssMessageManager.isDebugEnabled()}")
    }
}
