/*
 * Reports any successful response as true; the returned data, possibly null, and the call go
 * unread.
 */
package app.conversation

import retrofit2.Call as ApiCall
import com.daltavia.core.common.api.ResponseBaseBean

internal class BoolSuccess(
    private val onResult: (Boolean) -> Unit
) : Function2<ApiCall<ResponseBaseBean<Any>>, Any?, Unit> {

    override fun invoke(call: ApiCall<ResponseBaseBean<Any>>, data: Any?) {
        onResult(true)
    }
}
