/*
 * Sets up the revive request's callbacks, attaching success and failure handlers that both report
 * back to the same dialog.
 */
package com.cydanix.dranolor.dranolor_api.view.baojun

import app.net.request.CallbackBuilder

class ReliveRequestBuilder(
    private val dialog: PublicLiveBaojunBottomDialog
) : Function1<CallbackBuilder<Any?>, Unit> {

    override fun invoke(callback: CallbackBuilder<Any?>) {
        callback.setOnResponse(ReliveSuccessCallback(dialog))
        callback.setOnError(ReliveFailureCallback(dialog))
    }
}
