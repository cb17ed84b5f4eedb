package contract

/** Options of a conversation-list load; [pageSize] 0 leaves the server's page size. */
class ConversationLoadOptions(val pageSize: Int = 0)
