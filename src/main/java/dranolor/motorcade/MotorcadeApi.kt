/*
 * Declares Retrofit endpoints for a room's motorcade: listing, reading the panel, creating,
 * setting mode, disbanding and departing. Each method returns an unstarted Call whose body is a
 * ResponseBaseBean wrapping the result type, so callers must execute or enqueue it.
 */
package dranolor.motorcade

import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoomListWrapper
import com.cydanix.dranolor.dranolor_api.fleet.bean.FleetTaskInfo
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.GET
import retrofit2.http.Field
import retrofit2.Call

interface MotorcadeApi {

    /**
     * Retrofit leaves null query and field values out of the request, so a null roomId sends no
     * room_id.
     */
    @GET("/live/v1/rooms/motorcade/list")
    fun getMotorcadeList(
        @Query("room_id") roomId: Int?,
        @Query("id") id: Int
    ): Call<ResponseBaseBean<DranoLorRoomListWrapper>>

    @GET("/live/v1/rooms/motorcade/panel")
    fun getMotorcadePanel(
        @Query("room_id") roomId: Int?
    ): Call<ResponseBaseBean<FleetTaskInfo>>

    @FormUrlEncoded
    @POST("/live/v1/rooms/motorcade/create")
    fun createMotorcade(
        @Field("room_id") roomId: Int?,
        @Field("name") name: String?,
        @Field("area") area: String?,
        @Field("games") games: String?,
        @Field("ope") ope: Int
    ): Call<ResponseBaseBean<DranoLorRoom>>

    /**
     * Posts to the same create endpoint as createMotorcade but sends id and mic_num in place of
     * name, area and games.
     */
    @FormUrlEncoded
    @POST("/live/v1/rooms/motorcade/create")
    fun createMotorcadeWithMic(
        @Field("room_id") roomId: Int?,
        @Field("id") id: Int?,
        @Field("mic_num") micNum: Int,
        @Field("ope") ope: Int
    ): Call<ResponseBaseBean<DranoLorRoom>>

    @FormUrlEncoded
    @POST("/live/v1/rooms/motorcade/mode")
    fun setMotorcadeMode(
        @Field("room_id") roomId: Int?,
        @Field("ope") ope: Int
    ): Call<ResponseBaseBean<Any>>

    /**
     * Both disband and depart identify the motorcade by id only, with no room_id.
     */
    @FormUrlEncoded
    @POST("/live/v1/rooms/motorcade/disband")
    fun disbandMotorcade(
        @Field("id") id: Int?
    ): Call<ResponseBaseBean<Any>>

    @FormUrlEncoded
    @POST("/live/v1/rooms/motorcade/depart")
    fun departMotorcade(
        @Field("id") id: Int?
    ): Call<ResponseBaseBean<Any>>
}
