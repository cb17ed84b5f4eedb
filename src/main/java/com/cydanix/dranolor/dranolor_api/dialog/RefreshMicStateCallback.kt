/*
 * When a mic seat operation reports success, refreshes that seat in the dialog and posts the seat
 * index on the event bus; a failure does neither.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import app.base2.EventBus as AppEventBus
import app.route.args.TypeArgs

/**
 * 麦位刷新回调
 */
class RefreshMicStateCallback(
    private val dialog: PublicLiveMemberDialog,
    private val seatIndex: Int
) : (Boolean, Any?) -> Unit {
    override fun invoke(success: Boolean, res: Any?) {
        if (success) {
            dialog.refreshMicState(seatIndex)
            AppEventBus.post(TypeArgs(seatIndex))
        }
    }
}
