/*
 * Wraps an optional list of receive-path entries, which is null until assigned.
 */
package com.quararo.game.game_redpackage.bean

import com.daltavia.core.common.bean.BaseBean

class GameGetRedPackageWayResponse : BaseBean() {
    val receive_path: List<GameGetRedpackageWayBean>? = null
}
