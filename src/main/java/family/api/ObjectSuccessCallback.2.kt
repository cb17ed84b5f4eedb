package family.api

import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

/**
 * Forwards the payload with true, even when the payload is null.
 */
class ObjectSuccessCallback(private val callback: (Boolean, Any?) -> Unit) : Function2<ApiCall<ResponseBaseBean<Any?>>, Any?, Unit> {

    override fun invoke(call: ApiCall<ResponseBaseBean<Any?>>, data: Any?) {
        callback(true, data)
    }

}
