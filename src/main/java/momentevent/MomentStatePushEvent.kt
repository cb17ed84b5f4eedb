package momentevent

import app.base2.BaseEvent
import com.daltavia.business.moment.bean.IMStateChangeBean

/**
 * A friend's moment state changed (the "USER_MOMENT_STATE_PUSH" push); data is the push_state of
 * the message and may be null.
 */
class MomentStatePushEvent(val data: IMStateChangeBean?) : BaseEvent()
