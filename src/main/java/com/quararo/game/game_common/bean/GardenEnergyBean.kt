/*
 * Carries a claimable energy reward and the remaining energy, both defaulting to zero.
 */
package com.quararo.game.game_common.bean

import com.daltavia.core.common.bean.BaseBean

class GardenEnergyBean : BaseBean() {
    //领取能量
    var can_get_cp_reward: Long = 0
    //能量剩余
    var energy: Long = 0
}
