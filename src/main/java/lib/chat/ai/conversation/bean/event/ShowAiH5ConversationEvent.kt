package lib.chat.ai.conversation.bean.event

/**
 * Asks the AI friend H5 screen to open the chat of a scene (isGame: the story chat).
 */
class ShowAiH5ConversationEvent(val scene: String?, val isGame: Boolean = false)
