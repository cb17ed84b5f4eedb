package event

import com.daltavia.feature.moment.common.bean.Moment

/**
 * Posted when a moment opened from a list comes back changed (likes, comments) or deleted, so the
 * lists patch the row with the same moment id.
 */
class MomentChangedEvent(val isDeletedMoment: Boolean, val moment: Moment?) {

    constructor(moment: Moment?) : this(false, moment)

    val isDeleted: Boolean
        get() = isDeletedMoment
}
