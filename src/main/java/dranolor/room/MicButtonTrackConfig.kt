/*
 * Fills a behavior event for a mic button click with the current live room's id, mode and title
 * from DranoLorState, plus the mic flag given at construction.
 */
package dranolor.room

import app.live.room.DranoLorState
import com.daltavia.core.analysis.behavior.BehaviorEventDto

class MicButtonTrackConfig(
    private val micOn: Int
) : Function1<BehaviorEventDto, Unit> {
    override fun invoke(event: BehaviorEventDto) {
        fillMicTrack(event)
    }

    public fun fillMicTrack(track: BehaviorEventDto) {
        track.event = "click-mic-button"
        track.name = "直播间"
        val liveState = DranoLorState
        // The room is read once for each field; a null room leaves id, type and title null.
        val room = liveState.getLiveRoom()
        track.roomId = room?.id
        val modeRoom = liveState.getLiveRoom()
        track.roomType = modeRoom?.mode?.toString()
        val titleRoom = liveState.getLiveRoom()
        track.title = titleRoom?.getLiveTitle()
        track.isMicOn = micOn
    }
}
