/*
 * Reports a thrown failure of a request with Any? data as false; the callback takes only the
 * outcome flag.
 */
package iill

import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call
import kotlin.jvm.internal.Lambda

internal class VoidFailureHandler(
    private val callback: Function1<Boolean, Unit>,
) : Lambda<Unit>(2), Function2<Call<ResponseBaseBean<Any?>>, Throwable?, Unit> {
    override fun invoke(
        call: Call<ResponseBaseBean<Any?>>,
        e: Throwable?,
    ) {
        callback.invoke(false)
    }

}
