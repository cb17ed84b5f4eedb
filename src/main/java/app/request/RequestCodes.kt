package app.request

/** Request codes of the screens the message part starts for a result. */
object RequestCodes {
    private const val CONVERSATION_DETAIL = 1001

    /** The chat screen opened from the conversation list. */
    @JvmStatic
    fun conversationDetail(): Int = CONVERSATION_DETAIL
}
