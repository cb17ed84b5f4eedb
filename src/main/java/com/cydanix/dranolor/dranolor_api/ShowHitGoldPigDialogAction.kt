/*
 * Builds hit-gold-pig message data from the fragment's current member and room, then asks the
 * fragment to show its dialog.
 */
package com.cydanix.dranolor.dranolor_api

import com.cydanix.core.common.data.gift.GiftSend
import com.cydanix.core.common.data.gift.PublicLiveHitGoldPigMsgData

class ShowHitGoldPigDialogAction(
    private val fragment: PublicLiveFragment,
    private val send: GiftSend?
) : () -> Unit {
    override fun invoke() {
        val data = PublicLiveHitGoldPigMsgData()
        data.action = 1;
        data.member = fragment.mCurrentMember;
        data.room_id = fragment.roomId;
        data.watchers = null;
        // Stays null when no gift send was supplied.
        data.golden_pig = send?.golden_pig
        fragment.showHitPigDialog(data);
    }
}
