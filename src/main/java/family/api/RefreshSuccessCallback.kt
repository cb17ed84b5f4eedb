/*
 * Forwards a successful refresh response's data unchanged to the wrapped callback with true; the
 * data may still be null.
 */
package family.api

import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

internal class RefreshSuccessCallback(
    private val callback: (Boolean, Any?) -> Unit
) : Function2<ApiCall<ResponseBaseBean<Any>>, Any?, Unit> {
    override fun invoke(
        call: ApiCall<ResponseBaseBean<Any>>,
        data: Any?
    ) {
        callback(true, data)
    }
}
