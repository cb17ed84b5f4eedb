/*
 * Holds a session code string and the expiry time of that code.
 */
package com.quararo.game.game_engine_sud.sud.game.bean

import com.daltavia.core.common.bean.BaseBean

class GameCodeWrapper : BaseBean() {
    //场次code
    var code: String? = null

    //code过期时间
    var expire_date: Long? = null
}
