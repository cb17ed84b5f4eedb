// Stand-in server part: smaller member settings and lists (the gift wall's window, the followed rooms, the invite flag, friend recommendations, the quality-member gift popup, the room offered to a member in none, the members recommended to a new member).
package standin.server

import java.util.concurrent.ConcurrentHashMap

/** Quality-member gifts the operators granted and not yet shown, by member id. */
class QualityGifts {
    class Gift(val title: String, val content: String, val rewardDesc: String)

    val waiting = ConcurrentHashMap<String, Gift>()
}

/** Members recommended to others as friends: who recommended whom, to which members. */
class FriendRecommendations {
    class Recommendation(val from: Accounts.Member, val recommended: Accounts.Member, val receivers: List<Accounts.Member>)

    val all = java.util.concurrent.CopyOnWriteArrayList<Recommendation>()
}

object MemberExtrasRoutes {

    /** The gift wall's windows a member may pick (days; 0 no limit). */
    private val GIFT_WALL_DAYS = setOf(0, 7, 30)

    fun install(server: StandInServer) {
        fun me(request: StandInServer.Request) = server.accounts.byToken(request.header("Authorization"))

        // GiftWallApi.getGiftWallSetting / updateGiftWallSetting: how many days of gifts the
        // caller's gift wall shows (kept in his profile); other windows are refused.
        server.route("/members/v1/custom_cfg") { request ->
            val member = me(request) ?: return@route server.fail(1, "member unknown")
            if (request.method == "POST") {
                val days = request.param("show_gift_wall_days")?.toIntOrNull()
                if (days == null || days !in GIFT_WALL_DAYS) return@route server.fail(2, "不支持的展示时间")
                member.profile["show_gift_wall_days"] = days.toString()
            }
            server.ok(mapOf("show_gift_wall_days" to (member.profile["show_gift_wall_days"]?.toIntOrNull() ?: 0)))
        }

        // MomentApi.listFollowRoom: the rooms the caller follows (the masked-ball rooms keep
        // their followers), each with its owner's avatar, pages of 20 counted from 1.
        server.route("/members/v1/follow_room_list") { request ->
            val member = me(request) ?: return@route server.fail(1, "member unknown")
            val page = request.param("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
            val rooms = server.maskRooms.rooms.values.filter { member.id in it.followers }
            server.ok(mapOf("has_more" to (rooms.size > page * 20), "list" to rooms.drop((page - 1) * 20).take(20).map {
                mapOf("id" to it.id, "name" to it.title, "avatar" to it.owner.avatar, "follow_type" to 1)
            }))
        }

        // MomentApi.recommendMembers: the caller recommends recommended_member_id to members
        // (member_ids[]) as a friend; kept. Unknown members, none, or the recommended one himself are refused.
        server.route("/members/v1/recommed/members") { request ->
            val member = me(request) ?: return@route server.fail(1, "member unknown")
            val recommended = server.accounts.byMemberId(request.param("recommended_member_id")) ?: return@route server.fail(2, "用户不存在")
            val ids = request.values("member_ids[]")
            val receivers = ids.mapNotNull { server.accounts.byMemberId(it) }
            when {
                ids.isEmpty() -> server.fail(3, "请选择要推荐的好友")
                receivers.size != ids.size || recommended in receivers -> server.fail(2, "用户不存在")
                else -> server.ok(null).also { server.friendRecommendations.all.add(FriendRecommendations.Recommendation(member, recommended, receivers)) }
            }
        }

        // ApiService.getRecommendRoomPop / EchoApi.getRecomRoomDialog: the room offered to a
        // member in no room: the recommended public room with the most members (none while
        // he is in a room or no room is open).
        fun recommendedRoom(member: Accounts.Member): Rooms.Room? =
            if (server.rooms.of(member) != null) null
            else server.rooms.recommended(null).filter { it.owner !== member && it.members.isNotEmpty() }.maxByOrNull { it.members.size }
        server.route("/members/v1/recommend_room_pop_top") { request ->
            val member = me(request) ?: return@route server.fail(1, "member unknown")
            val room = recommendedRoom(member) ?: return@route server.fail(2, "暂无推荐房间")
            server.ok(mapOf("alert_type" to 0, "room_id" to room.id, "mode" to room.mode, "room_type" to room.roomType, "room_saying" to room.title,
                "member" to mapOf("id" to room.owner.id, "nickname" to room.owner.nickname, "avatar" to room.owner.avatar),
                "on_mic_members" to room.members.map { mapOf("user_id" to it.id, "nickname" to it.nickname, "avatar_url" to it.avatar) }))
        }
        server.route("/members/v1/recommend_room_pop_big") { request ->
            val member = me(request) ?: return@route server.fail(1, "member unknown")
            val room = recommendedRoom(member) ?: return@route server.fail(2, "暂无推荐房间")
            server.ok(mapOf("alert_type" to 0, "room_id" to room.id, "mode" to room.mode, "target_id" to room.owner.id,
                "nickname" to room.owner.nickname, "avatar_url" to room.owner.avatar))
        }

        // MomentApi.hasInvited: whether a member joined with the caller as his inviter.
        server.route("/members/v1/has_invited") { request ->
            val member = me(request) ?: return@route server.fail(1, "member unknown")
            server.ok(mapOf("has_invited" to server.newInvites.inviterOf.values.any { it.id == member.id }))
        }

        // ApiService.getQualityUserPopup: the quality-member gift granted to the caller, shown once.
        server.route("/members/v1/quality_user_pop") { request ->
            val member = me(request) ?: return@route server.fail(1, "member unknown")
            val gift = server.qualityGifts.waiting.remove(member.id)
            server.ok(mapOf("should_pop" to (gift != null), "title" to gift?.title, "content" to gift?.content, "reward_desc" to gift?.rewardDesc))
        }

        // MemberTagsApi.getNewRegisterMembers: registered members of the other sex, with the
        // tags they picked, for a newly registered member to greet.
        server.route("/members/v1/new_register_member_recom") { request ->
            val member = me(request) ?: return@route server.fail(1, "member unknown")
            server.ok(server.accounts.all().filter { it.registered && it !== member && it.sex != member.sex && member !in it.blocked }.take(20).map { m ->
                mapOf("user_id" to m.id, "nickname" to m.nickname, "avatar_url" to m.avatar, "sex" to m.sex, "saying" to m.profile["pledge"],
                    "tags" to server.memberTags.of(m).mapNotNull { id -> server.memberTags.typeOf(id)?.tags?.firstOrNull { it.id == id } }
                        .map { mapOf("tag_id" to it.id, "tag_name" to it.name, "selected" to true) })
            })
        }
    }
}
