/*
 * Retrofit GET endpoints for real-name status, Wx auth info and member info. The first two return
 * plain Retrofit calls wrapping ResponseBaseBean, while the member lookup returns a BaseCall and
 * takes a nullable member_id query parameter.
 */
package member

import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.RealName
import com.cydanix.core.common.data.member.WxAuthInfoBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.http.Query
import retrofit2.http.GET
import retrofit2.Call
import app.network.wrapper.BaseCall

interface MemberApi {


    //实名认证
    @GET("/member-asset/v1/real_name")
    fun getRealName(): Call<ResponseBaseBean<RealName>>

    /**
     * 授权信息查询
     */
    @GET("/auth/v1/wx_auth_info")
    fun getWxAuthInfo(): Call<ResponseBaseBean<WxAuthInfoBean>>

    @GET("/members/v1/info")
    fun getMember(@Query("member_id") memberId: String?): BaseCall<Member>
}
