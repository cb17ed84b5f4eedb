// Stand-in server part: the garden game (庄园), each member's lands and what he plants in them; the 贴贴 tab's friends (his relations) with their gardens, and what members pick from ripe gardens with their energy; the room the garden recommends, and its first-charge offer.
package standin.server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** Each member's garden; a garden's lands ripen at the time set when they were planted. */
class Gardens {
    class Seed(val id: Int, val name: String, val ripeSeconds: Long, val gold: Long, val locked: Boolean = false, val redPacket: Long = 0)

    class Land(val num: Long, val locked: Boolean) {
        /** 0 empty, 1 planted, 2 harvested (see the app's LandStatus); a planted land past its time is matured (4). */
        var status = 0
        var seed: Seed? = null
        var plantedAt = 0L
        var ripeAt = 0L
        fun matured(nowS: Long) = status == 1 && nowS >= ripeAt

        /** The members who picked this land since it was planted, by id. */
        val pickedBy: MutableSet<String> = ConcurrentHashMap.newKeySet()
    }

    /** A pick: [by] took [gold] and [redPacket] from [from]'s ripe lands (his own when the two are one). */
    class Pick(val by: Accounts.Member, val from: Accounts.Member, val gold: Long, val redPacket: Long)

    class Garden(val owner: Accounts.Member) {
        var grade = 1
        var gold = 0L
        val lands = CopyOnWriteArrayList<Land>()

        /** The energy (体力) left, as of [energyDay]; a new day fills it up to the day's energy again. */
        var energy = 0L
        var energyDay = -1L

        /** The day the owner last claimed his CP's energy reward, -1 before he ever did. */
        var cpRewardDay = -1L
    }

    val seeds = CopyOnWriteArrayList<Seed>()

    /** Every pick made, in order. */
    val picks = CopyOnWriteArrayList<Pick>()

    /** Whether the rewarded survey is offered (questionnaire_appear), as the operators set it. */
    @Volatile
    var surveyOpen = false

    /** What upgrading a garden from each grade costs, and the extra yield rate each grade gives, by grade. */
    val upgradeCosts = ConcurrentHashMap<Int, Long>()
    val gradeRates = ConcurrentHashMap<Int, Float>()

    /** Each day's energy of a garden, what picking a friend's garden costs, and what a member with a CP may claim once a day. */
    @Volatile
    var dayEnergy = 10L
    @Volatile
    var stealEnergy = 1L
    @Volatile
    var cpRewardEnergy = 20L

    /**
     * The garden's first-charge offer as the operators set it (its pictures, hint and the time it
     * ends, in seconds); null when none runs. It is open to members who have not paid yet.
     */
    class FirstPayOffer(val headerImage: String?, val footerImage: String?, val pageImage: String?, val hint: String?, val deadline: Long)

    @Volatile
    var firstPayOffer: FirstPayOffer? = null

    private fun today() = java.time.LocalDate.now().toEpochDay()

    /** [garden]'s energy now: filled up to [dayEnergy] once on each new day. */
    fun energyOf(garden: Garden): Long = synchronized(garden) {
        if (garden.energyDay != today()) {
            garden.energy = maxOf(garden.energy, dayEnergy)
            garden.energyDay = today()
        }
        garden.energy
    }

    /** Takes [amount] of [garden]'s energy; false, and nothing taken, when it has less. */
    fun spendEnergy(garden: Garden, amount: Long): Boolean = synchronized(garden) {
        if (energyOf(garden) < amount) return false
        garden.energy -= amount
        true
    }

    /** Whether [garden]'s owner has claimed his CP's reward today. */
    fun cpRewardClaimed(garden: Garden) = garden.cpRewardDay == today()

    /** Gives [garden] the CP's reward for today; false when it was claimed today already. */
    fun claimCpReward(garden: Garden): Boolean = synchronized(garden) {
        if (cpRewardClaimed(garden)) return false
        garden.energy = energyOf(garden) + cpRewardEnergy
        garden.cpRewardDay = today()
        true
    }

    private val gardens = ConcurrentHashMap<String, Garden>()

    /** Plants [seed] in [lands] now: each ripens after the seed's time, and nobody has picked it. */
    fun plant(lands: List<Land>, seed: Seed) {
        val now = System.currentTimeMillis() / 1000
        lands.forEach { it.seed = seed; it.status = 1; it.plantedAt = now; it.ripeAt = now + seed.ripeSeconds; it.pickedBy.clear() }
    }

