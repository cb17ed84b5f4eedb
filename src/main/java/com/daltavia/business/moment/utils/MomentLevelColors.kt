/*
 * Maps levels 1 to 12 to fixed hex colours; any other level, including 0 or negatives, gets level
 * 1's colour, so getLevelColor always parses a listed value.
 */
package com.daltavia.business.moment.utils

import android.graphics.Color

/**
 * 等级颜色映射
 */
object MomentLevelColors {

    private val levelColorMap = mapOf(
        1 to "#A0DB67",
        2 to "#68DE75",
        3 to "#4DDE93",
        4 to "#59DCE0",
        5 to "#4BC4FC",
        6 to "#548AFF",
        7 to "#7D6AFF",
        8 to "#A057FF",
        9 to "#FB53F9",
        10 to "#FF549E",
        11 to "#F0543F",
        12 to "#FFE309"
    )

    fun getLevelColorHex(levelInt: Int): String = levelColorMap[levelInt] ?: "#A0DB67"

    fun getLevelColor(levelInt: Int): Int = Color.parseColor(getLevelColorHex(levelInt))
}
