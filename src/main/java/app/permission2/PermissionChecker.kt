/*
 * Contract for checking one permission by name and requesting it, each answering with a Boolean.
 */
package app.permission2

interface PermissionChecker {
    fun isGranted(permission: String?): Boolean
    fun requestPermission(permission: String?): Boolean
}
