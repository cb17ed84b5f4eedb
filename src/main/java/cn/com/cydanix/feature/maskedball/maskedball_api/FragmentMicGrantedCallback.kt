/*
 * Runs when the fragment's mic permission is granted: calls checkResetAudio, logs the granted
 * count, then passes the room id to requestMic with a flag of 1 when mode is 1, else 0 (mode 2
 * sends 0).
 */
package cn.com.cydanix.feature.maskedball.maskedball_api

import app.log4.Logger2

class FragmentMicGrantedCallback(private val request: FragmentMicPermissionRequest) : (List<String>) -> Unit {
    fun onMicPermissionGranted(permissions: List<String>) {
        request.fragment.checkResetAudio()
        Logger2.d(request.fragment.TAG, "handleClickMic :: onGranted ::" + permissions.size)
        request.fragment.mPresenter?.requestMic(request.detail?.id, if (request.mode != 1) 0 else 1)
    }

    override fun invoke(permissions: List<String>) {
        onMicPermissionGranted(permissions)
    }
}
