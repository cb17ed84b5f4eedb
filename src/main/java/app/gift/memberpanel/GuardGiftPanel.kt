/*
 * Gift panel contract that also accepts a guard icon URL and streak.
 */
package app.gift.memberpanel

import com.daltavia.business.gift.common.panel.GiftPanel as Gift

interface GuardGiftPanel : Gift {
    /**
     * 设置守护相关信息
     */
    fun setGuardInfo(iconUrl: String?, streak: Long)
}
