package app.base2

/**
 * Has no payload; receivers react to the class alone.
 */
class RefreshEvent : BaseEvent()
