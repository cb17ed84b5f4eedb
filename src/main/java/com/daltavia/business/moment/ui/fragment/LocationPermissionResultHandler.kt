/*
 * Handles a granted location permission. If GPS is on, it uploads the location and schedules
 * dismissal of the location request view; otherwise it opens the system location settings. The
 * permissions list is not read.
 */
package com.daltavia.business.moment.ui.fragment

import android.app.Activity
import app.scheduling.MainDispatcher.postDelayed

/**
 * 请求位置权限成功的回调
 *
 * @param fragment RecommendFragment
 * @param activity Activity
 */
class LocationPermissionResultHandler(private val fragment: RecommendFragment, private val activity: Activity) :
    Function1<List<String>, Unit> {
    override fun invoke(permissions: List<String>) {
        if (fragment.isGpsServiceEnable(activity)) {
            fragment.uploadLocation()
            // Dismissal is posted through MainDispatcher.postDelayed with a delay of 500, instead
            // of running at once after the upload call.
            postDelayed(500, DismissLocationRequestAction(fragment))
        } else {
            fragment.gotoSystemLocationSettingsPage(activity)
        }
    }
}
