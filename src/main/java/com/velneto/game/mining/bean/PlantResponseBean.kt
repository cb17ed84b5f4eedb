package com.velneto.game.mining.bean

import json.JsonField

/**
 * @Description 挖矿小游戏-种树返回
 */
data class PlantResponseBean(
    @JsonField(value = "earnings")
    val earnings: GardenGameInfoBean.Earnings? = null
)
