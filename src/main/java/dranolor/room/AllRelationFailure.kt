/*
 * Handles a transport failure of the all-relation request by passing the throwable and the
 * caller's callback to the repository's shared failure handler.
 */
package dranolor.room

import retrofit2.Call as ApiCall
import com.cydanix.core.common.data.ralrirel.AllRelationWrapper
import com.daltavia.core.common.api.ResponseBaseBean
import kotlin.jvm.internal.Lambda

class AllRelationFailure(private val repo: DranoLorRoomRepository, private val callback: Function2<Boolean, Any?, Unit>?) : Lambda<Unit>(2), Function2<ApiCall<ResponseBaseBean<AllRelationWrapper?>>, Throwable, Unit> {
    override operator fun invoke(call: ApiCall<ResponseBaseBean<AllRelationWrapper?>>, error: Throwable) {
        // The repository decides how the failure reaches the callback.
        repo.onFailureResult(callback, error)
    }
}
