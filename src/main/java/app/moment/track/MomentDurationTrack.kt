/*
 * Decorates a caller-supplied DurationEvent instead of extending TrackEvent. At construction it
 * writes the title, moment, recommendation, user and same-city properties onto that event. The
 * event stays reachable through durationEvent, so the caller can go on driving it.
 */
package app.moment.track

import app.tracking3.DurationEvent

internal class MomentDurationTrack(
        val durationEvent: DurationEvent,
        private val title: String? = null,
        private val momentId: String? = null,
        private val recommendId: String? = null,
        private val targetId: String? = null,
        private val daltaviaTargetId: String? = null,
        private val isFirstMoment: Boolean = false,
        private val userIsReal: Boolean = true,
        private val isSameCity: Boolean = false,
) {

    /**
     * <项目语言>moment_duration</项目语言>
     * title@moment title
     * moment_id@moments ID
     * recommend_id@推荐ID
     * target_user_id@对方用户ID
     * is_first_moment@是否发布第一条
     * user_is_real@用户是否真人
     * is_same_city@是否本地用户
     */
    init {
        // run makes the event the receiver, so each put targets durationEvent. "$title" is written
        // here because no base class does it for this type.
        durationEvent.run {
            put("\$title", title)
            put("moment_id", momentId)
            put("recommend_id", recommendId)
            put("target_user_id", targetId)
            put("daltavia_target_user_id", daltaviaTargetId)
            put("is_first_moment", isFirstMoment)
            put("user_is_real", userIsReal)
            put("is_same_city", isSameCity)
        }
    }

}
