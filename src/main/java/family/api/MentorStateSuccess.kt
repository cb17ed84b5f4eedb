/*
 * Passes the mentor state to the callback as (true, state), with invoke delegating to a public
 * onSuccess.
 */
package family.api

import com.cydanix.core.common.data.member.MemberMentorState
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

/**
 * 获取师徒状态成功处理
 * @param callback 回调
 */
class MentorStateSuccess(private val callback: (Boolean, Any?) -> Unit) :
    (ApiCall<ResponseBaseBean<MemberMentorState>>, MemberMentorState?) -> Unit {

    override fun invoke(call: ApiCall<ResponseBaseBean<MemberMentorState>>, state: MemberMentorState?) {
        // Both entry points lead to the same callback call.
        onSuccess(call, state)
    }

    fun onSuccess(
        call: ApiCall<ResponseBaseBean<MemberMentorState>>,
        state: MemberMentorState?
    ) {
        // The state may be null even though the flag is true.
        callback(true, state)
    }
}
