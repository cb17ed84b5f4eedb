package app.feature.social.invite.data.remote.share.api

import com.daltavia.core.common.api.ApiResult
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** Invitations of friends to a small team or a moment topic; the answer's result says "success". */
interface ShareApi {

    @FormUrlEncoded
    @POST("v3/smallteams/invite")
    fun inviteToSmallTeam(@Field("small_team_id") smallTeamId: String?, @Field("member_ids[]") memberIds: List<String>?): Call<ApiResult>

    @FormUrlEncoded
    @POST("moment/v1/tags/invite")
    fun inviteToTopic(@Field("tag_id") topicId: Int, @Field("member_ids[]") memberIds: List<String>?): Call<ApiResult>
}
