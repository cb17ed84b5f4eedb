/*
 * Configures the ignore-moment request so its response goes to UnlikeMomentSuccess for the same
 * receiver.
 */
package com.daltavia.business.moment.ui.adapter

import com.daltavia.core.common.api.ApiResult
import app.net.request.CallbackBuilder

/**
 * 忽略动态请求的回调配置。
 */
class UnlikeMomentRequest(private val receiver: MomentType) : (CallbackBuilder<ApiResult?>) -> Unit {
    override fun invoke(request: CallbackBuilder<ApiResult?>) {
        request.onResponse(UnlikeMomentSuccess(receiver))
    }
}