    /** [member]'s garden, with [unlocked] open lands of 16 the first time it is asked for. */
    fun of(member: Accounts.Member, unlocked: Int = 1): Garden = gardens.computeIfAbsent(member.id) {
        Garden(member).apply { (1..16).forEach { lands.add(Land(it.toLong(), locked = it > unlocked)) } }
    }
}

object GardenRoutes {

    private fun nowS() = System.currentTimeMillis() / 1000

    /** The app reads these beans bare (code beside the fields, not under data). */
    private fun bare(server: StandInServer, fields: Map<String, Any?>) =
        StandInServer.Reply(200, server.gson.toJson(fields + ("code" to 0)))

    /** A friend takes a tenth of what each ripe land yields (at least 1 gold); the owner takes all of it. */
    const val STEAL_SHARE = 10

    /** [fields] both bare (GardenService) and under data (EchoApi), for the paths both read. */
    private fun both(server: StandInServer, fields: Map<String, Any?>) =
        StandInServer.Reply(200, server.gson.toJson(fields + mapOf("code" to 0, "data" to fields)))

    /** [owner]'s ripe lands that [picker] has not picked since they were planted. */
    private fun pickable(server: StandInServer, owner: Accounts.Member, picker: Accounts.Member) =
        nowS().let { now -> server.gardens.of(owner).lands.filter { it.matured(now) && picker.id !in it.pickedBy } }

    /** [me]'s friends: the members he holds a relation with, each with the relation's type. */
    private fun friends(server: StandInServer, me: Accounts.Member) =
        server.relations.bonds.mapNotNull { b -> (if (b.a.id == me.id) b.b else if (b.b.id == me.id) b.a else null)?.let { it to b.type } }

    /** [me]'s CP partner: the member he holds a CP relation (type 1) with, if any. */
    private fun cpOf(server: StandInServer, me: Accounts.Member) =
        server.relations.bonds.firstOrNull { it.type == 1 && (it.a.id == me.id || it.b.id == me.id) }?.let { if (it.a.id == me.id) it.b else it.a }

    /** What [seed] yields in a garden of [grade]: its gold and red packet, with the grade's extra rate. */
    private fun earnings(server: StandInServer, seed: Gardens.Seed, grade: Int) =
        mapOf("gold_val" to seed.gold, "red_packet" to seed.redPacket, "garden_grade" to grade, "add_rate" to (server.gardens.gradeRates[grade] ?: 0f))

