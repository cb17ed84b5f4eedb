/*
 * Signals success as true for every response, without looking at the call or its possibly null
 * data.
 */
package app.conversation

import retrofit2.Call as ApiCall
import com.daltavia.core.common.api.ResponseBaseBean

internal class BoolSuccessAlt(
    private val onResult: (Boolean) -> Unit
) : Function2<ApiCall<ResponseBaseBean<Any>>, Any?, Unit> {

    override fun invoke(call: ApiCall<ResponseBaseBean<Any>>, data: Any?) {
        onResult(true)
    }
}
