// Stand-in server part: masters and apprentices (师徒), as the app's MasterApplyApi lists the masters and takes applications to them.
package standin.server

import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.CopyOnWriteArrayList

/** The members who take apprentices, and the applications between members. */
class Mentors {
    /** The masters, in the order they began taking apprentices. */
    val masters = CopyOnWriteArrayList<Accounts.Member>()

    /** An application [from] sent to [to]: [apprentice] would become [master]'s apprentice. Status 1 pending, 2 accepted, 3 refused. */
    class Application(val id: Int, val from: Accounts.Member, val to: Accounts.Member, val master: Accounts.Member,
                      val apprentice: Accounts.Member, val createdAt: Long) {
        @Volatile
        var status = 1
    }

    private val nextId = AtomicInteger(1)
    val applications = CopyOnWriteArrayList<Application>()

    fun hasApplied(apprentice: Accounts.Member, master: Accounts.Member): Boolean =
        applications.any { it.apprentice.id == apprentice.id && it.master.id == master.id && it.status != 3 }

    /** A new pending application, unless one between the two is pending or accepted already. */
    fun apply(from: Accounts.Member, to: Accounts.Member, fromIsApprentice: Boolean = true): Application? {
        val master = if (fromIsApprentice) to else from
        val apprentice = if (fromIsApprentice) from else to
        if (hasApplied(apprentice, master)) return null
        return Application(nextId.getAndIncrement(), from, to, master, apprentice, System.currentTimeMillis() / 1000).also { applications.add(it) }
    }

    /** The master of [member], once an application was accepted. */
    fun teacherOf(member: Accounts.Member): Accounts.Member? = applications.firstOrNull { it.apprentice.id == member.id && it.status == 2 }?.master

    fun studentsOf(member: Accounts.Member): List<Accounts.Member> = applications.filter { it.master.id == member.id && it.status == 2 }.map { it.apprentice }
}

object MentorRoutes {

    /** Masters in one page. */
    const val PAGE_SIZE = 20

    fun install(server: StandInServer) {
        // MasterApplyApi.getShituList: the masters the caller may apply to (all but himself),
        // pages counted from 1; status 2 once the caller applied to one, 1 before.
        server.route("/v1/mentor/get_shitu_list") { request ->
            val me = server.accounts.byToken(request.header("Authorization"))
            val page = request.param("page")?.toIntOrNull() ?: 1
            if (me == null) {
                server.fail(1, "member unknown")
            } else {
                val masters = server.mentors.masters.filter { it.id != me.id }
                server.ok(
                    mapOf(
                        "list" to masters.drop((page - 1).coerceAtLeast(0) * PAGE_SIZE).take(PAGE_SIZE).map { master ->
                            mapOf(
                                "id" to master.uid.toInt(),
                                "member" to mapOf("id" to master.id, "nickname" to master.nickname, "sex" to master.sex, "wealth_info" to master.wealthInfo),
                                "status" to if (server.mentors.hasApplied(me, master)) 2 else 1,
                            )
                        },
                        "is_more" to (masters.size > page * PAGE_SIZE),
                    )
                )
            }
        }
        // MasterApplyApi.applyBaishi: the caller applies to become the apprentice of the master
        // whose id is the content.
        server.route("/v1/mentor/apply_baishi") { request ->
            val me = server.accounts.byToken(request.header("Authorization"))
            val master = server.mentors.masters.firstOrNull { it.id == request.param("content") }
            when {
                me == null -> server.fail(1, "member unknown")
                master == null || master.id == me.id -> server.fail(1, "not a master")
                else -> {
                    server.mentors.apply(me, master)
                    server.ok(mapOf<String, Any>())
                }
            }
        }

        fun member(m: Accounts.Member) = mapOf("id" to m.id, "member_id" to m.memberId, "nickname" to m.nickname, "avatar" to m.avatar, "sex" to m.sex)

        // MasterApplyApi.applyForMaster / applyMaster / applyShoutu: the caller asks target_id (or
        // the member whose id is the content) to be his master, or to be his apprentice. A second
        // application between the two is refused, as is one to a member with a master already.
        fun applyRoute(path: String, callerIsApprentice: Boolean, idField: String) = server.route(path) { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val target = server.accounts.byMemberId(request.param(idField))
            val apprentice = if (callerIsApprentice) me else target
            when {
                target == null || target.id == me.id -> server.fail(2, "用户不存在")
                apprentice != null && server.mentors.teacherOf(apprentice) != null -> server.fail(3, "对方已有师父")
                server.mentors.apply(me, target, callerIsApprentice) == null -> server.fail(4, "已申请过")
                else -> server.ok(mapOf<String, Any>())
            }
        }
        applyRoute("/v1/mentor/apply_for_master", true, "target_id")
        applyRoute("/v1/mentor/apply_master", false, "target_id")
        applyRoute("/v1/mentor/apply_shoutu", false, "content")

        // MasterApplyApi.getApplyList: role_type 1 the applications the caller sent, 2 those he
        // received, latest first, pages counted from 1.
        server.route("/v1/mentor/get_apply_list") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val page = request.param("page")?.toIntOrNull() ?: 1
            val sent = request.param("role_type") == "1"
            val all = server.mentors.applications.filter { (if (sent) it.from else it.to).id == me.id }.reversed()
            server.ok(mapOf(
                "has_more" to (all.size > page * PAGE_SIZE),
                "apply_list" to all.drop((page - 1).coerceAtLeast(0) * PAGE_SIZE).take(PAGE_SIZE).map {
                    mapOf("id" to it.id, "created_at" to it.createdAt, "status" to it.status, "member" to member(if (sent) it.to else it.from))
                },
            ))
        }

