/*
 * Presenter that fetches gift wall entries and gift wall settings through GiftWallApi and passes
 * the results to two optional views. List results go to mView with a success flag, while loading
 * and saving settings report to mSettingView. The last loaded or saved setting is cached in
 * setting, which getGiftWallSetting returns, so it stays null until a load or save succeeds.
 */
package app.gift.wall

import api.giftwall.GiftWallApi
import app.net.request.request
import app.network.ApiClient
import com.daltavia.core.common.api.ResponseBaseBean
import retrofit2.Call
import com.cydanix.core.common.data.gift.GiftWall
import com.daltavia.business.gift.api.giftwall.bean.GiftWallSettingBean
import contract.FileUtils
import contract.GiftWallView
import contract.IGiftWallPresenter

class GiftWallPresenter(
    val mView: GiftWallView? = null,
    val mSettingView: FileUtils? = null
) : IGiftWallPresenter {

    private var page: Int = 1
    private var setting: GiftWallSettingBean? = null

    override fun loadGiftList(type: String, refresh: Boolean) {
        if (refresh) page = 1
        ApiClient.getDefaultService(GiftWallApi::class.java).getGiftWall(type, 0)
            ?.request {
                onResponse { _, giftList: List<GiftWall>? ->
                    mView?.showGiftList(giftList, refresh, true)
                    if (giftList?.size ?: 0 > 0) page += 1
                }
                // Failures and errors both pass a null list with the success flag false, so the
                // view can tell them apart from an empty successful result.
                onFailure { _, _ -> mView?.showGiftList(null, refresh, false) }
                onError { _, _ -> mView?.showGiftList(null, refresh, false) }
            }
    }

    override fun loadSetting() {
        ApiClient.getDefaultService(GiftWallApi::class.java)
            .getGiftWallSetting()
            ?.let { it as Call<ResponseBaseBean<GiftWallSettingBean>> }
            ?.request {
                onResponse { _, giftWallSetting ->
                    setting = giftWallSetting
                    mSettingView?.onLoadConfig(giftWallSetting)
                }
                // When loading the settings fails, nothing is reported and the cached setting
                // keeps its previous value.
                onFailure { _, _ -> }
                onError { _, _ -> }
            }
    }

    override fun saveShowDays(days: Int) {
        ApiClient.getDefaultService(GiftWallApi::class.java)
            .updateGiftWallSetting(
                listOf(1),
                days
            )
            ?.let { it as Call<ResponseBaseBean<Any?>> }
            ?.request {
                onResponse { _, _ ->
                    if (setting == null) setting = GiftWallSettingBean()
                    setting?.show_gift_wall_days = days
                    mSettingView?.onSaveConfigSuccess()
                }
                onFailure { _, _ -> }
                onError { _, _ -> }
            }
    }

    override fun getGiftWallSetting(): GiftWallSettingBean? = setting
}