    fun install(server: StandInServer) {
        // GardenService.getMyGarden: the caller's garden; the first open land gives the times.
        server.route("/v1/garden/my_garden") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val garden = server.gardens.of(me)
            val now = nowS()
            val lands = garden.lands.map { land ->
                mapOf(
                    "num" to land.num, "plant_time_s" to land.plantedAt, "ripening_time_s" to land.ripeAt,
                    "seed_type" to (land.seed?.id ?: 0), "grade_of_maturity" to "0", "pick_num" to 0, "is_locked" to land.locked,
                    "land_status" to (if (land.matured(now)) 4 else land.status).toString(),
                    "earnings" to land.seed?.let { earnings(server, it, garden.grade) },
                )
            }
            val first = garden.lands.firstOrNull { !it.locked }
            bare(server, mapOf(
                "grade" to garden.grade, "gold_val" to garden.gold, "plant_time_s" to (first?.plantedAt ?: 0),
                "ripening_time_s" to (first?.ripeAt ?: 0), "lands" to lands,
                "upgrade_cost" to server.gardens.upgradeCosts[garden.grade],
            ))
        }
        // GardenService.getMySeeds: the seeds on offer.
        server.route("/v1/garden/my_seeds") { _ ->
            bare(server, mapOf("seeds" to server.gardens.seeds.map {
                mapOf("id" to it.id, "name" to it.name, "is_locked" to it.locked, "ripening_time_s" to it.ripeSeconds,
                    "earnings" to earnings(server, it, 1))
            }))
        }
        // GardenService.plantSeed: the seed goes into every open land that is empty or harvested;
        // a locked seed, or no land to plant, fails.
        server.route("/v1/garden/plant") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val seed = server.gardens.seeds.firstOrNull { it.id.toString() == request.param("seed_type") && !it.locked }
                ?: return@route server.fail(1, "种子未解锁")
            val free = server.gardens.of(me).lands.filter { !it.locked && (it.status == 0 || it.status == 2) }
            if (free.isEmpty()) return@route server.fail(1, "没有可种植的土地")
            server.gardens.plant(free, seed)
            bare(server, mapOf("earnings" to null))
        }
        // GardenService.getPlaymateState / getFriendRelationList, EchoApi.getRelationList (the 贴贴
        // tab): the member's friends, each with his garden's ripening time (0 when nothing grows),
        // whether the member picked all that is ripe there, and the room he sits in; can_steal
        // when any friend has ripe lands left to pick, apply_playmate when an invitation waits;
        // his energy left and the day's energy (cur_vit, total_vit).
        server.route("/v1/garden/relation_list") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val friends = friends(server, me)
            both(server, mapOf(
                "list" to friends.map { (friend, type) ->
                    val planted = server.gardens.of(friend).lands.filter { it.status == 1 }
                    mapOf(
                        "user_info" to mapOf("id" to friend.id, "nickname" to friend.nickname, "avatar_url" to friend.avatar,
                            "sex" to (if (friend.sex == 1) 0 else 1), "age" to (friend.age ?: 0), "wealth_info" to friend.wealthInfo,
                            "had_steal" to (planted.any { it.matured(nowS()) } && pickable(server, friend, me).isEmpty())),
                        "garden" to mapOf("ripening_time_s" to (planted.minOfOrNull { it.ripeAt } ?: 0L)),
                        "relation" to mapOf("intimacy_relation" to type, "target_uid" to friend.id),
                        "room" to server.rooms.of(friend)?.let { mapOf("id" to it.id.toString()) },
                    )
                },
                "has_more" to false,
                "cur_vit" to server.gardens.energyOf(server.gardens.of(me)), "total_vit" to server.gardens.dayEnergy,
                "can_steal" to friends.any { pickable(server, it.first, me).isNotEmpty() },
                "apply_playmate" to server.relations.invitations.any { it.to.id == me.id && it.status == 0 },
            ))
        }
        // GardenService.pickGarden(Earnings) / EchoApi.pickGarden: target_uid's ripe lands that the
        // member has not picked yet; a friend takes STEAL_SHARE's part, the owner all (and his
        // lands are harvested). The gold goes to the member's garden; the pick is kept, and both
        // members get GARDEN_REFRESH.
        server.route("/v1/garden/pick") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val owner = server.accounts.byMemberId(request.param("target_uid")) ?: return@route server.fail(1, "member unknown")
            val own = owner.id == me.id
            if (!own && friends(server, me).none { it.first.id == owner.id }) return@route server.fail(1, "不是你的好友")
            val share = { v: Long -> if (own || v == 0L) v else (v / STEAL_SHARE).coerceAtLeast(1) }
            val garden = server.gardens.of(me)
            val pick = synchronized(server.gardens) {
                val lands = pickable(server, owner, me)
                if (lands.isEmpty()) return@route server.fail(1, "没有可采摘的果实")
                // Picking a friend's garden costs the picker's energy; his own is free.
                if (!own && !server.gardens.spendEnergy(garden, server.gardens.stealEnergy)) return@route server.fail(1, "体力不足")
                lands.forEach { it.pickedBy.add(me.id); if (own) it.status = 2 }
                Gardens.Pick(me, owner, lands.sumOf { share(it.seed!!.gold) }, lands.sumOf { share(it.seed!!.redPacket) })
                    .also { garden.gold += it.gold; server.gardens.picks.add(it) }
            }
            val (gold, redPacket) = pick.gold to pick.redPacket
            // Both gardens changed: each owner's garden screen reloads (GardenGameMessageComponent).
            listOf(me, owner).distinctBy { it.id }.forEach { server.sockets.pushTo(it, "GARDEN_REFRESH", emptyMap()) }
            both(server, mapOf("gold_val" to gold, "red_packet" to redPacket, "garden_grade" to garden.grade,
                "add_rate" to (server.gardens.gradeRates[garden.grade] ?: 0f), "use_vit" to (if (own) 0L else server.gardens.stealEnergy)))
        }
        // PartnerListApi.getPartnerList (type in_room, the home screen's float entry): the
        // member's friends who sit in a room, with the room; no league is kept, so "league" has none.
        server.route("/moment/v1/partner/list") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val inRooms = if (request.param("type") != "in_room") emptyList() else friends(server, me).mapNotNull { (friend, type) ->
                server.rooms.of(friend)?.let { room ->
                    mapOf("id" to friend.id, "member_id" to friend.memberId, "nickname" to friend.nickname.orEmpty(),
                        "avatar_url" to friend.avatar.orEmpty(), "online" to true, "relation" to type,
                        "room" to mapOf("id" to room.id, "mode" to room.mode, "title_theme" to room.title, "room_type" to room.roomType))
                }
            }
            server.ok(mapOf("total" to inRooms.size, "list" to inRooms, "has_more" to false))
        }
        // GardenService.getAutoIncomes: what the member's garden earned by itself while he was
        // away; nothing accrues by itself here, so none.
        server.route("/v1/garden/auto_incomes") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val grade = server.gardens.of(me).grade
            bare(server, mapOf("gold_val" to 0, "red_packet" to 0, "garden_grade" to grade, "add_rate" to (server.gardens.gradeRates[grade] ?: 0f)))
        }
        // GardenService.getQuestionnaireAppear: whether the rewarded survey is offered.
        server.route("/member-asset/v1/questionnaire_appear") { _ ->
            bare(server, mapOf("is_show" to (if (server.gardens.surveyOpen) 1 else 0)))
        }
        // GardenService.upgradeGarden: raises the caller's garden a grade for the gold its grade's
        // upgrade costs, taken from the garden's gold; the top grade (no cost) stays.
        server.route("/v1/garden/upgrade") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val garden = server.gardens.of(me)
            synchronized(server.gardens) {
                val cost = server.gardens.upgradeCosts[garden.grade] ?: return@route server.fail(1, "已是最高等级")
                if (garden.gold < cost) return@route server.fail(1, "金币不足")
                garden.gold -= cost
                garden.grade++
            }
            bare(server, mapOf("gold_val" to garden.gold, "garden_grade" to garden.grade, "red_packet" to 0))
        }
        // GardenService.getStealList: who picked from the caller's garden and how much each took,
        // and what his ripe lands still hold. Read bare.
        server.route("/v1/garden/steal_list") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val takers = server.gardens.picks.filter { it.from.id == me.id && it.by.id != me.id }.groupBy { it.by.id }
            val friendIds = friends(server, me).map { it.first.id }.toSet()
            val now = nowS()
            bare(server, mapOf(
                "residue_amount" to server.gardens.of(me).lands.filter { it.matured(now) }.sumOf { it.seed!!.gold },
                "list" to takers.values.map { picks ->
                    val by = picks.first().by
                    mapOf("id" to by.id, "member_id" to by.memberId, "nickname" to by.nickname, "avatar_url" to by.avatar,
                        "steal_amount" to picks.sumOf { it.gold }, "playmate_flag" to (by.id in friendIds))
                },
            ))
        }
        // GardenApi.getGardenEnergy (GameGetMorePowerDialog): the caller's energy left, and what
        // his CP's reward gives him today (0 without a CP relation, or once he claimed it).
        server.route("/v1/garden/energy") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val garden = server.gardens.of(me)
            val claimable = cpOf(server, me) != null && !server.gardens.cpRewardClaimed(garden)
            server.ok(mapOf("energy" to server.gardens.energyOf(garden), "can_get_cp_reward" to (if (claimable) server.gardens.cpRewardEnergy else 0L)))
        }
        // GardenApi.claimCpReward: a member with a CP relation claims its energy, once a day.
        server.route("/v1/garden/energy/cp_reward") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            if (cpOf(server, me) == null) return@route server.fail(1, "组CP后才能领取")
            if (!server.gardens.claimCpReward(server.gardens.of(me))) return@route server.fail(1, "今日已领取")
            server.ok(null)
        }
        // GardenService.getRecommendRoom (the garden's on-mic entry, for a member in no room): the
        // fullest open public room he is not in, with its owner; id 0 when none is open. Read bare.
        server.route("/v1/garden/rec_room") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val room = server.rooms.recommended(null).firstOrNull { room ->
                room.roomType == RoomJoinRoutes.ROOM_TYPE_PUBLIC && room.members.none { it.id == me.id }
            } ?: return@route bare(server, mapOf("id" to 0))
            bare(server, mapOf("id" to room.id, "mode" to room.mode,
                "ext" to mapOf("leader" to mapOf("nickname" to room.owner.nickname, "avatar_url" to room.owner.avatar))))
        }
        // IntimacyService.getFirstPaidStatus: the garden's first-charge offer, active while it runs
        // and the caller has no paid order (server.pays); not active when none runs.
        server.route("/v1/activity/garden_first_paid_status") { request ->
            val me = server.accounts.byToken(request.header("Authorization")) ?: return@route server.fail(1, "member unknown")
            val offer = server.gardens.firstPayOffer ?: return@route server.ok(mapOf("activate" to false))
            val paid = server.pays.orders.any { it.member.id == me.id && it.paid }
            server.ok(mapOf("activate" to (!paid && nowS() < offer.deadline), "header_image" to offer.headerImage,
                "footer_image" to offer.footerImage, "page_image" to offer.pageImage, "hint" to offer.hint, "deadline" to offer.deadline))
        }
    }
}
