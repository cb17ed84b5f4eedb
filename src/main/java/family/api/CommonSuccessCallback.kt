/*
 * Success handler that forwards the response data, which may be null, to the wrapped callback with
 * true first.
 */
package family.api

import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class CommonSuccessCallback(private val callback: (Boolean, Any?) -> Unit) : Function2<ApiCall<ResponseBaseBean<Any?>>, Any?, Unit> {

    override fun invoke(call: ApiCall<ResponseBaseBean<Any?>>, data: Any?) {
        callback(true, data)
    }

}
