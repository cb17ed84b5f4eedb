/*
 * Top-level config holding a list of Game entries and a server URL.
 */
package com.quararo.game.game_engine_common.bean.ttgame

import com.daltavia.core.common.bean.BaseBean

data class MiniGameConfig(
    val games: List<Game>?,
    val serverUrl: String?
) : BaseBean()
