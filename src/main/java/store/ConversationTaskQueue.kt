package store

import app.core4.MessageSyncManager

/** Conversation-list loads share the message-sync worker, so they run one at a time with the syncs. */
object ConversationTaskQueue {
    @JvmStatic
    fun enqueue(task: Runnable) = MessageSyncManager.enqueue(task)
}
