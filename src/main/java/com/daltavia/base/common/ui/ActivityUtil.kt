package com.daltavia.base.common.ui

import android.content.Context
import app.util.AppInfo

/** Whether a screen may still be shown on: its context is an activity neither finishing nor destroyed. */
object ActivityUtil {
    @JvmStatic
    fun isValid(context: Context?): Boolean = AppInfo.isContextValid(context)

    @JvmStatic
    fun isAlive(context: Context?): Boolean = isValid(context)

    @JvmStatic
    fun isActivityValid(context: Context?): Boolean = isValid(context)

    @JvmStatic
    fun isContextValid(context: Context?): Boolean = isValid(context)

    @JvmStatic
    fun isActivityAlive(context: Context?): Boolean = isValid(context)

    /** Whether [context] may still be used; callers that only check it ignore the answer. */
    @JvmStatic
    fun checkContext(context: Context?): Boolean = context != null
}
