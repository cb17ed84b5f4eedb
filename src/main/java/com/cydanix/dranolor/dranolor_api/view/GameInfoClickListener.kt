/*
 * Handles a debounced tap on the game info. When isSelf is set, it opens the interest card route
 * for the current room. Otherwise it copies the shown game nickname to the clipboard.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.view.View
import android.widget.TextView

import app.coroutine2.Globals.ToastUtils
import app.live.room.DranoLorState
import app.router.Router2

import com.cydanix.ClipboardHelper
import com.daltavia.core.common.listeners.NoDoubleClickListener

internal class GameInfoClickListener(
    private val isSelf: Boolean,
    private val container: PublicLiveThreeMicContainer,
    private val tvGameNickname: TextView?
) : NoDoubleClickListener() {
    override fun onNoDoubleClick(view: View) {
        if (isSelf) {
            // The tag and room ids come from the global room state and may be null when no room or
            // game card is loaded.
            Router2.build3("/create/interest/card")
                .withParam("tag_id", DranoLorState.liveRoom?.ext?.game_card?.tag_id)
                .withParam("room_id", DranoLorState.liveRoom?.id)
                .execute()
        } else {
            // The toast is shown before the copy runs, so it appears whatever the copy does.
            ToastUtils.show("复制成功")
            ClipboardHelper.copyToClipboard(
                container.getContext(),
                "${this.tvGameNickname?.text}"
            )
        }
    }
}
