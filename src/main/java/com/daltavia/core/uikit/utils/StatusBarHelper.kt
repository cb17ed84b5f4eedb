/*
 * Static entry points that pass status-bar height and colour requests straight to StatusBarUtils,
 * with setColor going to setStatusBarColor2.
 */
package com.daltavia.core.uikit.utils

import android.app.Activity
import android.content.Context
import app.common.StatusBarUtils

object StatusBarHelper {
    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int = StatusBarUtils.getStatusBarHeight(context)

    @JvmStatic
    fun setColor(activity: Activity, color: Int, alpha: Int) = StatusBarUtils.setStatusBarColor2(activity, color, alpha)
}
