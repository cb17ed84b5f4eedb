package app.msg.event

import app.base2.BaseEvent
import com.cydanix.msg.msg_common.bean.RecomRoomPopInfo

/**
 * popInfo may be null; receivers must check it before showing a pop-up.
 */
class RecomRoomPopEvent(
    val popInfo: RecomRoomPopInfo?,
) : BaseEvent()
