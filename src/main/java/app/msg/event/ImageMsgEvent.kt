/*
 * BaseEvent pairing a nullable message id with nullable Image content.
 */
package app.msg.event

import app.base2.BaseEvent
import com.cydanix.msg.msg_common.msg.bean.Image

class ImageMsgEvent(
    val msg_id: String?,
    val content: Image?
) : BaseEvent()
