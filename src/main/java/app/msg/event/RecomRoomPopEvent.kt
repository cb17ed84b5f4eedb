/*
 * Extends TopRecomLiveRoomEvent, keeping the nullable popInfo and passing it to the superclass.
 */
package app.msg.event

import msgevent.TopRecomLiveRoomEvent
import com.cydanix.msg.msg_common.bean.RecomRoomPopInfo

class RecomRoomPopEvent(
    val popInfo: RecomRoomPopInfo?,
) : TopRecomLiveRoomEvent(popInfo)
