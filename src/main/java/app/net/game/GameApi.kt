package app.net.game

import com.daltavia.business.moment.welvelor.bean.GameCheckGuideBean
import com.daltavia.business.moment.welvelor.bean.LorvoTraActionResponse
import com.daltavia.business.moment.welvelor.bean.LorvoTraListResponse
import com.daltavia.business.moment.welvelor.bean.GameRoomListResponse
import com.daltavia.business.moment.welvelor.bean.GameRoomRandomSitResponse
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 游戏大厅相关接口。
 */
interface GameApi {

    /** 查询是否需要展示新手引导 */
    @GET("/v1/game/lobby/need_guide")
    fun needGuide(): Call<ResponseBaseBean<GameCheckGuideBean>>

    /** 获取游戏大厅列表 */
    @GET("/v1/game/lobby/list")
    fun fetchHallList(
        @Query("session_id") sessionId: String?,
        @Query("game_ty") gameTy: String?,
        @Query("partition") page: Int,
        @Query("limit") pageSize: Int,
        @Query("need_guide") pademicLobby: Boolean
    ): Call<ResponseBaseBean<LorvoTraListResponse>>

    /** 获取游戏房间列表 */
    @GET("/v1/game/room_list/get")
    fun fetchRoomList(
        @Query("game_type") gameType: String?,
        @Query("refresh") refresh: Boolean?
    ): Call<ResponseBaseBean<GameRoomListResponse>>

    /** 游戏大厅会话心跳 */
    @GET("/v1/game/lobby/session/heartbeat")
    fun sessionHeartbeat(
        @Query("session_id") sessionId: String,
        @Query("game_ty") gameType: String,
        @Query("partition") partition: Int = 1,
        @Query("lobby_id") lobbyId: Int? = null,
        @Query("seat_id") seatId: Int? = null,
        @Query("status") status: Int? = null
    ): Call<ResponseBaseBean<Any>>

    /** 上报游戏大厅玩家状态 */
    @FormUrlEncoded
    @POST("/v1/game/lobby/player_status")
    fun lorvoTraAction(
        @Field("session_id") sessionId: String?,
        @Field("game_ty") gameTy: String?,
        @Field("partition") partition: Int = 1,
        @Field("lobby_id") lobbyId: Long? = null,
        @Field("seat_id") seatId: Int? = null,
        @Field("status") status: Int? = null
    ): Call<ResponseBaseBean<LorvoTraActionResponse>>

    /** 房间随机入座 */
    @GET("/v1/game/room_list/sit")
    fun randomSit(
        @Query("game_type") gameType: String?
    ): Call<ResponseBaseBean<GameRoomRandomSitResponse>>

    /** 虚拟座位状态变更 */
    @FormUrlEncoded
    @POST("/v1/game/room_list/sit_virtual")
    fun sitVirtualSeat(
        @Field("game_type") gameType: Int,
        @Field("room_id") roomId: String?,
        @Field("seat_id") seatId: Int?,
        @Field("status") status: Int
    ): Call<ResponseBaseBean<Any>>

    /** 游戏房间列表心跳 */
    @GET("/v1/game/room_list/heart_beat")
    fun roomHeartbeat(
        @Query("game_ty") gameType: String
    ): Call<ResponseBaseBean<Any>>

    /** 请求家族角色 */
    @FormUrlEncoded
    @POST("/live/v1/family/request_player_role")
    fun requestPlayerRole(
        @Field("ope") ope: Int?,
        @Field("role") role: Int?
    ): Call<ResponseBaseBean<Any>>

    /** 上报匹配推送 */
    @GET("/v1/game/lobby/match_push_report")
    fun reportMatchPush(
        @Query("game_ty") gameType: Int?,
        @Query("partition") partition: Int,
        @Query("scene") scene: Int?,
        @Query("operation") operation: Int?
    ): Call<ResponseBaseBean<Any>>
}
