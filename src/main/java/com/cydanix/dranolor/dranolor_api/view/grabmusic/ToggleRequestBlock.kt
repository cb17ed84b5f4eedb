/*
 * Attaches success, result and error handlers to the category-list request sent by ToggleBlock;
 * all three are empty objects.
 */
package com.cydanix.dranolor.dranolor_api.view.grabmusic

import app.net.request.CallbackBuilder as RequestBuilder

object ToggleRequestBlock : (RequestBuilder<Any>) -> Unit {
    override fun invoke(receiver: RequestBuilder<Any>) {
        receiver.onSuccess(ToggleRequestSuccessCallback)
        receiver.onResult(ToggleRequestResultCallback)
        receiver.onError(ToggleRequestErrorCallback)
    }
}
