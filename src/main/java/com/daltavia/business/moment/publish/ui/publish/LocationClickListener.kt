/*
 * Handles a tap on the location entry by checking location permissions first and then fetching the
 * current address.
 */
package com.daltavia.business.moment.publish.ui.publish

import android.view.View
import app.util.PermissionChecker
import com.daltavia.core.common.listeners.NoDoubleClickListener

/**
 * NoDoubleClickListener(1000) filters repeat taps, so a second tap cannot trigger a second dialog
 * or address request.
 */
class LocationClickListener(private val fragment: PublishMoodFragment) : NoDoubleClickListener(1000) {
    override fun onNoDoubleClick(view: View) {
        // The check uses fragment.locationPermissions, so changing that list changes which
        // permissions this tap requires.
        if (!PermissionChecker.checkPermissions(fragment.requireActivity(), fragment.locationPermissions)) {
            // 没有地理位置权限，打开地理位置权限
            fragment.showLocationPermissionsDialog()
        } else {
            // 获取当前地址信息
            fragment.getSingleTimeAddress(isNeedInitMap = true, isNeedOpenSearchPlacePage = true)
        }
    }
}
