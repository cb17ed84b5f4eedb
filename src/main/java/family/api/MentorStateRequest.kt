/*
 * Configures a mentor-state request so that success, throwable and API-error outcomes all end in
 * the one shared callback.
 */
package family.api

import app.net.request.CallbackBuilder
import com.cydanix.core.common.data.member.MemberMentorState

/**
 * 获取师徒状态接口回调分发
 * @param callback 回调
 * @see MentorStateSuccess
 * @see MentorStateFailure
 * @see MentorStateApiFailure
 */
class MentorStateRequest(private val callback: (Boolean, Any?) -> Unit) :
    (CallbackBuilder<MemberMentorState>) -> Unit {

    /**
     * The handlers are new on every call and hold only the callback.
     */
    override fun invoke(request: CallbackBuilder<MemberMentorState>) {
        request.apply {
            // Only this path carries data, as (true, state); the two below give (false, null).
            onResponse = MentorStateSuccess(callback)
            onFailure = MentorStateFailure(callback)
            onError = MentorStateApiFailure(callback)
        }
    }
}
