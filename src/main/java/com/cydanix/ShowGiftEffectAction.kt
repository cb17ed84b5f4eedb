package com.cydanix

import app.gift.effect.GiftEffectManager
import com.cydanix.core.common.data.gift.GiftSend

/**
 * Prepares and shows the gift captured at construction on the activity's gift effect view. The
 * three invocation arguments are not read.
 */
internal class ShowGiftEffectAction(
    private val gift: GiftSend,
    private val activity: MainActivity,
) : (GiftSend?, Boolean, String?) -> Unit {
    override fun invoke(send: GiftSend?, flag: Boolean, text: String?) {
        GiftEffectManager.prepareGiftEffect(gift)
        activity.mGiftEffect?.show(gift)
    }
}
