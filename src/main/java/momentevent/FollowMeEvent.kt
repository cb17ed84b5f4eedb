package momentevent

import app.base2.BaseEvent
import com.daltavia.core.common.event.moment.FollowMeMsgData

/**
 * Someone followed the user (the "FollowedMsg" push); the home screen shows it as a top float.
 */
class FollowMeEvent(val data: FollowMeMsgData?) : BaseEvent()
