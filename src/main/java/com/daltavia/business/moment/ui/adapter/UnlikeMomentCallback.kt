/*
 * Configures a request callback builder so that responses are handled by UnlikeResponseCallback
 * for the same type.
 */
package com.daltavia.business.moment.ui.adapter

import com.daltavia.core.common.api.ApiResult
import app.net.request.CallbackBuilder

class UnlikeMomentCallback(private val type: NoClickMomentType) :
    Function1<CallbackBuilder<ApiResult>, Unit> {
    override fun invoke(builder: CallbackBuilder<ApiResult>) {
        builder.onResponse(UnlikeResponseCallback(type))
    }
}
