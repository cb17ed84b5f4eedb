/*
 * Holds one publish draft stored as text under "publish_storage" in the KvStoreManager store. At
 * construction the draft is parsed with Gson, the stored value is cleared when parsing fails, and
 * a videoPath whose file is gone is dropped.
 */
package publish.storage

import android.text.TextUtils
import app.storage4.KvStoreManager
import app.text.isNullish
import com.google.gson.Gson
import com.daltavia.business.moment.publish.ui.publish.bean.PublishStorageBean
import java.io.File

class PublishStorageCache {

    private val KEY = "publish_storage"

    var storedBean: PublishStorageBean? = null
        private set

    init {
        val historyCache = KvStoreManager.getStore().getString(KEY)
        if (!TextUtils.isEmpty(historyCache)) {
            try {
                storedBean = Gson().fromJson(historyCache, PublishStorageBean::class.java)
            } catch (e: Throwable) {
                // clear wipes only the stored text, and storedBean stays null.
                clear()
            }
        }
        // Without a video path there is nothing on disk to check, so the cached bean is kept as
        // is.
        // 缓存的视频文件已不存在时清空路径
        if (!isNullish(storedBean?.videoPath) && !File(storedBean?.videoPath.orEmpty()).exists()) {
            // Only the bean in memory changes; the store keeps the old path until save writes
            // again.
            storedBean?.videoPath = null
        }
    }

    /**
     * A null bean leaves the store unchanged; otherwise the value written is bean.toString().
     */
    fun save(bean: PublishStorageBean?) {
        bean?.let {
            KvStoreManager.getStore().putString(KEY, it.toString())
        }
    }

    fun clear() {
        KvStoreManager.getStore().putString(KEY, null)
    }
}
