/*
 * Result data for a game stage: a numeric code, success and error fields, several ids, and a
 * nested AuthErrorData.
 */
package com.quararo.game.game_engine_common.bean.ttgame

import com.daltavia.core.common.bean.BaseBean

class GameStateData : BaseBean() {
    var code = 0
    var id: String? = null
    var data: AuthErrorData? = null
    var error: String? = null
    var success: Boolean? = null
    var attackerId: String? = null
    var victimId: String? = null
    var winTeamID: String? = null
}
