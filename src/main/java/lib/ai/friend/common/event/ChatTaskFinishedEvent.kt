package lib.ai.friend.common.event

/**
 * Posted when a chat task is finished and the user goes on to the next story; data is the scene
 * id that the H5 page gets back (nativeCall.finishAITask) before the chat closes.
 */
class ChatTaskFinishedEvent(val data: String?)
