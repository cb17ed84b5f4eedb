package app.base2

/**
 * Receivers react to the class alone; type says which list asked for the refresh (0 when not said).
 */
class RefreshEvent(val type: Int = 0) : BaseEvent()
