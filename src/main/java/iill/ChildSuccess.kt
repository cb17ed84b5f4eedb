/*
 * Reports true for a delivered response whose payload type is non-nullable Any, discarding the
 * data itself.
 */
package iill

import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

internal class ChildSuccess(private val callback: (success: Boolean) -> Unit) :
    Function2<Call<ResponseBaseBean<Any>>, Any?, Unit> {
    override operator fun invoke(
        call: Call<ResponseBaseBean<Any>>,
        data: Any?,
    ) {
        callback(true)
    }
}
