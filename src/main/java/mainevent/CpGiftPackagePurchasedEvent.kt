package mainevent

import app.base2.BaseEvent

/**
 * Posted once the CP gift package is bought; the home screen hides its entrance.
 */
open class CpGiftPackagePurchasedEvent : BaseEvent()
