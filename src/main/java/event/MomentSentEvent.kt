package event

import com.daltavia.feature.moment.common.bean.Moment
import com.daltavia.feature.moment.common.bean.MomentComment

/**
 * Posted when a comment was sent from the comment input opened by the page [fromPage]; the list
 * that opened it raises the comment count of the row at [position].
 */
class MomentSentEvent(
    val fromPage: String?,
    val moment: Moment?,
    val comment: MomentComment?,
    val position: Int = -1,
    val isIgnored: Boolean = false
)
