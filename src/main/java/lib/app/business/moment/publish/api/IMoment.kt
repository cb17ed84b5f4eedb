package lib.app.business.moment.publish.api

import com.daltavia.business.moment.publish.ui.camera.bean.SongsList
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.common.bean.Song
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The songs a moment can be set to (the music library of the camera screens). */
interface IMoment {

    /** One page of the library, picked for the member's [age]. */
    @GET("moment/v1/songs")
    fun getSongs(@Query("page") page: Int, @Query("age") age: Int): Call<SongsList>

    /** One song with its playable address, by its original id; [type] the kind of use (0 a moment's music). */
    @GET("moment/v1/songs/{id}")
    fun getSongDetail(@Path("id") originalId: String?, @Query("type") type: Int): Call<ResponseBaseBean<Song>>
}
