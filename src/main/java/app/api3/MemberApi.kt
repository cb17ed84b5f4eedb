/*
 * Declares Retrofit GET endpoints for member info, unread module status, a member profile and the
 * gift rose asset.
 */
package app.api3

import app.network.wrapper.BaseCall
import com.cydanix.core.common.data.member.ApplyUnReadBean
import com.cydanix.core.common.data.member.GiftRoseBean
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.MemberProfileBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.Call as ApiCall

interface MemberApi {

    /**
     * With no leading slash, Retrofit resolves this path relative to the base URL's path, while
     * the paths that start with a slash replace that path.
     */
    @GET("members/v1/info")
    fun getMemberInfo(@Query(value = "member_id") memberId: String): BaseCall<Member>

    @GET("/members/v1/module/unread")
    fun getUnreadStatus(): BaseCall<ApplyUnReadBean>

    /**
     * Unlike the other endpoints, this one returns a plain Retrofit Call of the ResponseBaseBean
     * envelope instead of a BaseCall.
     */
    @GET("/members/v1/profile")
    fun getMemberProfile(@Query(value = "target_id") targetId: String): ApiCall<ResponseBaseBean<MemberProfileBean>>

    @GET("member-asset/v1/asset")
    fun getGiftRoseAsset(): BaseCall<GiftRoseBean>
}
