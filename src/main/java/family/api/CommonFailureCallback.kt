/*
 * Failure handler for an untyped request: it drops the call and the Throwable, null or not, and
 * passes (false, null) on.
 */
package family.api

import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

class CommonFailureCallback(private val callback: (Boolean, Any?) -> Unit) : Function2<ApiCall<ResponseBaseBean<Any?>>, Throwable?, Unit> {

    override fun invoke(call: ApiCall<ResponseBaseBean<Any?>>, e: Throwable?) {
        callback(false, null)
    }

}
