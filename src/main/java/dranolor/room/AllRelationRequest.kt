/*
 * Sets up a CallbackBuilder for the all-relation request, wiring one caller callback into the
 * success, API-error and transport-failure handlers.
 */
package dranolor.room

import app.net.request.CallbackBuilder
import com.cydanix.core.common.data.ralrirel.AllRelationWrapper
import kotlin.jvm.internal.Lambda

class AllRelationRequest(private val callback: Function2<Boolean, Any?, Unit>?, private val repo: DranoLorRoomRepository) : Lambda<Unit>(1), Function1<CallbackBuilder<AllRelationWrapper?>, Unit> {
    override operator fun invoke(it: CallbackBuilder<AllRelationWrapper?>) {
        it.setOnResponse(AllRelationSuccess(callback))
        it.setOnError(AllRelationApiError(callback))
        // Only the failure handler needs the repository, because it hands off to onFailureResult.
        it.setOnFailure(AllRelationFailure(repo, callback))
    }
}
