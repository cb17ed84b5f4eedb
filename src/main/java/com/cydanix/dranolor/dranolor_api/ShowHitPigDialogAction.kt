/*
 * Callback that builds a hit-gold-pig message from the fragment's current member and room plus the
 * sent gift's golden_pig, then asks the fragment to show the dialog.
 */
package com.cydanix.dranolor.dranolor_api

import com.cydanix.core.common.data.gift.GiftSend
import com.cydanix.core.common.data.gift.PublicLiveHitGoldPigMsgData

class ShowHitPigDialogAction(
    private val fragment: PublicLiveFragment,
    private val send: GiftSend?,
): ()-> Unit {
    override fun invoke() {
        PublicLiveHitGoldPigMsgData().apply {
            action = 1
            member = fragment.mCurrentMember
            room_id = fragment.roomId
            watchers = null
            // A null send leaves golden_pig null.
            golden_pig = send?.golden_pig
        }.let {
            fragment.showHitPigDialog(it)
        }
    }

}
