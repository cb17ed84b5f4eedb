/*
 * Payload nested in GameStateData.data, with face, scene and source fields.
 */
package com.quararo.game.game_engine_common.bean.ttgame

import com.daltavia.core.common.bean.BaseBean

class AuthErrorData : BaseBean() {
    var face = false
    var scene: String? = null
    var source = 0
}
