/*
 * Handles a mode name tapped in a menu, checks it, then asks the fragment's view model to switch
 * the current room's mode. The checks run in order: the cancel entry, an unchanged mode, stopping
 * the owner's music, and then the music-room mic and PK guards. Any guard that fails shows a toast
 * and returns without switching.
 */
package com.cydanix.dranolor.dranolor_api

import app.coroutine2.Globals.ToastUtils
import app.live.room.DranoLorState
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveChangeModeBean

internal class ChangeModeMenuListener(
    private val modes: List<PublicLiveChangeModeBean>?,
    private val fragment: PublicLiveFragment,
) : (String) -> Unit {
    override fun invoke(t: String) {
        if (t == "取消") return
        val target = modes?.find { it.modeName == t }
        // A name with no match gives a null target, so this returns only when the room mode is
        // also null.
        if (target?.mode == fragment.mDranoLorManager?.getCurrentRoom()?.mode) return
        // The owner's playing music is stopped before the music-room guards run.
        if (DranoLorState.instance.liveRoom?.checkIsOwner(fragment.mCurrentMember?.id) == true &&
            DranoLorState.instance.liveRoom?.isPlayingMusic() == true
        ) {
            DranoLorState.instance.roomManager?.liveHelper?.stopSong()
        }
        // Mode 30 is the music room; switching to it requires being on a mic and not in a PK
        if (target?.mode == 30) {
            val myMember = DranoLorState.instance.liveRoom?.getMemberById(fragment.mCurrentMember?.id)
            if (myMember == null || myMember.isInMic() != true) {
                ToastUtils.showText("切换音乐房需要先上麦哦~")
                return
            }
        }
        if (target?.mode == 30) {
            if (DranoLorState.instance.liveRoom?.isCpPkIng() == true ||
                DranoLorState.instance.liveRoom?.show_type == 12 ||
                DranoLorState.instance.liveRoom?.show_type == 14
            ) {
                ToastUtils.showText("PK中无法切换音乐房")
                return
            }
        }
        // Example: an unmatched name with a non-null room mode reaches here and requests mode 20.
        fragment.mViewModel?.switchMode(
            fragment.mDranoLorManager?.getCurrentRoom()?.id,
            target?.mode ?: 20,
        )
    }
}
