package family.api

import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

/**
 * Transport failures yield (false, null), and the throwable is not forwarded.
 */
class ObjectFailureCallback(private val callback: (Boolean, Any?) -> Unit) : Function2<ApiCall<ResponseBaseBean<Any?>>, Throwable?, Unit> {

    override fun invoke(call: ApiCall<ResponseBaseBean<Any?>>, e: Throwable?) {
        callback(false, null)
    }

}
