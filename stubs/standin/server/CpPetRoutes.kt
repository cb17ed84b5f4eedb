// Stand-in server part: the pet two related members share in their CP space (its feeding, dress and magic draw) and the relation's activity, as the app's CalneRexApi reads and changes them.
package standin.server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class CpPets {
    /** The pet [a] and [b] keep together; [dress] the ids of the dress items it wears. */
    class Pet(
        val a: Accounts.Member, val b: Accounts.Member, val id: Int, var nickname: String, var faceValue: Int = 0,
        val dress: MutableList<Int> = CopyOnWriteArrayList(),
    ) {
        fun of(x: Accounts.Member, y: Accounts.Member) = (a == x && b == y) || (a == y && b == x)
    }

    /**
     * One of the three feed choices ([kind] "one", "multi", "multi_100"): feed_type [type], its
     * [price] in piglets, the face value it adds; [freeTimes] the free feeds left to each member (by id).
     */
    class FeedOption(
        val kind: String, val type: Int, val price: Int, val addFaceValue: Int, val costType: Int = 1,
        val freeTimes: MutableMap<String, Int> = ConcurrentHashMap(),
    )

    /** A feed given: who fed which pet with which option, and what it cost him in piglets (0 when free). */
    class Feed(val pet: Pet, val by: Accounts.Member, val option: FeedOption, val cost: Int)

    /** A dress item on offer to pets (GET pet/dress's setting); [slots] the skins it puts on the pet's skeleton, by slot. */
    class DressItem(val id: Int, val name: String, val category: Int, val price: Int, val faceValue: Int = 0, val slots: Map<String, String> = emptyMap())

    /** An interplay on offer to pets (GET pet/interplay/choice): [costType] 0 free, 1 gold, 2 piglets; the pet plays it [seconds] long. */
    class InterplayOption(val type: Int, val name: String, val costType: Int, val price: Int, val seconds: Int = 10)

    /** An interplay done: who did it on which pet, what it cost him, and until when (ms) the pet plays it. */
    class Interplay(val pet: Pet, val by: Accounts.Member, val option: InterplayOption, val cost: Int, val untilMs: Long)

    /** The pair's magic draw: draws left this round, tomorrow's, the round's pool score. */
    class Magic(var drawTimes: Int = 0, var nextRoundDrawTimes: Int = 0, var poolScore: Int = 0)

    val pets: MutableList<Pet> = CopyOnWriteArrayList()
    val feedOptions: MutableList<FeedOption> = CopyOnWriteArrayList()
    val feeds: MutableList<Feed> = CopyOnWriteArrayList()
    val dressItems: MutableList<DressItem> = CopyOnWriteArrayList()
    val interplayOptions: MutableList<InterplayOption> = CopyOnWriteArrayList()
    val interplays: MutableList<Interplay> = CopyOnWriteArrayList()

    /** Each member's piglets (the pet shop's currency), by member id. */
    val piglets: MutableMap<String, Int> = ConcurrentHashMap()

    /** The magic draw of each pet, by pet id. */
    val magic: MutableMap<Int, Magic> = ConcurrentHashMap()

    /** The ids of the dress items a pet wears until its pair dresses it (the bind page shows it so). */
    val defaultDress: MutableList<Int> = CopyOnWriteArrayList()

    fun petOf(x: Accounts.Member?, y: Accounts.Member?): Pet? = if (x == null || y == null) null else pets.firstOrNull { it.of(x, y) }

    /** [pet] as the app's Pet bean reads it: its skeleton's skins (the slots of what it wears) and the interplay it plays. */
    fun json(pet: Pet): Map<String, Any?> {
        fun parent(m: Accounts.Member) = mapOf("base" to mapOf("id" to m.id, "member_id" to m.memberId, "nick_name" to m.nickname, "avatar" to m.avatar))
        val playing = interplays.lastOrNull { it.pet == pet }
        return mapOf(
            "pet_id" to pet.id, "nick_name" to pet.nickname, "face_value" to pet.faceValue,
            "min_parent_user" to parent(pet.a), "max_parent_user" to parent(pet.b),
            "dress_package" to pet.dress.map { mapOf("dress_id" to it, "dressing" to true) },
            "current_slots" to dressItems.filter { it.id in pet.dress }.flatMap { it.slots.entries }.associate { it.key to it.value },
            "interplay" to playing?.let { mapOf("type" to it.option.type, "cold_timestamp_ms" to it.untilMs) },
        )
    }
}

