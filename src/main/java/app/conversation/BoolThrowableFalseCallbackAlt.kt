/*
 * Adapts a (Boolean) -> Unit callback into a handler for a failed call and throwable; both are
 * ignored and false is reported.
 */
package app.conversation

import retrofit2.Call as ApiCall
import com.daltavia.core.common.api.ResponseBaseBean

/**
 * 当回调为 (Boolean) -> Unit 时，如果 ApiCall 失败，调用此回调并传入 false。
 */
class BoolThrowableFalseCallbackAlt(
    private val callback: (Boolean) -> Unit
) : (ApiCall<ResponseBaseBean<Any>>, Throwable) -> Unit {

    override fun invoke(call: ApiCall<ResponseBaseBean<Any>>, t: Throwable) {
        callback(false)
    }

}
