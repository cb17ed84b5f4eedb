package mainevent

import app.base2.BaseEvent

/**
 * Posted at the last registration step; fromClick is true when the user tapped it.
 */
open class RegLastStepClickEvent(val fromClick: Boolean = false) : BaseEvent()
