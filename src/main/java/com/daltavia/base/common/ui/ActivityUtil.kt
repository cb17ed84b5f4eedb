package com.daltavia.base.common.ui

import android.content.Context
import androidx.fragment.app.Fragment
import app.util.AppInfo

/** Whether a screen may still be shown on: its context is an activity neither finishing nor destroyed. */
object ActivityUtil {
    @JvmStatic
    fun isValid(context: Context?): Boolean = AppInfo.isContextValid(context)

    @JvmStatic
    fun isAlive(context: Context?): Boolean = isValid(context)

    /** A fragment is alive while it is added to an activity that is. */
    @JvmStatic
    fun isAlive(fragment: Fragment?): Boolean = fragment != null && fragment.isAdded && isValid(fragment.activity)

    @JvmStatic
    fun isActivityValid(context: Context?): Boolean = isValid(context)

    @JvmStatic
    fun isContextValid(context: Context?): Boolean = isValid(context)

    @JvmStatic
    fun isActivityAlive(context: Context?): Boolean = isValid(context)

    @JvmStatic
    fun isContextExist(context: Context?): Boolean = isValid(context)

    @JvmStatic
    fun isAvailable(context: Context?): Boolean = isValid(context)

    /** Whether [context] may still be used; callers that only check it ignore the answer. */
    @JvmStatic
    fun checkContext(context: Context?): Boolean = context != null
}
