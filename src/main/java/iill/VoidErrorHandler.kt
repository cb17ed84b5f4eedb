/*
 * Reports an API error as false to a one-argument callback, for requests whose response data is
 * Any? and is not read by the caller.
 */
package iill

import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call
import kotlin.jvm.internal.Lambda

internal class VoidErrorHandler(
    private val callback: Function1<Boolean, Unit>,
) : Lambda<Unit>(2),
    Function2<Call<ResponseBaseBean<Any?>>, ApiResult?, Unit> {
    override fun invoke(
        call: Call<ResponseBaseBean<Any?>>,
        result: ApiResult?,
    ) {
        callback.invoke(false)
    }

}
