/*
 * Receives gift wall and guard data, even when it is null, and passes it to the dialog for display
 * only while the dialog's activity is still valid.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import app.util.AppInfo as ActivityUtil
import com.cydanix.core.common.data.gift.GiftGuardBean

/**
 * 礼物墙与守护回调
 */
class GiftGuardCallback(
    private val dialog: PublicLiveMemberDialog
) : (GiftGuardBean?) -> Unit {
    override fun invoke(t: GiftGuardBean?) {
        val isValid = ActivityUtil.isActivityValid(dialog.activity)
        if (!isValid) {
            return
        }
        dialog.showGiftWallAndGuardView(t)
    }
}
