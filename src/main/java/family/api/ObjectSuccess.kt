/*
 * Forwards any value from the generic request to the callback with a true flag.
 */
package family.api

import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

/**
 * 通用请求成功处理
 * @param callback 回调
 */
class ObjectSuccess(private val callback: (Boolean, Any?) -> Unit) :
    (ApiCall<ResponseBaseBean<Any>>, Any?) -> Unit {

    override fun invoke(call: ApiCall<ResponseBaseBean<Any>>, value: Any?) {
        // The value may be null and is passed through unchecked.
        callback(true, value)
    }
}
