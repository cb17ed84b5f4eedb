/*
 * Holds one notification whose meta, jump and extra content types are enums matched to JSON
 * strings by Gson's SerializedName, alongside ids, text, a member and an optional comment. An
 * incoming string that matches no listed name reads back as null, so each enum field stays
 * nullable.
 */
package com.daltavia.business.moment.bean

import com.google.gson.annotations.SerializedName
import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.bean.BaseBean
import com.daltavia.feature.moment.common.bean.MomentComment

class ReplyNotification : BaseBean() {

    enum class MetaType {
        @SerializedName("MomentComment")
        MOMENT_COMMENT,

        @SerializedName("MomentLike")
        MOMENT_LIKE,

        @SerializedName("MomentCommentLike")
        MOMENT_COMMENT_LIKE,

        @SerializedName("FriendRequest")
        FRIEND_REQUEST,

        @SerializedName("SmallTeamsRequest")
        SMALL_TEAMS_REQUEST
    }

    enum class JumpType {
        @SerializedName("moment_comment")
        MOMENT_COMMENT,

        @SerializedName("moment")
        MOMENT
    }

    enum class ContentType {
        @SerializedName("image")
        IMAGE,

        @SerializedName("text")
        TEXT,

        @SerializedName("video")
        VIDEO
    }

    /**
     * Gson builds this class through its no-argument constructor, so a key missing from the JSON
     * keeps these defaults: empty ids, zero like_peoples and is_read true.
     */
    var id: String? = ""
    var meta_id: String? = ""
    var jump_id: String? = ""
    var meta_type: MetaType? = null
    var jump_type: JumpType? = null
    var extra_type: ContentType? = null
    var extra_content: String? = null
    var content: String? = null
    var content_category: Int? = null
    var html_content: String? = null
    var member: Member? = null
    var moment_comment: MomentComment? = null
    var like_nicknames: String? = null
    var like_peoples: Int? = 0
    var is_read: Boolean = true
    var created_at: String? = null
    /**
     * 是否是密友，是否需要显示密友标
     */
    var isCloseFriend : Boolean? = false
}
