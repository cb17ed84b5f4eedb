// Stand-in server part: the tags members pick for their profile (the catalogue by type, and each member's picks), as the app's tag and profile-edit APIs read and set them.
package standin.server

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** The tag catalogue (types, each with its tags) and the tags each member picked. */
class MemberTags {
    /** A tag; [subsets] are its second-level tags (the interest-card page's second line). */
    class Tag(val id: Int, val name: String, val subsets: List<Tag> = emptyList())

    /** A tag type; a member picks at most [max] of its tags. */
    class Type(val id: Int, val name: String, val max: Int, val tags: List<Tag>)

    val types = CopyOnWriteArrayList<Type>()

    /** The ids of the tags each member picked, by member id. */
    val picked = ConcurrentHashMap<String, List<Int>>()

    fun of(member: Accounts.Member): List<Int> = picked[member.id].orEmpty()

    fun typeOf(tagId: Int): Type? = types.firstOrNull { type -> type.tags.any { it.id == tagId } }
}

object TagRoutes {

    fun install(server: StandInServer) {
        fun me(request: StandInServer.Request) = server.accounts.byToken(request.header("Authorization"))

        /** Sets [member]'s tags to [ids]; the refusal when one is unknown or a type gets more than its max. */
        fun pick(member: Accounts.Member, ids: List<Int>): StandInServer.Reply {
            val types = ids.map { server.memberTags.typeOf(it) ?: return server.fail(2, "标签不存在") }
            types.groupingBy { it }.eachCount().entries.firstOrNull { it.value > it.key.max }?.let {
                return server.fail(3, "${it.key.name}最多选${it.key.max}个")
            }
            server.memberTags.picked[member.id] = ids.distinct()
            return server.ok(null)
        }

        // MemberEditApi.getInterestTagsWithSex: the catalogue by type, the caller's picks selected.
        server.route("/members/v1/interest_tags") { request ->
            val member = me(request) ?: return@route server.fail(1, "member unknown")
            val mine = server.memberTags.of(member)
            server.ok(server.memberTags.types.map { type ->
                mapOf("tag_type_id" to type.id, "tag_type_name" to type.name,
                    "tags" to type.tags.map { mapOf("tag_id" to it.id, "tag_name" to it.name, "selected" to (it.id in mine)) })
            })
        }

        // MemberCardApi.getTagsByType: the catalogue by type for the interest-card page (the
        // card's own picks are marked by the page).
        server.route("/members/v1/tags_by_type") { request ->
            me(request) ?: return@route server.fail(1, "member unknown")
            server.ok(server.memberTags.types.map { type ->
                mapOf("tag_type_id" to type.id, "tag_type_name" to type.name,
                    "tags" to type.tags.map { mapOf("tag_id" to it.id, "tag_name" to it.name, "selected" to false) })
            })
        }

        // MemberCardApi.getTagSubsets (tag_ids "3,7"): each of those tags with its second-level tags.
        server.route("/members/v1/tag/subsets") { request ->
            me(request) ?: return@route server.fail(1, "member unknown")
            val ids = request.param("tag_ids").orEmpty().split(",").mapNotNull { it.trim().toIntOrNull() }
            val tags = ids.map { id -> server.memberTags.typeOf(id)?.tags?.first { it.id == id } ?: return@route server.fail(2, "标签不存在") }
            server.ok(mapOf("list" to tags.map { tag ->
                mapOf("tag_id" to tag.id, "tag_name" to tag.name, "subsets" to tag.subsets.map { mapOf("id" to it.id, "name" to it.name) })
            }))
        }

        // MemberTagsApi.getRegisterTags: the same catalogue for the tag page after registering, with each type's max.
        server.route("/members/v1/new_register_tags") { request ->
            val member = me(request) ?: return@route server.fail(1, "member unknown")
            val mine = server.memberTags.of(member)
            server.ok(server.memberTags.types.map { type ->
                mapOf("tag_type_id" to type.id, "tag_type_name" to type.name, "maxSelectCount" to type.max,
                    "tags" to type.tags.map { mapOf("tag_id" to it.id, "tag_name" to it.name, "selected" to (it.id in mine)) })
            })
        }

        // MemberEditApi.setInterestTags (tag_ids[]) and MemberTagsApi.editTags (tag_id[]): the caller's tags become these.
        server.route("/members/v1/update_interest_tags") { request ->
            val member = me(request) ?: return@route server.fail(1, "member unknown")
            pick(member, request.values("tag_ids[]").mapNotNull { it.toIntOrNull() })
        }
        server.route("/members/v1/edit_members_tags") { request ->
            val member = me(request) ?: return@route server.fail(1, "member unknown")
            pick(member, request.values("tag_id[]").mapNotNull { it.toIntOrNull() })
        }
    }
}
