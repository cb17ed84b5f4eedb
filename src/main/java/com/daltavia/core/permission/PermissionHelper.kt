package com.daltavia.core.permission

import android.content.Context
import app.permission2.PermissionManager
import app.permission2.PermissionRequestConfig2

/** Asks for [permissions] (only those not yet granted); [init] sets what follows a grant or a denial. */
class PermissionHelper {
    fun request(context: Context, permissions: Array<String>, init: PermissionRequestConfig2.() -> Unit) =
        PermissionManager.getInstance().requestPermissions(context, permissions, init)
}
