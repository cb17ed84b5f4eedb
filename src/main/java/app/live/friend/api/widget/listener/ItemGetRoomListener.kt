package app.live.friend.api.widget.listener

import com.cydanix.dranolor.dranolor_api.bean.grab.RoomGrabMusicInfo

/** The room screen's side of the grab-song view. */
interface ItemGetRoomListener {
    /** Show the "grab" button / the grab animation for the round state in info. */
    fun onShowNiuAndGrab(info: RoomGrabMusicInfo?)

    /** Open the invite panel. */
    fun onInvete()

    /** The room state of the grab-song game was (re)loaded. */
    fun roomNotifyGrabSong(info: RoomGrabMusicInfo?)
}
