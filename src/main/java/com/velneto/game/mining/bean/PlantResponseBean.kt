package com.velneto.game.mining.bean

import com.google.gson.annotations.SerializedName as JsonField

/**
 * @Description 挖矿小游戏-种树返回
 */
data class PlantResponseBean(
    @JsonField(value = "earnings")
    val earnings: GardenGameInfoBean.Earnings? = null
)
