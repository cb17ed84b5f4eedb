/*
 * Delivers a loaded gift balance response, or signals that loading failed.
 */
package lordetra

import com.daltavia.business.gift.view.panel.bean.GiftRoseResponse

interface GiftBalanceCallback {
    fun showBalance(giftRoseResponse: GiftRoseResponse)

    fun loadBalanceFailed()
}
