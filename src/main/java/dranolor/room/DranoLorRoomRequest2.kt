/*
 * Wires a room fetch request that yields a DranoLorRoom to three repository handlers, one per
 * outcome, all sharing the same nullable callback.
 */
package dranolor.room

import dranolor.room.DranoLorRoomRepository.RoomFetchSuccessHandler
import dranolor.room.DranoLorRoomRepository.RoomFetchFailureHandler
import dranolor.room.DranoLorRoomRepository.RoomFetchErrorHandler
import app.net.request.CallbackBuilder
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom

class DranoLorRoomRequest2(
    private val callback: ((Boolean, Any?) -> Unit)?
) : Function1<CallbackBuilder<DranoLorRoom>, Unit> {
    override fun invoke(request: CallbackBuilder<DranoLorRoom>) {
        request.setOnResponse(RoomFetchSuccessHandler(callback))
        // The FailureHandler is registered for error results and the ErrorHandler for transport
        // failures, so the pairing follows registration, not names.
        request.setOnError(RoomFetchFailureHandler(callback))
        request.setOnFailure(RoomFetchErrorHandler(callback))
    }
}
