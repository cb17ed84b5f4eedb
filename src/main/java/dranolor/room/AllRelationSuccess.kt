/*
 * Passes the all-relation response body to the caller's callback with true, which completes the
 * success path set up by AllRelationRequest.
 */
package dranolor.room

import retrofit2.Call as ApiCall
import com.cydanix.core.common.data.ralrirel.AllRelationWrapper
import com.daltavia.core.common.api.ResponseBaseBean
import kotlin.jvm.internal.Lambda

class AllRelationSuccess(private val callback: Function2<Boolean, Any?, Unit>?) : Lambda<Unit>(2), Function2<ApiCall<ResponseBaseBean<AllRelationWrapper?>>, AllRelationWrapper?, Unit> {
    override operator fun invoke(call: ApiCall<ResponseBaseBean<AllRelationWrapper?>>, res: AllRelationWrapper?) {
        // The wrapper may be null and is passed on unchanged.
        callback?.invoke(true, res)
    }
}
