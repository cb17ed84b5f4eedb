/*
 * Records room ID, stream ID and the mic-not-open flag as text in a tracking map; all three inputs
 * are non-null.
 */
package com.daltavia.core.rtc.engine.zego

import java.util.HashMap

internal class StartPlayingStreamTrack(
    private val roomID: String,
    private val streamID: String,
    private val micNotOpen: Boolean
) : Function1<HashMap<String, String>, Unit> {
    override fun invoke(apmTrack: HashMap<String, String>) {
        apmTrack["room_id"] = roomID
        apmTrack["steam_id"] = streamID
        apmTrack["mic_not_open"] = micNotOpen.toString()
    }
}
