package msgevent

import app.base2.BaseEvent
import com.cydanix.msg.msg_common.bean.RecomRoomPopInfo

/**
 * A recommended live room to queue as a top notification.
 */
open class TopRecomLiveRoomEvent(val info: RecomRoomPopInfo?) : BaseEvent()
