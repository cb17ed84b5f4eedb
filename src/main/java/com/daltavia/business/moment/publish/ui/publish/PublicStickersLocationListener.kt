/*
 * Checks whether the fragment's location permissions are granted. If they are, it fetches a
 * one-time address with both flags true; otherwise it asks the fragment to show its location
 * permission dialog.
 */
package com.daltavia.business.moment.publish.ui.publish

import android.view.View
import app.util.PermissionChecker
import com.daltavia.core.common.listeners.NoDoubleClickListener

/**
 * 位置点击监听器
 */
class PublicStickersLocationListener(private val fragment: PublicStickersFragment) : NoDoubleClickListener(1000) {

    override fun onNoDoubleClick(v: View?) {
        if (PermissionChecker.checkPermissions(fragment.requireActivity(), fragment.locationPermissions)) {
            fragment.getSingleTimeAddress(true, true)
        } else {
            fragment.showLocationPermissionsDialog()
        }
    }
}
