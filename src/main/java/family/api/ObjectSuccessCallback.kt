package family.api

import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

/**
 * Passes the body through unchanged with true, even when it is null.
 */
class ObjectSuccessCallback(private val callback: (Boolean, Any?) -> Unit) :
    Function2<ApiCall<ResponseBaseBean<Any>>, Any?, Unit> {
    override fun invoke(p1: ApiCall<ResponseBaseBean<Any>>, p2: Any?) {
        callback.invoke(true, p2)
    }
}
