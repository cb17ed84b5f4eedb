/*
 * Success handler for ResponseBaseBean<Any> requests; it passes the data, even when null, to the
 * callback with true.
 */
package family.api

import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class PlainSuccessCallback(private val callback: (Boolean, Any?) -> Unit) : Function2<ApiCall<ResponseBaseBean<Any>>, Any?, Unit> {

    override fun invoke(call: ApiCall<ResponseBaseBean<Any>>, data: Any?) {
        callback(true, data)
    }

}
