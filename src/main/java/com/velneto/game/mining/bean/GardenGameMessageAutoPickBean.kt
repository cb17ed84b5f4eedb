package com.velneto.game.mining.bean

import com.google.gson.annotations.SerializedName as JsonField
import com.daltavia.core.common.bean.BaseBean

/**
 * 自动采摘消息
 */
data class GardenGameMessageAutoPickBean(
    @JsonField("msgType")
    val msgType: String,
    @JsonField("earnings")
    val earnings: GardenGameInfoBean.Earnings? = null
) : BaseBean()
