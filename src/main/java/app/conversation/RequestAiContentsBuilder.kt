/*
 * Wires one (Boolean, AiContentsResponseBean?) callback into a CallbackBuilder's response, failure
 * and error hooks, giving a success flag plus optional data.
 */
package app.conversation

import app.net.request.CallbackBuilder
import com.cydanix.msg.msg_common.bean.AiContentsResponseBean

/**
 * An on-response callback builder that returns AiContentsResponseBean.
 */
class RequestAiContentsBuilder(
    private val callback: (Boolean, AiContentsResponseBean?) -> Unit,
) : (CallbackBuilder<AiContentsResponseBean>) -> Unit {

    override fun invoke(request: CallbackBuilder<AiContentsResponseBean>) {
        request.setOnResponse { _, response ->
            callback(true, response)
        }

        // Failure and error both map to (false, null), so callers cannot tell them apart.
        request.setOnFailure { _, _ -> callback(false, null) }
        request.setOnError { _, _ -> callback(false, null) }

    }

}
