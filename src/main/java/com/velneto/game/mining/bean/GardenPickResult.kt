/*
 * Pick outcome: red packet amount, gold, and stamina used, all starting at zero.
 */
package com.velneto.game.mining.bean

import com.daltavia.core.common.bean.BaseBean

class GardenPickResult : BaseBean() {
    var red_packet: Long = 0L // 红包金额
    var gold_val: Long = 0L // 金币
    var use_vit: Long = 0L // 采摘消耗的体力
}
