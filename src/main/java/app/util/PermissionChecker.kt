/*
 * Checks whether every permission in an array is already granted, logging each denied one, and
 * starts a permission request through PermissionRequester.
 */
package app.util

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.logging4.LogChannels
import app.permission.PermissionRequester

object PermissionChecker {

    private val TAG: String = PermissionChecker::class.java.simpleName

    fun checkPermissions(context: Context?, permissions: Array<String>): Boolean {
        //检测权限
        val deniedPermissions: MutableList<String> = mutableListOf()

        permissions.forEach {
            // context is only dereferenced inside the loop, so an empty array returns true even
            // with a null context, while a non-empty one with a null context throws.
            if (ContextCompat.checkSelfPermission(context!!, it) != PackageManager.PERMISSION_GRANTED) {
                LogChannels.getCommon().i(TAG, "checkSelfPermissions :: denied permission = $it")
                deniedPermissions.add(it)
            }
        }

        // True only when no permission in the array was denied.
        if (deniedPermissions.size == 0) {
            return true
        }

        return false
    }

    fun requestPermissions(context: Context) {
        PermissionRequester.create(context)
            .execute()
    }
}
