package momentevent

import app.base2.BaseEvent

/**
 * Posted when the stored tab-name switch changes, so the moment tab renames its first tab.
 */
class TabTextUpdateEvent : BaseEvent()
