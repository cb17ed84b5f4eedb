// Stand-in server part: the league assistant's push forms (the app's LeagueFormApi, v1/anchor/league/push/*):
// a league leader's messages to roles of his league, kept pending until a reviewer passes (2) or rejects (3) them.
package standin.server

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

class LeagueForms {
    class Form(
        val rowId: Int, val author: Accounts.Member, val title: String, val content: String,
        val targetRoles: List<Int>, val images: Int, val publishAt: Long,
    ) {
        /** 1 pending, 2 sent, 3 rejected. */
        @Volatile var status = 1
    }

    /** The members who lead a league (Member.is_league_leader); only they write forms. */
    val leaders: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    /** The league's name, shown with each form for review. */
    @Volatile var leagueName = ""

    private val ids = AtomicInteger(100)
    val all: MutableList<Form> = CopyOnWriteArrayList()

    fun add(author: Accounts.Member, title: String, content: String, targetRoles: List<Int>, images: Int = 0): Form =
        Form(ids.incrementAndGet(), author, title, content, targetRoles, images, System.currentTimeMillis() / 1000).also { all.add(it) }
}

object LeagueFormRoutes {
    private const val PAGE_SIZE = 20

    private fun formJson(f: LeagueForms.Form) = mapOf(
        "row_id" to f.rowId, "title" to f.title, "content" to f.content, "images" to emptyList<String>(),
        "target_role" to f.targetRoles, "status" to f.status, "user_id" to f.author.uid, "publish_at" to f.publishAt,
    )

    fun install(server: StandInServer) {
        fun caller(request: StandInServer.Request) = server.accounts.byToken(request.header("Authorization"))

        // LeagueFormApi.listLeaguePush: the league's forms, newest first, a page at a time (from 1).
        server.route("/v1/anchor/league/push/list") { request ->
            caller(request) ?: return@route server.fail(1, "member unknown")
            val page = (request.param("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
            server.ok(server.leagueForms.all.reversed().drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE).map(::formJson))
        }
        // LeagueFormApi.fetchLeaguePushDetail: a form with its league.
        server.route("/v1/anchor/league/push/detail") { request ->
            caller(request) ?: return@route server.fail(1, "member unknown")
            val form = server.leagueForms.all.firstOrNull { it.rowId.toString() == request.param("rowid") }
                ?: return@route server.fail(1, "消息不存在")
            server.ok(mapOf(
                "msg" to formJson(form),
                "league" to mapOf("league_name" to server.leagueForms.leagueName, "league_master_nickname" to form.author.nickname),
            ))
        }
        // LeagueFormApi.auditLeaguePush: a pending form passed (2) or rejected (3).
        server.route("/v1/anchor/league/push/audit") { request ->
            caller(request) ?: return@route server.fail(1, "member unknown")
            val form = server.leagueForms.all.firstOrNull { it.rowId.toString() == request.param("rowid") }
                ?: return@route server.fail(1, "消息不存在")
            val status = request.param("status")?.toIntOrNull()
            synchronized(form) {
                when {
                    status != 2 && status != 3 -> server.fail(1, "状态有误")
                    form.status != 1 -> server.fail(1, "消息已处理")
                    else -> { form.status = status; server.ok(mapOf<String, Any>()) }
                }
            }
        }
        // LeagueFormApi.addLeaguePush: a league leader's new form (title, content, target roles
        // "3,6") with its images.
        server.route("/v1/anchor/league/push/add") { request ->
            val member = caller(request) ?: return@route server.fail(1, "member unknown")
            if (member.id !in server.leagueForms.leaders) return@route server.fail(1, "仅联盟长可编辑消息")
            val title = request.param("title")?.trim().orEmpty()
            val content = request.param("content")?.trim().orEmpty()
            val roles = request.param("target").orEmpty().split(',').mapNotNull { it.trim().toIntOrNull() }
            if (title.isEmpty() || content.isEmpty() || roles.isEmpty()) return@route server.fail(1, "请填写完整")
            server.leagueForms.add(member, title, content, roles, request.parts.keys.count { it == "images" })
            server.ok(mapOf<String, Any>())
        }
    }
}
