package contract

import com.daltavia.business.gift.api.giftwall.bean.GiftWallSettingBean

/** The gift wall presenter: the wall pages of one member and the "show wall for N days" setting. */
interface IGiftWallPresenter {
    fun loadGiftList(type: String, refresh: Boolean)

    fun loadSetting()

    fun saveShowDays(days: Int)

    fun getGiftWallSetting(): GiftWallSettingBean?
}
