/*
 * Activity-side mic grant handler: logs, then calls requestMic on the activity's presenter with
 * the room id and 1 when mode is 1, else 0.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api

import app.log4.Logger2

class MicPermissionGrantedCallback(private val request: MicPermissionRequest) : (List<String>) -> Unit {
    fun onMicPermissionGranted(permissions: List<String>) {
        Logger2.d(LiveMaskActivity.TAG, "handleClickMic :: onGranted ::")
        request.activity.mPresenter?.requestMic(request.detail?.id, if (request.mode != 1) 0 else 1)
    }

    override fun invoke(permissions: List<String>) {
        onMicPermissionGranted(permissions)
    }
}
