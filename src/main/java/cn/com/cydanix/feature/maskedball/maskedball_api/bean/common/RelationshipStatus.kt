/*
 * Holds the relationship flags between the current user and another member, with a typed relation
 * whose value string matches its JSON name. showFollow and showSuperLike derive button visibility
 * from relation alone or from relation together with is_super_like.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.bean.common

import com.google.gson.annotations.SerializedName
import com.daltavia.core.common.bean.BaseBean
import java.io.Serializable

class RelationshipStatus : BaseBean(), Serializable {

    /**
     * 关系状态
     * */
    enum class RelationType(val value: String) {
        /**
         * 无关系
         * */
        @SerializedName("none")
        NONE("none"),
        /**
         * 已关注
         * */
        @SerializedName("follow")
        FOLLOW("follow"),
        /**
         * 被关注
         * */
        @SerializedName("followed")
        FOLLOWED("followed"),
        /**
         * 互相为好友
         * */
        @SerializedName("friend")
        FRIEND("friend")
    }

    var is_request: Boolean = false
    var is_requested: Boolean = false
    var is_friend: Boolean = false
    var conversation_id: String? = null
    var can_add_friend: Boolean = false
    var is_blacked: Boolean = false
    var is_like: Boolean = false
    var is_liked: Boolean = false
    var is_black: Boolean = false
    var is_sp_like: Boolean = false
    // 超级喜欢
    var is_super_like: Boolean = false
    // 是否加入专属
    var is_join_exclusive: Boolean = false

    var friend_request_id: String? = ""
    var friend_id: String? = ""

    /*
    * 关系状态
    * */
    var relation: RelationType? = null

    /**
     * A null relation matches no constant, so both show checks return false until relation is set.
     */
    fun checkRelation(relation: RelationType) = this.relation == relation

    /**
     * 关注按钮是否展示
     * */
    fun showFollow(): Boolean {
        // True for NONE or FOLLOWED, and false for FOLLOW, FRIEND or null.
        return checkRelation(RelationType.NONE) || checkRelation(RelationType.FOLLOWED)
    }

    /**
     * 超级喜欢按钮是否展示
     * */
    fun showSuperLike(): Boolean {
        // Needs FOLLOW and no existing super like; e.g. FOLLOW with is_super_like true gives
        // false.
        return checkRelation(RelationType.FOLLOW) && !is_super_like
    }

    companion object {
        /**
         * A fixed serialVersionUID keeps Java-serialized forms readable when the class changes
         * compatibly.
         */
        private const val serialVersionUID = 1L
    }
}
