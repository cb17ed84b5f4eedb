package app.permission

import android.content.Context
import app.permission2.PermissionManager

/**
 * Asks for the permissions the app configured at start (PermissionManager's configs), as the
 * permission checker's requestPermissions does.
 */
class PermissionRequester private constructor(private val context: Context) {

    companion object {
        fun create(context: Context): PermissionRequester = PermissionRequester(context)
    }

    fun execute() {
        val permissions = PermissionManager.getConfigs().keys.toTypedArray()
        if (permissions.isEmpty()) return
        PermissionManager.getInstance().requestPermission(context, permissions) { }
    }
}
