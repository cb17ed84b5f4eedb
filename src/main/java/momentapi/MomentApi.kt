package momentapi

import com.cydanix.core.common.data.live.RecomRoomWrapper
import com.cydanix.feature.echo.echo_api.bean.EncounterRemainCount
import com.daltavia.business.moment.bean.MomentGameTabsWrapper
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The Discover tab's room lists and game entries (the room endpoints the echo part's EchoApi also
 * calls, answered in the moment part's beans).
 */
interface MomentApi {

    /** The recommended rooms tab, one page. */
    @GET("/live/v1/rooms/recommend_insert36")
    fun getRecomRoomList(@Query("page") page: Int): Call<ResponseBaseBean<RecomRoomWrapper>>

    /** The recommend-friend rooms tab of the CydaNix package, one page. */
    @GET("/live/v1/rooms/room_list_cydanix")
    fun getRoomListCydaNix(@Query("page") page: Int): Call<ResponseBaseBean<RecomRoomWrapper>>

    /** The rooms of one tab ([mode] the room mode, [subRequires] the tab's sub filter), one page. */
    @GET("/live/v1/rooms/room_tab_recommend")
    fun getRoomList(
        @Query("mode") mode: Int,
        @Query("sub_requires") subRequires: Int,
        @Query("page") page: Int
    ): Call<ResponseBaseBean<RecomRoomWrapper>>

    /** The game entries above the room list and the game hall count. */
    @GET("/live/v1/rooms/game_tabs")
    fun getRecomGameTabs(): Call<ResponseBaseBean<MomentGameTabsWrapper>>

    /** How many encounter matches are left today. */
    @GET("v1/match/active/meet_num")
    fun getEncounterMatchInfo(): Call<ResponseBaseBean<EncounterRemainCount>>
}
