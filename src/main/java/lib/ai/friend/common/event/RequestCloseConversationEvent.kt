package lib.ai.friend.common.event

/**
 * Asks the AI friend H5 screen to close its chat without confirmation (posted when the
 * conversation of scene data can't be created).
 */
class RequestCloseConversationEvent(val data: String? = null)
