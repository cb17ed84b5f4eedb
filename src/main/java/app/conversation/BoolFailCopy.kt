/*
 * Turns a transport failure into false for the caller, never reading the call or the nullable
 * throwable.
 */
package app.conversation

import retrofit2.Call as ApiCall
import com.daltavia.core.common.api.ResponseBaseBean

internal class BoolFailCopy(
    private val onResult: (Boolean) -> Unit
) : Function2<ApiCall<ResponseBaseBean<Any>>, Throwable?, Unit> {

    override fun invoke(call: ApiCall<ResponseBaseBean<Any>>, t: Throwable?) {
        onResult(false)
    }
}
