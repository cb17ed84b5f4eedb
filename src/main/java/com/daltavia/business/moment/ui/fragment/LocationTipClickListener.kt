/*
 * Click handler for the location tip that uses NoDoubleClickListener to filter out double clicks
 * and picks the next step from the state of the fine location permission.
 */
package com.daltavia.business.moment.ui.fragment

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.daltavia.core.common.listeners.NoDoubleClickListener

class LocationTipClickListener(
    private val context: Context, private val fragment: RecommendFragment,
    private val activity: FragmentActivity
) : NoDoubleClickListener() {

    override fun onNoDoubleClick(v: View?) {
        // Only ACCESS_FINE_LOCATION is checked. If it is not granted, the fragment requests the
        // permission.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            fragment.requestLocationPermission(activity)
        } else {
            // The permission is already granted here, so the click opens the system location
            // settings page instead.
            fragment.gotoSystemLocationSettingsPage(context)
        }
    }
}
