package contract

/** Where a conversation-list load reads from. */
enum class ConversationLoadMode {
    SERVER,
    LOCAL,
}
