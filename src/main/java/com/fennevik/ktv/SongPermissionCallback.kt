/*
 * When permission is granted, it orders by the given singer through KtvOrderManager and then runs
 * onGranted; a denial only shows a toast.
 */
package com.fennevik.ktv

import app.ktv.order.KtvOrderManager
import app.coroutine2.Globals.ToastUtils

/**
 * 录音权限回调，授予录音权限后才能点歌
 */
internal class SongPermissionCallback(
    private val singer: String,
    private val onGranted: () -> Unit
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) {
            KtvOrderManager.orderBySinger(singer)
            onGranted()
        } else {
            ToastUtils.showToast("授予录音权限后才能点歌哦")
        }
    }
}
