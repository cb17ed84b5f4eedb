/*
 * Receives the outcome of a permission request as the list of denied or granted permission names.
 */
package app.permission2

interface PermissionCallback {
    /**
     * 拒绝权限申请时回调
     */
    fun onDenied(permissions: List<String>?): Boolean
    fun onGranted(permissions: List<String>?): Boolean
}
