package com.velneto.game.mining.bean

import com.google.gson.annotations.SerializedName as JsonField
import com.daltavia.core.common.bean.BaseBean

/**
 * 果园数据刷新消息
 */
data class GardenGameMessageRefreshBean(
    @JsonField("msgType")
    val msgType: String,
) : BaseBean()
