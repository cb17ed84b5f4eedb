/*
 * Decides whether a gift send goes on directly or first shows a one-day CP discount dialog. For
 * type 1 with a usable targetId, it asks the intimacy service for the deduction amount. It shows
 * the dialog on the main thread only when that amount is above zero. Any other type, a missing
 * target, a failed request or a zero amount calls onContinue straight away.
 */
package com.cydanix.keepsake

import api.intimacy.IntimacyService
import callback.RouterCallback
import app.net.request.enqueueResponse
import app.network.ApiClient
import app.router.Router2
import app.scheduling.MainDispatcher
import app.text.isNullish
import com.cydanix.core.common.data.gift.Gift

object OneDayCpDiscountHelper {

    fun showOrContinue(
        targetId: String?,
        gift: Gift?,
        type: Int,
        onContinue: () -> Unit,
        onCancel: (() -> Unit)? = null
    ) {
        if (type == 1 && !targetId.isNullish()) {
            ApiClient.instance
                .getDefaultService(IntimacyService::class.java)
                .getOneDayCpStatus(targetId)
                .enqueueResponse(false) {
                    onResponse { _, data ->
                        val discountCoin = data?.deduct_amount ?: 0L
                        if (discountCoin > 0L) {
                            MainDispatcher.postDelayed {
                                showDiscountTip(discountCoin, onContinue, onCancel)
                            }
                        } else {
                            onContinue()
                        }
                    }
                    // A failed status request does not block the send, which proceeds without the
                    // dialog.
                    onError { _, _ ->
                        onContinue()
                    }
                }
        } else {
            onContinue()
        }
    }

    private fun showDiscountTip(
        discountCoin: Long,
        onContinue: () -> Unit,
        onCancel: (() -> Unit)?
    ) {
        // Both dialog parameters carry the same discountCoin value.
        val call = Router2.build3("/keepsake/oneday_cp/discount_tip_dialog")
            .addParameter("gifted_coin", discountCoin)
            .addParameter("discount_coin", discountCoin)
            .execute() as? RouterCallback<Boolean>
        // Without a dialog result there is nothing to confirm, so go on directly
        if (call == null) {
            onContinue()
            return
        }
        // Confirming continues the send, while declining calls onCancel if one was given and
        // otherwise does nothing.
        call.setOnResult { result ->
            if (result) {
                onContinue()
            } else {
                onCancel?.invoke()
            }
        }
    }
}
