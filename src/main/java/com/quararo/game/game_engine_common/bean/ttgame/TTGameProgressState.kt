/*
 * Mutable holder for a state code, the progress within that state and an optional error message.
 */
package com.quararo.game.game_engine_common.bean.ttgame

import com.daltavia.core.common.bean.BaseBean

class TTGameProgressState (
    var state: Int, // 当前状态
    var progress: Float, // 当前状态的进度
    var error: String? = null
) :BaseBean()
