package com.cydanix.dranolor.dranolor_api

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/** Opens app screens that are activities. */
object Jump {

    /** Starts the activity of the given class from activity, with extras (null = none). */
    @JvmStatic
    fun toActivity(clazz: Class<out Activity>, extras: Bundle?, activity: Activity) {
        val intent = Intent(activity, clazz)
        extras?.let { intent.putExtras(it) }
        activity.startActivity(intent)
    }
}
