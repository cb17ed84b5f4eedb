/*
 * Declares the Retrofit endpoints for member tags: editing a member's tags, fetching the tag
 * groups and recommended members shown at registration, and following a member.
 */
package app.member.tags

import app.network.wrapper.BaseCall
import com.cydanix.feature.member.tags.bean.RegisterRecomMember
import com.cydanix.feature.member.tags.bean.UserTagGroup
import com.daltavia.core.common.api.ResponseBaseBean
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface MemberApi {
    /**
     * Each id is sent as its own repeated tag_id[] form field.
     */
    @FormUrlEncoded
    @POST("/members/v1/edit_members_tags")
    fun editTags(@Field("tag_id[]") tags: MutableList<Int>): BaseCall<Any>

    @GET("members/v1/new_register_tags")
    fun getRegisterTags(): BaseCall<MutableList<UserTagGroup>>

    @GET("members/v1/new_register_member_recom")
    fun getNewRegisterMembers(): BaseCall<MutableList<RegisterRecomMember>>

    /**
     * This one returns a plain Retrofit Call rather than BaseCall, and the caller builds the
     * request body.
     */
    @POST("/members/v1/relations/follow")
    fun followMember(@Body body: RequestBody) : Call<ResponseBaseBean<Int?>>

}
