/*
 * Fills a request builder's three handlers so the callback gets true only when the response has a
 * non-empty gift wall; errors and failures give false.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import app.net.request.CallbackBuilder
import com.cydanix.core.common.data.gift.GiftGuardBean

class GiftGuardRequestBlock2(
    private val callback: (Boolean) -> Unit
) : Function1<CallbackBuilder<GiftGuardBean>, Unit>{

    override fun invoke(builder: CallbackBuilder<GiftGuardBean>) {
        // A null response or a null gift_wall list counts as size 0, so it reports false.
        builder.onResponse = { _, it ->
            callback((it?.gift_wall?.size ?: 0) > 0)
        }
        builder.onError = { _, error ->
            callback(false)
        }
        builder.onFailure = { _, error ->
            callback(false)
        }
    }

}
