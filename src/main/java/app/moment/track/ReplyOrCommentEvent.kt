/*
 * Builds the "reply_or_comment" event. After the base class records the title, init adds the
 * moment and owner ids under reply_or_comment-prefixed keys, plus the shared recommend_id, and
 * adds tab only when it applies.
 */
package app.moment.track

import app.text.isNullish

/**
 * <项目语言>评论或回复</项目语言>
 */
class ReplyOrCommentEvent (
        title: String? = null,
        momentId: String? = null,
        recommendId: String? = null,
        targetId: String? = null,
        daltaviaTargetId: String? = null,
        tab: String? = "",
)  : BaseMomentEvent(eventName = "reply_or_comment", title = title){
    private val momentTitle =title
    private val momentId=momentId
    private val recommendId=recommendId
    private val targetId=targetId
    private val daltaviaTargetId:String?=daltaviaTargetId
    private val tab: String? = tab

    /**
     * <项目语言>评论或回复</项目语言>
     * reply_or_comment_moment_id@点击那条动态的moment_id
     * recommend_id@推荐ID
     * reply_or_comment_owner_id@动态所属用户的id
     * reply_or_comment_daltavia_owner_id@动态所属用户的缘缘ID
     */
    init {
        // Unlike MomentClickEvent, the ids go under event-specific keys rather than moment_id and
        // target_user_id.
        put("reply_or_comment_moment_id",momentId)
        put("recommend_id",recommendId)
        put("reply_or_comment_owner_id",targetId)
        put("reply_or_comment_daltavia_owner_id",daltaviaTargetId)
        if (!tab.isNullish()) {
            put("tab", tab)
        }
    }
}
