// Stand-in server part: what a member does to his private chats beside sending (delete, mute, recall, read, remark names, quick words, the chat's info and card, the members' states), as the app's ChatApiService asks.
package standin.server

object ChatSettingRoutes {

    /** A sender may recall his message this long after sending it. */
    const val RECALL_MILLIS = 2 * 60 * 1000L

    /** The member with this id, or whose conversation with [me] has this id. */
    private fun other(server: StandInServer, me: Accounts.Member, id: String?): Accounts.Member? =
        server.accounts.byMemberId(id)
            ?: id?.split('_')?.takeIf { it.size == 2 && me.id in it }?.let { ids -> server.accounts.byMemberId(ids.firstOrNull { it != me.id } ?: me.id) }

    private fun conversationId(a: Accounts.Member, b: Accounts.Member) = listOf(a.id, b.id).sorted().joinToString("_")

    /** A member's state as MemberStateExtModel reads it, seen by [viewer]. */
    fun state(server: StandInServer, viewer: Accounts.Member, member: Accounts.Member): Map<String, Any?> = mapOf(
        "user_id" to member.id,
        "is_no_disturb" to ((viewer to member) in server.chats.noDisturb),
        "chat_remark_name" to server.chats.remarks[viewer to member],
        "online" to (member.accessToken != null),
        "is_mentor" to (member in server.mentors.masters),
    )

