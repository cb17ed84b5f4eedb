// Stand-in server part: private chats (the messages members send each other, and the conversations they make) as the app's ChatApiService pulls them.
package standin.server

import com.google.gson.Gson
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

/** The messages members sent, in the order sent (seq ids rise). */
class Chats {
    class Message(
        val seq: Long, val from: Accounts.Member, val to: Accounts.Member, val text: String, val sentAt: Long, val type: String,
        /** The message's content for a type that carries more than a text (a card's fields). */
        val meta: Map<String, Any?>? = null,
    ) {
        /** Set when the sender recalled it; a recalled message is no longer pulled. */
        @Volatile
        var recalled = false

        /** One conversation per pair of members, whoever writes first. */
        val conversationId: String get() = listOf(from.id, to.id).sorted().joinToString("_")
    }

    private val nextSeq = AtomicLong(1)
    private val lastSentAt = AtomicLong(0)
    private val all = CopyOnWriteArrayList<Message>()

    /** The rank a member gave his conversation with another member (10: pinned, 0: not), as set_top keeps it. */
    val ranks = ConcurrentHashMap<Pair<Accounts.Member, Accounts.Member>, Int>()

    /** The conversations each member muted: (member, the other member). */
    val noDisturb: MutableSet<Pair<Accounts.Member, Accounts.Member>> = ConcurrentHashMap.newKeySet()

    /** The remark names members gave others: (member, the other member) to the remark. */
    val remarks = ConcurrentHashMap<Pair<Accounts.Member, Accounts.Member>, String>()

    /** Where a member deleted a conversation: (member, conversation id) to the last seq id then; older messages stay out of his pulls. */
    val deletedUpTo = ConcurrentHashMap<Pair<Accounts.Member, String>, Long>()

    /** The seq id up to which each member read each conversation: (member, conversation id). */
    val readUpTo = ConcurrentHashMap<Pair<Accounts.Member, String>, Long>()

    /** The message with this id ("m12" or "12"), if any. */
    fun byId(id: String?): Message? = id?.removePrefix("m")?.toLongOrNull()?.let { seq -> all.firstOrNull { it.seq == seq } }

    /** The last seq id sent so far. */
    fun lastSeq(): Long = nextSeq.get() - 1

    /** Every message of the conversation with this id, oldest first. */
    fun inConversation(conversationId: String): List<Message> = all.filter { it.conversationId == conversationId }

    /** [type] is the app's message type; a text is "TextDef", as the app sends it. */
    fun send(from: Accounts.Member, to: Accounts.Member, text: String, type: String = "TextDef"): Message = send(from, to, text, type, null)

    /** A message of [type] whose content is [meta] (a card's fields) rather than the text. */
    fun send(from: Accounts.Member, to: Accounts.Member, text: String, type: String, meta: Map<String, Any?>?): Message =
        synchronized(this) {
            // Send times rise with each message, as the messages are ordered by them.
            val at = lastSentAt.updateAndGet { maxOf(it + 1, System.currentTimeMillis()) }
            Message(nextSeq.getAndIncrement(), from, to, text, at, type, meta).also { all.add(it) }
        }

    /** The messages [member] sent or received after seq id [afterSeq], oldest first. */
    fun of(member: Accounts.Member, afterSeq: Long): List<Message> =
        all.filter {
            it.seq > afterSeq && !it.recalled && (it.from === member || it.to === member) &&
                it.seq > (deletedUpTo[member to it.conversationId] ?: 0)
        }
}

object ChatRoutes {

    /** Messages in one page of a pull. */
    const val PAGE_SIZE = 20

    private val gson = Gson()

    /** The number of the next recorded voice line's file address. */
    private val nextAudio = AtomicLong(1)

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

        // ChatApiService.meetToChat: the conversation of the caller and target_id (made by their
        // first message; its id is the same whoever opens it).
        server.route("/chats/v1/meet_to_chat") { request ->
            val member = server.accounts.byToken(request.header("Authorization"))
            val target = server.accounts.byMemberId(request.param("target_id"))
            if (member == null || target == null) {
                server.fail(1, "member unknown")
            } else {
                server.ok(mapOf("conversation_id" to listOf(member.id, target.id).sorted().joinToString("_")))
            }
        }

