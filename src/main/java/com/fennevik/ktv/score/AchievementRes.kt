/*
 * Maps achievement ids 1 to 6 to a badge drawable, an SVGA animation asset name and a display
 * quote. All three maps share the same keys, so a lookup with any other id returns null.
 */
package com.fennevik.ktv.score

import im.zego.goenjoy.R

object AchievementRes {
    /**
     * Private, so only code inside this object can reach the drawable ids.
     */
    private val badgeDrawables = mapOf(
        1 to R.drawable.ktv_chorus_achievement_xsdr,
        2 to R.drawable.ktv_chorus_achievement_wmhc,
        3 to R.drawable.ktv_chorus_achievement_mqlj,
        4 to R.drawable.ktv_chorus_achievement_dfqc,
        5 to R.drawable.ktv_chorus_achievement_wmjw,
        6 to R.drawable.ktv_chorus_achievement_aytm
    )

    val svgNames = mapOf(
        1 to "ktv_achievement_svga_xsdr.svga",
        2 to "ktv_achievement_svga_wmhc.svga",
        3 to "ktv_achievement_svga_mqxj.svga",
        4 to "ktv_achievement_svga_dfqc.svga",
        5 to "ktv_achievement_svga_wmjw.svga",
        6 to "ktv_achievement_svga_aytm.svga"
    )

    val quotes = mapOf(
        1 to "好听到开口跪",
        2 to "咱就是和声小能手",
        3 to "你唱我接，一起出道",
        4 to "夜空中最亮的星本星",
        5 to "安可！再来一首",
        6 to "我们的实力不止于此"
    )

}
