/*
 * Extends DanmakuData with a nullable URL and nickname.
 */
package com.cydanix.feature.echo.echo_api.danmaku

import com.cydanix.feature.echo.echo_api.danmaku.core.DanmakuData

class DanmakuData3 : DanmakuData() {
    var url: String? = null
    var nickname: String? = null
}
