// Stand-in server part: members' custom say-hi greetings (打招呼设置), as the app's SayHiSettingService sets and reads them.
package standin.server

import java.util.concurrent.ConcurrentHashMap

/** Each member's greetings: by category (2 custom, else say-hi) and target sex (0 male, 1 female), one per message type. */
class SayHis {
    /** A greeting: its text, or the address of its uploaded [file]. */
    class Greeting(val msgType: String, val content: String, val file: ByteArray? = null)

    /** The number of the next uploaded greeting file's address. */
    val nextFile = java.util.concurrent.atomic.AtomicLong(1)

    val byMember = ConcurrentHashMap<String, ConcurrentHashMap<Pair<Int, Int>, ConcurrentHashMap<String, Greeting>>>()

    fun of(member: Accounts.Member, category: Int, targetSex: Int): ConcurrentHashMap<String, Greeting> =
        byMember.computeIfAbsent(member.id) { ConcurrentHashMap() }.computeIfAbsent(category to targetSex) { ConcurrentHashMap() }
}

object SayHiRoutes {

    fun install(server: StandInServer) {
        server.route("/v1/say_hi/custom_setting") { request ->
            val member = server.accounts.byToken(request.header("Authorization"))
                ?: return@route server.fail(1, "member unknown")
            fun part(name: String) = request.parts[name]?.toString(Charsets.UTF_8) ?: request.param(name)
            if (request.method == "GET") {
                // SayHiSettingService.fetchSayHiSetting: both categories' greetings for each sex.
                fun list(category: Int, sex: Int) = mapOf("rate" to 0, "msg_record" to server.sayHis.of(member, category, sex).values.map {
                    mapOf("msg_type" to it.msgType, "content" to it.content)
                })
                server.ok(mapOf("custom_male" to list(2, 0), "custom_female" to list(2, 1), "say_hi_male" to list(3, 0), "say_hi_female" to list(3, 1)))
            } else {
                // SayHiSettingService.sendCustomSayHi: status 0 deletes the greeting of msg_type,
                // otherwise the text becomes it, or the uploaded file, kept and served at the
                // address that becomes its content.
                val type = part("msg_type") ?: return@route server.fail(1, "msg_type missing")
                val greetings = server.sayHis.of(member, part("category")?.toIntOrNull() ?: 3, part("target_sex")?.toIntOrNull() ?: 0)
                val file = request.parts["file"]?.takeIf { it.isNotEmpty() }
                if (part("status") == "0") greetings.remove(type)
                else if (file != null) greetings[type] = SayHis.Greeting(type, "${server.baseUrl}v1/say_hi/files/${server.sayHis.nextFile.getAndIncrement()}", file)
                else greetings[type] = SayHis.Greeting(type, part("text") ?: return@route server.fail(2, "text or file missing"))
                server.ok(emptyMap<String, Any>())
            }
        }

        // An uploaded greeting's file, at the address its content gives.
        server.route("/v1/say_hi/files/{id}") { request ->
            val address = "${server.baseUrl}v1/say_hi/files/${request.param("id")}"
            server.sayHis.byMember.values.flatMap { it.values }.flatMap { it.values }.firstOrNull { it.content == address }?.file
                ?.let { StandInServer.Reply(200, "", it) } ?: server.fail(404, "no file")
        }
    }
}
