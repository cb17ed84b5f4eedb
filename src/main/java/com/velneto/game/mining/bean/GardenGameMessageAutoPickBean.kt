package com.velneto.game.mining.bean

import json.JsonField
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
