/*
 * Registers the three quit room outcome handlers on a request builder, giving each the same
 * callback, repository, room id and source so every outcome reports and tracks against one room.
 */
package dranolor.room

import app.net.request.CallbackBuilder

class QuitRoomRequest(
    private val callback: ((Boolean, Any?) -> Unit)?,
    private val repo: DranoLorRoomRepository,
    private val roomId: String?,
    private val source: String?
) : Function1<CallbackBuilder<String?>, Unit> {
    override fun invoke(request: CallbackBuilder<String?>) {
        request.setOnResponse(QuitRoomSuccessCallback(callback, repo, roomId, source))
        request.setOnError(QuitRoomResponseCallback(repo, callback, roomId, source))
        request.setOnFailure(QuitRoomFailureCallback(callback, repo, roomId, source))
    }
}
