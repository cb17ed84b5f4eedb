package lib.module.msg.api.match.view

/** The heart-match page (ChatMatchFragment): told the conversation its match opened. */
interface MatchView {
    fun matchResult(conversationId: String?)
}
