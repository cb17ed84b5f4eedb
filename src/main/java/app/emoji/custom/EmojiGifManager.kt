/*
 * Keeps a saved list of collected GIF URLs and fetches GIF lists from a remote emoji service. The
 * collected URLs are one serialized list in a file under the app's internal files directory.
 * collectGif reads that list, puts a URL at the front unless one with the same short file name is
 * already there, and writes the list back. loadCollectedGifs reads the same file. Remote requests
 * are queued asynchronously, and their results come back through CollectionListener or a lambda.
 */
package app.emoji.custom

import android.content.Context
import android.os.Environment
import app.emojiapi.EmojiGifService
import app.network.ApiClient
import session.UserSession
import storage.FileUtils
import app.storage4.KvStoreManager
import app.storage5.FileStorage
import app.coroutine2.Globals.ToastUtils
import com.daltavia.core.uikit.emoji.bean.EmojiGif
import com.daltavia.core.uikit.emoji.bean.EmojiMomentGifModel
import java.io.File

class EmojiGifManager {

    /**
     * 表情文件的父目录
     *
     * @param context
     * @return
     */
    fun getGifCacheDir(context: Context): String {
        // Resolves to <filesDir>/gif, the directory that holds the collection file; collectGif
        // creates it on demand.
        return context.filesDir.absolutePath + File.separator + "gif"
    }

    /**
     * 获取对应表情的收藏文件的路径
     *
     * @param context
     * @return
     */
    fun getCollectionFilePath(context: Context): String {
        // The whole collected URL list lives in this one file, which is read and rewritten in full
        // each time.
        return (getGifCacheDir(context) + File.separator + "gifurl")
    }

    /**
     * 表情的监听器
     */
    interface CollectionListener {
        /**
         * Every callback has an empty default body, so an implementer overrides only the events it
         * needs.
         */
        fun onSuccess(gifs: ArrayList<EmojiGif>?) {}
        fun onCollectionSuccess(url: String) {}
        fun onFileSaved(file: File) {}
        fun getCollectionGif(firstGifs: ArrayList<String>?) {}
        fun onSearchGifSuccess(data: ArrayList<EmojiGif>?, searchKey: String?) {}
    }


    /**
     * 收藏表情
     *
     * @param context
     * @param url      图片链接
     * @param listener
     */
    fun collectGif(context: Context, url: String, listener: CollectionListener?) {
        FileUtils.init(context)
        // Input that isGifUrl rejects is dropped without any toast or listener call.
        if (!isGifUrl(url)) {
            return
        }
        // Builds the duplicate key from the last path segment, up to its first dot: .../a/abc.gif
        // gives abc.
        val gifs = url.split("/")
        val subStrings = if (gifs.isNotEmpty()) {
            val gifName =
                gifs[gifs.size - 1].split(".")
            if (gifName.isNotEmpty()) {
                gifName[0]
            } else {
                ""
            }
        } else {
            ""
        }
        val collectFilePath = getGifCacheDir(context)
        val file = File(collectFilePath)
        if (!file.exists()) {
            file.mkdirs()
        }
        // A missing file, or a stored object that is not a list, gives null here; it is then
        // replaced with a new empty list.
        var cacheGifs: ArrayList<String>? =
            FileStorage.loadObject(getCollectionFilePath(context)) as? ArrayList<String>
        if (cacheGifs == null || cacheGifs.isEmpty()) {
            cacheGifs = ArrayList()
        }
        var hasCache = false
        if (cacheGifs.isNotEmpty()) {
            for (it in cacheGifs) {
                // Matching is by the stored URL's short file name; an empty key never matches, so such URLs
                // are always added.
                if (subStrings.isNotEmpty() && it.substringAfterLast("/").substringBefore(".") == subStrings) {
                    hasCache = true
                    break
                }
            }
        }

        if (!hasCache) {
            // New URLs go to index 0, so the saved list runs newest first.
            cacheGifs.add(0, url)
            val saveSuccess = FileStorage.saveObject(
                cacheGifs,
                getCollectionFilePath(context)
            )
            // The listener is told only about a save that succeeds; a failed save or a duplicate
            // only shows a toast.
            if (saveSuccess) {
                listener?.onCollectionSuccess(url)
                ToastUtils.showToastCentered("收藏成功")
            } else {
                ToastUtils.showToastCentered("收藏失败")
            }
        } else {
            ToastUtils.showToastCentered("已收藏")
        }
    }

