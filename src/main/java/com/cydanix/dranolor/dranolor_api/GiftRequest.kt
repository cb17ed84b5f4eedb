/*
 * Adapts a single gift callback onto a request builder: a response forwards its Gift to onResult,
 * while both error and failure report null, so callers handle one outcome.
 */
package com.cydanix.dranolor.dranolor_api

import app.net.request.CallbackBuilder
import com.cydanix.core.common.data.gift.Gift

class GiftRequest(private val onResult: (gift: Gift?) -> Unit) :
    Function1<CallbackBuilder<Gift>, Unit> {
    override fun invoke(request: CallbackBuilder<Gift>) {
        request.setOnResponse { _, data ->
            onResult.invoke(data)
        }
        request.setOnError { _, _ ->
            onResult.invoke(null)
        }
        request.setOnFailure { _, _ ->
            onResult.invoke(null)
        }
    }
}
