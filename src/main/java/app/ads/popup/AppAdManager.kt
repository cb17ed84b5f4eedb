/*
 * Fetches banner ads from BannerApi and may show an app-ad dialog. scheduleRefresh waits 2000 ms,
 * requests the primary banners, stores the response in latestAd, passes it to showAppAd, then runs
 * onShownAction if one is set. The typed requests (types 2, 3 and 4) hand their response straight
 * to the caller, and only type 3 also stores it in cachedAd. Errors and failures are ignored in
 * all four requests.
 */
package app.ads.popup

import session.UserSession
import app.api.ads.BannerApi
import app.dialog.state.RetryTimer
import app.live.cpgift.NavManager
import app.network.ApiClient
import app.net.request.request
import app.router.Router2
import app.scheduling.MainDispatcher
import app.storage4.KvStoreManager
import app.text.isNullish
import com.cydanix.ads.bean.AdsBean
import com.cydanix.ads.dialog.AppAdDialog
import collections.ListUtils

object AppAdManager {
    private var latestAd: AdsBean? = null
    private var cachedAd: AdsBean? = null
    private var onShownAction: (() -> Unit)? = null

    fun scheduleRefresh() {
        MainDispatcher.postDelayed(2000L) {
            requestPrimaryAd { showAppAd(it) }
        }
    }

    private fun requestPrimaryAd(callback: (AdsBean) -> Unit) {
        ApiClient.instance.getDefaultService(BannerApi::class.java).getBanners().request {
            setOnResponse { _, response ->
                latestAd = response
                // latestAd is assigned before the callback runs, and onShownAction runs only after
                // the callback returns.
                callback(response)
                onShownAction?.invoke()
            }
            setOnError { _, _ -> }
            setOnFailure { _, _ -> }
        }
    }

    fun requestSecondaryAd(cb: (AdsBean) -> Unit) {
        ApiClient.instance.getDefaultService(BannerApi::class.java).getBannersByType(2).request {
            setOnResponse { _, response -> cb(response) }
            setOnError { _, _ -> }
            setOnFailure { _, _ -> }
        }
    }

    fun requestTertiaryAd(cb: (AdsBean) -> Unit) {
        ApiClient.instance.getDefaultService(BannerApi::class.java).getBannersByType(4).request {
            setOnResponse { _, response -> cb(response) }
            setOnError { _, _ -> }
            setOnFailure { _, _ -> }
        }
    }

    fun requestAlternateAd(cb: (AdsBean) -> Unit) {
        ApiClient.instance.getDefaultService(BannerApi::class.java).getBannersByType(3).request {
            setOnResponse { _, response ->
                cachedAd = response
                cb(response)
            }
            setOnError { _, _ -> }
            setOnFailure { _, _ -> }
        }
    }

    private fun showAppAd(response: AdsBean?) {
        // Young users never get the dialog.
        if (UserSession.user.is_young == true) return

        // Only the first entry of appAds is considered. A null response, a null list or an absent
        // first entry ends the method here.
        val appAd = response?.appAds?.let { ListUtils.first(it) } ?: return
        if (isNullish(appAd.picUrl)) return

        // Per-user, per-ad cooldown since the dialog was last shown
        val key = "key_show_app_dlg_ts${UserSession.getUserId()}${appAd.id}"
        val lastShowTime = KvStoreManager.getNotClearStore().getLong(key, 0L)
        // appAdCd is in seconds and is scaled to milliseconds. For example, an appAdCd of 600
        // blocks the dialog until 600000 ms after the stored time. With no stored time, the
        // default of 0 lets it through.
        if (System.currentTimeMillis() - lastShowTime < response!!.appAdCd * 1000) return

        // Another guide dialog may block this one
        val result = Router2.build3("/garden/game/strong/guide/get/block/other/dialog").execute()
        // A true result from the routed call means another dialog takes precedence, so this one is
        // skipped.
        if (result as Boolean) return

        NavManager.showDialog(AppAdDialog().also { it.bindData(appAd) }, retryTimer = RetryTimer().also { it.count = 100 })
    }
}
