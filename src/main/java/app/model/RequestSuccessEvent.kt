package app.model

import app.base2.BaseEvent

/**
 * Posted after a request callback (IntegerRequestCallback) succeeds.
 */
class RequestSuccessEvent : BaseEvent()
