package com.daltavia.business.moment.publish.ui.publish

/**
 * Handler for when location permissions are granted
 */
class LocationPermissionGrantedHandler(
    private val fragment: NewPublishFragment
) : (List<String>) -> Unit {
    override fun invoke(permissions: List<String>) {
        onPermissionsGranted(permissions)
    }

    private fun onPermissionsGranted(permissions: List<String>) {
        // The granted list is not inspected; any grant triggers a fetch with default arguments.
        fragment.getSingleTimeAddress()
    }
}
