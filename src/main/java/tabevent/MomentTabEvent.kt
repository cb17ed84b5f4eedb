package tabevent

import app.base2.BaseEvent

/**
 * Selects the page [tabIndex] of the moment tab's pager.
 */
class MomentTabEvent(val tabIndex: Int) : BaseEvent()
