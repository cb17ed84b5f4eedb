/*
 * Adapts a GiftBannerPanel to the banner view contract and stores the listener separately from the
 * panel. The panel and the listener may arrive in either order: setBanner pushes an already stored
 * listener, and setBannerListener pushes to an already attached panel. Without a panel, show and
 * hide log an error and do nothing.
 */
package app.gift.banner

import app.gift.memberpanel.GiftBannerPanel
import com.daltavia.business.gift.common.bean.GiftBannerBean
import feature.gift.GiftModule

class GiftBannerViewImpl : GiftBannerView {

    private val logTag = GiftBannerViewImpl::class.java.simpleName

    private var bannerListener: GiftBannerPanel.BannerListener? = null

    @JvmField
    var banner: GiftBannerPanel? = null

    fun setBanner(banner: GiftBannerPanel) {
        this.banner = banner
        bannerListener?.let { banner.setListener(it) }
    }

    /**
     * The presenter uses this to decide whether to bind. It returns the stored listener even when
     * no panel is attached.
     */
    override fun getBannerListener(): GiftBannerPanel.BannerListener? {
        return bannerListener
    }

    override fun <T : GiftBannerBean> showBanner(list: List<T>) {
        if (banner == null) {
            GiftModule.getGiftModule().e(logTag, "showBanner:: banner == null ,need setBanner()")
        }
        // The panel receives a new mutable copy, not the caller's list.
        banner?.setData(list.toMutableList())
    }

    override fun hideBanner() {
        if (banner == null) {
            GiftModule.getGiftModule().e(logTag, "hideBanner:: banner == null,need setBanner()")
        }
        banner?.hide()
    }

    /**
     * The listener is kept even without a panel, and it is pushed to the panel once one is
     * attached.
     */
    override fun setBannerListener(listener: GiftBannerPanel.BannerListener?) {
        GiftModule.getGiftModule().i(logTag, "setBannerListener:: ")
        bannerListener = listener
        if (listener != null) {
            banner?.setListener(listener)
        }
    }
}
