// Stand-in server part: the chat rooms behind the NIM chat-room stand-in (stubs/com/netease/nimlib/sdk), since NIM's own servers can't be had: who is in each room, and every message the room got, from a member's client or from the server on a member's behalf, which each member in the room pulls.
package standin.server

import com.google.gson.Gson
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

class NimChatRooms {
    /**
     * One message of a room. [fromClient] marks a message a member's client sent itself, which NIM
     * doesn't hand back to that client; the server's messages on a member's behalf reach everyone.
     */
    class Message(
        val seq: Long,
        val from: String,
        val type: String,
        val content: String?,
        val attach: String?,
        val fromClient: Boolean,
        val uuid: String = UUID.randomUUID().toString(),
        val time: Long = System.currentTimeMillis(),
    )

    class ChatRoom(val id: String) {
        /** The accounts in the room, each with the last message the room had when it came in. */
        val online: MutableMap<String, Long> = ConcurrentHashMap()
        val since: MutableMap<String, Long> = ConcurrentHashMap()
        val messages: MutableList<Message> = CopyOnWriteArrayList()
    }

    private val seq = AtomicLong()
    private val gson = Gson()
    val rooms: MutableMap<String, ChatRoom> = ConcurrentHashMap()

    fun room(id: String): ChatRoom = rooms.computeIfAbsent(id) { ChatRoom(it) }

    fun post(roomId: String, from: String, type: String, content: String?, attach: String?, fromClient: Boolean = false): Message =
        synchronized(this) {
            Message(seq.incrementAndGet(), from, type, content, attach, fromClient).also { room(roomId).messages.add(it) }
        }

    /** A custom message on [from]'s behalf: [attach] is the custom body the app parses. */
    fun postCustom(roomId: String, from: String, attach: Map<String, Any?>) =
        post(roomId, from, "custom", null, gson.toJson(attach))

    /** What [account] pulls from [roomId] after [after]: everything but its own client's messages. */
    fun pull(roomId: String, account: String, after: Long): List<Message> =
        room(roomId).messages.filter { it.seq > after && !(it.fromClient && it.from == account) }

    /** What [account] got in [roomId] since it came in. */
    fun received(roomId: String, account: String): List<Message> =
        room(roomId).online[account]?.let { pull(roomId, account, it) }.orEmpty()

    /** One-to-one messages, in order: each for its [Message.to] account. */
    val p2p: MutableList<Pair<String, Message>> = CopyOnWriteArrayList()

    /** A custom one-to-one message to [to], on [from]'s behalf. */
    fun postP2p(to: String, from: String, attach: Map<String, Any?>): Message = synchronized(this) {
        Message(seq.incrementAndGet(), from, "custom", null, gson.toJson(attach), false).also { p2p.add(to to it) }
    }

    fun enter(roomId: String, account: String): Long {
        val room = room(roomId)
        val last = synchronized(this) { seq.get() }
        room.online[account] = last
        room.since[account] = System.currentTimeMillis()
        post(roomId, account, "notification", null, gson.toJson(mapOf("type" to "ChatRoomMemberIn", "targets" to listOf(account))))
        return last
    }

    fun exit(roomId: String, account: String) {
        if (room(roomId).online.remove(account) != null) {
            room(roomId).since.remove(account)
            post(roomId, account, "notification", null, gson.toJson(mapOf("type" to "ChatRoomMemberExit", "targets" to listOf(account))))
        }
    }
}

object NimChatRoomRoutes {

    fun install(server: StandInServer) {
        val nim = server.nimChatRooms

        // ChatRoomService.enterChatRoom: the member comes into the room; pulls start after [seq].
        server.route("/nim/chatroom/enter") { request ->
            val member = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val roomId = request.param("room_id") ?: return@route server.fail(404, "no room")
            if (nim.rooms[roomId] == null) return@route server.fail(404, "no chat room $roomId")
            server.ok(mapOf("account" to member.id, "seq" to nim.enter(roomId, member.id)))
        }

        // ChatRoomService.exitChatRoom.
        server.route("/nim/chatroom/exit") { request ->
            val member = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            nim.exit(request.param("room_id").orEmpty(), member.id)
            server.ok(null)
        }

        // ChatRoomService.sendMessage: only a member in the room sends to it.
        server.route("/nim/chatroom/send") { request ->
            val member = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val room = nim.rooms[request.param("room_id").orEmpty()] ?: return@route server.fail(404, "no chat room")
            if (member.id !in room.online) return@route server.fail(403, "not in the chat room")
            nim.post(room.id, member.id, request.param("type") ?: "text", request.param("content"), request.param("attach"), fromClient = true)
            server.ok(null)
        }

        // The pull behind the observers: the room's messages after [after]; 403 once the member is out.
        server.route("/nim/chatroom/messages") { request ->
            val member = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val room = nim.rooms[request.param("room_id").orEmpty()] ?: return@route server.fail(404, "no chat room")
            if (member.id !in room.online) return@route server.fail(403, "not in the chat room")
            val after = request.param("after")?.toLongOrNull() ?: 0
            server.ok(mapOf("list" to nim.pull(room.id, member.id, after).map {
                mapOf("seq" to it.seq, "uuid" to it.uuid, "from" to it.from, "type" to it.type, "content" to it.content,
                    "attach" to it.attach, "time" to it.time)
            }))
        }

        // ChatRoomService.pullMessageHistory: up to [limit] of the room's messages before [before], newest first.
        server.route("/nim/chatroom/history") { request ->
            val room = nim.rooms[request.param("room_id").orEmpty()] ?: return@route server.fail(404, "no chat room")
            val before = request.param("before")?.toLongOrNull() ?: Long.MAX_VALUE
            val limit = request.param("limit")?.toIntOrNull() ?: 20
            server.ok(mapOf("list" to room.messages.filter { it.time < before && it.type != "notification" }
                .sortedByDescending { it.seq }.take(limit).map {
                    mapOf("seq" to it.seq, "uuid" to it.uuid, "from" to it.from, "type" to it.type, "content" to it.content,
                        "attach" to it.attach, "time" to it.time)
                }))
        }

        // The pull behind the one-to-one observers: the member's messages after [after].
        server.route("/nim/p2p/messages") { request ->
            val member = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val after = request.param("after")?.toLongOrNull() ?: 0
            server.ok(mapOf("list" to nim.p2p.filter { it.first == member.id && it.second.seq > after }.map { (_, it) ->
                mapOf("seq" to it.seq, "uuid" to it.uuid, "from" to it.from, "type" to it.type, "content" to it.content,
                    "attach" to it.attach, "time" to it.time)
            }))
        }

        // ChatRoomService.fetchRoomMembers: who is in the room.
        server.route("/nim/chatroom/members") { request ->
            val room = nim.rooms[request.param("room_id").orEmpty()] ?: return@route server.fail(404, "no chat room")
            server.ok(room.online.keys.map { account ->
                mapOf("account" to account, "nick" to server.accounts.byMemberId(account)?.nickname, "enter_time" to room.since[account], "online" to true)
            })
        }
    }
}
