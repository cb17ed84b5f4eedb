package family.api

import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

/**
 * Drops the Throwable, so callers cannot tell a failure apart from an API error.
 * Transport failures yield (false, null), and the throwable is not forwarded.
 */
class ObjectFailureCallback<T>(private val callback: (Boolean, Any?) -> Unit) :
    Function2<ApiCall<ResponseBaseBean<T>>, Throwable?, Unit> {
    override fun invoke(call: ApiCall<ResponseBaseBean<T>>, throwable: Throwable?) {
        callback.invoke(false, null)
    }
}
