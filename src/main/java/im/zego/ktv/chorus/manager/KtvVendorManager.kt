package im.zego.ktv.chorus.manager

import app.config6.ConfigManager
import im.zego.zegoexpress.constants.ZegoCopyrightedMusicVendorID

object KtvVendorManager {

    /**
     * The getter reads the config on every access and never returns the stored initial value.
     */
    private var VENDOR_ID_VALUE = 2
    private get() {
        // 未配置时默认使用 2
        return ConfigManager.getModuleConfigPref().get()?.tt_ab_switch?.ktv_vendor ?: 2
    }

    @JvmStatic
    val vendor: Int get() = VENDOR_ID_VALUE

    @JvmStatic
    val vendorEnum: ZegoCopyrightedMusicVendorID get() {
        // Only 1 maps to vendor 1; 2 and every other value map to vendor 2.
        return when (VENDOR_ID_VALUE) {
            1 -> ZegoCopyrightedMusicVendorID.ZEGO_COPYRIGHTED_MUSIC_VENDOR1
            2 -> ZegoCopyrightedMusicVendorID.ZEGO_COPYRIGHTED_MUSIC_VENDOR2
            else -> ZegoCopyrightedMusicVendorID.ZEGO_COPYRIGHTED_MUSIC_VENDOR2
        }
    }
}
