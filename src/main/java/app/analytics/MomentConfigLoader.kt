/*
 * Reads the JSON string stored under "v3configuration" and parses it with Gson into
 * MomentV3Configuration. It returns null when nothing is stored or when parsing throws.
 */
package app.analytics

import android.text.TextUtils
import com.google.gson.reflect.TypeToken as TypeHolder
import app.storage4.KvStoreManager
import com.google.gson.Gson
import com.daltavia.feature.moment.common.bean.MomentV3Configuration
import java.lang.reflect.Type

object MomentConfigLoader {

    @JvmStatic
    fun loadConfiguration(): MomentV3Configuration? {
        val configStr = KvStoreManager.getStore().getStringWithDefault("v3configuration", "")
        return if (!TextUtils.isEmpty(configStr)) {
            try {
                // The anonymous TypeToken subclass captures the full type for Gson.
                val type: Type = object : TypeHolder<MomentV3Configuration>() {}.type
                return Gson().fromJson(configStr, type)
            } catch (ex: Exception) {
                ex.printStackTrace()
                null
            }
        } else null
    }
}
