package com.velneto.game.mining.bean

import androidx.annotation.Keep
import com.daltavia.core.common.bean.BaseBean
import com.google.gson.annotations.SerializedName as JsonField

/**
 * @Description 挖矿小游戏-升级返回
 */
@Keep
class MiningGameUpgradeResultBean(
    @JsonField(value = "gold_val")
    val gold_val: Long,
    @JsonField(value = "garden_grade")
    val garden_grade: Long,
    @JsonField(value = "red_packet")
    val redPacketPoints: Long,
    var currentMineLevel: Int
) : BaseBean()
