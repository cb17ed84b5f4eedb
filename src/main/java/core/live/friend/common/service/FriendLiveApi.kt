package core.live.friend.common.service

import com.cydanix.dranolor.dranolor_api.bean.SingRankBeanList
import com.daltavia.core.common.api.ResponseBaseBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The grab-song room's calls of its score list: the round's singers by score, the member's choice to
 * watch (1) or join (0) the next round, and following a singer. No file gives the grab-song paths;
 * they are named after the calls.
 */
interface FriendLiveApi {

    @GET("/live/v1/grab_music/sing_rank")
    fun getSingRankList(
        @Query("room_id") room_id: String?,
        @Query("game_ord") game_ord: String
    ): Observable<ResponseBaseBean<SingRankBeanList>>

    @FormUrlEncoded
    @POST("/live/v1/grab_music/watch_status")
    fun updateWatchStatus(
        @Field("room_id") room_id: String?,
        @Field("status") status: String
    ): Call<ResponseBaseBean<Any?>>

    @POST("/members/v1/relations/follow")
    fun follow(@Body requestBody: RequestBody): Observable<ResponseBaseBean<Int>>
}
