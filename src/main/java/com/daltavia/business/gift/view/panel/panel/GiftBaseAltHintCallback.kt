/*
 * Saves the dialog's checkbox state in KvStoreManager under GiftHintDialog.getWearFrameDialogKey()
 * when the positive button is pressed, then runs the optional callback if one was given.
 */
package com.daltavia.business.gift.view.panel.panel

import app.storage4.KvStoreManager
import com.daltavia.business.gift.view.panel.view.GiftHintDialog

class GiftBaseAltHintCallback(val callback: (() -> Unit)?) :
    GiftHintDialog.GiftHintCallback {
    override fun onPositiveClick(checked: Boolean) {
        KvStoreManager.getStore().put(GiftHintDialog.getWearFrameDialogKey(), checked)
        callback?.invoke()
    }

    // Closing the dialog this way sends nothing.
    override fun onNegativeClick(isCheck: Boolean) {}
}
