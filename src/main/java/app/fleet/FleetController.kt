/*
 * Sends fleet and room-mic requests through ApiClient's default service for MotorcadeApi or
 * DranoLorApi. Disbanding a fleet leaves the current room's fleet channel whether the request
 * succeeds or fails, and gives each outcome its own reason string. Toggling the mic first records
 * a tracking event built from the current live room, then sends the switch.
 */
package app.fleet

import app.api.service.DranoLorApi
import app.coroutine2.Globals.AppContext
import app.live.room.DranoLorState
import app.net.request.request
import app.network.ApiClient
import bririrex.BririRexService
import quararix.QuaraRixManager
import dranolor.motorcade.MotorcadeApi
import java.util.UUID

class FleetController {

    fun leaveFleet(fleetId: Int?) {
        val call = ApiClient.getInstance().getDefaultService(MotorcadeApi::class.java).departMotorcade(fleetId)
        // No response or error handler is set for leaving.
        call.request {
        }
    }

    fun dismissFleet(fleetId: Int?) {
        val call = ApiClient.getInstance().getDefaultService(MotorcadeApi::class.java).disbandMotorcade(fleetId)
        call.request {
            setOnResponse { call, data ->
                val liveRoom = DranoLorState.instance.getCurrentRoom()
                QuaraRixManager.leaveFleetChannel(AppContext.getApplicationContext(), liveRoom?.id, "dismissFleet")
            }
            // Leaving here too means the channel is exited even when disbanding fails; the room is
            // read when the callback runs, and with no room a null id is passed.
            setOnError { call, error ->
                val liveRoom2 = DranoLorState.instance.getCurrentRoom()
                QuaraRixManager.leaveFleetChannel(AppContext.getApplicationContext(), liveRoom2?.id, "dismissFleetOnError")
            }
        }
    }

    // The callback is accepted but never invoked.
    fun toggleMic(roomId: String?, status: Int, callback: (Boolean) -> Unit) {
        // A random UUID is used when no room tag is set.
        val roomTag = DranoLorState.instance.getRoomTag() ?: UUID.randomUUID().toString()
        BririRexService.trackEvent("live", "click-mic-button", roomTag) {
            event = "click-mic-button"
            name = "直播间"
            this.roomId = DranoLorState.instance.getLiveRoom()?.id
            roomType = DranoLorState.instance.getLiveRoom()?.mode?.toString()
            title = DranoLorState.instance.getLiveRoom()?.title_theme
            isMicOn = status
        }
        val call = ApiClient.getInstance().getDefaultService(DranoLorApi::class.java)
            .switchRoomMic(roomId, status, null)
        call?.request {
            setOnResponse { _, _ -> }
        }
    }
}
