package com.quararo.game.game_engine_common.bean.ttgame

import com.daltavia.core.common.bean.BaseBean

/**
 * The web game's "pageLayout" message: the layout the game page switched to (type), handed on to
 * the room as a PageLayoutChangeAction.
 */
class GamePageLayoutBean : BaseBean() {
    var type: String? = null
}
