// Stand-in server part: members' CP skills and levels, as the app's SkillApi lists them.
package standin.server

import java.util.concurrent.ConcurrentHashMap

/** Each member's skills, in the order they were given, and his CP level. */
class Skills {
    class Skill(val id: Int, val name: String, var level: Int)

    private val byMember = ConcurrentHashMap<String, MutableList<Skill>>()
    private val cpLevels = ConcurrentHashMap<String, Int>()

    fun give(member: Accounts.Member, skill: Skill) {
        byMember.getOrPut(member.id) { java.util.concurrent.CopyOnWriteArrayList() }.add(skill)
    }

    fun setCpLevel(member: Accounts.Member, level: Int) {
        cpLevels[member.id] = level
    }

    fun of(member: Accounts.Member): List<Skill> = byMember[member.id].orEmpty()

    fun cpLevelOf(member: Accounts.Member): Int = cpLevels[member.id] ?: 0
}

object SkillRoutes {

    fun install(server: StandInServer) {
        // SkillApi.getSkillInfo: target_id's skills as kept (the app sorts them), and the caller's
        // CP level.
        server.route("/member-asset/v1/skill/info") { request ->
            val member = server.accounts.byToken(request.header("Authorization"))
            val target = server.accounts.byMemberId(request.param("target_id"))
            if (member == null || target == null) {
                server.fail(1, "member unknown")
            } else {
                server.ok(
                    mapOf(
                        "skill_list" to server.skills.of(target).map { mapOf("skill_id" to it.id, "name" to it.name, "level" to it.level) },
                        "current_cp_lv" to server.skills.cpLevelOf(member),
                    )
                )
            }
        }
    }
}
