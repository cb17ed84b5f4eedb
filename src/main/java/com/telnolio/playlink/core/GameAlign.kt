package com.telnolio.playlink.core

import androidx.annotation.Keep

/**
 * 游戏对齐方式
 * - CENTER: 居中对齐
 * - TOP: 顶部对齐
 * - BOTTOM: 底部对齐
 */
@Keep
enum class GameAlign {
    /** 居中对齐 */
    CENTER,
    /** 顶部对齐 */
    TOP,
    /** 底部对齐 */
    BOTTOM
}
