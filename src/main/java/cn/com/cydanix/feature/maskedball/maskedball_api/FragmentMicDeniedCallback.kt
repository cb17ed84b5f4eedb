/*
 * Handles denial of the fragment's mic permission request by setting the fragment's
 * isFirstRequestAudioPermission flag to true and then showing its permission dialog.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api

import app.log4.Logger2

class FragmentMicDeniedCallback(private val request: FragmentMicPermissionRequest) : (List<String>) -> Unit {
    fun onMicPermissionDenied(permissions: List<String>) {
        Logger2.d(request.fragment.TAG, "handleClickMic :: onDenied ::")
        request.fragment.isFirstRequestAudioPermission = true
        request.fragment.showPermissionDialog()
    }

    override fun invoke(permissions: List<String>) {
        onMicPermissionDenied(permissions)
    }
}
