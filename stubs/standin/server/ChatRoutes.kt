// Stand-in server part: private chats (the messages members send each other, and the conversations they make) as the app's ChatApiService pulls them.
package standin.server

import com.google.gson.Gson
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

/** The messages members sent, in the order sent (seq ids rise). */
class Chats {
    class Message(val seq: Long, val from: Accounts.Member, val to: Accounts.Member, val text: String, val sentAt: Long) {
        /** One conversation per pair of members, whoever writes first. */
        val conversationId: String get() = listOf(from.id, to.id).sorted().joinToString("_")
    }

    private val nextSeq = AtomicLong(1)
    private val lastSentAt = AtomicLong(0)
    private val all = CopyOnWriteArrayList<Message>()

    fun send(from: Accounts.Member, to: Accounts.Member, text: String): Message =
        synchronized(this) {
            // Send times rise with each message, as the messages are ordered by them.
            val at = lastSentAt.updateAndGet { maxOf(it + 1, System.currentTimeMillis()) }
            Message(nextSeq.getAndIncrement(), from, to, text, at).also { all.add(it) }
        }

    /** The messages [member] sent or received after seq id [afterSeq], oldest first. */
    fun of(member: Accounts.Member, afterSeq: Long): List<Message> =
        all.filter { it.seq > afterSeq && (it.from === member || it.to === member) }
}

object ChatRoutes {

    /** Messages in one page of a pull. */
    const val PAGE_SIZE = 20

    private val gson = Gson()

    fun install(server: StandInServer) {
        // ChatApiService.pullMsg: the caller's messages after seq_id, each with its conversation as
        // the caller sees it (the other member, the last message's preview and time).
        server.route("/chats/v1/pull_msg") { request ->
            val member = server.accounts.byToken(request.header("Authorization"))
            if (member == null) {
                server.fail(1, "member unknown")
            } else {
                val pending = server.chats.of(member, request.param("seq_id")?.toLongOrNull() ?: 0)
                val page = pending.take(PAGE_SIZE)
                server.ok(
                    mapOf(
                        "msg_list" to page.map { message(it, member) },
                        "last_msg_id" to page.lastOrNull()?.seq?.toString(),
                        "is_over" to (pending.size <= PAGE_SIZE),
                    )
                )
            }
        }
    }

    private fun message(message: Chats.Message, viewer: Accounts.Member): Map<String, Any?> {
        val other = if (message.from === viewer) message.to else message.from
        return mapOf(
            "id" to "m${message.seq}",
            "seq_id" to message.seq.toString(),
            "conversation_id" to message.conversationId,
            "member_id" to message.from.id,
            "meta_type" to "Text",
            "content" to gson.toJson(mapOf("content" to message.text)),
            "created_at" to message.sentAt.toString(),
            "conversation" to mapOf(
                "id" to message.conversationId,
                "conversation_type" to "Normal",
                "user_id" to other.id,
                "hide_flag" to false,
                "msg_preview" to message.text,
                "last_msg_time" to message.sentAt.toString(),
                "user" to mapOf("id" to other.id, "nick_name" to other.nickname, "avatar_url" to other.avatar, "sex" to (other.sex ?: -1)),
            ),
            "member" to mapOf("id" to message.from.id, "nick_name" to message.from.nickname, "avatar_url" to message.from.avatar),
        )
    }
}
