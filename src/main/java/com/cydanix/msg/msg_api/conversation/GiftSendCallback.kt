/*
 * Receives a gift-send outcome: on success it hands the GiftSend to the fragment's gift
 * controller, otherwise it pops the navigation back stack.
 */
package com.cydanix.msg.msg_api.conversation

import com.cydanix.core.common.data.gift.GiftSend
import app.live.cpgift.NavManager

internal class GiftSendCallback(
    private val fragment: ConversationFragment
) : Function2<Boolean, GiftSend?, Unit> {
    override fun invoke(success: Boolean, giftSend: GiftSend?) {
        onGiftSent(success, giftSend)
    }

    private fun onGiftSent(success: Boolean, giftSend: GiftSend?) {
        if (success) {
            // A null mChatGiftController drops the success without effect.
            fragment.mChatGiftController?.onGiftSent(giftSend)
        } else {
            NavManager.popBackStack()
        }
    }
}
