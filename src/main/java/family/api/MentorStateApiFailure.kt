/*
 * Handles the API-error path of the mentor-state request, where an ApiResult replaces data, by
 * reporting (false, null).
 */
package family.api

import com.cydanix.core.common.data.member.MemberMentorState
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

/**
 * 获取师徒状态 Api异常
 * @param callback 回调
 */
class MentorStateApiFailure(private val callback: (Boolean, Any?) -> Unit) :
    (ApiCall<ResponseBaseBean<MemberMentorState>>, ApiResult?) -> Unit {

    override fun invoke(
        call: ApiCall<ResponseBaseBean<MemberMentorState>>,
        result: ApiResult?
    ) {
        // The ApiResult is discarded, matching the thrown-failure handler's output.
        callback(false, null)
    }
}
