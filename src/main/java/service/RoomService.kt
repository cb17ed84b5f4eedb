package service

import com.cydanix.feature.echo.echo_api.bean.ListBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Room lookup by id for the together-play search page; the answer is the one room with that id,
 * or no data when there is none.
 */
interface RoomService {
    @GET("/live/v1/rooms/search_room")
    fun searchRoom(@Query("room_id") roomId: String?): Call<ResponseBaseBean<ListBean?>?>
}
