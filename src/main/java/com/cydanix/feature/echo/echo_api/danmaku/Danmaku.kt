/*
 * Extends DanmakuData with a nullable header URL exposed as a plain Java field.
 */
package com.cydanix.feature.echo.echo_api.danmaku

import com.cydanix.feature.echo.echo_api.danmaku.core.DanmakuData

class Danmaku : DanmakuData() {
    @JvmField
    var headerUrl: String? = null
}
