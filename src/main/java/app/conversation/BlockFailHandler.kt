/*
 * Failure handler for a block request that discards the throwable and reports false to its
 * callback.
 */
package app.conversation

import retrofit2.Call as ApiCall
import com.daltavia.core.common.api.ResponseBaseBean

class BlockFailHandler(private val callback: (Boolean) -> Unit) : (ApiCall<ResponseBaseBean<Any>>, Throwable?
) -> Unit {
    override fun invoke(call: ApiCall<ResponseBaseBean<Any>>, e: Throwable?) {
        callback.invoke(false)
    }

}
