/*
 * Installs success, failure and error handlers on a quick-words CallbackBuilder, all sharing one
 * callback: success passes true with the response bean, the other two pass false and null.
 */
package app.conversation

import app.net.request.CallbackBuilder
import com.cydanix.msg.msg_common.bean.QuickWordsResponseBean

internal class QuickWordsRequest(
    private val onResult: (Boolean, QuickWordsResponseBean?) -> Unit
) : Function1<CallbackBuilder<QuickWordsResponseBean>, Unit> {

    override fun invoke(request: CallbackBuilder<QuickWordsResponseBean>) {
        request.setOnResponse(QuickWordsSuccess(onResult))
        request.setOnFailure(QuickWordsFail(onResult))
        request.setOnError(QuickWordsError(onResult))
    }
}
