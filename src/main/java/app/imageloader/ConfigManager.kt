/*
 * Keeps one process-wide, in-memory lookup of UI configuration items, with separate image, text
 * and button maps keyed by each item's key. On init, the JSON stored under "ui_configure_json" is
 * parsed into a list of pages, and updateMemoryCache copies every page's items into the three
 * maps. Callers then read single items through the get methods, which return null for unknown
 * keys.
 */
package app.imageloader

import android.content.Context
import app.log4.Logger2
import app.resources.ids.SmartRefreshHelper
import app.storage4.KvStoreManager
import app.util.JsonUtils
import com.google.gson.reflect.TypeToken
import com.daltavia.core.uikit.view.configure_ui.bean.ConfigureButtonInfo
import com.daltavia.core.uikit.view.configure_ui.bean.ConfigureImageInfo
import com.daltavia.core.uikit.view.configure_ui.bean.ConfigurePageInfo
import com.daltavia.core.uikit.view.configure_ui.bean.ConfigureTextInfo

class ConfigManager private constructor() {

    companion object {
        /**
         * Returns the single instance, which the holder object creates the first time it is
         * accessed.
         */
        fun getInstance(): ConfigManager {
            return SingletonHolder.cache
        }
    }

    private object SingletonHolder {
        val cache = ConfigManager()
    }

    private val tag = ConfigManager::class.java.simpleName

    /**
     * A later write under an existing key replaces the earlier item; the text and button maps
     * behave the same way.
     */
    private val imageInfos: MutableMap<String, ConfigureImageInfo> = mutableMapOf<String, ConfigureImageInfo>()
    private val textInfos: MutableMap<String, ConfigureTextInfo> = mutableMapOf<String, ConfigureTextInfo>()
    private val buttonInfos: MutableMap<String, ConfigureButtonInfo> = mutableMapOf<String, ConfigureButtonInfo>()

    fun init(context: Context) {
        loadConfigureJson(context)
    }

    private fun loadConfigureJson(context: Context) {
        try {
            // If no value is stored, this returns early and the maps keep their current contents.
            // A parse error is caught below and only logged.
            val configureJson = KvStoreManager.store.getString("ui_configure_json")
                    ?: return
            val configureDataList = JsonUtils.fromJson<List<ConfigurePageInfo>>(configureJson, ConfigurePageListType().type)
            // A null parse result becomes an empty list, which empties all three maps.
            updateMemoryCache(configureDataList ?: emptyList())
            Logger2.debug(tag, "[configureJson] >>> $configureJson")
            Logger2.debug(tag, "[initUIConfigurePrefData] >>> 解析ui配置json数据并更新内存完成")
        } catch (exception: Exception) {
            Logger2.error(tag, "[initUIConfigurePrefData] >>> 解析ui配置json数据出错!!")
        }
    }

    fun getImage(key: String): ConfigureImageInfo? {
        return imageInfos[key]
    }

    fun getText(key: String): ConfigureTextInfo? {
        return textInfos[key]
    }

    fun getButton(key: String): ConfigureButtonInfo? {
        return buttonInfos[key]
    }

    fun updateMemoryCache(configureInfoList: List<ConfigurePageInfo>?) {
        // Because the maps are cleared first, a null or empty list leaves them empty, and items
        // from an earlier list never remain.
        clearMemoryCache()
        if (configureInfoList.isNullOrEmpty()) return
        for (configureInfo in configureInfoList) {
            if (SmartRefreshHelper.config.debug) {
                Logger2.error(tag, "[updateUIConfigureMemoryCache] >>>\n$configureInfo")
            }
            val images = configureInfo.images
            if (!images.isNullOrEmpty()) {
                for (imageInfo in images) {
                    // Items without a key are skipped. If two pages each have an image keyed
                    // "banner", the second page's item is kept because it is written last.
                    imageInfo.key?.let { imageInfos[it] = imageInfo }
                }
            }
            val texts = configureInfo.texts
            if (!texts.isNullOrEmpty()) {
                for (textInfo in texts) {
                    textInfo.key?.let { textInfos[it] = textInfo }
                }
            }
            val buttons = configureInfo.buttons
            if (!buttons.isNullOrEmpty()) {
                for (buttonInfo in buttons) {
                    buttonInfo.key?.let { buttonInfos[it] = buttonInfo }
                }
            }
        }
        Logger2.error(tag, "[updateUIConfigureMemoryCache] >>> UI配置数据内存缓存更新完成")
    }

    fun clearMemoryCache() {
        imageInfos.clear()
        textInfos.clear()
        buttonInfos.clear()
        Logger2.error(tag, "[cleanUIConfigureMemoryCache] >>> UI配置数据内存缓存清除完成")
    }

    private class ConfigurePageListType : TypeToken<List<ConfigurePageInfo?>?>()
}
