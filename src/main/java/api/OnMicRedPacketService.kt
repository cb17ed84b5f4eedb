package api

import com.cydanix.feature.echo.echo_api.bean.RoomMatchBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call
import retrofit2.http.GET

/**
 * The on-mic red packet popup's "receive" action: the room the server picks for the new user to
 * go on mic in (room_id 0 or missing when there is none).
 */
interface OnMicRedPacketService {
    @GET("/live/v1/rooms/on_mic_red_packet/tip_room")
    fun getOnMicRedPacketTipRoom(): Call<ResponseBaseBean<RoomMatchBean>>
}
