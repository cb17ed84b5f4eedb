/*
 * After permission is granted, asks the fragment for a single-time address, whatever permissions
 * are listed.
 */
package com.daltavia.business.moment.publish.ui.publish

/**
 * 定位权限授予后：获取位置。
 */
internal class LocationPermissionGranted(
    private val fragment: PublishMoodFragment,
) {

    fun fetchAddressAfterPermission(granted: List<String>) {
        fragment.getSingleTimeAddress()
    }
}
