/*
 * Saves the dialog's checkbox state in KvStoreManager under GiftHintDialog.getSpendGiftDialogKey()
 * on a positive click, then runs the callback when it is non-null.
 */
package com.daltavia.business.gift.view.panel.panel

import app.storage4.KvStoreManager
import com.daltavia.business.gift.view.panel.view.GiftHintDialog

class GiftBaseHintCallback(val callback: (() -> Unit)?) :
    GiftHintDialog.GiftHintCallback {
    override fun onPositiveClick(checked: Boolean) {
        KvStoreManager.getStore().put(GiftHintDialog.getSpendGiftDialogKey(), checked)
        callback?.invoke()
    }

    // Closing the dialog this way sends nothing.
    override fun onNegativeClick(isCheck: Boolean) {}
}
