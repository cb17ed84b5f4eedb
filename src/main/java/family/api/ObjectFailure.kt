/*
 * Sends (false, null) for any throwable on the generic Any-typed call.
 */
package family.api

import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

/**
 * 通用请求异常处理
 * @param  callback 回调
 */
class ObjectFailure(private val callback: (Boolean, Any?) -> Unit) :
    (ApiCall<ResponseBaseBean<Any>>, Throwable?) -> Unit {

    override fun invoke(call: ApiCall<ResponseBaseBean<Any>>, e: Throwable?) {
        // Both the throwable and the call are discarded.
        callback(false, null)
    }
}
