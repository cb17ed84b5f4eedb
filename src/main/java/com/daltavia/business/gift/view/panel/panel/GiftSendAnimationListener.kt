/*
 * Callbacks for the send-gift animation. sendGift reports a gift with its position, count and
 * source sub-panel, and flyGift adds a point in screen coordinates.
 */
package com.daltavia.business.gift.view.panel.panel

import android.content.Context
import android.graphics.PointF
import com.daltavia.business.gift.common.panel.IGiftSubPanel

interface GiftSendAnimationListener {

    /**
     * The type parameter named Gift is bounded by the data class of that name, so callers can pass
     * any subtype without casting.
     */
    fun <Gift : com.cydanix.core.common.data.gift.Gift> sendGift(
        context: Context?,
        gift: Gift?,
        position: Int,
        count: Int,
        sendPanel: IGiftSubPanel?
    )

    fun <Gift : com.cydanix.core.common.data.gift.Gift> flyGift(
        context: Context?,
        gift: Gift?,
        position: Int,
        count: Int,
        sendPanel: IGiftSubPanel?,
        pointInScreen: PointF?
    )
}
