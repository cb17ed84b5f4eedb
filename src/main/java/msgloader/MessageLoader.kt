package msgloader

import store.ConversationListTask
import store.ConversationTaskQueue

/**
 * Loads the conversation list from the server into the message cache (first page), through the
 * conversation task queue the chat list uses; the list screens read the cache.
 */
object MessageLoader {

    fun loadConversations() {
        ConversationTaskQueue.enqueue(ConversationListTask("0", "MainFragment", null, null, null, false))
    }
}
