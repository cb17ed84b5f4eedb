package com.daltavia.base.common.ui

import app.common.ScreenUtils2

/** Dimensions of the screen in pixels, from dp. */
object ScreenUtil {
    @JvmStatic
    fun dp2px(dp: Number): Int = ScreenUtils2.dp2px(dp)

    @JvmStatic
    fun dip2px(dp: Number): Int = ScreenUtils2.dp2px(dp)
}
