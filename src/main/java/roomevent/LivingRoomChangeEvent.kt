package roomevent

import app.base2.BaseEvent

/**
 * Changes the friends-living float: 0 reloads the partner list, 1, 3 and 4 show it, 2 hides it.
 */
class LivingRoomChangeEvent(val type: Int) : BaseEvent()
