/*
 * Implements the callback contract by calling MemberApi through ApiClient's default service. The
 * real-name and auth-info queries use the request extension and pass the parsed body straight to
 * the callback. getMember sends the UserSession auth id as member_id, turns the returned data into
 * JSON, and reports (true, json) on success or (false, null) on failure, handing failed responses
 * and exceptions to ApiErrorHandler.
 */
package member

import app.net.request.ApiErrorHandler
import app.net.request.request
import app.coroutine2.Globals.AppContext
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.RealName
import com.cydanix.core.common.data.member.WxAuthInfoBean
import app.logging3.LoggerProvider as Loggers
import session.UserSession
import app.network.ApiClient
import app.scheduling.MainDispatcher
import app.util.JsonUtils
import app.network.wrapper.ApiResponse as CommonResponse

internal class MemberRepository : MemberQueryCallbacks {

    private val TAG = MemberRepository::class.java.simpleName

    //实名认证
    override fun getRealName(cb: (realName: RealName) -> Unit) {
        ApiClient.getDefaultService(MemberApi::class.java).getRealName().request {
            setOnResponse { call, realName -> cb(realName) }
        }
    }

    /**
     * 授权信息查询
     *
     */
    override fun getWxAuthInfo(cb: (bean: WxAuthInfoBean) -> Unit) {
        ApiClient.getDefaultService(MemberApi::class.java).getWxAuthInfo().request {
            setOnResponse { call, wxAuthInfoBean -> cb(wxAuthInfoBean) }
        }
    }

    /**
     * 会员信息
     */
    override fun getMember(cb: (success: Boolean, jsonText: String?) -> Unit) {
        val authId = UserSession.getAuthId()
        Loggers.logger.i(TAG, "getMember :: authId = $authId")
        ApiClient.getDefaultService(MemberApi::class.java).getMember(authId)
            .async {
                // This handler is posted to the main dispatcher, so cb runs there. The data is
                // serialized even when success is false, but the JSON is passed on only when
                // success is true.
                setResponseCallback { success: Boolean, response: CommonResponse<Member> ->
                    MainDispatcher.post {
                        val childType = response.data
                        val jsonText = JsonUtils.instance.toJson(childType)
                        Loggers.logger.i(TAG, "getMember\$onResponse")
                        if (success) {
                            cb(true, jsonText)
                        } else {
                            // cb is told about the failure before ApiErrorHandler processes the
                            // raw response.
                            cb(false, null)
                            ApiErrorHandler.handleResponse(AppContext.getApplicationContext(), response.raw)
                        }
                    }
                }
                // Unlike the response path, this handler calls cb directly rather than posting it,
                // so cb runs on whichever thread delivers the failure.
                setFailureCallback { t ->
                    Loggers.logger.i(TAG, "getMember\$onFailure :: exp = ${t.message}")
                    cb(false, null)
                    t.printStackTrace()
                    ApiErrorHandler.logException(AppContext.getApplicationContext(), t)
                }
            }
    }
}
