package member

import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.RealName
import com.cydanix.core.common.data.member.WxAuthInfoBean
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.http.Query as liII_2
import retrofit2.http.GET as lili11i_2
import retrofit2.Call as Ilili_2
import app.network.wrapper.BaseCall

/**
 * Request paths are relative to the base URL of the default service from ApiClient.
 */
interface MemberApi {


    //实名认证
    @lili11i_2("/member-asset/v1/real_name")
    fun getRealName(): Ilili_2<ResponseBaseBean<RealName>>

    /**
     * 授权信息查询
     */
    @lili11i_2("/auth/v1/wx_auth_info")
    fun getWxAuthInfo(): Ilili_2<ResponseBaseBean<WxAuthInfoBean>>

    /**
     * memberId may be null; getMember passes the current auth id, which may be absent.
     */
    @lili11i_2("/members/v1/info")
    fun getMember(@liII_2("member_id") memberId: String?): BaseCall<Member>
}
