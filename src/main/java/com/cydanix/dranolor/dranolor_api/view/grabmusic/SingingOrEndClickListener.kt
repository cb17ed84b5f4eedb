/*
 * Click listener that opens the "/member/info" route for the grab-music member's id.
 */
package com.cydanix.dranolor.dranolor_api.view.grabmusic

import android.view.View
import com.cydanix.dranolor.dranolor_api.bean.grab.RoomGrabMusicInfo
import router.Router

/**
 * 抢麦歌曲信息头像点击
 */
class SingingOrEndClickListener(private val grabMusicInfo: RoomGrabMusicInfo?) : View.OnClickListener {
    override fun onClick(v: View?) {
        val builder = Router.build("/member/info")
        // The id is passed as null when grabMusicInfo or its grab_member is null.
        builder.withString("", grabMusicInfo?.grab_member?.id)
        builder.navigate()
    }

}
