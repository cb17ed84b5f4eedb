package com.velneto.game.mining.bean

import com.daltavia.core.common.bean.BaseBean
import com.google.gson.annotations.SerializedName as JsonField

/**
 * @Description  挖矿小游戏-控制奖励调研入口
 */
data class RewardedSurveyEntryBean(
    @JsonField("is_show") val canShowEntry: Int = 0,
):BaseBean()
