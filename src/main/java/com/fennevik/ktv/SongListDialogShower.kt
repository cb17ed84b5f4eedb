/*
 * Boolean callback for KtvFragment. When granted, it creates a new SongListDialog, replaces the
 * fragment's reference to it, and shows it with tag "selectSong". Otherwise it only shows a
 * message.
 */
package com.fennevik.ktv

import androidx.fragment.app.FragmentManager
import im.zego.ktv.chorus.custom.SongListDialog
import app.coroutine2.Globals.ToastUtils

class SongListDialogShower(
        private val manager: FragmentManager,
        private val fragment: KtvFragment
) : Function1<Boolean, Unit> {
    override fun invoke(granted: Boolean) {
        if (granted) {
            fragment.songListDialog = SongListDialog()
            fragment.songListDialog?.show(manager, "selectSong")
        } else {
            ToastUtils.show("授予录音权限后才能点歌哦")
        }
    }
}
