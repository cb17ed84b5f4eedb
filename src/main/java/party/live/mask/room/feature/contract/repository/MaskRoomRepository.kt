/*
 * Every room call goes through one adapter, answer, which enqueues the Retrofit call and folds its
 * three outcomes into a single (Boolean, Any?) callback. fetchMaskRoom also hands the room's chat
 * room id to each subscriber registered through subscribeChatRoomId before its own callback runs,
 * so a subscriber has to register before the read whose id it wants. The subscriber list belongs
 * to the repository instance and stays for as long as the repository does.
 */
package party.live.mask.room.feature.contract.repository

import app.live.mask.room.data.remote.api.SmallTeamApi
import app.net.request.enqueueResponse
import app.network.ApiServiceHolder
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.MaskRoomRequestBody
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.GroupChatMessageBody
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call

/**
 * The masked-ball room's data, over SmallTeamApi. Each call answers its callback once with
 * (true, the reply's data) or (false, the server's ApiResult or the failure); the presenter shows
 * the errors itself.
 */
open class MaskRoomRepository {

    /**
     * The service is looked up from ApiServiceHolder on each access rather than held in a field.
     */
    private val api: SmallTeamApi
        get() = ApiServiceHolder.getService(SmallTeamApi::class.java)

    /**
     * After each successful fetchMaskRoom whose chat_room_id parses as a Long, every entry is
     * called with (room id, chat room id), in the order the entries were registered.
     */
    private val chatRoomIdSubscribers = ArrayList<(String?, Long) -> Unit>()

    /**
     * cb is nullable so that a caller such as exitChatRoom can pass null, and the reply is then
     * dropped.
     */
    private fun <T> Call<ResponseBaseBean<T>>.answer(cb: ((Boolean, Any?) -> Unit)?) = enqueueResponse(false) {
        onSuccess { _, data -> cb?.invoke(true, data) }
        onError { _, error -> cb?.invoke(false, error) }
        onFailure { _, throwable -> cb?.invoke(false, throwable) }
    }

    fun fetchMaskRoom(body: MaskRoomRequestBody?, cb: (Boolean, Any?) -> Unit) = api.fetchMaskRoom(body).answer { success, result ->
        // Those who asked for the room's chat room id get it with each room read.
        if (success && result is com.daltavia.ui.live.mask.bean.MaskRoom) {
            // A chat_room_id of "12345" reaches the subscribers as 12345L. A null id, or one that
            // is not a number such as "abc", skips the subscribers.
            result.chat_room_id?.toLongOrNull()?.let { id -> chatRoomIdSubscribers.forEach { it(result.id, id) } }
        }
        // This runs on every outcome, after the subscribers.
        cb(success, result)
    }

    fun subscribeChatRoomId(cb: (String?, Long) -> Unit) {
        chatRoomIdSubscribers.add(cb)
    }

    fun getMaskMemberAvatar(roomId: String?, type: Int, cb: (Boolean, Any?) -> Unit) = api.getMaskMemberAvatar(roomId, type).answer(cb)

    fun sendMessage(roomId: String?, type: String?, body: GroupChatMessageBody?, cb: (Boolean, Any?) -> Unit) =
        api.sendMessage(roomId, type, body).answer(cb)

    fun setRelation(roomId: String?, type: Int, cb: (Boolean, Any?) -> Unit) = api.setRelation(roomId, type).answer(cb)

    fun applyOrCancelMic(roomId: String?, type: Int, cb: (Boolean, Any?) -> Unit) = api.applyMic(roomId, type).answer(cb)

    fun switchMic(roomId: String?, type: Int, targetId: String?, cb: (Boolean, Any?) -> Unit) =
        api.switchMic(roomId, type, targetId).answer(cb)

    fun exitMic(roomId: String?, targetId: String?, cb: (Boolean, Any?) -> Unit) = api.exitMic(roomId, targetId).answer(cb)

    fun handleInvitedMic(roomId: String?, type: Int, cb: (Boolean, Any?) -> Unit) = api.handleInvitedMic(roomId, type).answer(cb)

    fun exitChatRoom(roomId: String?, cb: ((Boolean, Any?) -> Unit)?) = api.exitChatRoom(roomId).answer(cb)

    /**
     * The uids ["a", "b"] are sent as the single query value "a,b". A null list sends null.
     */
    fun getMembersInfo(roomId: String?, uids: List<String>?, type: Int, cb: (Boolean, Any?) -> Unit) =
        api.getMembersInfo(roomId, uids?.joinToString(","), type).answer(cb)

    fun queryChat(roomId: String?, memberId: String?, source: String?, cb: (Boolean, Any?) -> Unit) =
        api.queryChat(roomId, memberId, source).answer(cb)
}
