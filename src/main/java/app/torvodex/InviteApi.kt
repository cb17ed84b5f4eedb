package app.torvodex

import com.cydanix.invite.bean.InviteCoreRequestBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Both endpoints take the same request body holding one invite code; they differ only in the bind
 * path.
 */
interface InviteApi {
    @POST("/members/v1/new_invite/bind")
    fun bindNewInvite(@Body body: InviteCoreRequestBean): Call<ResponseBaseBean<Any>>
    @POST("/members/v1/common_invite/bind")
    fun bindCommonInvite(@Body body: InviteCoreRequestBean): Call<ResponseBaseBean<Any>>
}
