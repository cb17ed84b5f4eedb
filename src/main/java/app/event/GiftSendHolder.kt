/*
 * Event wrapping a nullable GiftSend value in a read-only data property.
 */
package app.event

import app.base2.BaseEvent
import com.cydanix.core.common.data.gift.GiftSend

class GiftSendHolder(val data: GiftSend?) : BaseEvent()
