package events

import com.daltavia.feature.moment.common.bean.Moment

/** Posted on the app EventBus when a moment shown on a page changed (likes/comments); isDeleted when it was removed. */
class MomentUpdateEvent(val isDeleted: Boolean, val moment: Moment?)
