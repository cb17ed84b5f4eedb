/*
 * Builds the "unliking_moment" event, which mirrors LikingMomentEvent without a like type. The
 * base class records the title, then init puts the moment and owner ids under unliking-prefixed
 * keys, along with recommend_id.
 */
package app.moment.track

import app.text.isNullish

/**
 * <项目语言>未赞点击</项目语言>
 */
internal class UnlikingMomentEvent(
        title: String? = null,
        momentId: String? = null,
        recommendId: String? = null,
        targetId: String? = null,
        daltaviaTargetId: String? = null,
        tab: String? = "",
) : BaseMomentEvent(eventName = "unliking_moment", title = title) {

    private val momentTitle = title
    private val momentId = momentId
    private val recommendId = recommendId
    private val targetId = targetId
    /**
     * These vars are read only by the init block, so reassigning them after construction leaves
     * the recorded properties unchanged.
     */
    private var daltaviaTargetId: String? = daltaviaTargetId
    private var tab: String? = tab

    /**
     * <项目语言>未赞点击</项目语言>
     * unliking_moment_id@点击那条动态的moment_id
     * recommend_id@推荐ID
     * unliking_moment_owner_id@动态所属用户的id
     * unliking_moment_daltavia_owner_id@动态所属用户的缘缘ID
     */
    init {
        put("unliking_moment_id", momentId)
        put("recommend_id", recommendId)
        put("unliking_moment_owner_id", targetId)
        put("unliking_moment_daltavia_owner_id", daltaviaTargetId)
        if (!tab.isNullish()) {
            put("tab", tab)
        }
    }
}
