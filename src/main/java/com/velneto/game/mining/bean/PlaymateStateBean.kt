package com.velneto.game.mining.bean

import com.daltavia.core.common.bean.BaseBean
import com.google.gson.annotations.SerializedName as JsonField

/**
 * @Description 挖矿小游戏-是否有配对申请
 */

data class PlaymateStateBean(
    @JsonField(value = "apply_playmate")
    val hasPlaymateApply: Boolean = false,
    @JsonField(value = "can_steal")
    val canSteal: Boolean = false,
) : BaseBean()
