// Stand-in server part: members' custom say-hi greetings (打招呼设置), as the app's SayHiSettingService sets and reads them.
package standin.server

import java.util.concurrent.ConcurrentHashMap

/** Each member's greetings: by category (2 custom, else say-hi) and target sex (0 male, 1 female), one per message type. */
class SayHis {
    class Greeting(val msgType: String, val content: String)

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
                // otherwise the text (or the file's name) becomes it.
                val type = part("msg_type") ?: return@route server.fail(1, "msg_type missing")
                val greetings = server.sayHis.of(member, part("category")?.toIntOrNull() ?: 3, part("target_sex")?.toIntOrNull() ?: 0)
                if (part("status") == "0") greetings.remove(type)
                else greetings[type] = SayHis.Greeting(type, part("text") ?: "file")
                server.ok(emptyMap<String, Any>())
            }
        }
    }
}
