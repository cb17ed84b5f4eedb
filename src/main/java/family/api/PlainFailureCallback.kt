/*
 * Failure handler for requests typed ResponseBaseBean<Any>; any Throwable, including null, becomes
 * (false, null) for the callback.
 */
package family.api

import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class PlainFailureCallback(private val callback: (Boolean, Any?) -> Unit) : Function2<ApiCall<ResponseBaseBean<Any>>, Throwable?, Unit> {

    override fun invoke(call: ApiCall<ResponseBaseBean<Any>>, e: Throwable?) {
        callback(false, null)
    }

}
