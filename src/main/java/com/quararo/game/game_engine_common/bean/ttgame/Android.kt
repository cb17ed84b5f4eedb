/*
 * Holds the Android entry of a game config: a bundle list, a URL, two download flags and an unzip
 * timeout that defaults to 10000.
 */
package com.quararo.game.game_engine_common.bean.ttgame

import com.daltavia.core.common.bean.BaseBean

data class Android(
    val bundles: List<Bundle>?,
    val url: String?,
    val need_app_download: Boolean? = false,
    val need_app_download2: Boolean? = false,
    val unzip_timout: Long? = 10_000L
) : BaseBean()
