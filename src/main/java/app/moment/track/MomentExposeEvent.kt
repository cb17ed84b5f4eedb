/*
 * Builds the "moment_expose" event. Unlike the other event classes, every constructor argument is
 * required and tab is a non-null String. The base class writes the title, then init adds the
 * moment, recommendation, target-user and flag keys.
 */
package app.moment.track

import app.text.isNullish

/**
 * <项目语言>动态曝光</项目语言>
 */
class MomentExposeEvent(
        title: String?,
        momentId: String?,
        recommendId: String?,
        targetId: String?,
        daltaviaTargetId: String?,
        isFirstMoment: Boolean,
        userIsReal: Boolean,
        tab: String,
) : BaseMomentEvent(eventName = "moment_expose", title = title) {
    private val momentTitle = title
    private val momentId = momentId
    private val recommendId = recommendId
    private val targetId = targetId
    private val daltaviaTargetId: String? = daltaviaTargetId
    private val isFirstMoment = isFirstMoment
    private val userIsReal = userIsReal
    private val tab: String = tab

    /**
     * moment_id@动态ID
     * recommend_id@推荐ID
     * target_user_id@对方用户ID
     * is_first_moment@是否发布第一条
     * user_is_real@用户是否真人
     */
    init {
        put("moment_id",momentId)
        put("recommend_id",recommendId)
        put("target_user_id",targetId)
        put("daltavia_target_user_id",daltaviaTargetId)
        put("is_first_moment",isFirstMoment)
        put("user_is_real",userIsReal)
        // Even though tab cannot be null here, the key is still skipped whenever isNullish()
        // reports true.
        if (!tab.isNullish()) {
            put("tab", tab)
        }
    }
}
