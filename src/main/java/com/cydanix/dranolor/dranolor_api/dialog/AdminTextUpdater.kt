/*
 * Relabels the dialog's second state button when the admin request callback runs; the call and
 * result are ignored, and the label depends only on the status given at construction.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

/**
 * 设/取消房管请求回调，更新按钮文字
 */
class AdminTextUpdater(
    private val dialog: PublicLiveMemberDialog,
    private val status: Int,
) : (ApiCall<ResponseBaseBean<ApiResult>>, ApiResult?) -> Unit {
    override fun invoke(
        call: ApiCall<ResponseBaseBean<ApiResult>>,
        response: ApiResult?
    ) {
        // Status 1 shows the cancel-admin label and any other value shows the set-admin label; a
        // null binding or view skips the update.
        dialog.binding?.stateTextView2?.text =
            if (status == 1) "取消房管" else "设为房管"
    }
}
