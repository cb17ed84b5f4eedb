/*
 * Fetches registration tag groups through MemberApi and reports the outcome through one callback.
 * The callback runs once per request, on either the response path or the failure path.
 */
package app.member.tags

import app.coroutine2.Globals.AppContext
import app.net.request.ApiErrorHandler
import app.network.ApiClient
import com.cydanix.feature.member.tags.MemberTagsLog
import com.cydanix.feature.member.tags.bean.UserTagGroup

class RegisterTagsManager : TagsLoader {
    private val TAG = RegisterTagsManager::class.java.simpleName
    private val api: MemberApi = ApiClient.getDefaultService(MemberApi::class.java)

    override fun getRegisterTags(cb: (success: Boolean, code: Int?, error: String, data: List<UserTagGroup>) -> Unit) {
        api.getRegisterTags().async {
            onResponse { call, response ->
                MemberTagsLog.logger.i(TAG, "getRegisterTags :: success = $call, response = $response")
                // Error text is kept only when statusCode is nonzero; for example, statusCode 0
                // yields an empty string even if error is set.
                val error = if (response.statusCode != 0) response.error ?: "" else ""
                cb(call, response.httpCode, error, response.data ?: emptyList())
            }

            onFailure { exp ->
                MemberTagsLog.logger.e(TAG, "getRegisterTags :: onFailure : exp = ${exp.message}")
                exp.printStackTrace()
                ApiErrorHandler.showException(AppContext.getContext(), exp)
                // After the exception is shown, the callback gets failure, code -1, no text and an
                // empty list.
                cb(false, -1, "", emptyList())
            }
        }
    }
}
