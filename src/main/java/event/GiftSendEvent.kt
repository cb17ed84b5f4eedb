package event

import com.cydanix.core.common.data.gift.GiftSend

/**
 * Posted on the event bus once a gift has been sent successfully; carries the send result.
 */
class GiftSendEvent(val giftSend: GiftSend)