        // MasterApplyApi.handleApply: the receiver accepts (2) or refuses (3) a pending application.
        server.route("/v1/mentor/handle_apply") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val application = server.mentors.applications.firstOrNull { it.id.toString() == request.param("apply_id") }
            val status = request.param("status")?.toIntOrNull()
            when {
                application == null || application.to.id != me.id -> server.fail(2, "申请不存在")
                status != 2 && status != 3 -> server.fail(3, "unknown status")
                application.status != 1 -> server.fail(4, "申请已处理")
                status == 2 && server.mentors.teacherOf(application.apprentice) != null -> server.fail(5, "对方已有师父")
                else -> server.ok(mapOf<String, Any>()).also { application.status = status }
            }
        }

        // MasterApplyApi.getApplyStatus: an application's status, for either of its members.
        server.route("/v1/mentor/get_apply_status") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val application = server.mentors.applications.firstOrNull { it.id.toString() == request.param("apply_id") && (it.from.id == me.id || it.to.id == me.id) }
                ?: return@route server.fail(2, "申请不存在")
            server.ok(mapOf("status" to application.status))
        }

        // MasterApplyApi.getRecomMasterList: the masters the caller may apply to, while he has no master.
        server.route("/v1/mentor/get_recom_master_list") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val masters = if (server.mentors.teacherOf(me) != null) emptyList() else server.mentors.masters.filter { it.id != me.id && !server.mentors.hasApplied(me, it) }
            server.ok(mapOf("is_more" to false, "list" to masters.take(PAGE_SIZE).map { mapOf("id" to it.uid.toInt(), "member" to member(it) + ("wealth_info" to it.wealthInfo), "status" to 1) }))
        }

        // MasterApplyApi.getShituTabInfo: whether the caller has pending applications, his master and his apprentices
        // (with their wealth, which the apprentice rows show).
        server.route("/v1/mentor/get_shitu_tab_info") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            fun wrap(m: Accounts.Member) = mapOf("status" to 1, "member" to member(m))
            server.ok(mapOf(
                "has_apply" to server.mentors.applications.any { it.to.id == me.id && it.status == 1 },
                "my_relation" to mapOf("teacher" to server.mentors.teacherOf(me)?.let(::wrap)),
                "my_student_list" to server.mentors.studentsOf(me).map { mapOf("status" to 1, "member" to member(it) + ("wealth_info" to it.wealthInfo)) },
            ))
        }

        // SelvoFen.getUserTeacher: whether the caller has a master.
        server.route("/v1/mentor/get_user_have_teacher") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            server.ok(mapOf("have_teacher" to (server.mentors.teacherOf(me) != null), "is_student" to (server.mentors.teacherOf(me) != null)))
        }

        // MentorStatusApi.getHalfMentorStatus: target_id's mentor status (1 a master) and whether the caller applied to him.
        server.route("/v1/mentor/get_half_mentor_status") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val target = server.accounts.byMemberId(request.param("target_id")) ?: return@route server.fail(2, "用户不存在")
            server.ok(mapOf(
                "mentor_status" to if (target in server.mentors.masters) 1 else 0,
                "has_applied" to if (server.mentors.hasApplied(me, target)) 1 else 0,
            ))
        }
    }
}
