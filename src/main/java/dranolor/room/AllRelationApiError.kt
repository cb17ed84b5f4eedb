/*
 * Relays an API-level error from the all-relation request to the caller's callback as a failed
 * result that carries the ApiResult.
 */
package dranolor.room

import retrofit2.Call as ApiCall
import com.cydanix.core.common.data.ralrirel.AllRelationWrapper
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import kotlin.jvm.internal.Lambda

class AllRelationApiError(private val callback: Function2<Boolean, Any?, Unit>?) : Lambda<Unit>(2), Function2<ApiCall<ResponseBaseBean<AllRelationWrapper?>>, ApiResult?, Unit> {
    override operator fun invoke(call: ApiCall<ResponseBaseBean<AllRelationWrapper?>>, info: ApiResult?) {
        // When no callback was supplied, the error is dropped without notice.
        callback?.invoke(false, info)
    }
}
