/*
 * Clears the requested screen orientation held in the Activity's private mActivityInfo field
 * through reflection, and returns whether that succeeded.
 */
package com.daltavia.photo.album

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo

class ActivityOrientationHelper {

    companion object {

        @SuppressLint("DiscouragedPrivateApi")
        fun resetScreenOrientation(activity: Activity): Boolean {
            val isSet = try {
                val field = Activity::class.java.getDeclaredField("mActivityInfo")
                field.isAccessible = true
                val mActivityInfo = field.get(activity) as ActivityInfo
                mActivityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                field.isAccessible = false
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            return isSet
        }

    }


}
