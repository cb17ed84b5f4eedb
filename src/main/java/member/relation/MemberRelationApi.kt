/*
 * Declares Retrofit endpoints that block a member, page through the block list and report an
 * invite code. The two POSTs send form-encoded fields, while getBlockList sends the page as a
 * query parameter.
 */
package member.relation

import app.network.wrapper.BaseCall
import com.cydanix.member.setting.bean.BlockMemberWrapper
import com.cydanix.member.setting.bean.MemberWrapper
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.http.FormUrlEncoded as ApiMarker
import retrofit2.http.Field
import retrofit2.http.GET as Get
import retrofit2.http.POST as Post
import retrofit2.http.Query
import retrofit2.Call as ApiCall

interface MemberRelationApi {

    @ApiMarker
    @Post("members/v1/relations/block")
    fun blockMember(
        @Field("action") action: String,
        @Field("member_id") targetId: String
    ): BaseCall<Any>

    @Get("members/v1/relations/block_list")
    fun getBlockList(
        @Query("page") page: Int
    ): BaseCall<List<BlockMemberWrapper>>

    /**
     * The leading slash makes Retrofit resolve this path from the host root instead of under the
     * base URL's path. Unlike the other two endpoints, it returns a plain Retrofit call.
     */
    @ApiMarker
    @Post("/members/v1/outer/report")
    fun reportInvite(
        @Field("invite_code") inviteCode: String,
        @Field("source") source: Int,
        @Field("ope") status: Int
    ): ApiCall<ResponseBaseBean<MemberWrapper>>
}
