package push.upload

import com.daltavia.core.common.api.ApiResult
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit service for reporting the push channel and id of the current user.
 */
interface PushChannelApi {

    /**
     * 更新当前用户的 push_id
     *
     * @param type push渠道,
     * @param pushId 有效的push_id
     */
    @GET("/members/v1/push/ch/update")
    fun updatePushChannel(
        @Query("channel") type: String,
        @Query("push_id") pushId: String
    ): Call<ApiResult>
}