        // ChatApiService.sendMsg (multipart): stores a text the caller sends to target_id and
        // answers with the stored message itself (code 0 beside its fields, not under data). A voice
        // message sent from a saved line (quick_word_id, no file) carries that line's audio.
        server.route("/chats/v1/send_msg") { request ->
            val parts = multipart(request)
            val member = server.accounts.byToken(request.header("Authorization"))
            val target = server.accounts.byMemberId(parts["target_id"])
            val text = parts["meta[content]"] ?: member?.quickAudios?.firstOrNull { it.id.toString() == parts["quick_word_id"] }?.audio
            if (member == null || target == null || text == null) {
                server.fail(1, "member unknown or no content")
            } else {
                val type = parts["msg_type"] ?: "TextDef"
                val voice = if (type == "AudioDef") mapOf("content" to text, "duration" to parts["audio_duration"]?.toIntOrNull()) else null
                val sent = server.chats.send(member, target, text, type, voice)
                // The other member gets it through his socket, as he would pull it.
                server.sockets.pushTo(target, "Push_Msg", mapOf("push_msg" to message(sent, target)))
                StandInServer.Reply(200, gson.toJson(message(sent, member) + ("code" to 0)))
            }
        }

        // ChatApiService.setTop: the caller pins (rank 10) or unpins (rank 0) his conversation with target.
        server.route("/chats/v1/set_top") { request ->
            val member = server.accounts.byToken(request.header("Authorization"))
            val target = server.accounts.byMemberId(request.param("target"))
            val rank = request.param("rank")?.toIntOrNull()
            if (member == null || target == null || rank == null) {
                server.fail(1, "member unknown or no rank")
            } else {
                server.chats.ranks[member to target] = rank
                server.ok(mapOf("rank" to rank))
            }
        }

        // ChatApiService.addCustomQuickWord (multipart): the caller adds a text quick reply, or a
        // voice line (msg_type audio: its title, audio_duration and the file part), whose file is
        // kept and served at the line's address.
        server.route("/chats/v1/quick_words/add_custom") { request ->
            val parts = multipart(request)
            val member = server.accounts.byToken(request.header("Authorization"))
            val text = parts["text"]
            if (member != null && parts["msg_type"] == "audio") {
                val title = parts["title"]
                val duration = parts["audio_duration"]?.toIntOrNull()
                val file = request.parts["file"]
                if (title.isNullOrEmpty() || duration == null || file == null || file.isEmpty()) return@route server.fail(2, "no title, duration or file")
                val line = Accounts.QuickAudio(title, "${server.baseUrl}chats/v1/quick_words/audios/${nextAudio.getAndIncrement()}", duration, file)
                member.quickAudios.add(line)
                server.ok(mapOf("id" to line.id.toString(), "msg_type" to "audio", "title" to title, "audio" to line.audio, "audio_duration" to duration))
            } else if (member == null || parts["msg_type"] != "text" || text.isNullOrEmpty()) {
                server.fail(1, "member unknown or no text")
            } else {
                val reply = Accounts.QuickText(text)
                member.quickTexts.add(reply)
                server.ok(mapOf("id" to reply.id.toString(), "msg_type" to "text", "text" to text))
            }
        }

        // A recorded voice line's file, at the address add_custom gave it.
        server.route("/chats/v1/quick_words/audios/{id}") { request ->
            val address = "${server.baseUrl}chats/v1/quick_words/audios/${request.param("id")}"
            server.accounts.all().flatMap { it.quickAudios }.firstOrNull { it.audio == address }?.bytes
                ?.let { StandInServer.Reply(200, "", it) } ?: server.fail(404, "no file")
        }
    }

    /** The form fields of a multipart/form-data body, by name. */
    private fun multipart(request: StandInServer.Request): Map<String, String> {
        val boundary = request.header("Content-Type")?.substringAfter("boundary=", "")?.trim('"')
        if (boundary.isNullOrEmpty()) return emptyMap()
        return request.body.split("--$boundary").mapNotNull { part ->
            val head = part.substringBefore("\r\n\r\n", "")
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@mapNotNull null
            name to part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
        }.toMap()
    }

    private fun message(message: Chats.Message, viewer: Accounts.Member): Map<String, Any?> {
        val other = if (message.from === viewer) message.to else message.from
        return mapOf(
            "id" to "m${message.seq}",
            "seq_id" to message.seq.toString(),
            "conversation_id" to message.conversationId,
            "member_id" to message.from.id,
            "meta_type" to message.type,
            "content" to gson.toJson(message.meta ?: mapOf("content" to message.text)),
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
