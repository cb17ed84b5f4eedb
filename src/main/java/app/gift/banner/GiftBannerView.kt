/*
 * Contract the presenter uses to show a banner list, hide it, and store a click listener that it
 * checks before binding.
 */
package app.gift.banner

import app.gift.memberpanel.GiftBannerPanel
import com.daltavia.business.gift.common.bean.GiftBannerBean

interface GiftBannerView {

    fun <T: GiftBannerBean> showBanner(list:List<T>)
    fun hideBanner()

    fun setBannerListener(listener: GiftBannerPanel.BannerListener?)
    fun getBannerListener(): GiftBannerPanel.BannerListener?
}
