/*
 * Runs when location permissions are denied and may send the user to the app's system settings
 * page. The fragment decides, from the permission config, its location permissions and a stored
 * flag, whether this applies; if so a long centered toast is shown, app settings are opened and
 * the fragment is marked as being in permission settings.
 */
package com.daltavia.business.moment.publish.ui.publish

import android.widget.Toast
import app.coroutine2.Globals.ToastUtils
import app.generated.StyleResourceIds
import permission.PermissionRequestConfig
import app.storage4.KvStoreManager
import app.permission2.PermissionManager

/**
 * Handler for when location permissions are denied
 */
class LocationPermissionDeniedHandler(
    private val fragment: NewPublishFragment,
    private val config: PermissionRequestConfig
) : (List<String>) -> Unit {
    override fun invoke(permissions: List<String>) {
        onPermissionsDeniedShowSettings(permissions)
    }

    private fun onPermissionsDeniedShowSettings(permissions: List<String>) {
        // The stored flag defaults to false when it has never been written.
        val mShowedDialog = KvStoreManager.getStore().getBoolean("showed_location_permissions_dialog", false)
        val isShowSystemLocationPermissionsDialog = fragment.canShowSystemPermissionsDialog(config, fragment.locationPermissions, mShowedDialog)
        if (!isShowSystemLocationPermissionsDialog) {
            return
        }
        ToastUtils.showToastCentered(fragment.getString(StyleResourceIds.locationTitle, "位置"), Toast.LENGTH_LONG)
        PermissionManager.getHelper().openAppSettings(fragment.requireActivity())
        // Set only after settings have been opened, so the fragment can tell a return from the
        // settings screen apart from other resumes.
        fragment.mOnLocationPermissionSetting = true
    }
}
