/*
 * Maps each successful response to true; the response data, which may be null, is never inspected.
 */
package app.conversation

import retrofit2.Call as ApiCall
import com.daltavia.core.common.api.ResponseBaseBean

internal class BoolSuccessCopy(
    private val onResult: (Boolean) -> Unit
) : Function2<ApiCall<ResponseBaseBean<Any>>, Any?, Unit> {

    override fun invoke(call: ApiCall<ResponseBaseBean<Any>>, data: Any?) {
        onResult(true)
    }
}
