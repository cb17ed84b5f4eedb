// Stand-in server part: a league's own calls from its room (the families in a league, the members its leader may appoint family head).
package standin.server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class Leagues {
    /** The families of each league, by the id of the league's room (mode 25 or 26), whose owner leads it. */
    val families = ConcurrentHashMap<Int, CopyOnWriteArrayList<Families.Family>>()

    fun of(roomId: Int): MutableList<Families.Family> = families.getOrPut(roomId) { CopyOnWriteArrayList() }

    /** The league whose room the member owns, with its room id. */
    fun ledBy(server: StandInServer, member: Accounts.Member): Map.Entry<Int, CopyOnWriteArrayList<Families.Family>>? =
        families.entries.firstOrNull { server.rooms.byId(it.key)?.owner?.id == member.id }
}

object LeagueRoutes {

    fun install(server: StandInServer) {
        fun caller(request: StandInServer.Request) = server.accounts.byToken(request.header("Authorization"))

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
