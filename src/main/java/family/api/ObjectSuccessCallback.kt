/*
 * Generic success handler that passes whatever response object arrives to the callback as (true,
 * response), without casting or null checks.
 */
package family.api

import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class ObjectSuccessCallback<T>(private val callback: (Boolean, Any?) -> Unit) :
    Function2<ApiCall<ResponseBaseBean<T>>, Any?, Unit> {
    override fun invoke(call: ApiCall<ResponseBaseBean<T>>, response: Any?) {
        callback.invoke(true, response)
    }
}
