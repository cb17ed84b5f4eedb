package contract

/** Loads the conversation list from [cursor] on ("0": from the start) for [source], reporting to [callback]. */
interface ConversationDataSource {
    fun getConversationList(
        cursor: String?,
        source: String?,
        callback: ConversationListCallback?,
        options: ConversationLoadOptions?,
        mode: ConversationLoadMode? = null
    )
}
