package event

import com.cydanix.core.common.data.gift.PublicLiveHitGoldPigMsgData

/**
 * Posted on the event bus when the gold pig entry of a room message is tapped; the room screen
 * opens the hit-gold-pig dialog with its data.
 */
class GoldPigEvent(val data: PublicLiveHitGoldPigMsgData?)
