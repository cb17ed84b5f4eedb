/*
 * Declares Retrofit endpoints that bind an invite code to the member and page through friends for
 * the invite list. Each method returns an unexecuted Call that the caller must enqueue or execute.
 */
package app.torvodex

import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.RequestMemberList
import com.cydanix.invite.bean.InviteCoreRequestBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface InviteApi {
    /**
     * The leading slash makes Retrofit resolve this path from the host root and ignore any path in
     * the base URL, unlike getFriendList's relative path.
     */
    @POST("/members/v1/new_invite/bind")
    fun bindNewInvite(@Body body: InviteCoreRequestBean): Call<ResponseBaseBean<Any>>
    @POST("/members/v1/common_invite/bind")
    fun bindCommonInvite(@Body body: InviteCoreRequestBean): Call<ResponseBaseBean<Any>>

    /** A page of the member's friends to invite (the invite list's friends tab). */
    @GET("v3/smallteams/invite/friends")
    fun getFriendList(@Query("page") page: Int): Call<RequestMemberList>
}
