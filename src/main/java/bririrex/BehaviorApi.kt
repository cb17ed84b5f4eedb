/*
 * Retrofit interface that posts a form-encoded behavior event (scene, action and JSON event data)
 * and returns the raw response body.
 */
package bririrex

import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Field
import retrofit2.Call
import okhttp3.ResponseBody

interface BehaviorApi {
    @FormUrlEncoded
    @POST("/v1/room_intimate/report/behavior_event")
    fun postEvent(
        @Field("scene") scene: String,
        @Field("action") action: String,
        @Field("event_data") eventData: String
    ): Call<ResponseBody>
}
