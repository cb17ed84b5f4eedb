/*
 * Declares a Retrofit call that chooses a member for game PK, sent as a form-encoded POST.
 */
package gamepk

import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** Game PK endpoints of the friend live room. */
interface GamePkApi {

    /**
     * All parameters are nullable. Retrofit omits a form field whose value is null.
     */
    @POST("/v1/game_pk/select_member")
    @FormUrlEncoded
    fun selectGamePkMember(
        @Field("room_id") roomId: String?,
        @Field("mic_num") micNum: Int?,
        @Field("uid") uid: String?,
        @Field("ope") ope: Int?,
        @Field("unique_id") uniqueId: String?
    ): Call<ResponseBaseBean<Any?>>
}
