package app.api.service

import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.http.FormUrlEncoded as ApiMarker
import retrofit2.http.Field as Field2
import retrofit2.http.POST as Post
import retrofit2.Call as ApiCall

/**
 * 房间内 CP 对战 PK 相关接口
 */
interface RoomCpPkApi {

    /**
     * 发起 CP 对战 PK 匹配
     */
    @ApiMarker
    @Post("/v1/room/cp_pk/match_request")
    fun requestCpPkMatch(
        @Field2("type") type: Int,
        @Field2("room_id") roomId: String
    ): ApiCall<ResponseBaseBean<Any>>

    /**
     * 响应 CP 对战 PK 匹配
     */
    @ApiMarker
    @Post("/v1/room/cp_pk/respond_to_match")
    fun respondToCpPkMatch(
        @Field2("type") type: Int,
        @Field2("req_room_id") roomId: String,
        @Field2("response") response: Int,
        @Field2("req_uid") reqUid: Long
    ): ApiCall<ResponseBaseBean<Any>>
}
