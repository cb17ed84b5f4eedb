/*
 * Puts one onResult behind the response, failure and error slots of a CallbackBuilder, so the
 * caller handles all three outcomes through one function that gets the bean or null.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import app.net.request.CallbackBuilder
import com.cydanix.core.common.data.gift.GiftGuardBean

class GiftGuardRequestBlock(
    private val onResult: (GiftGuardBean?) -> Unit,
) : (CallbackBuilder<GiftGuardBean>) -> Unit {
    override fun invoke(callback: CallbackBuilder<GiftGuardBean>) {
        callback.setOnResponse(GiftGuardSuccessCallback(onResult))
        callback.setOnFailure(GiftGuardFailureCallback(onResult))
        callback.setOnError(GiftGuardErrorCallback(onResult))
    }
}
