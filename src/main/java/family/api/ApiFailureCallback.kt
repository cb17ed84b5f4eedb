/*
 * Reports an ApiResult-typed failure for an untyped response call as false with null data to the
 * wrapped callback, ignoring both arguments.
 */
package family.api

import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

internal class ApiFailureCallback(
    private val callback: (Boolean, Any?) -> Unit
) : Function2<ApiCall<ResponseBaseBean<Any>>, ApiResult?, Unit> {
    override fun invoke(
        call: ApiCall<ResponseBaseBean<Any>>,
        result: ApiResult?
    ) {
        callback(false, null)
    }
}
