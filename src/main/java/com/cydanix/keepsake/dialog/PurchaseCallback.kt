/*
 * Adapts a Boolean callback to the ApiCallback receiver that enqueue takes, reporting true on
 * success and false on both failure and error.
 */
package com.cydanix.keepsake.dialog

import app.core.module.base.api.ApiCallback

class PurchaseCallback(
    private val callback: (Boolean) -> Unit
) : Function1<ApiCallback<Any>, Unit> {

    override fun invoke(receiver: ApiCallback<Any>) {
        receiver.onSuccess { _, _ ->
            callback(true)
        }
        receiver.onFailure { _, _ ->
            callback(false)
        }
        receiver.onError { _, _ ->
            callback(false)
        }
    }
}
