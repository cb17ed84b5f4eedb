/*
 * Sets up a CallbackBuilder for the lock-mic request, giving each handler the caller callback,
 * seat and action so results can be reported and tracked per seat.
 */
package dranolor.room

import dranolor.room.DranoLorRoomRepository.LockMicSuccessHandler
import dranolor.room.DranoLorRoomRepository.LockMicErrorHandler
import app.net.request.CallbackBuilder
import kotlin.jvm.internal.Lambda

class LockMicRequest(private val callback: Function2<Boolean, Any?, Unit>?, private val seat: Int, private val act: Int, private val repo: DranoLorRoomRepository) : Lambda<Unit>(1), Function1<CallbackBuilder<String?>, Unit> {
    override operator fun invoke(it: CallbackBuilder<String?>) {
        it.setOnResponse(LockMicSuccessHandler(callback, seat, act))
        // The error and failure handlers also take the repository, but the success handler does
        // not.
        it.setOnError(LockMicErrorHandler(repo, callback, seat, act))
        it.setOnFailure(LockMicFailure(repo, callback, seat, act))
    }
}
