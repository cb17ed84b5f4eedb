/*
 * Handles taps on the place entry: each tap is reported, then with location permissions held the
 * single-time address lookup runs with both flags true, otherwise the fragment's permission dialog
 * is shown.
 */
package com.daltavia.business.moment.publish.ui.publish

import android.view.View
import app.analytics.EventTracker
import app.util.PermissionChecker
import com.daltavia.core.common.listeners.NoDoubleClickListener

class PlaceClickListener(private val fragment: NewPublishFragment) : NoDoubleClickListener(1000L) {
    override fun onNoDoubleClick(view: View?) {
        EventTracker.reportAppClick("photo_create", "place")
        if (PermissionChecker.checkPermissions(fragment.requireActivity(), fragment.locationPermissions)) {
            fragment.getSingleTimeAddress(true, true)
        } else {
            fragment.showLocationPermissionsDialog()
        }
    }
}
