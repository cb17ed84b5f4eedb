/*
 * Invoked with the permission outcome: a grant calls fragment.joinMic, while a denial only shows a
 * toast and leaves the fragment untouched.
 */
package com.fennevik.ktv

import app.coroutine2.Globals.ToastUtils

/**
 * 录音权限回调，录音权限通过后才能上麦
 */
internal class JoinMicPermissionCallback(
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
