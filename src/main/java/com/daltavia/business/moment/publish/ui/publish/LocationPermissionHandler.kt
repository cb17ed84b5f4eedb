/*
 * Acts as a callback over a permission list. It reads from the key-value store whether the
 * location permissions dialog was already shown. If the fragment's check on this config, its
 * location permissions and that flag passes, it shows a centered settings hint and opens the app
 * settings screen.
 */
package com.daltavia.business.moment.publish.ui.publish

import app.permission2.PermissionRequestConfig2
import app.permission2.PermissionManager
import app.generated.StyleResourceIds
import app.storage4.KvStoreManager
import app.coroutine2.Globals.ToastUtils

class LocationPermissionHandler(private val fragment: PublishMomentFragment, private val config: PermissionRequestConfig2) : (List<String>) -> Unit {
    override fun invoke(permissions: List<String>) {
        // Defaults to false when the key has never been written.
        val showedDialog: Boolean = KvStoreManager.getStore().getBoolean("showed_location_permissions_dialog", false)
        if (fragment.canShowSystemPermissionsDialog(this.config, fragment.locationPermissions, showedDialog)) {
            ToastUtils.showToastCentered(fragment.getString(StyleResourceIds.permissionSettingsHint, "\u4f4d\u7f6e"), 1)
            PermissionManager.getInstance().openAppSettings(fragment.requireActivity())
            // Remember that the user was sent to the settings screen
            fragment.mOnLocationPermissionSetting = true
        }
    }
}
