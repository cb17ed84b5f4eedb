/*
 * Models one comment on a moment, with its author, the replied member, like counts and flags, and
 * the state used to show, expand and fold its second-level replies.
 */
package com.daltavia.feature.moment.common.bean

import com.daltavia.core.common.bean.BaseBean
import java.util.ArrayList

class MomentComment : BaseBean() {
    companion object {
        private const val serialVersionUID: Long = 1L
    }

    var id: String? = ""//评论id
    var moment_id: String? = null//动态id
    var member: MomentMember? = null//评论人信息
    var replied_member: MomentMember? = null// 被回复的用户
    var content: String? = null// 评论内容
    var parent_id: String? = ""//评论的上级评论，，评论的二级评论有这个字段，再根据这个值确定在哪个评论下方展示
    var created_at: String? = null//评论时间
    var hot: Boolean = false//热门评论
    var like_count: Int = 0// 点赞数量
    var is_like: Boolean = false//是否点赞
    /**
     * sub_comment_count and comment_count are separate counters, and nothing here ties either one
     * to the size of level_two.
     */
    var sub_comment_count = 0//子评论数量
    /**
     * Replies use this same class, so a reply can carry its own level_two list; nothing here
     * limits the depth.
     */
    var level_two: ArrayList<MomentComment>? = null //二级评论
    var isExpand = false //是否展开，二级评论用
    var has_more = false// 二级评论是否有更多
    var comment_count = 0// 二级评论数量
    var allow_delete: Boolean = false //是否可删除
    var isOneLevel: Boolean = false // 是否有二级评论
    var moment_author_like = false// 动态作者是否点赞
    var commented_by_moment_author = false// 动态作者是否回复
    /**
     * The fields from here down hold display state for buttons, paging and highlighting, and
     * default to null or false until they are set.
     */
    var moreCommentBtnText: String? = null // 更多评论按钮
    var isLoadMoreFirstPage: Boolean = false // 是否加载了更多评论
    var putAwayBtnText: String? = null // 折叠按钮
    var isSentSubComment: Boolean = false// 主评论是否推送子评论
    var showHighlight: Boolean = false // 是否高亮显示
}
