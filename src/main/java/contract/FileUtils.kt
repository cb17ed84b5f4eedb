package contract

import com.daltavia.business.gift.api.giftwall.bean.GiftWallSettingBean

/** The gift wall setting view: told when the setting is loaded and when a new one is saved. */
interface FileUtils {
    fun onLoadConfig(setting: GiftWallSettingBean?)

    fun onSaveConfigSuccess()
}
