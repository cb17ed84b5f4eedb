package permissionconfig

import storage.FileUtils

/**
 * Permission groups the emoji panel names: the storage permissions its GIF collection needs.
 */
object PermissionGroups {
    @JvmField
    val REQUIRED_PERMISSIONS: Array<String> = FileUtils.PERMISSIONS
}
