/*
 * Reports false for a failed call whose payload type is non-nullable Any. Both the call and the
 * Throwable are ignored.
 */
package iill

import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

internal class ChildFailure(private val callback: (success: Boolean) -> Unit) :
    Function2<Call<ResponseBaseBean<Any>>, Throwable?, Unit> {
    override operator fun invoke(
        call: Call<ResponseBaseBean<Any>>,
        e: Throwable?,
    ) {
        callback(false)
    }
}
