package com.daltavia.business.moment.publish.ui.publish

import androidx.fragment.app.Fragment

/**
 * Handler for when location permissions are granted, for the publish page (NewPublishFragment) or
 * the sticker page (PublicStickersFragment): either fetches its address again.
 */
class LocationPermissionGrantedHandler private constructor(
    private val fragment: Fragment
) : (List<String>) -> Unit {

    constructor(fragment: NewPublishFragment) : this(fragment as Fragment)

    /**
     * 位置权限授予处理器
     */
    constructor(fragment: PublicStickersFragment) : this(fragment as Fragment)

    override fun invoke(permissions: List<String>) {
        if (fragment is PublicStickersFragment) {
            onLocationPermissionGranted(permissions)
        } else {
            onPermissionsGranted(permissions)
        }
    }

    private fun onPermissionsGranted(permissions: List<String>) {
        // The granted list is not inspected; any grant triggers a fetch with default arguments.
        (fragment as NewPublishFragment).getSingleTimeAddress()
    }

    /**
     * The granted permission list is not read. Any grant simply triggers a fresh address fetch.
     */
    private fun onLocationPermissionGranted(permissions: List<String>) {
        // 重新获取位置
        (fragment as PublicStickersFragment).getSingleTimeAddress()
    }
}
