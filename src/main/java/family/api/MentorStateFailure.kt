/*
 * Reports any throwable on the mentor-state call to the callback as (false, null).
 */
package family.api

import com.cydanix.core.common.data.member.MemberMentorState
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

/**
 * 获取师徒状态异常处理
 * @param callback 回调
 */
class MentorStateFailure(private val callback: (Boolean, Any?) -> Unit) :
    (ApiCall<ResponseBaseBean<MemberMentorState>>, Throwable?) -> Unit {

    override fun invoke(call: ApiCall<ResponseBaseBean<MemberMentorState>>, e: Throwable?) {
        // The throwable is dropped, so no cause reaches the callback.
        callback(false, null)
    }
}
