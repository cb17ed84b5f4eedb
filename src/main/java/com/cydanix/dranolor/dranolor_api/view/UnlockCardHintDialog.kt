/*
 * Fills a dialog with a title built from the unlock card price, a confirm button that buys a card,
 * and a cancel button that does nothing.
 */
package com.cydanix.dranolor.dranolor_api.view

import com.daltavia.core.uikit.component.DialogController

internal class UnlockCardHintDialog(
    private val liveView: PublicLiveHeartQuickMatchView,
) : Function1<DialogController, Unit> {
    override fun invoke(dialogController: DialogController) {
        configureDialog(dialogController)
    }

    private fun configureDialog(dialogController: DialogController) {
        // Read when the dialog is configured; a null pay info puts the text null in the title.
        val payInfo = liveView.mPayInfo
        
        dialogController.apply {
            setTitle("是否消耗${payInfo?.rose_exchange_unlock_card_price}金币购买一张解锁卡？")
            
            positiveButton("确认") {
                liveView.buyUnlockCard()
            }
            
            negativeButton("取消") {}
        }
    }
}