    /**
     *  判断消息中的地址是否为表情链接
     * @param msg 需要判断的消息
     * @return true 该消息是一个表情URL，否则不是URL
     */
    fun isGifUrl(msg: String?): Boolean {
        if (msg != null && msg.isNotEmpty()) {
            return if (msg.contains(".gif")) {
                true
            } else {
                val list = msg.split("/")
                if (list.isNotEmpty() && list.size > 3) {
                    return list[2].contains("weshineapp.com")
                } else {
                    false
                }
            }
        }
        return false
    }

    /**
     * 获取收藏的表情
     *
     * @param context
     * @param listener 收藏回调
     */
    fun loadCollectedGifs(context: Context, listener: CollectionListener?) {
        (FileStorage.loadObject(getCollectionFilePath(context)) as? ArrayList<String>)?.let {
            // If the file holds no list, or an empty one, the listener gets no call.
            if (it.isNotEmpty() && listener != null) {
                listener.getCollectionGif(it)
            }
        }

    }

    /**
     * 搜索表情
     *
     *@param context 上下文
     * @param keyword 查询条件
     * @param listener 结果回调
     */
    fun searchGifs(
        context: Context, keyword: String?, listener: CollectionListener?
    ) {
        // Requests page 0 with 40 results for the current user, and hands the keyword to the
        // callback so it comes back with the results.
        ApiClient.instance.getDefaultService(EmojiGifService::class.java)
            .searchEmojiGifs(0, 40, keyword, UserSession.getUserId())
            .enqueue(GifSearchCallback(listener, keyword))
    }

    /**
     * 加载热门表情
     *
     * @param context 上下文
     * @param listener 结果回调
     */
    fun loadHotGifs(
        context: Context,
        listener: CollectionListener?
    ) {
        // Requests page 0 with a page size of 100; results arrive only through onSuccess.
        ApiClient.instance.getDefaultService(EmojiGifService::class.java)
            .getHotEmojiGifs(0, 100, UserSession.getUserId())
            .enqueue(GifHotListCallback(listener))
    }

    /**
     * 获取主表情下的动态参考表情
     *
     * @param context  上下文
     * @param parentId 主表情id
     * @param index    当前查询的页
     */
    fun fetchGifsByParent(
        context: Context,
        parentId: String,
        index: Int,
        cb: (Boolean, ArrayList<EmojiMomentGifModel>?) -> Unit
    ) {
        // Sends the page index as a string; GifCollectionCallback reports the outcome to the
        // lambda.
        ApiClient.instance.getDefaultService(EmojiGifService::class.java)
            .getEmojiGifsByParent(parentId, index.toString())
            .enqueue(GifCollectionCallback(cb))
    }

    /**
     * 当存储的表情词包含该关键词时，搜索表情
     * @param context
     * @param key
     * @param listener
     *
     */
    fun searchGifForEmoji(context: Context, key: String?, listener: CollectionListener?) {
        val words = KvStoreManager.store.getString("emoji")
        // The key must appear in the stored text inside double quotes, so the key smile matches
        // only where the quoted word "smile" appears. A null key is checked as null inside quotes.
        if (words != null && words.contains("\"$key\"")) {
            searchGifs(context, key, listener)
        }
    }

    companion object {
        val TAG = EmojiGifManager::class.java.simpleName

        // 外部存储路径
        private val externalStoragePath = Environment.getExternalStorageDirectory().absolutePath

        /**
         * 获取单例引用
         * @return  EmojiGifManager对象实例
         */
        val instance: EmojiGifManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // Created once, on first access; the synchronized lazy delegate makes concurrent first
            // calls share a single instance.
            EmojiGifManager()
        }
    }

}
