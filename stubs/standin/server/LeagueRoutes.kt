// Stand-in server part: a league's own calls from its room (the members its leader may appoint family head, its families and moving members between them, its managers, a member's family card).
package standin.server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class Leagues {
    /** The families of each league, by the id of the league's room (mode 25 or 26), whose owner leads it. */
    val families = ConcurrentHashMap<Int, CopyOnWriteArrayList<Families.Family>>()

    fun of(roomId: Int): MutableList<Families.Family> = families.getOrPut(roomId) { CopyOnWriteArrayList() }

    /** The managers each league room's owner appointed. */
    val admins = ConcurrentHashMap<Int, CopyOnWriteArrayList<Accounts.Member>>()

    fun adminsOf(roomId: Int): MutableList<Accounts.Member> = admins.getOrPut(roomId) { CopyOnWriteArrayList() }

    /** The league whose room the member owns, with its room id. */
    fun ledBy(server: StandInServer, member: Accounts.Member): Map.Entry<Int, CopyOnWriteArrayList<Families.Family>>? =
        families.entries.firstOrNull { server.rooms.byId(it.key)?.owner?.id == member.id }
}

object LeagueRoutes {

    /** A member as the league dialogs show him (DranoLorMember), with his family and role in it. */
    private fun memberCard(server: StandInServer, m: Accounts.Member): Map<String, Any?> {
        val family = server.families.of(m)
        return mapOf("id" to m.id, "nickname" to m.nickname, "avatar" to m.avatar, "avatar_url" to m.avatar, "sex" to m.sex,
            "belong_family" to family?.let { f ->
                val role = f.roleOf(m)
                mapOf("family_name" to f.title, "family_role" to role, "family_role_name" to FamilyRoutes.ROLE_ORDER[role])
            })
    }

    fun install(server: StandInServer) {
        fun caller(request: StandInServer.Request) = server.accounts.byToken(request.header("Authorization"))
        fun leagueRoom(request: StandInServer.Request) =
            server.rooms.byId(request.param("room_id")?.toIntOrNull())?.takeIf { it.mode == 25 || it.mode == 26 }

        // SelvoFen.getLeagueFamilyList: the families of the caller's league, with their head count
        // and room (LeagueMoveFamilyMemberDialog).
        server.route("/live/v1/family/league/family_list") { request ->
            val me = caller(request) ?: return@route server.fail(1, "member unknown")
            val league = server.leagues.ledBy(server, me) ?: return@route server.fail(1, "你不是联盟长")
            server.ok(mapOf("list" to league.value.map { FamilyRoutes.familyJson(it) }))
        }
        // SelvoFen.swapFamily: the league's leader moves target_id from his family to another of
        // the league's families (target_hall_id); a family head stays with his family.
        server.route("/live/v1/family/league/swap_family") { request ->
            val me = caller(request) ?: return@route server.fail(1, "member unknown")
            val league = server.leagues.ledBy(server, me)?.value ?: return@route server.fail(1, "你不是联盟长")
            val target = server.accounts.byMemberId(request.param("target_id")) ?: return@route server.fail(1, "用户不存在")
            val from = league.firstOrNull { f -> f.members.any { it.id == target.id } } ?: return@route server.fail(1, "不是本联盟家族成员")
            val to = league.firstOrNull { it.id.toString() == request.param("target_hall_id") } ?: return@route server.fail(1, "家族不在本联盟")
            synchronized(server.families) {
                when {
                    from.id == to.id -> server.fail(1, "已在该家族")
                    from.roleOf(target) == Families.OWNER -> server.fail(1, "族长不能更换家族")
                    to.members.size >= to.capacity() -> server.fail(1, "该家族人数已满")
                    else -> {
                        from.members.removeIf { it.id == target.id }
                        from.roles.remove(target.id)
                        to.join(target)
                        server.ok(null)
                    }
                }
            }
        }
        // SelvoFen.getLeagueAdminList: the managers of a league room (LeagueManagerListDialog).
        server.route("/live/v1/rooms/league_admin_list") { request ->
            caller(request) ?: return@route server.fail(1, "member unknown")
            val room = leagueRoom(request) ?: return@route server.fail(1, "不是联盟房间")
            server.ok(mapOf("list" to server.leagues.adminsOf(room.id).map { memberCard(server, it) }))
        }
        // SelvoFen.operateLeagueAdmin: the league room's owner makes uid a manager (ope 1) or
        // takes it back (ope 2).
        server.route("/live/v1/rooms/league_admin_ope") { request ->
            val me = caller(request) ?: return@route server.fail(1, "member unknown")
            val room = leagueRoom(request) ?: return@route server.fail(1, "不是联盟房间")
            val target = server.accounts.byMemberId(request.param("uid"))
            val admins = server.leagues.adminsOf(room.id)
            synchronized(admins) {
                when {
                    room.owner.id != me.id -> server.fail(1, "无权限操作")
                    target == null -> server.fail(1, "用户不存在")
                    request.param("ope") == "1" && target.id == me.id -> server.fail(1, "不能设置自己为管理员")
                    request.param("ope") == "1" && admins.any { it.id == target.id } -> server.fail(1, "该用户已是管理员")
                    request.param("ope") == "1" -> { admins.add(target); server.ok(null) }
                    request.param("ope") == "2" && admins.removeIf { it.id == target.id } -> server.ok(null)
                    request.param("ope") == "2" -> server.fail(1, "该用户不是管理员")
                    else -> server.fail(1, "操作有误")
                }
            }
        }
        // SelvoFen.getMemberInfo: a member found by his id, with his family (the league manager search).
        server.route("/live/v1/rooms/family_user_info") { request ->
            caller(request) ?: return@route server.fail(1, "member unknown")
            val target = server.accounts.byMemberId(request.param("target_id")?.trim()) ?: return@route server.fail(1, "用户不存在")
            server.ok(memberCard(server, target))
        }

        // DranoLorApi.getLeagueAnnouncementWall: the members the caller's league may appoint family
        // head (LeagueAppointmentDialog): those of its families who do not head them, with their family.
        server.route("/member-asset/v1/league/announcement_wall") { request ->
            val me = caller(request) ?: return@route server.fail(1, "member unknown")
            val league = server.leagues.ledBy(server, me) ?: return@route server.fail(1, "你不是联盟长")
            server.ok(mapOf("host_list" to league.value.flatMap { family ->
                family.members.filter { family.roleOf(it) != Families.OWNER }.map {
                    mapOf("id" to it.id, "nickname" to it.nickname, "avatar" to it.avatar, "sex" to it.sex,
                        "family" to mapOf("id" to family.id.toString(), "title_theme" to family.title))
                }
            }))
        }
    }
}
