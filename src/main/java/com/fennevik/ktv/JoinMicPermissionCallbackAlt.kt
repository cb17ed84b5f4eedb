/*
 * A grant calls fragment.joinMic, and a denial shows the same toast text as
 * JoinMicPermissionCallback.
 */
package com.fennevik.ktv

import app.coroutine2.Globals.ToastUtils

internal class JoinMicPermissionCallbackAlt(
    private val fragment: KtvFragmentV2,
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) {
            fragment.joinMic()
        } else {
            ToastUtils.showToast("授予录音权限后才能点歌哦")
        }
    }
}
