/*
 * Sets up a camera permission request: the config gets a granted callback that opens the
 * fragment's camera and a denied callback that shows a denial toast.
 */
package com.cydanix.msg.msg_api.conversation

import app.permission2.PermissionRequestConfig2

class CameraPermissionRequest(private val fragment: ConversationFragment) :
    Function1<PermissionRequestConfig2, Unit> {
    override fun invoke(config: PermissionRequestConfig2) {
        requestCameraPermission(config)
    }

    fun requestCameraPermission(config: PermissionRequestConfig2) {
        config.setGrantedCallback(CameraPermissionGrantedHandler(fragment))
        config.setDeniedCallback(PermissionDeniedHandler)
    }
}
