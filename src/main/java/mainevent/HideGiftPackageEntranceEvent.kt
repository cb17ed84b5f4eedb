package mainevent

import app.base2.BaseEvent

/**
 * Asks the home screen to hide the gift package entrance.
 */
open class HideGiftPackageEntranceEvent : BaseEvent()
