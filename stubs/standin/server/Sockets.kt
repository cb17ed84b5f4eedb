// Stand-in server part: the app's websocket (WssService), served on loopback by Java-WebSocket, in the app's own binary envelopes (app.proto.WssProtocol): it answers the heartbeat, checks the Authorization the socket opens with, joins and leaves rooms, keeps the acks, and pushes to the members concerned what other members' requests cause, keeping each push for a member until his app acks it and sending it again, under its unique id, when his next socket opens.
package standin.server

import app.proto.WssProtocol.Envelope
import app.proto.WssProtocol.MessageType
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.util.Collections
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import org.java_websocket.WebSocket
import org.java_websocket.framing.CloseFrame
import org.java_websocket.drafts.Draft
import org.java_websocket.drafts.Draft_6455
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.handshake.HandshakeBuilder
import org.java_websocket.handshake.ServerHandshakeBuilder
import org.java_websocket.server.WebSocketServer

class Sockets(private val server: StandInServer) {

    /** Each open socket's member. */
    private val members = ConcurrentHashMap<WebSocket, Accounts.Member>()

    /** The rooms each socket joined (JoinRoom), by room id. */
    private val rooms = ConcurrentHashMap<WebSocket, MutableSet<String>>()

    /** The unique ids of the pushes the app acknowledged (AckMsg). */
    val acked: MutableList<String> = Collections.synchronizedList(ArrayList())

    /** Each member's pushes (by member id) that his app has not acknowledged yet: unique id and the send. */
    private val unacked = ConcurrentHashMap<String, MutableList<Pair<String, (WebSocket) -> Unit>>>()

    private var socketServer: Endpoint? = null

    /** The websocket URL the app is given (its pre_host_mi_wss setting). */
    val url: String
        get() = "ws://127.0.0.1:${socketServer?.port ?: error("socket server not started")}/wss"

    fun start() {
        val endpoint = Endpoint()
        endpoint.isReuseAddr = true
        endpoint.connectionLostTimeout = 0
        endpoint.start()
        check(endpoint.started.await(10, TimeUnit.SECONDS)) { "socket server did not start" }
        socketServer = endpoint
    }

    fun stop() {
        // Each socket gets its close frame while the selector still runs: stop() sends them only
        // after raising its stop flag, on which the selector thread may already have closed the selector.
        socketServer?.connections?.forEach { it.close(CloseFrame.GOING_AWAY) }
        socketServer?.stop(1000)
        socketServer = null
    }

    /** Whether [member] has an open socket (its handshake done: one is kept from the handshake on). */
    fun isOpen(member: Accounts.Member): Boolean = members.entries.any { (socket, m) -> m.id == member.id && socket.isOpen }

    /**
     * A room message (type IntimateRoom) to the sockets of [room]'s members (who entered it, or
     * whose socket joined it) but [actor]'s: the JSON carries its msgType and room beside [body].
     */
    fun pushToRoom(room: Rooms.Room, msgType: String, body: Map<String, Any?>, actor: Accounts.Member?) {
        val json = server.gson.toJson(mapOf("msgType" to msgType, "belong_room_id" to room.id) + body)
        val id = UUID.randomUUID().toString()
        (room.members + members.entries.filter { (socket, _) -> rooms[socket]?.contains(room.id.toString()) == true }.map { it.value })
            .filter { it.id != actor?.id }.distinctBy { it.id }
            .forEach { m -> deliver(m, id) { send(it, id, "IntimateRoom", json, room.id) } }
    }

    /** A room message of [room], as [pushToRoom] sends it, to [member]'s sockets only. */
    fun pushToRoomMember(room: Rooms.Room, member: Accounts.Member, msgType: String, body: Map<String, Any?>) {
        val json = server.gson.toJson(mapOf("msgType" to msgType, "belong_room_id" to room.id) + body)
        val id = UUID.randomUUID().toString()
        deliver(member, id) { send(it, id, "IntimateRoom", json, room.id) }
    }

    /** A custom message ([msgType] first in its JSON) to [member]'s sockets. */
    fun pushTo(member: Accounts.Member, msgType: String, body: Map<String, Any?>) {
        val json = server.gson.toJson(mapOf("msgType" to msgType, "uniq_msg_id" to UUID.randomUUID().toString()) + body)
        val id = UUID.randomUUID().toString()
        deliver(member, id) { send(it, id, "IM", json, null) }
    }

    /** Keeps [push] for [member] until his app acks [id], and sends it to his open sockets. */
    private fun deliver(member: Accounts.Member, id: String, push: (WebSocket) -> Unit) {
        unacked.getOrPut(member.id) { CopyOnWriteArrayList() }.add(id to push)
        members.entries.filter { it.value.id == member.id }.forEach { (socket, _) -> push(socket) }
    }

