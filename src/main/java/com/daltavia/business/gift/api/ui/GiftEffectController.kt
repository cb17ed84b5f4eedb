/*
 * Contract for a gift effect player: start, stop, integer state, sending gifts, one listener.
 */
package com.daltavia.business.gift.api.ui

import com.cydanix.core.common.data.gift.GiftSend
import app.gift.mic.EffectListener

interface GiftEffectController {

    fun start()

    fun stop()

    val state: Int

    fun <T : GiftSend?> sendGift(data: T)

    fun setListener(listener: EffectListener?)
}
