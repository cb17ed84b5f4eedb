package com.cydanix.dranolor.dranolor_api.view.baojun

import com.daltavia.business.gift.view.panel.view.GiftHintDialog

/**
 * Bridges the hint dialog's positive click to a callback, passing the stored index with the
 * checkbox state.
 */
class GiftHintListener(
    private val callback: Function2<Int, Boolean, Unit>,
    private val index: Int
) : GiftHintDialog.GiftHintCallback {

    override fun onPositiveClick(checked: Boolean) {
        callback.invoke(index, checked)
    }

    // Only the positive click is bridged; a negative click just closes the dialog.
    override fun onNegativeClick(isCheck: Boolean) {
    }
}
