/*
 * Sets up a CallbackBuilder for the room-message request, wiring one caller callback into the
 * success, API-error and failure handlers.
 */
package dranolor.room

import app.net.request.CallbackBuilder
import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg
import kotlin.jvm.internal.Lambda

class RoomMsgRequest(private val callback: Function2<Boolean, Any?, Unit>?, private val repo: DranoLorRoomRepository) : Lambda<Unit>(1), Function1<CallbackBuilder<DranoLorRoomMsg?>, Unit> {
    override operator fun invoke(it: CallbackBuilder<DranoLorRoomMsg?>) {
        it.setOnResponse(RoomMsgSuccess(callback))
        it.setOnError(RoomMsgApiError(callback))
        // The repository is passed only to the failure handler.
        it.setOnFailure(RoomMsgFailure(repo, callback))
    }
}
