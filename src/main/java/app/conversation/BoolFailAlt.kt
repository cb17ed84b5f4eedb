/*
 * Reports a transport failure as false to the caller; the call and throwable, even null, go
 * unused.
 */
package app.conversation

import retrofit2.Call as ApiCall
import com.daltavia.core.common.api.ResponseBaseBean

internal class BoolFailAlt(
    private val onResult: (Boolean) -> Unit
) : Function2<ApiCall<ResponseBaseBean<Any>>, Throwable?, Unit> {

    override fun invoke(call: ApiCall<ResponseBaseBean<Any>>, t: Throwable?) {
        onResult(false)
    }
}
