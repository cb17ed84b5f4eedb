/*
 * Sets an unlike request's callback builder so its response goes to ShowUnlikeResult for the same
 * detail type; PopupMenuItemClickListener passes it to requestUnlike.
 */
package com.daltavia.business.moment.ui.adapter

import app.net.request.CallbackBuilder
import com.daltavia.core.common.api.ApiResult

internal class UnlikeMomentRequest(
    private val detailType: MomentDetailType,
) : (CallbackBuilder<ApiResult>) -> Unit {
    override fun invoke(request: CallbackBuilder<ApiResult>) {
        request.setOnResponse(ShowUnlikeResult(detailType))
    }
}
