package com.quararo.game.game_engine_common.bean.ttgame

import com.daltavia.core.common.bean.BaseBean

//小游戏相关配置
data class MiniGameConfigWrapper(
    val mini_game_config: MiniGameConfig?
): BaseBean()
