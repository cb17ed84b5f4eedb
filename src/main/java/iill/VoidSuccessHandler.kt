/*
 * Reports success as true for requests with Any? data; the data argument is received but never
 * passed on.
 */
package iill

import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call
import kotlin.jvm.internal.Lambda

internal class VoidSuccessHandler(
    private val callback: Function1<Boolean, Unit>,
) : Lambda<Unit>(2), Function2<Call<ResponseBaseBean<Any?>>, Any?, Unit> {
    override fun invoke(
        call: Call<ResponseBaseBean<Any?>>,
        data: Any?,
    ) {
        callback.invoke(true)
    }

}
