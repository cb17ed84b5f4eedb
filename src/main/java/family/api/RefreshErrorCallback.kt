/*
 * Reports a Throwable-typed failure on a refresh call as false with null data, discarding the
 * exception.
 */
package family.api

import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

internal class RefreshErrorCallback(
    private val callback: (Boolean, Any?) -> Unit
) : Function2<ApiCall<ResponseBaseBean<Any>>, Throwable?, Unit> {
    override fun invoke(
        call: ApiCall<ResponseBaseBean<Any>>,
        error: Throwable?
    ) {
        callback(false, null)
    }
}
