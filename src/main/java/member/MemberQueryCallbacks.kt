/*
 * Callback contract for the three member queries, where each method returns nothing and delivers
 * its result only through the lambda.
 */
package member

import com.cydanix.core.common.data.member.RealName
import com.cydanix.core.common.data.member.WxAuthInfoBean

interface MemberQueryCallbacks {

    //实名认证
    fun getRealName(callback: (realName: RealName) -> Unit)

    /**
     * 授权信息查询
     */
    fun getWxAuthInfo(callback: (bean: WxAuthInfoBean) -> Unit)

    //会员信息
    fun getMember(callback: (success: Boolean, jsonText: String?) -> Unit)
}
