/*
 * Runs with a list of permissions, which it never reads, and uses a persistent flag to decide
 * whether to show the fragment's location permission explanation dialog.
 */
package com.daltavia.business.moment.ui.fragment

import android.app.Activity
import app.storage4.KvStoreManager.getNotClearStore

/**
 * 之前已请求过位置权限时弹出权限说明弹窗，并记录已请求过
 *
 * @param fragment RecommendFragment
 * @param activity Activity
 */
class LocationPermissionGrantHandler(private val fragment: RecommendFragment, private val activity: Activity) :
    Function1<List<String>, Unit> {
    override fun invoke(permissions: List<String>) {
        val hasRequest =
            getNotClearStore().getBoolean("key_location_has_request_permission", false)
        // On the very first call the stored flag is still false, so no dialog is shown.
        if (hasRequest) {
            fragment.showRequestLocationPermissionDialog(activity)
        }
        // Written on every call, so every later call shows the dialog.
        getNotClearStore().put("key_location_has_request_permission", true)
    }
}
