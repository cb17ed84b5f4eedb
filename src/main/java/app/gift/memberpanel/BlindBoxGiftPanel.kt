/*
 * Gift panel contract adding blind-box tab and keepsake refresh hooks.
 */
package app.gift.memberpanel

import com.daltavia.business.gift.common.panel.GiftPanel as Gift

interface BlindBoxGiftPanel : Gift {
    fun refreshGiftPanelBlindBoxTabData()
    fun refreshKeepSakePanel()
}
