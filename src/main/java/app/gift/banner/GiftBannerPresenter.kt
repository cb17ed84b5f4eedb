/*
 * Fetches gift banners for a scene from the repository, filters them, and tells the banner view to
 * show or hide them. showGiftBanner stores the presenter id. filterBanners later compares that id
 * with the current member's id, and it also checks a purchase flag built from remote configuration
 * and a per-user local key-value store. Once a non-empty list is shown, a click listener is bound
 * to the view, but only if the view has none yet. Every collaborator is nullable, so a missing one
 * silently skips its step.
 */
package app.gift.banner

import app.gift.memberpanel.GiftBannerPanel
import app.router.Router2
import app.router.init
import app.storage4.KvStoreManager
import app.text.isNullish
import com.daltavia.business.gift.common.bean.GiftBannerBean
import com.daltavia.business.gift.common.configuration.GiftConfiguration
import com.daltavia.business.gift.common.panel.GiftPanel
import feature.gift.GiftModule
import gift.request.GiftApi
import session.UserSession

class GiftBannerPresenter(private val panel: GiftPanel?, private val bannerView: GiftBannerView?, private val mRepository: GiftApi?) {

    /**
     * This is set on each showGiftBanner call and read inside the asynchronous callback. A second
     * call made before an earlier response arrives therefore changes how that earlier response is
     * filtered.
     */
    private var presenterId: String? = null

    private val logTag = "GiftBannerPresenter"

    private fun bindBannerListener() {
        // Binding only when the view has no listener means repeated shows keep the first listener
        // instead of replacing it.
        if (bannerView?.getBannerListener() == null) {
            bannerView?.setBannerListener(object : GiftBannerPanel.BannerListener {
                override fun <T : GiftBannerBean?> onBannerClick(data: T) {
                    panel?.hide()
                    GiftModule.getGiftModule().i(logTag, "banner#onItemClick:: skip_url = ${data?.skip_url}")
                    if (data != null && data.skip_url?.startsWith("daltavia://") == true) {
                        app.router.Router2.build3("/schema")
                            .init("url", data.skip_url).execute()
                    }
                }
            })
        }
    }

    private fun getBuyRosePrefKey(): String {
        val currentMember = UserSession.getInstance().getCurrentMember()

        // The member id prefix keeps the flag per user. For example, id 42 gives the key
        // 42pref_has_buy_rose.
        val currentUserId = currentMember?.id ?: ""
        return "${currentUserId}pref_has_buy_rose"
    }

    fun showGiftBanner(id: String?, scene: String) {
        GiftModule.getGiftModule().i(logTag, "showGiftBanner:: banner_scene=${scene}，presenterId=${id}")
        presenterId = id
        mRepository?.getGiftBanner(scene) { success, response ->
            if (success) {
                // The also block returns the list, so the elvis is skipped. A null or empty
                // filtered list falls through to hideBanner.
                filterBanners(response?.data).takeIf { it?.isNotEmpty() == true }?.also {
                    bannerView?.showBanner(it)
                    bindBannerListener()
                } ?: bannerView?.hideBanner()
            } else {
                bannerView?.hideBanner()
            }
        }
    }

    private fun hasBoughtRose(): Boolean {
        // The flag is false when the configuration or its product config is missing.
        val hasBuyRoseFromRemote = GiftConfiguration.load()?.product_config?.paid ?: false
        val hasBuyRoseFromLocal = KvStoreManager.getNotClearStore().getBoolean(getBuyRosePrefKey())
        GiftModule.getGiftModule().i(logTag, "hasBuyRose:: localHashBuyRose = ${hasBuyRoseFromLocal}   remoteHasBuyRose = ${hasBuyRoseFromRemote}")
        return hasBuyRoseFromRemote || hasBuyRoseFromLocal
    }

    companion object

    // Drops first-pay banners once a rose was bought, and lottery banners when the presenter is the current user
    private fun filterBanners(rawGiftBanners: List<GiftBannerBean>?): List<GiftBannerBean>? {
        // hasBoughtRose runs once per banner, so the configuration load and the store read repeat
        // for each item.
        return rawGiftBanners?.filter { banner ->
            if (hasBoughtRose()) {
                GiftModule.getGiftModule().i(logTag, "filterData :: hasBuyRose")
                // A banner with a null skip_url gives null == false, which is false, so it is
                // dropped as well.
                banner.skip_url?.contains("/first_pay") == false
            } else {
                true
            }
        }?.filter { banner ->
            if (presenterId.isNullish()) {
                true
            } else if (UserSession.getInstance().getCurrentMember()?.id != presenterId) {
                true
            } else {
                GiftModule.getGiftModule().i(logTag, "filterData :: matcher")
                banner.skip_url?.contains("/boost_lottery") == false
            }
        }
    }
}
