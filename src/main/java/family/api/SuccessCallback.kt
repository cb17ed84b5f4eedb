/*
 * Forwards successful response data unchanged to the wrapped callback with true; a null payload
 * still counts as success.
 */
package family.api

import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

internal class SuccessCallback(
    private val callback: (Boolean, Any?) -> Unit
) : Function2<ApiCall<ResponseBaseBean<Any>>, Any?, Unit> {
    override fun invoke(
        call: ApiCall<ResponseBaseBean<Any>>,
        data: Any?
    ) {
        callback(true, data)
    }
}
