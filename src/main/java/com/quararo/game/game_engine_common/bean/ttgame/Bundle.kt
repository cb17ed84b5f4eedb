/*
 * Names one bundle and its version; either may be null.
 */
package com.quararo.game.game_engine_common.bean.ttgame

import com.daltavia.core.common.bean.BaseBean

data class Bundle(
    val name: String?,
    val version: String?
) : BaseBean()
