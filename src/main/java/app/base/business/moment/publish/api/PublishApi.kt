package app.base.business.moment.publish.api

import com.daltavia.business.moment.publish.ui.camera.bean.SongsList
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/** Songs recommended for a video: for the member's [age] and the video's [duration] (seconds). */
interface PublishApi {
    @GET("moment/v1/songs/recommend")
    fun getRecommendSongs(@Query("age") age: Int, @Query("duration") duration: Int): Call<SongsList>
}
