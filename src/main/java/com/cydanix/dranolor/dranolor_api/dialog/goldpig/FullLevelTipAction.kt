/*
 * When called as a callback, it shows a toast and closes the dialog, but only if no next level
 * exists.
 */
package com.cydanix.dranolor.dranolor_api.dialog.goldpig

import com.cydanix.core.common.data.gift.PublicLiveHitGoldPigMsgData
import app.coroutine2.Globals.ToastUtils

/**
 * 没有下一级时（满级金猪）提示并关闭弹窗。
 */
internal class FullLevelTipAction(
    private val data: PublicLiveHitGoldPigMsgData?,
    private val dialog: PublicLiveHitGoldPigDialog,
) : () -> Unit {
    override fun invoke() {
        // A null message, or a HasNext that is false or null, counts as the full level.
        if (data == null || data.HasNext != true) {
            ToastUtils.show("恭喜你！砸到满级小金猪啦")
            dialog.dismissAllowingStateLoss()
        }
    }
}
