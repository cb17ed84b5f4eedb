package family.api

import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

/**
 * Drops the Throwable, so callers cannot tell a failure apart from an API error.
 */
class ObjectFailureCallback(private val callback: (Boolean, Any?) -> Unit) :
    Function2<ApiCall<ResponseBaseBean<Any>>, Throwable?, Unit> {
    override fun invoke(p1: ApiCall<ResponseBaseBean<Any>>, p2: Throwable?) {
        callback.invoke(false, null)
    }
}
