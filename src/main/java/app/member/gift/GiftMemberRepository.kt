/*
 * Fetches a member's info and hands the outcome to a caller's callback as a success flag plus the
 * member.
 */
package app.member.gift

import com.cydanix.core.common.data.member.Member
import app.coroutine2.Globals.AppContext
import app.net.request.ApiErrorHandler
import app.network.ApiClient
import feature.gift.GiftModule
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object GiftMemberRepository {
    private const val TAG = "GiftMemberRepository"

    fun showMemberPanel(memberId: String?, callback: (Boolean, Member?) -> Unit) {
        // Because of the safe call, a null Call skips the request and the callback is never
        // invoked.
        ApiClient.getDefaultService(MemberApi::class.java)
            .getMemberInfo(memberId)?.enqueue(MemberInfoCallback(callback))
    }

    class MemberInfoCallback(private val callback: (Boolean, Member?) -> Unit) : Callback<Member> {
        override fun onFailure(call: Call<Member>, t: Throwable) {
            callback(false, null)
            GiftModule.logger().e(TAG, "showMemberPanel:: ${t.message}")
        }

        override fun onResponse(call: Call<Member>, response: Response<Member>) {
            if (response.isSuccessful) {
                // Success here reflects only the HTTP status, so body() can still be null.
                callback(true, response.body())
            } else {
                // The caller learns of the failure before the error response is passed to the
                // shared handler.
                callback(false, null)
                ApiErrorHandler.handleResponse(AppContext.applicationContext, response)
            }
        }
    }
}
