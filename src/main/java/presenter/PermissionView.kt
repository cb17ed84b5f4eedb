package presenter

import app.permission.PermissionConfig

/**
 * The permission screen as its presenter drives it: the system permission calls and the
 * descriptions shown while the system dialog is up.
 */
interface PermissionView {
    fun shouldShowRequestPermissionRationaleCompat(permission: String): Boolean
    fun checkSelfPermissionCompat(permission: String): Int
    fun requestPermissionsCompat(permissions: Array<String>?)
    fun showDesc(list: MutableList<PermissionConfig>?)
    fun close()
}
