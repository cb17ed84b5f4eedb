package event

/**
 * Posted on the EventBus once a hand-hold application has been sent (HandHoldApplyDialog posts it
 * with type 1).
 */
class FileUtils2(val type: Int)
