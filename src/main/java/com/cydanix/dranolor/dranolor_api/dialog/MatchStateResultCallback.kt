/*
 * Result callback that refreshes the menu dialog's match-state display and shows a toast only when
 * success is true; failures do nothing.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import app.coroutine2.Globals.ToastUtils

class MatchStateResultCallback(
    private val dialog: PublicLiveTopMenuDialog,
    private val matchState: Int,
) : Function2<Int, Boolean, Unit> {
    override fun invoke(code: Int, success: Boolean) {
        if (success) {
            // Any nonzero matchState counts as on, so 1, 2 or -1 all pass true and only 0 passes
            // false.
            dialog.refreshTvMatchState(matchState != 0)
            ToastUtils.showToast("\u64cd\u4f5c\u6210\u529f")
        }
    }
}
