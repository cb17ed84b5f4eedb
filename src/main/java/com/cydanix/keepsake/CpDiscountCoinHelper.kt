/*
 * Checks the live one-day CP status with a target user before a CP announcement goes ahead.
 * checkCpAndProceed shows a tip dialog on the main thread when the server says announcing is not
 * allowed. The dialog's result then leads to onConfirm or onCancel. In every other case, including
 * errors and failed requests, onProceed runs. A per-target coin map is also kept;
 * setTargetAvailableCoin fills it by member id.
 */
package com.cydanix.keepsake

import api.intimacy.IntimacyService
import callback.RouterCallback
import app.net.request.enqueueResponse
import app.network.ApiClient
import app.router.Router2
import app.scheduling.postMain
import app.text.isNullish

/**
 * 官宣前校验与目标用户的一日 CP 状态。
 * 后端返回不可官宣时，在主线程弹出 discount_coin 提示弹窗，按用户选择回调 [onConfirm] / [onCancel]；
 * 其余情况（包括请求失败）直接回调 [onProceed]。
 */
object CpDiscountCoinHelper {

    /** The available coins of the members a CP announcement targets, by member id (KeepsakeModule.queryTargetCoin). */
    private val targetAvailableCoins = HashMap<String, Long>()

    fun setTargetAvailableCoin(targetId: String?, coin: Long) {
        // Empty ids are ignored, and a repeated id overwrites the earlier coin value.
        if (isNullish(targetId)) return
        targetAvailableCoins[targetId!!] = coin
    }

    fun checkCpAndProceed(
        targetId: String?,
        onProceed: () -> Unit,
        onConfirm: (() -> Unit)?,
        onCancel: (() -> Unit)?,
    ) {
        if (isNullish(targetId)) {
            onProceed()
            return
        }
        enqueueResponse(
            call = ApiClient.instance.getDefaultService(IntimacyService::class.java)
                .getOneDayCpStatus(targetId),
            autoHandleError = true,
        ) {
            onResponse { _, r ->
                if (r?.can_announce == false) {
                    postMain {
                        // Example: a null deduct_amount becomes 0, and the dialog then shows 199.
                        showAnnounceTipDialog(
                            deductAmount = r.deduct_amount ?: 0,
                            onConfirm = onConfirm,
                            onCancel = onCancel,
                        )
                    }
                } else {
                    // Unlike the dialog path, this call is not posted to the main thread.
                    onProceed()
                }
            }
            // Errors and failures proceed too, so a failed check never blocks the announcement.
            onError { _, _ -> onProceed() }
            onFailure { _, _ -> onProceed() }
        }
    }

    /** 金额不大于 0 时按 199 展示；路由拿不到弹窗时按取消处理。 */
    private fun showAnnounceTipDialog(
        deductAmount: Long,
        onConfirm: (() -> Unit)?,
        onCancel: (() -> Unit)?,
    ) {
        (Router2.build("/keepsake/oneday_cp/announce_tip_dialog")
            .withParam("discount_coin", deductAmount.takeIf { it > 0 } ?: 199L)
            .navigate() as? RouterCallback<Any?>)
            ?.setOnResult { result ->
                if (result == true) onConfirm?.invoke() else onCancel?.invoke()
            } ?: run { onCancel?.invoke() }
    }
}
