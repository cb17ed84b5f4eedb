/*
 * Sends the edited remark for the chat partner's user id to the presenter, which reports success
 * through RemarkSavedToast.
 */
package com.cydanix.msg.msg_api.conversation

internal class RemarkSaver(
    private val fragment: ConversationFragment
) : Function1<String?, Unit> {

    override fun invoke(remark: String?) {
        fragment.conversationPresenter?.checkRelation(
            fragment.conversation?.user?.id,
            remark,
            RemarkSavedToast
        )
    }
}
