// Stand-in server part: members' CP skills and levels, as the app's SkillApi lists, raises and releases them.
package standin.server

import java.util.concurrent.ConcurrentHashMap

/** Each member's skills, in the order they were given, and his CP level. */
class Skills {
    class Skill(val id: Int, val name: String, var level: Int, val unlockLv: Int = 0)

    private val byMember = ConcurrentHashMap<String, MutableList<Skill>>()
    private val cpLevels = ConcurrentHashMap<String, Int>()

    /** The gold that raising a skill from each level costs, by level; a level without one is the top. */
    val upgradeGold = ConcurrentHashMap<Int, Long>()

    /** The gold one release of a skill costs, by skill id; a skill without one is not released. */
    val releaseGold = ConcurrentHashMap<Int, Long>()

    /** The chance in percent that a release of a skill hits, by skill id, at equal levels. */
    val hitRates = ConcurrentHashMap<Int, Int>()

    /** A release made in a room: [times] uses of [skillId] by [from] on [to], [hits] of them hit. */
    class Release(val from: Accounts.Member, val to: Accounts.Member, val skillId: Int, val roomId: Int, val times: Int, val hits: Int)

    val releases: MutableList<Release> = java.util.concurrent.CopyOnWriteArrayList()

    /**
     * The chance that [member]'s skill hits [target]: the skill's rate, 10 points more for each of
     * his levels above the target's own level of that skill (less for each below), within 0..100.
     */
    fun hitRate(member: Accounts.Member, target: Accounts.Member, skillId: Int): Int {
        val mine = of(member).firstOrNull { it.id == skillId }?.level ?: 0
        val theirs = of(target).firstOrNull { it.id == skillId }?.level ?: 0
        return ((hitRates[skillId] ?: 0) + 10 * (mine - theirs)).coerceIn(0, 100)
    }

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
        // SkillApi.getSkillInfo: target_id's skills as kept (the app sorts them), each with the CP
        // level that unlocks it, and the caller's CP level.
        server.route("/member-asset/v1/skill/info") { request ->
            val member = server.accounts.byToken(request.header("Authorization"))
            val target = server.accounts.byMemberId(request.param("target_id"))
            if (member == null || target == null) {
                server.fail(1, "member unknown")
            } else {
                server.ok(
                    mapOf(
                        "skill_list" to server.skills.of(target).map { mapOf("skill_id" to it.id, "name" to it.name, "level" to it.level, "unlock_lv" to it.unlockLv) },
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
        // SkillApi.previewSkillRelease (the room member card's skill sheet): what one release of
        // the caller's skill_id costs, the skill's own chance to hit and its chance on target_id,
        // with both members' levels of that skill.
        server.route("/member-asset/v1/skill/release_preview") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val target = server.accounts.byMemberId(request.param("target_id")) ?: return@route server.fail(1, "member unknown")
            val skill = server.skills.of(me).firstOrNull { it.id.toString() == request.param("skill_id") } ?: return@route server.fail(1, "技能不存在")
            server.ok(mapOf(
                "skill_data" to mapOf("skill_id" to skill.id, "name" to skill.name, "level" to skill.level,
                    "hit_rate" to (server.skills.hitRates[skill.id] ?: 0), "hit_cost_gold" to (server.skills.releaseGold[skill.id] ?: 0), "hit_cost_piglet" to 0),
                "member_skill_lv" to skill.level, "target_skill_lv" to (server.skills.of(target).firstOrNull { it.id == skill.id }?.level ?: 0),
                "hit_rate" to server.skills.hitRate(me, target, skill.id), "current_cp_lv" to server.skills.cpLevelOf(me),
            ))
        }
        // SkillApi.releaseSkill: use_times releases of the caller's skill_id on target_id, both in
        // room_id, for the skill's gold each (cost_type 0; no piggy-coupon price is kept); each
        // hits with the chance the preview shows, the hits being that share of the uses.
        server.route("/member-asset/v1/skill/release") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val target = server.accounts.byMemberId(request.param("target_id")) ?: return@route server.fail(1, "member unknown")
            val room = server.rooms.byId(request.param("room_id")?.toIntOrNull())
            val skill = server.skills.of(me).firstOrNull { it.id.toString() == request.param("skill_id") } ?: return@route server.fail(1, "技能不存在")
            val times = request.param("use_times")?.toIntOrNull()?.takeIf { it > 0 } ?: 1
            val price = server.skills.releaseGold[skill.id]
            when {
                room == null || room.members.none { it.id == me.id } -> server.fail(1, "您当前不在直播间中，不能释放技能")
                room.members.none { it.id == target.id } -> server.fail(1, "对方不在直播间")
                target.id == me.id -> server.fail(1, "不能对自己释放技能")
                price == null -> server.fail(1, "该技能不能释放")
                request.param("cost_type") == "1" -> server.fail(1, "该技能不支持小猪券释放")
                else -> synchronized(server.pays) {
                    val gold = server.pays.gold[me.id] ?: 0L
                    if (gold < price * times) return@synchronized server.fail(50002, "金币不足")
                    server.pays.gold[me.id] = gold - price * times
                    val hits = times * server.skills.hitRate(me, target, skill.id) / 100
                    server.skills.releases.add(Skills.Release(me, target, skill.id, room.id, times, hits))
                    server.ok(mapOf("succ_flag" to (hits > 0), "hit_times" to hits, "reward_info" to null))
                }
            }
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
