/*
 * Builds the "liking_moment" event. The base constructor records the title first, then this init
 * block adds the moment, recommendation, owner and like-type keys, taking the values straight from
 * the constructor arguments.
 */
package app.moment.track

import app.text.isNullish

/**
 * <项目语言>赞</项目语言>
 */
class LikingMomentEvent(
        title: String? = null,
        momentId: String? = null,
        recommendId: String? = null,
        targetId: String? = null,
        daltaviaTargetId: String? = null,
        like_type: String? = null,
        tab: String? = "",
) : BaseMomentEvent(eventName = "liking_moment", title = title) {

    private val momentTitle = title
    private val momentId = momentId
    private val recommendId = recommendId
    private val targetId = targetId
    private val daltaviaTargetId: String? = daltaviaTargetId
    private val likeType = like_type
    /**
     * This is mutable, but the payload is written once in init, so reassigning tab later does not
     * change what was put.
     */
    private var tab: String? = tab

    /**
     * <项目语言>赞</项目语言>
     * liking_moment_id@点击那条动态的moment_id
     * recommend_id@推荐ID
     * liking_moment_owner_id@动态所属用户的id
     * liking_moment_daltavia_owner_id@动态所属用户的缘缘ID
     * liking_type@赞类别
     */
    init {
        put("liking_moment_id", momentId)
        put("recommend_id", recommendId)
        put("liking_moment_owner_id", targetId)
        put("liking_moment_daltavia_owner_id", daltaviaTargetId)
        put("liking_type", like_type)
        // The tab key is added only when isNullish() is false, and the default "" goes through the
        // same check.
        if (!tab.isNullish()) {
            put("tab", tab)
        }
    }


}
