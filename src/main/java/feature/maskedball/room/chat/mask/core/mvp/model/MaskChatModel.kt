/*
 * Wraps the two sources the chat list reads from. NIM's chat room service supplies message
 * history. The SmallTeamApi service, looked up from ApiServiceHolder, carries the room owner's mic
 * actions. Each method answers asynchronously, through its callback or its done function.
 */
package feature.maskedball.room.chat.mask.core.mvp.model

import app.live.mask.room.data.remote.api.SmallTeamApi
import app.net.request.enqueueResponse
import app.network.ApiServiceHolder
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage

/** The chat list's data: the chat room's history (NIM) and the owner's mic actions (SmallTeamApi). */
class MaskChatModel {
    /**
     * Fetched from ApiServiceHolder on every access rather than stored in the model.
     */
    private val api: SmallTeamApi
        get() = ApiServiceHolder.getService(SmallTeamApi::class.java)

    fun pullHistory(chatRoomId: String?, time: Long, limit: Int, callback: RequestCallback<List<ChatRoomMessage>>) =
        NIMClient.getService(ChatRoomService::class.java).pullMessageHistory(chatRoomId, time, limit).setCallback(callback)

    /**
     * done gets true on success, and false on either an error response or a failed request.
     */
    fun inviteMic(roomId: String?, memberId: String?, done: (Boolean) -> Unit) = api.inviteMic(roomId, memberId).enqueueResponse {
        onSuccess { _, _ -> done(true) }
        onError { _, _ -> done(false) }
        onFailure { _, _ -> done(false) }
    }

    /**
     * Sends review decision 1 for the member's application, which is the value the presenter uses
     * to agree. done reports the outcome the same way as in inviteMic.
     */
    fun agreeApply(roomId: String?, memberId: String?, done: (Boolean) -> Unit) = api.reviewApply(roomId, memberId, 1).enqueueResponse {
        onSuccess { _, _ -> done(true) }
        onError { _, _ -> done(false) }
        onFailure { _, _ -> done(false) }
    }
}
