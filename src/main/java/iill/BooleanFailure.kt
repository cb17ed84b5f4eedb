/*
 * Turns a transport failure into the boolean callback by reporting false. The call and the
 * Throwable, even a null one, are ignored.
 */
package iill

import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

internal class BooleanFailure(private val callback: (success: Boolean) -> Unit) :
    Function2<Call<ResponseBaseBean<Any?>>, Throwable?, Unit> {
    override operator fun invoke(
        call: Call<ResponseBaseBean<Any?>>,
        e: Throwable?,
    ) {
        callback(false)
    }
}
