/*
 * On a denied location permission, shows a toast and opens the app settings page, but only when
 * the fragment allows the system dialog.
 */
package com.daltavia.business.moment.publish.ui.publish

import app.coroutine2.Globals.ToastUtils
import app.generated.StyleResourceIds
import app.permission2.PermissionManager
import app.storage4.KvStoreManager
import app.permission2.PermissionRequestConfig2

/**
 * 定位权限被拒后：可展示时提示并跳转应用设置页。
 */
internal class LocationPermissionRequestHandler(
    private val fragment: PublishMoodFragment,
    private val config: PermissionRequestConfig2,
) {

    fun showLocationPermissionDialog(denied: List<String>) {
        // Defaults to false when nothing is stored; this handler only reads the flag and never
        // writes it.
        val hasShowDialog = KvStoreManager.getStore().getBoolean("showed_location_permissions_dialog", false)
        if (!fragment.canShowSystemPermissionsDialog(config, fragment.locationPermissions, hasShowDialog)) return
        ToastUtils.showToast(
            fragment.getString(StyleResourceIds.permissionSettingsHint, "位置"),
            1,
        )
        // requireActivity throws if the fragment is not attached.
        PermissionManager.getInstance().openAppSettings(fragment.requireActivity())
        // Set only after settings were opened.
        fragment.mOnLocationPermissionSetting = true
    }
}
