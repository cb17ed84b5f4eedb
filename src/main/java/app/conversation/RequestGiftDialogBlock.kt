/*
 * Sets up a CallbackBuilder for the gift dialog request so that all three outcomes reach one
 * Boolean callback, and only the response path can yield false.
 */
package app.conversation

import app.net.request.CallbackBuilder
import com.cydanix.msg.msg_common.msg.bean.ShowGiftDialogBean

class RequestGiftDialogBlock(private val onResult: (Boolean) -> Unit) :
    (CallbackBuilder<ShowGiftDialogBean>) -> Unit {
    override fun invoke(block: CallbackBuilder<ShowGiftDialogBean>) {
        block.onResponse(GiftDialogSuccessHandler(onResult))

        // GiftDialogFailureHandler takes an ApiResult to match the onError signature, while
        // GiftDialogErrorHandler takes a Throwable to match onFailure.
        block.onError(GiftDialogFailureHandler(onResult))

        block.onFailure(GiftDialogErrorHandler(onResult))
    }
}
