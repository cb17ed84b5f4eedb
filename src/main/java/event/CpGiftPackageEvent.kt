package event

import mainevent.CpGiftPackagePurchasedEvent

/**
 * Posted on the event bus when a CP gift package has been bought (the room gift panel hides its
 * package entry).
 */
open class CpGiftPackageEvent : CpGiftPackagePurchasedEvent()
