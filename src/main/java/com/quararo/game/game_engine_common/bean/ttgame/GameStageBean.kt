/*
 * Pairs a stage string with its GameStateData payload; both are null by default.
 */
package com.quararo.game.game_engine_common.bean.ttgame

import com.daltavia.core.common.bean.BaseBean

class GameStageBean : BaseBean() {
    var stage: String? = null
    var data: GameStateData? = null
}