    fun install(server: StandInServer) {
        fun me(request: StandInServer.Request) = server.accounts.byToken(request.header("Authorization"))

        // ChatApiService.deleteConversation: a JSON body whose target_list holds members' or
        // conversations' ids; the caller's messages in them so far leave his pulls. Answers a bare ApiResult.
        server.route("/chats/v1/delete") { request ->
            val member = me(request) ?: return@route server.fail(1, "member unknown")
            val ids = request.json?.getAsJsonArray("target_list")?.map { it.asString }.orEmpty()
            val others = ids.map { other(server, member, it) }
            if (ids.isEmpty() || others.any { it == null }) return@route server.fail(2, "会话不存在")
            others.filterNotNull().forEach { server.chats.deletedUpTo[member to conversationId(member, it)] = server.chats.lastSeq() }
            StandInServer.Reply(200, server.gson.toJson(mapOf("code" to 0)))
        }

        // ChatApiService.setNoDisturb: no_disturb 1 mutes the conversation with target_id, 0
        // unmutes it; members/v1/siminfo shows it (is_no_disturb).
        server.route("/chats/v1/no_disturb") { request ->
            val member = me(request) ?: return@route server.fail(1, "member unknown")
            val target = other(server, member, request.param("target_id")) ?: return@route server.fail(2, "用户不存在")
            if (request.param("no_disturb") == "1") server.chats.noDisturb.add(member to target) else server.chats.noDisturb.remove(member to target)
            server.ok(mapOf("no_disturb" to ((member to target) in server.chats.noDisturb)))
        }

        // ChatApiService.recallMsg: the sender takes back his message msg_id within RECALL_MILLIS;
        // it is pulled no more.
        server.route("/chats/v1/recall_msg") { request ->
            val member = me(request) ?: return@route server.fail(1, "member unknown")
            val message = server.chats.byId(request.param("msg_id"))
            when {
                message == null || message.recalled -> server.fail(2, "消息不存在")
                message.from !== member -> server.fail(3, "只能撤回自己的消息")
                System.currentTimeMillis() - message.sentAt > RECALL_MILLIS -> server.fail(4, "只能撤回2分钟内发送的消息")
                else -> {
                    message.recalled = true
                    server.ok(mapOf("msg_id" to "m${message.seq}"))
                }
            }
        }

        // ChatApiService.readMsg: the caller read the conversation (id) up to now; answers the
        // other member's name and avatar, the pin rank and when the other member read last.
        server.route("/chats/v1/read") { request ->
            val member = me(request) ?: return@route server.fail(1, "member unknown")
            val target = other(server, member, request.param("id")) ?: return@route server.fail(2, "会话不存在")
            val id = conversationId(member, target)
            server.chats.readUpTo[member to id] = server.chats.lastSeq()
            val theirs = server.chats.readUpTo[target to id]
            server.ok(mapOf(
                "online" to if (target.accessToken != null) 1 else 0,
                "rank" to (server.chats.ranks[member to target] ?: 0),
                "target_read_at" to theirs?.let { seq -> server.chats.byId(seq.toString())?.sentAt?.toString() },
                "target_avatar_url" to target.avatar,
                "target_nickname" to target.nickname,
            ))
        }

        // ChatApiService.setRemarkNickname: the name the caller sees for target_id; an empty one
        // drops it. members/v1/siminfo gives it back (chat_remark_name).
        server.route("/chats/v1/remark_nickname") { request ->
            val member = me(request) ?: return@route server.fail(1, "member unknown")
            val target = other(server, member, request.param("target_id")) ?: return@route server.fail(2, "用户不存在")
            val remark = request.param("remark_nickname")?.trim().orEmpty()
            if (remark.length > 20) return@route server.fail(3, "备注不能超过20个字")
            if (remark.isEmpty()) server.chats.remarks.remove(member to target) else server.chats.remarks[member to target] = remark
            server.ok(mapOf("remark_nickname" to remark))
        }

        // ChatApiService.getSimInfo and the like: the states of the members named by the repeated
        // list parameter (or list[]), as the caller sees them.
        server.route("/members/v1/siminfo") { request ->
            val member = me(request) ?: return@route server.fail(1, "member unknown")
            val ids = request.values("list") + request.values("list[]")
            server.ok(ids.mapNotNull { server.accounts.byMemberId(it) }.map { state(server, member, it) })
        }

        // ChatApiService.getChatInfo: with chat_id, the conversation as each side sees it; with
        // target_id (the member page, the mentor page), the conversation's id with that member.
        server.route("/chats/v1/chat_info") { request ->
            val member = me(request) ?: return@route server.fail(1, "member unknown")
            val target = other(server, member, request.param("chat_id") ?: request.param("target_id"))
                ?: return@route server.fail(2, "会话不存在")
            val id = conversationId(member, target)
            if (request.param("chat_id") == null) return@route server.ok(mapOf("conversation_id" to id, "chat_id" to id))
            val messages = server.chats.inConversation(id).filter { !it.recalled }
            fun side(of: Accounts.Member, other: Accounts.Member) = mapOf(
                "user_id" to other.id, "nick_name" to other.nickname, "avatar_url" to other.avatar,
                "preview" to messages.lastOrNull()?.text, "rank" to (server.chats.ranks[of to other] ?: 0),
                "unread_count" to messages.count { it.to === of && it.seq > (server.chats.readUpTo[of to id] ?: 0) },
            )
            server.ok(mapOf(
                "conversation_id" to id,
                "chat_type" to "Normal",
                "created_timestamp_in_ms" to messages.firstOrNull()?.sentAt?.toString(),
                "member_chat_user" to side(member, target),
                "target_chat_user" to side(target, member),
            ))
        }

        // ChatApiService.getHintCard: the card atop a chat with target_id, both members in it
        // (a bare body, no ResponseBaseBean).
        server.route("/chats/v1/hintcard") { request ->
            val member = me(request) ?: return@route server.fail(1, "member unknown")
            val target = other(server, member, request.param("target_id")) ?: return@route server.fail(2, "用户不存在")
            fun card(m: Accounts.Member) = mapOf("id" to m.id, "member_id" to m.memberId, "nickname" to m.nickname, "avatar" to m.avatar, "sex" to m.sex, "age" to m.age)
            StandInServer.Reply(200, server.gson.toJson(mapOf("Self" to card(member), "Target" to card(target))))
        }

        // MemberApi.sayHi / MomentApi.sayHi: the caller greets target_id from his page or a
        // moment: the greeting the caller set for the target's sex (SayHiRoutes, category 3) is
        // sent, once per pair; answers the conversation's id. A member who blocked the caller refuses.
        // MemberApi.recommendChat: the same conversation, opened from a recommendation, with no greeting.
        fun greet(path: String, withGreeting: Boolean) = server.route(path) { request ->
            val member = me(request) ?: return@route server.fail(1, "member unknown")
            val target = server.accounts.byMemberId(request.param("target_id"))
            when {
                target == null || target === member -> server.fail(2, "用户不存在")
                member in target.blocked -> server.fail(3, "对方已将你拉黑")
                else -> {
                    val id = conversationId(member, target)
                    val greeting = server.sayHis.of(member, 3, if (target.sex == 2) 1 else 0)["text"]
                    if (withGreeting && greeting != null && server.chats.inConversation(id).none { it.from === member }) {
                        server.chats.send(member, target, greeting.content)
                    }
                    server.ok(mapOf("conversation_id" to id, "chat_id" to id))
                }
            }
        }
        greet("/chats/v1/say_hi", true)
        greet("/chats/v1/recommend_chat", false)

        // ChatApiService.getPorch: the entries atop the conversation list: the caller's CP
        // house, with his partner, while he is in a CP pair (server.cps).
        server.route("/chats/v1/porch") { request ->
            val member = me(request) ?: return@route server.fail(1, "member unknown")
            val pair = server.cps.ranked().firstOrNull { it.first.id == member.id || it.second.id == member.id }
            val partner = pair?.let { if (it.first.id == member.id) it.second else it.first }
            server.ok(mapOf("cp_house" to partner?.let {
                mapOf("id" to conversationId(member, it), "avatar" to member.avatar, "avatar2" to it.avatar, "nickname" to it.nickname, "count" to pair.score)
            }))
        }

        // ChatApiService.heartMatch: pairs the caller with a logged-in member of the other sex he
        // has no chat with yet (neither blocking the other); answers their conversation's id.
        server.route("/chats/v1/heart_match") { request ->
            val member = me(request) ?: return@route server.fail(1, "member unknown")
            val match = server.accounts.all().firstOrNull {
                it !== member && it.registered && it.accessToken != null && it.sex != member.sex &&
                    member !in it.blocked && it !in member.blocked && server.chats.inConversation(conversationId(member, it)).isEmpty()
            } ?: return@route server.fail(2, "暂时没有匹配到合适的人")
            server.ok(mapOf("conversation_id" to conversationId(member, match)))
        }

        // ChatApiService.getCustomQuickWords: the caller's own quick replies (texts) and saved voice lines.
        server.route("/chats/v1/quick_words/custom_get") { request ->
            val member = me(request) ?: return@route server.fail(1, "member unknown")
            server.ok(mapOf(
                "text_list" to member.quickTexts.map { mapOf("id" to it.id.toString(), "text" to it.text, "msg_type" to "text") },
                "audio_list" to member.quickAudios.map { a ->
                    mapOf("id" to a.id.toString(), "title" to a.title, "audio" to a.audio, "audio_duration" to a.duration, "msg_type" to "audio")
                },
            ))
        }

        // ChatApiService.updateQuickWord (multipart), on the list msg_type names (audio: the saved voice lines,
        // else the quick replies): ope 1 renames voice line id (title) or changes the text of quick reply id,
        // 2 deletes it; answers the word as changed (or as it was, deleted).
        server.route("/chats/v1/quick_words/update_record") { request ->
            val member = me(request) ?: return@route server.fail(1, "member unknown")
            fun part(name: String) = request.parts[name]?.toString(Charsets.UTF_8) ?: request.param(name)
            val audio = part("msg_type") == "audio"
            val index = if (audio) member.quickAudios.indexOfFirst { it.id.toString() == part("id") } else member.quickTexts.indexOfFirst { it.id.toString() == part("id") }
            val words: MutableList<*> = if (audio) member.quickAudios else member.quickTexts
            val text = part(if (audio) "title" else "text")
            fun word() = if (audio) member.quickAudios[index].let { mapOf("id" to it.id.toString(), "title" to it.title, "audio" to it.audio, "audio_duration" to it.duration, "msg_type" to "audio") }
                else member.quickTexts[index].let { mapOf("id" to it.id.toString(), "text" to it.text, "msg_type" to "text") }
            when {
                index !in words.indices -> server.fail(2, "快捷语不存在")
                part("ope") == "2" -> server.ok(word()).also { words.removeAt(index) }
                part("ope") == "1" && text.isNullOrBlank() -> server.fail(3, "内容不能为空")
                part("ope") == "1" -> { if (audio) member.quickAudios[index].title = text!! else member.quickTexts[index].text = text!!; server.ok(word()) }
                else -> server.fail(4, "unknown ope")
            }
        }

        // ChatApiService.getAiChatSetting / setAiChatSetting: the caller's AI inspiration
        // switch and style (kept in his switches and profile).
        server.route("/chats/v1/ai_inspiration/get_setting") { request ->
            val member = me(request) ?: return@route server.fail(1, "member unknown")
            server.ok(aiSetting(member))
        }
        server.route("/chats/v1/ai_inspiration/setting") { request ->
            val member = me(request) ?: return@route server.fail(1, "member unknown")
            val charator = request.param("user_charator")
            if (charator != null && charator !in AI_CHARATORS) return@route server.fail(2, "风格不存在")
            request.param("ai_reply")?.let { member.settings["ai_reply"] = it == "1" }
            charator?.let { member.profile["user_charator"] = it }
            server.ok(aiSetting(member))
        }

        // ChatApiService.getAiContent: reply ideas for the chat with target_id once the other
        // member said something: the caller's own quick replies, in his style.
        server.route("/chats/v1/ai_inspiration/get_content") { request ->
            val member = me(request) ?: return@route server.fail(1, "member unknown")
            val target = other(server, member, request.param("target_id")) ?: return@route server.fail(2, "用户不存在")
            val last = server.chats.inConversation(conversationId(member, target)).lastOrNull { it.from === target && !it.recalled }
            if (last == null || member.quickTexts.isEmpty()) return@route server.fail(3, "暂无灵感")
            val style = member.profile["user_charator"] ?: AI_CHARATORS.first()
            server.ok(mapOf("response" to member.quickTexts.mapIndexed { i, reply ->
                mapOf("content" to reply.text, "msg_id" to i + 1, "type" to "text", "user_charator" to style)
            }))
        }
    }

    /** The AI inspiration's styles. */
    private val AI_CHARATORS = listOf("礼貌", "活泼", "认真", "浪漫", "搞笑")

    private fun aiSetting(member: Accounts.Member) = mapOf(
        "ai_reply" to if (member.settings["ai_reply"] == true) 1 else 0,
        "conf_charator" to AI_CHARATORS,
        "func_close" to 1,
        "user_charator" to (member.profile["user_charator"] ?: AI_CHARATORS.first()),
    )
}
