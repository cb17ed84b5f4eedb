/*
 * BaseEvent holding the passed MutableList of MsgBean by reference, not a copy.
 */
package app.msg.event

import app.base2.BaseEvent
import com.cydanix.msg.msg_common.msg.bean.MsgBean

class MsgListEvent(val msgList: MutableList<MsgBean>) : BaseEvent()
