package contract

/** How a queued send goes out: the message type (TextDef by default) and the conversation type. */
class SendOption(
    val msgType: String? = "TextDef",
    val conversationType: String? = null,
)
