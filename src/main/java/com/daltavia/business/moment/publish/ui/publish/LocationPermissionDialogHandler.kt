/*
 * Acts as a permission-result callback. It reads the stored dialog flag and passes it to the
 * fragment's check on its location permissions. When that check returns true, it shows a long
 * centered hint, opens the app's settings page and sets a flag on the fragment.
 */
package com.daltavia.business.moment.publish.ui.publish

import android.widget.Toast
import app.coroutine2.Globals.ToastUtils
import app.storage4.KvStoreManager
import app.generated.StyleResourceIds
import app.permission2.PermissionManager
import app.permission2.PermissionRequestConfig2 as PermissionRequestConfig

/**
 * 位置权限对话框处理器
 */
class LocationPermissionDialogHandler(
    private val fragment: PublicStickersFragment,
    private val config: PermissionRequestConfig
) : (List<String>) -> Unit {

    override fun invoke(permissions: List<String>) {
        // The permission list passed in is never read; the decision rests only on the fragment's
        // own location permissions.
        checkLocationPermissionsDialog(permissions)
    }

    private fun checkLocationPermissionsDialog(res: List<String?>) {
        // Defaults to false when the key has never been written.
        val showedLocationPermissionDialog = KvStoreManager.getStore().getBoolean("showed_location_permissions_dialog", false)
        val noPermission = fragment.canShowSystemPermissionsDialog(config, fragment.locationPermissions, showedLocationPermissionDialog)

        if (noPermission) {
            ToastUtils.showToastCentered(
                fragment.getString(
                    StyleResourceIds.locationPermissionHint,
                    "位置"
                ), Toast.LENGTH_LONG
            )
            PermissionManager.permissionHelper.openAppSettings(fragment.requireActivity())
            // Records on the fragment that settings were opened from this path; the flag is left
            // for the fragment to read.
            fragment.mOnLocationPermissionSetting = true
        }
    }
}
