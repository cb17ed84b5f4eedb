/*
 * BaseEvent wrapping one non-null MsgBeanImpl message, read-only after construction.
 */
package app.msg.event

import app.base2.BaseEvent
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl

class MsgEvent(val msg: MsgBeanImpl) : BaseEvent()