    /** One push; a member's sockets all get the same unique id, so his app takes it once. */
    private fun send(socket: WebSocket, uniqueId: String, type: String, json: String, roomId: Int?) {
        val envelope = Envelope.newBuilder()
            .setMsgType(MessageType.TransferTypeDef)
            .setType(type)
            .setUniqueId(uniqueId)
            .setData(json.toByteArray(Charsets.UTF_8))
            .setSendTimestamp(System.currentTimeMillis())
        roomId?.let { envelope.setBelongRoomId(it) }
        // A socket still in its handshake, or that the app closed meanwhile, takes nothing; its member's newer socket gets the push.
        if (!socket.isOpen) return
        try { socket.send(envelope.build().toByteArray()) } catch (_: org.java_websocket.exceptions.WebsocketNotConnectedException) {}
    }

    /** The answer to a client envelope: the heartbeat's PONG with the socket's rooms, join and leave acks. */
    private fun answer(socket: WebSocket, envelope: Envelope) {
        val joined = rooms.getOrPut(socket) { ConcurrentHashMap.newKeySet() }
        val reply = Envelope.newBuilder().setMsgType(envelope.msgType)
        when (envelope.msgType) {
            MessageType.HeartBeat -> {
                // The heartbeat names the room the app is in and another one it keeps (empty for none).
                listOf(envelope.heartBeat.name, envelope.heartBeat.value).filter { !it.isNullOrEmpty() }.forEach { joined.add(it) }
                reply.setType("PONG")
                joined.forEach { reply.addRoomIds(it) }
            }
            MessageType.JoinRoom -> {
                val roomId = envelope.joinRoom.first
                if (server.rooms.byId(roomId.toIntOrNull()) == null) return
                joined.add(roomId)
                reply.setUniqueId(envelope.joinRoom.second).setData(roomId.toByteArray(Charsets.UTF_8))
            }
            MessageType.LeaveRoom -> {
                joined.remove(envelope.leaveRoom.label)
                reply.setUniqueId(envelope.leaveRoom.payload).setData(envelope.leaveRoom.label.toByteArray(Charsets.UTF_8))
            }
            MessageType.AckMsg -> {
                acked.add(envelope.ackMsg.value)
                members[socket]?.let { m -> unacked[m.id]?.removeIf { it.first == envelope.ackMsg.value } }
                return
            }
            else -> return
        }
        socket.send(reply.build().toByteArray())
    }

    /** The protocol as Java-WebSocket serves it, with a refused handshake answered 401. */
    private class AuthDraft : Draft_6455() {
        override fun postProcessHandshakeResponseAsServer(request: ClientHandshake, response: ServerHandshakeBuilder): HandshakeBuilder {
            super.postProcessHandshakeResponseAsServer(request, response)
            if (response.hasFieldValue("auth_error")) {
                response.setHttpStatus(401)
                response.setHttpStatusMessage("Unauthorized")
            }
            return response
        }

        override fun copyInstance(): Draft = AuthDraft()
    }

    private inner class Endpoint : WebSocketServer(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), listOf<Draft>(AuthDraft())) {
        val started = CountDownLatch(1)

        /**
         * A socket opens only with a member's token in its Authorization header; else the answer
         * is 401 with an auth_error header, on which the app fetches its auth again (HomePresenter).
         */
        override fun onWebsocketHandshakeReceivedAsServer(conn: WebSocket, draft: Draft, request: ClientHandshake): ServerHandshakeBuilder {
            val builder = super.onWebsocketHandshakeReceivedAsServer(conn, draft, request)
            val member = server.accounts.byToken(request.getFieldValue("Authorization"))
            if (member == null) builder.put("auth_error", "invalid auth") else members[conn] = member
            return builder
        }

        override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {
            // The member's pushes his app has not acked are sent again, under their unique ids.
            val member = members[conn] ?: return conn.close()
            unacked[member.id]?.forEach { it.second(conn) }
        }

        override fun onClose(conn: WebSocket, code: Int, reason: String?, remote: Boolean) {
            members.remove(conn)
            rooms.remove(conn)
        }

        override fun onMessage(conn: WebSocket, message: String) {}

        override fun onMessage(conn: WebSocket, message: ByteBuffer) {
            val bytes = ByteArray(message.remaining()).also { message.get(it) }
            answer(conn, Envelope.parseFrom(bytes))
        }

        override fun onError(conn: WebSocket?, ex: Exception) {
            ex.printStackTrace()
        }

        override fun onStart() {
            started.countDown()
        }
    }
}
