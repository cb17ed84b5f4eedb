/*
 * Reports a Throwable-typed failure on an untyped response call as false with null data; the
 * exception itself is dropped.
 */
package family.api

import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

internal class ErrorCallback(
    private val callback: (Boolean, Any?) -> Unit
) : Function2<ApiCall<ResponseBaseBean<Any>>, Throwable?, Unit> {
    override fun invoke(
        call: ApiCall<ResponseBaseBean<Any>>,
        error: Throwable?
    ) {
        callback(false, null)
    }
}
