package app.api

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Retrofit service of app.imageloader.ConfigureImageLoader: fetches a file by its full URL.
 */
interface ApiService {
    @Streaming
    @GET
    fun download(@Url url: String): Call<ResponseBody>
}
