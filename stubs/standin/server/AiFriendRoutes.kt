// Stand-in server part: AI friend scenes (a character with its lines and a task of some rounds), the conversations members hold in them and the feedback they give on the character's messages, as the app's AiFriendApi reads and makes them.
package standin.server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

class AiFriends {
    /** A scene: [character] opens with [opening] and answers each turn with the next of [lines]; the task is over after [rounds] turns. */
    class Scene(val id: String, val character: Accounts.Member, val opening: String, val lines: List<String>, val rounds: Int, val taskDesc: String)

    class Message(val id: Long, val from: Accounts.Member, val content: String, var feedback: Int? = null)

    class Session(val id: String, val member: Accounts.Member, val scene: Scene) {
        val messages: MutableList<Message> = CopyOnWriteArrayList()

        /** The member's turns so far. */
        val turns get() = messages.count { it.from == member }
    }

    val scenes = ConcurrentHashMap<String, Scene>()

    val sessions: MutableList<Session> = CopyOnWriteArrayList()

    private val nextId = AtomicLong(700)

    fun say(session: Session, from: Accounts.Member, content: String): Message =
        Message(nextId.getAndIncrement(), from, content).also { session.messages.add(it) }

    fun open(member: Accounts.Member, scene: Scene): Session =
        Session("s${nextId.getAndIncrement()}", member, scene).also { sessions.add(it) }
}

object AiFriendRoutes {

    fun install(server: StandInServer) {
        // AiFriendApi.createConversation: a new conversation of the caller in scene_id, opened by
        // the scene's character.
        server.route("/chats/v1/ai_friend/create_conversation") { request ->
            val member = server.accounts.byToken(request.header("Authorization"))
            val scene = server.aiFriends.scenes[request.param("scene_id")]
            if (member == null || scene == null) return@route server.fail(1, "scene unknown")
            val session = server.aiFriends.open(member, scene)
            val opening = server.aiFriends.say(session, scene.character, scene.opening)
            server.ok(
                mapOf(
                    "session_id" to session.id, "scene_id" to scene.id, "id" to opening.id, "content" to opening.content,
                    "tts" to "", "create_at" to now(), "sender" to user(scene.character), "task_desc" to scene.taskDesc,
                )
            )
        }

        // AiFriendApi.sendTextMessage: keeps the caller's text in his session and answers with the
        // character's next line; the turn that completes the task's rounds says so (task_over).
        server.route("/chats/v1/ai_friend/send_text_message") { request ->
            val member = server.accounts.byToken(request.header("Authorization"))
            val session = server.aiFriends.sessions.firstOrNull { it.id == request.param("session_id") && it.member == member }
            val content = request.param("content")
            if (member == null || session == null) return@route server.fail(1, "session unknown")
            if (content.isNullOrBlank()) return@route server.fail(1, "empty message")
            server.aiFriends.say(session, member, content)
            val turn = session.turns
            val scene = session.scene
            val reply = server.aiFriends.say(session, scene.character, scene.lines[(turn - 1).coerceAtMost(scene.lines.size - 1)])
            server.ok(
                mapOf(
                    "session_id" to session.id, "scene_id" to scene.id, "id" to reply.id, "content" to reply.content,
                    "created_at" to now(), "sender" to user(scene.character), "receiver" to user(member), "task_over" to (turn == scene.rounds),
                )
            )
        }

        // AiFriendApi.feedback: the caller's verdict (its first type) on one of the character's
        // messages in his sessions; the answer is the message's id with the verdict kept (the
        // app's success callbacks take the data as non-null).
        server.route("/chats/v1/ai_friend/feedback") { request ->
            val member = server.accounts.byToken(request.header("Authorization"))
            val id = request.json?.get("id")?.asLong
            val message = server.aiFriends.sessions.filter { it.member == member }
                .flatMap { it.messages }.firstOrNull { it.id == id && it.from != member }
            val type = request.json?.getAsJsonArray("type")?.firstOrNull()?.takeUnless { it.isJsonNull }?.asInt
            if (message == null || type == null) return@route server.fail(1, "message unknown")
            message.feedback = type
            server.ok(mapOf("id" to message.id, "type" to type))
        }
    }

    private fun now() = java.time.Instant.now().epochSecond

    private fun user(member: Accounts.Member) = mapOf("id" to member.id, "nickname" to member.nickname, "avatar" to member.avatar)
}
