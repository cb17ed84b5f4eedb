/*
 * Permission-denied callback that shows the camera-permission-denied toast whatever permissions
 * are in the list.
 */
package com.cydanix.msg.msg_api.conversation

import app.coroutine2.Globals.ToastUtils
import app.liveroom.ids.R

object PermissionDeniedHandler : Function1<List<String>, Unit> {
    override fun invoke(deniedList: List<String>) {
        onPermissionDenied(deniedList)
    }

    fun onPermissionDenied(list: List<String>) {
        ToastUtils.showResToast(R.string.permission_denied_camera)
    }
}
