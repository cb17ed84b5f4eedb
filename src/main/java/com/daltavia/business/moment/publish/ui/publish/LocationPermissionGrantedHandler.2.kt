package com.daltavia.business.moment.publish.ui.publish

/**
 * 位置权限授予处理器
 */
class LocationPermissionGrantedHandler(
    private val fragment: PublicStickersFragment
) : (List<String>) -> Unit {

    override fun invoke(permissions: List<String>) {
        onLocationPermissionGranted(permissions)
    }

    /**
     * The granted permission list is not read. Any grant simply triggers a fresh address fetch.
     */
    private fun onLocationPermissionGranted(permissions: List<String>) {
        // 重新获取位置
        fragment.getSingleTimeAddress()
    }
}
