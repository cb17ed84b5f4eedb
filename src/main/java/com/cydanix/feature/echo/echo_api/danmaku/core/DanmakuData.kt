package com.cydanix.feature.echo.echo_api.danmaku.core

/** One danmaku: the line of text that crosses the screen (subclasses carry more, e.g. an avatar). */
open class DanmakuData {
    var text: String? = null
}
