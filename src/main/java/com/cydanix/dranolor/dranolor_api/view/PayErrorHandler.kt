/*
 * Handles a failed ApiResult from a Retrofit call, reading game state from the
 * PublicLiveHeartQuickMatchView it holds.
 */
package com.cydanix.dranolor.dranolor_api.view

import app.coroutine2.Globals.ToastUtils
import app.router.Router2
import app.text.isNullish
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call as ApiCall

/**
 * Handles a failed pay request: on code 50101 opens the rose purchase dialog, otherwise toasts the error.
 */
class PayErrorHandler(
    private val view: PublicLiveHeartQuickMatchView
) : Function2<ApiCall<ResponseBaseBean<ApiResult>>, ApiResult?, Unit> {
    override fun invoke(
        call: ApiCall<ResponseBaseBean<ApiResult>>,
        result: ApiResult?,
    ) {
        // A null result fails this check and drops to the else branch.
        if (result?.code == 50101) {
            ToastUtils.showToast(result.error)
            // scene is game_heart when mData's game_level is 1, and game_arrow for any other level
            // or when mData is null.
            Router2.build("/pay/buy_rose_dialog")
                .addParameter("from", "50101")
                .addParameter("has_toast", true)
                .addParameter("title", "ActivityTryst2CP")
                .addParameter("scene", if (view.mData?.game_level == 1) "game_heart" else "game_arrow")
                .execute()
            // Runs after the dialog route executes; a null mData reports a null game_id.
            view.reportShowPayDialog(view.mData?.game_id)
        } else if (!result?.error.isNullish()) {
            ToastUtils.showToast(result?.error)
        }
    }
}
