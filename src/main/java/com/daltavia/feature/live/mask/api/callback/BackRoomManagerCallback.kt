package com.daltavia.feature.live.mask.api.callback

/** What leaving the masked-ball room asks of the room screen. */
interface BackRoomManagerCallback {
    /** Leave the mic seat first. */
    fun onExitMic()

    /** Leave the room; [isClose] keeps it running in the small floating window. */
    fun onExitRoom(isClose: Boolean)
}
