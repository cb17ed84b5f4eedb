/*
 * Describes one receive-path entry: its text, a limit count, a reward amount, a skip target and a
 * status flag, all read-only from Kotlin.
 */
package com.quararo.game.game_redpackage.bean

import com.daltavia.core.common.bean.BaseBean

class GameGetRedpackageWayBean : BaseBean() {
    val desc: String? = null
    val limit_times: Int = 0
    val reward: Long = 0
    val skip_target: String? = null
    val status: Boolean = false
}
