package com.cydanix.dranolor.dranolor_api

import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveBottomMoreDialog
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveInputDialog
import com.cydanix.dranolor.dranolor_api.view.PublicLiveInputView

/**
 * The room screen's listener on its input bar (PublicLiveInputView). A tap on the bar's input opens
 * PublicLiveInputDialog for the room; the text sent from it goes out through SendChatTextAction.
 * Its gift button opens the room's gift panel and its "more" button the bottom more menu
 * (PublicLiveBottomMoreDialog); the bar's other buttons have no handler in any file of the room screen.
 */
class RoomInputViewListener(private val fragment: PublicLiveFragment) : PublicLiveInputView.InputViewListener {
    override fun onInputClick() {
        if (!fragment.isAdded) return
        val roomId = fragment.getRoomId() ?: return
        PublicLiveInputDialog.create(roomId, null, inputCallback = SendChatTextAction(fragment))
            .show(fragment.childFragmentManager, "PublicLiveInputDialog")
    }

    override fun onShareClick() {}
    override fun onMoreClick() {
        if (fragment.isAdded) PublicLiveBottomMoreDialog.create().show(fragment.childFragmentManager, "PublicLiveBottomMoreDialog")
    }
    override fun onMicClick() {}
    override fun onCameraClick() {}
    override fun onEffectClick() {}
    override fun onGiftClick() {
        if (fragment.isAdded) fragment.showGiftPanel(null)
    }
}