object CpPetRoutes {

    fun install(server: StandInServer) {
        val pets = server.cpPets
        fun member(request: StandInServer.Request) = server.accounts.byToken(request.header("Authorization"))
        fun user(m: Accounts.Member) = mapOf("id" to m.id, "member_id" to m.memberId, "nickname" to m.nickname, "avatar" to m.avatar, "sex" to m.sex)
        fun pair(request: StandInServer.Request, first: String, second: String) =
            server.accounts.byMemberId(request.param(first)) to server.accounts.byMemberId(request.param(second))

        // CalneRexApi.getCpInfo: the two members of the pair.
        server.route("/members/v1/intimacy_relation/cp_info") { request ->
            val (x, y) = pair(request, "target_id", "target_cp_id")
            if (member(request) == null || x == null || y == null) return@route server.fail(1, "member unknown")
            server.ok(listOf(user(x), user(y)))
        }

        // CalneRexApi.getIntimacyActivityInfo: the relation the pair holds, seen from target_id.
        server.route("/members/v1/intimacy_relation/activity_info") { request ->
            val (x, y) = pair(request, "target_id", "target_cp_id")
            val bond = if (x == null || y == null) null else server.relations.bondOf(x, y)
            if (member(request) == null || bond == null) return@route server.fail(1, "no relation")
            server.ok(mapOf("intimacy_relation" to bond.type, "intimacy_score" to bond.score, "self_user" to user(x!!), "target_user" to user(y!!)))
        }

        // CalneRexApi.getPetInfo: the pair's pet, its parents (min/max) and what it wears.
        server.route("/members/v1/pet/info") { request ->
            val (x, y) = pair(request, "member_id", "other_id")
            val pet = pets.petOf(x, y)
            if (member(request) == null || pet == null) return@route server.fail(1, "no pet")
            server.ok(mapOf("pet" to pets.json(pet)))
        }

        // CalneRexApi.getPetFeedInfo / feedPet: the feed choices with the caller's free feeds and
        // piglets; a feed (JSON pet_id, feed_type, cost_type 3 for a free one) adds the option's
        // face value to the pet, paid in piglets or with a free feed, and answers its new face value.
        server.route("/members/v1/pet/feed") { request ->
            val caller = member(request) ?: return@route server.fail(1, "member unknown")
            if (request.method == "GET") {
                fun option(kind: String) = pets.feedOptions.firstOrNull { it.kind == kind }?.let {
                    mapOf("type" to it.type, "price" to it.price, "add_face_value" to it.addFaceValue, "cost_type" to it.costType, "free_times" to (it.freeTimes[caller.id] ?: 0))
                }
                return@route server.ok(
                    mapOf(
                        "feed_one_config" to option("one"), "feed_multi_config" to option("multi"), "feed_multi_100_config" to option("multi_100"),
                        "my_gold" to (server.pays.gold[caller.id] ?: 0L), "my_piglet" to (pets.piglets[caller.id] ?: 0),
                    )
                )
            }
            val pet = pets.pets.firstOrNull { it.id.toString() == request.param("pet_id") && (it.a == caller || it.b == caller) }
                ?: return@route server.fail(1, "no pet")
            val option = pets.feedOptions.firstOrNull { it.type.toString() == request.param("feed_type") }
                ?: return@route server.fail(1, "feed unknown")
            synchronized(pets) {
                val cost = if (request.param("cost_type") == "3") {
                    val free = option.freeTimes[caller.id] ?: 0
                    if (free <= 0) return@route server.fail(1, "没有免费次数了")
                    option.freeTimes[caller.id] = free - 1
                    0
                } else {
                    val have = pets.piglets[caller.id] ?: 0
                    if (have < option.price) return@route server.fail(1, "小猪币不足")
                    pets.piglets[caller.id] = have - option.price
                    option.price
                }
                pet.faceValue += option.addFaceValue
                pets.feeds.add(CpPets.Feed(pet, caller, option, cost))
            }
            // The app's feed callback takes a non-null body: the pet's new face value.
            server.ok(mapOf("pet_id" to pet.id, "face_value" to pet.faceValue))
        }

        // CalneRexApi.getPetDress / dressPet: the dress items on offer; a dress (JSON pet_id,
        // dress_ids, cost_gold) puts them on the pet, paid in gold.
        server.route("/members/v1/pet/dress") { request ->
            val caller = member(request) ?: return@route server.fail(1, "member unknown")
            if (request.method == "GET") {
                return@route server.ok(mapOf("setting" to pets.dressItems.map {
                    mapOf("dress_id" to it.id, "name" to it.name, "category" to it.category, "price" to it.price, "cost_type" to 1, "face_value" to it.faceValue, "slots" to it.slots)
                }))
            }
            val pet = pets.pets.firstOrNull { it.id.toString() == request.param("pet_id") && (it.a == caller || it.b == caller) }
                ?: return@route server.fail(1, "no pet")
            val ids = request.json?.getAsJsonArray("dress_ids")?.map { it.asInt } ?: emptyList()
            if (ids.any { id -> pets.dressItems.none { it.id == id } }) return@route server.fail(1, "dress unknown")
            val price = pets.dressItems.filter { it.id in ids && it.id !in pet.dress }.sumOf { it.price }.toLong()
            synchronized(server.pays) {
                val gold = server.pays.gold[caller.id] ?: 0L
                if (gold < price) return@route server.fail(50101, "金币不足")
                server.pays.gold[caller.id] = gold - price
            }
            pet.dress.clear()
            pet.dress.addAll(ids)
            server.ok(mapOf("pet_id" to pet.id, "dress_ids" to pet.dress))
        }

        // CalneRexApi.updatePetNickname (JSON pet_id, nick_name): one of the pair renames the pet; answers it renamed.
        server.route("/members/v1/pet/info/nick_name") { request ->
            val caller = member(request) ?: return@route server.fail(1, "member unknown")
            val pet = pets.pets.firstOrNull { it.id.toString() == request.param("pet_id") && (it.a == caller || it.b == caller) }
                ?: return@route server.fail(1, "no pet")
            val name = request.param("nick_name")?.trim().orEmpty()
            if (name.isEmpty()) return@route server.fail(1, "昵称不能为空")
            pet.nickname = name
            server.ok(mapOf("pet_id" to pet.id, "nick_name" to pet.nickname))
        }

        // CalneRexApi.getPetOperationHistory: the pet's feeds, newest first, page_size a page.
        server.route("/members/v1/pet/operation/history/feed") { request ->
            val caller = member(request) ?: return@route server.fail(1, "member unknown")
            val pet = pets.pets.firstOrNull { it.id.toString() == request.param("pet_id") && (it.a == caller || it.b == caller) }
                ?: return@route server.fail(1, "no pet")
            val size = (request.param("page_size")?.toIntOrNull() ?: 20).coerceAtLeast(1)
            val page = (request.param("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
            val records = pets.feeds.filter { it.pet == pet }.reversed().drop((page - 1) * size).take(size).map {
                mapOf(
                    "operator_id" to it.by.uid.toInt(), "operator_avatar" to it.by.avatar, "operator_nickname" to it.by.nickname,
                    "operation" to it.option.type, "add_face_value" to it.option.addFaceValue,
                )
            }
            server.ok(mapOf("operation_record" to records, "pet" to mapOf("pet_id" to pet.id, "nick_name" to pet.nickname, "face_value" to pet.faceValue)))
        }

        // IntimacyService.getDefaultPetDress (the keepsake bind dialog): the default dress, its
        // items by slot (their category).
        server.route("/members/v1/pet/dress/default") { request ->
            member(request) ?: return@route server.fail(1, "member unknown")
            val items = pets.dressItems.filter { it.id in pets.defaultDress }
            server.ok(mapOf("slots" to items.associate { it.category.toString() to it.name }, "action_plan" to null, "animation" to null))
        }

        // CalneRexApi.reportDressImages: the app reports the images of the pet as dressed; acknowledged
        // (an empty object: the app takes a body).
        server.route("/members/v1/pet/dress/report") { request ->
            member(request) ?: return@route server.fail(1, "member unknown")
            server.ok(emptyMap<String, Any>())
        }

        // CalneRexApi.getPetInteractionChoice: the interplays on offer, and the pet with the one it plays.
        server.route("/members/v1/pet/interplay/choice") { request ->
            member(request) ?: return@route server.fail(1, "member unknown")
            val pet = pets.pets.firstOrNull { it.id.toString() == request.param("pet_id") } ?: return@route server.fail(1, "no pet")
            server.ok(mapOf("interplays" to pets.interplayOptions.map {
                mapOf("type" to it.type, "name" to it.name, "cost_type" to it.costType, "price" to it.price)
            }, "pet" to pets.json(pet)))
        }

        // CalneRexApi.interactPet (JSON pet_id, interplay with its type): anyone in the room plays an
        // interplay with the pet; one that costs takes its price in gold (1) or piglets (2).
        server.route("/members/v1/pet/interplay") { request ->
            val caller = member(request) ?: return@route server.fail(1, "member unknown")
            val pet = pets.pets.firstOrNull { it.id.toString() == request.param("pet_id") } ?: return@route server.fail(1, "no pet")
            val type = request.json?.getAsJsonObject("interplay")?.get("type")?.asInt
            val option = pets.interplayOptions.firstOrNull { it.type == type } ?: return@route server.fail(1, "interplay unknown")
            val now = System.currentTimeMillis()
            synchronized(pets) {
                when (option.costType) {
                    1 -> synchronized(server.pays) {
                        val gold = server.pays.gold[caller.id] ?: 0L
                        if (gold < option.price) return@route server.fail(50101, "金币不足")
                        server.pays.gold[caller.id] = gold - option.price
                    }
                    2 -> {
                        val have = pets.piglets[caller.id] ?: 0
                        if (have < option.price) return@route server.fail(1, "小猪币不足")
                        pets.piglets[caller.id] = have - option.price
                    }
                }
                pets.interplays.add(CpPets.Interplay(pet, caller, option, if (option.costType in 1..2) option.price else 0, now + option.seconds * 1000L))
            }
            // The app's callback takes a non-null body: the pet with the interplay it now plays.
            server.ok(pets.json(pet))
        }

        // CalneRexApi.getCatMagicInfo: the pair's magic draw this round.
        server.route("/members/v1/pet/luckydraw/info") { request ->
            val (x, y) = pair(request, "member_id", "other_id")
            val pet = pets.petOf(x, y)
            if (member(request) == null || pet == null) return@route server.fail(1, "no pet")
            val magic = pets.magic[pet.id] ?: CpPets.Magic()
            server.ok(
                mapOf(
                    "this_round_total_draw_times" to magic.drawTimes, "next_round_draw_times" to magic.nextRoundDrawTimes,
                    "this_round_pool_score" to magic.poolScore, "level_info" to emptyList<Any>(), "draw_pool_list" to emptyList<Any>(),
                )
            )
        }
    }
}
