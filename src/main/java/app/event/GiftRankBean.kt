/*
 * Empty subclass of CpGiftPackageEvent that adds no fields or behaviour.
 */
package app.event

import event.CpGiftPackageEvent

class GiftRankBean : CpGiftPackageEvent()
