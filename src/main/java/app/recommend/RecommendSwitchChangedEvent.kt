package app.recommend

import app.base2.BaseEvent

/**
 * Posted when the user turns personalised recommendation on or off in the privacy settings; it
 * has no payload.
 */
class RecommendSwitchChangedEvent : BaseEvent()
