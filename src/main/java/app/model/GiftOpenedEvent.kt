package app.model

import app.base2.BaseEvent

/**
 * A CP blind-box gift was opened (posted by PublicLiveCPGiftCountDownDialog after the open request succeeds).
 */
class GiftOpenedEvent : BaseEvent()
