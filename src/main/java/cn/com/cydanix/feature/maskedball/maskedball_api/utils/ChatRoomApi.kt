/*
 * Wraps the NIM chat-room and message services the masked-ball room uses: entering a chat room,
 * fetching members, turning a custom message into a CustomMsg, and adding or removing observers.
 * Every call gets its service from NIMClient at the time of the call and returns results through
 * the callbacks passed in, so nothing is kept here between calls. Each register method has an
 * unregister twin that passes false to the same NIM observe call.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.utils

import app.util.JsonUtils
import cn.com.cydanix.feature.maskedball.maskedball_api.custom.CustomMsg
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.ResponseCode
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.AuthServiceObserver
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage

/** The masked-ball room's use of the NIM chat room: entering it, its observers and its custom messages. */
object ChatRoomApi {

    fun enterChatRoom(chatRoomId: String?, callback: RequestCallback<EnterChatRoomResultData>) {
        // The result, a success or a failure code, arrives later on the callback; nothing is
        // returned here.
        NIMClient.getService(ChatRoomService::class.java).enterChatRoom(EnterChatRoomData(chatRoomId)).setCallback(callback)
    }

    /** The text shown for a failed entry's code. */
    fun describe(code: Int): String = when (code) {
        // The room-not-found case gets its own text; any other code falls to the generic text.
        // Both have the code appended.
        ResponseCode.RES_ENONEXIST -> "聊天室不存在($code)"
        else -> "错误码$code"
    }

    /** The custom body of a custom message (its attachment, or its attachment's text); null for others. */
    fun parseCustomMsg(message: IMMessage?): CustomMsg? {
        // Null or non-custom messages, e.g. a text message, yield null.
        if (message == null || message.msgType != MsgTypeEnum.custom) return null
        (message.attachment as? CustomMsg)?.let { return it }
        // An attachment already parsed as CustomMsg is returned above. Otherwise the raw JSON text
        // is parsed, and a message without any yields null.
        val json = message.attachStr ?: return null
        return JsonUtils.fromJson(json, CustomMsg::class.java)
    }

    fun parse(message: IMMessage?): CustomMsg? = parseCustomMsg(message)

    /** The members [memberIds] of chat room [roomId] who are in it. */
    fun fetchMembers(roomId: String?, memberIds: List<String>, callback: RequestCallbackWrapper<List<ChatRoomMember>>) {
        NIMClient.getService(ChatRoomService::class.java).fetchRoomMembersByIds(roomId, memberIds)
            .setCallback(object : RequestCallbackWrapper<List<ChatRoomMember>>() {
                override fun onResult(code: Int, result: List<ChatRoomMember>?, exception: Throwable?) {
                    // Only members whose account was asked for are passed on; a null result stays
                    // null, and the code and exception are forwarded unchanged.
                    callback.onResult(code, result?.filter { it.account in memberIds }, exception)
                }
            })
    }

    /**
     * Each observe call takes a flag, true to add. Removing needs the same observer instance
     * passed to the matching unregister call.
     */
    fun registerOnlineStatusObserver(observer: Observer<StatusCode>) =
        NIMClient.getService(AuthServiceObserver::class.java).observeOnlineStatus(observer, true)

    fun unregisterOnlineStatusObserver(observer: Observer<StatusCode>) =
        NIMClient.getService(AuthServiceObserver::class.java).observeOnlineStatus(observer, false)

    fun registerChatRoomMessageObserver(observer: Observer<List<ChatRoomMessage>>) =
        NIMClient.getService(ChatRoomServiceObserver::class.java).observeReceiveMessage(observer, true)

    fun unregisterChatRoomMessageObserver(observer: Observer<List<ChatRoomMessage>>) =
        NIMClient.getService(ChatRoomServiceObserver::class.java).observeReceiveMessage(observer, false)

    fun registerIMMessageObserver(observer: Observer<List<IMMessage>>) =
        NIMClient.getService(MsgServiceObserve::class.java).observeReceiveMessage(observer, true)

    fun unregisterIMMessageObserver(observer: Observer<List<IMMessage>>) =
        NIMClient.getService(MsgServiceObserve::class.java).observeReceiveMessage(observer, false)

    fun registerKickOutObserver(observer: Observer<ChatRoomKickOutEvent>) =
        NIMClient.getService(ChatRoomServiceObserver::class.java).observeKickOutEvent(observer, true)

    fun unregisterKickOutObserver(observer: Observer<ChatRoomKickOutEvent>) =
        NIMClient.getService(ChatRoomServiceObserver::class.java).observeKickOutEvent(observer, false)
}
