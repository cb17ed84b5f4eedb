// Stand-in server part: members' CP skills and levels, as the app's SkillApi lists them.
package standin.server

import java.util.concurrent.ConcurrentHashMap

/** Each member's skills, in the order they were given, and his CP level. */
class Skills {
    class Skill(val id: Int, val name: String, var level: Int)

    private val byMember = ConcurrentHashMap<String, MutableList<Skill>>()
    private val cpLevels = ConcurrentHashMap<String, Int>()

    /** The gold that raising a skill from each level costs, by level; a level without one is the top. */
    val upgradeGold = ConcurrentHashMap<Int, Long>()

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

        // SkillApi.previewSkillUpgrade: the level the caller's skill_id reaches next, its top level and
        // what raising it costs in gold.
        server.route("/member-asset/v1/skill/upgrade_preview") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val skill = server.skills.of(me).firstOrNull { it.id.toString() == request.param("skill_id") } ?: return@route server.fail(1, "技能不存在")
            // The top level is the first one without a price; the preview shows the level reached.
            val cost = server.skills.upgradeGold[skill.level]
            val top = generateSequence(skill.level) { it + 1 }.first { server.skills.upgradeGold[it] == null }
            server.ok(mapOf(
                "skill_data" to mapOf("skill_id" to skill.id, "name" to skill.name, "level" to (if (cost == null) skill.level else skill.level + 1),
                    "max_lv" to top, "upgrade_cost_gold" to (cost ?: 0)),
                "current_cp_lv" to server.skills.cpLevelOf(me), "extra_up_rate" to 0,
            ))
        }
        // SkillApi.upgradeSkill: raises the caller's skill_id a level for its gold (cost_type 0;
        // no piggy-coupon price is kept); at the top level, or with too little gold, it stays.
        server.route("/member-asset/v1/skill/upgrade") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val skill = server.skills.of(me).firstOrNull { it.id.toString() == request.param("skill_id") } ?: return@route server.fail(1, "技能不存在")
            if (request.param("cost_type") == "1") return@route server.fail(1, "该技能不支持小猪券升级")
            synchronized(server.pays) {
                val cost = server.skills.upgradeGold[skill.level] ?: return@synchronized server.fail(1, "技能已满级")
                val gold = server.pays.gold[me.id] ?: 0L
                if (gold < cost) return@synchronized server.fail(50002, "金币不足")
                server.pays.gold[me.id] = gold - cost
                skill.level++
                server.ok(mapOf("succ_flag" to true, "hit_times" to 0, "reward_info" to null))
            }
        }
    }
}
