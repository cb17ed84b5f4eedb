/*
 * The iOS counterpart of Android, holding only bundles and a URL.
 */
package com.quararo.game.game_engine_common.bean.ttgame

import com.daltavia.core.common.bean.BaseBean

data class Ios(
    val bundles: List<Bundle>?,
    val url: String?
) : BaseBean()
