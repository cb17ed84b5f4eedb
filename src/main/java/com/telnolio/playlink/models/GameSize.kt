package com.telnolio.playlink.models

import androidx.annotation.Keep

/**
 * 游戏窗口尺寸信息
 */
@Keep
data class GameSize(
    val width: Int = 0,
    val height: Int = 0,
    val heightDp: Int = 0,
    val heightPx: Int = 0
)
