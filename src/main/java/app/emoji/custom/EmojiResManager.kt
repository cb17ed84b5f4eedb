/*
 * Keeps server emoji packs in step with local files and serves them, plus a short list of recently
 * used emojis, to the rest of the app. registerEventListener fetches and saves the pack list. The
 * default pack is fetched as a zip through downloadEmojiTab and unpacked into its own directory;
 * downloadEmojiRes then pairs those files with the server's detail list, while other packs keep
 * only the detail list in emojisByScene. Failed zip downloads are retried on the main thread after
 * a delay, until a counter shared by all packs runs out. Two small LRU caches hold recent keys and
 * recent full entries; every save writes them to the persistent store, and they are restored when
 * the object first loads.
 */
package app.emoji.custom

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.LruCache
import emoji.api.EmojiApi as EmojiService
import app.coroutine2.Globals
import com.google.gson.Gson
import com.daltavia.core.uikit.emoji.bean.EmojiCustom
import com.daltavia.core.uikit.emoji.bean.EmojiDownloadRes
import app.emoji.EmojiRegistry
import app.storage5.FileStorage
import retrofit2.Call as ApiCall
import retrofit2.Callback
import retrofit2.Response as Response2
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import app.log4.Logger2
import app.resources.ids.RefreshLoggerHolder
import app.network.ApiClient
import okhttp3.ResponseBody
import org.json.JSONArray
import com.google.gson.reflect.TypeToken as TypeCapture
import app.common.FileUtils
import app.common.GiftResourceManager
import app.storage4.KvStoreManager

/**
 * 表情资源管理器
 */
object EmojiResManager {

    private val TAG = EmojiResManager::class.java.simpleName

    /**
     * Interpolated into each worker thread's name, so the name carries whatever value the counter
     * has when the thread is created.
     */
    private val activeDownloads = AtomicInteger(0)

    /**
     * With zero core threads and an unbounded queue, ThreadPoolExecutor queues new tasks instead
     * of adding threads beyond the first. Queued zip downloads therefore run one at a time, and
     * the idle thread ends 10 ms after the queue empties.
     */
    private val executor: ExecutorService by lazy {
        ThreadPoolExecutor(
            0,
            20,
            10,
            TimeUnit.MILLISECONDS,
            LinkedBlockingQueue(),
            ThreadFactory { task ->
                Thread(task, "UiKitEmojiResManager#$activeDownloads")
            }
        ).apply {
            allowCoreThreadTimeOut(true)
        }
    }

    /**
     * Retries are posted here, so the delayed retryDownload calls, and the downloads they start,
     * begin on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * One budget shared by every pack. It is checked when a retry is scheduled and decremented
     * only when the retry runs.
     */
    var retryCount = 3
    /**
     * Milliseconds: 15 * 1000 gives a 15 second wait before each retry.
     */
    var retryDelayMs = 15 * 1000

    // 目录缓存地址
    private val cacheDirPath = fun(): String? {
        // Called once, when the object is initialised, so the path is fixed for the process. It is
        // null if no context is available at that moment.
        return Globals.AppContext.getContext()?.filesDir?.absolutePath
    }()

    // 目录前缀
    private val EMOTICON_ID_PREFIX = "emoticon_id_"

    // 文件目录
    private val EMOTICON_RES_DIR = "emoticon_res"

    // key
    private val EMOTICON_RES_URL = "emoticon_res_url"

    // 文件资源key, 加上表情包id，格式：emoticon_res_id_表情id
    private val EMOTICON_RES_ID_PREFIX = "emoticon_res_id_"

    /**
     * 默认表情包
     */
    var defaultEmojiId: String? = "1"

    //记录所有已保存的表情
    private val emojisByScene = HashMap<String, ArrayList<EmojiCustom>>()
    //记录所有已保存的表情
    val emojiById = HashMap<String, EmojiCustom>()

    /**
     * Set only after the default pack's local files have been paired with server data, so
     * hasCustomEmojiList reports whether that pairing has happened.
     */
    var customEmojiList: ArrayList<EmojiCustom>? = null

    /**
     * Up to 7 recently used full entries, restored by loadRemoteLatelyEmoji and persisted by
     * saveLatelyPreviewEmoji.
     */
    private var emojiCache: LruCache<String, EmojiCustom>? = LruCache<String, EmojiCustom>(7)

    /**
     * Up to 7 recently used keys; each key is stored as both key and value. An eighth distinct key
     * evicts the least recently used one.
     */
    private var emojiKeyCache: LruCache<String, String>? = LruCache<String, String>(7)

    // 启动时恢复最近使用的表情，预览数据不可用时只恢复key
    init {
        // Kotlin runs initialisers in textual order, so this block must stay below the two cache
        // declarations; above them the caches would still be null and every ?. put would be
        // skipped.
        val remoteLatelyEmoji = loadRemoteLatelyEmoji()
        RefreshLoggerHolder.refreshLogger.i(TAG, "init loadRemoteLatelyEmoji = $remoteLatelyEmoji")
        // The plain key list is read only when no preview list was stored or it failed to parse.
        if (!remoteLatelyEmoji) {
            loadLatelyEmoji()
        }
    }

    /**
     * 获取表情包的本地目录
     */
    @JvmStatic
    fun getEmoticonDir(emoticonId: String?): String {
        // Example: emoticonId "5" gives "<filesDir>/emoticon_res/emoticon_id_5". A null id is
        // appended as the text "null".
        return cacheDirPath + File.separator + EMOTICON_RES_DIR + File.separator + EMOTICON_ID_PREFIX + emoticonId
    }

    /**
     * Reads the JSON saved under keyUrl in the persistent store and parses it. Returns null when
     * nothing is stored or the text does not parse.
     */
    fun getDownloadRes(keyUrl: String): EmojiDownloadRes? {
        val fenraRia = KvStoreManager.notClearStore.getString(keyUrl, "")
        if (!TextUtils.isEmpty(fenraRia)) {
            val type = object : TypeCapture<EmojiDownloadRes>() {

            }.type
            return try {
                Gson().fromJson<EmojiDownloadRes>(fenraRia, type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        return null
    }

    /**
     * Fetches a pack's detail list asynchronously. The result is either merged into the default
     * pack's local entries or cached per scene. Nothing is returned to the caller.
     */
    fun downloadEmojiRes(emoticonId: String?) {
        if (emoticonId.isNullOrEmpty()) return
        ApiClient.getDefaultService(EmojiService::class.java)
            .getExpressionDetail(emoticonId)
            .enqueue(object : Callback<ArrayList<EmojiCustom>> {
                override fun onFailure(call: ApiCall<ArrayList<EmojiCustom>>, t: Throwable) {
                    RefreshLoggerHolder.refreshLogger.i(TAG, " downSingleEmoticonRes:: onFailure :: message = ${t.message}")
                }

                override fun onResponse(call: ApiCall<ArrayList<EmojiCustom>>, response: Response2<ArrayList<EmojiCustom>>?) {
                    if (response != null && response.isSuccessful) {
                        RefreshLoggerHolder.refreshLogger.i(TAG, " downSingleEmoticonRes:: isSuccessful :: ")

                        val body = response.body()
                        if (!body.isNullOrEmpty()) {
                            // The scene id of the whole response is taken from its first element
                            // only.
                            val emojiId = body[0].scene_id.orEmpty()
                            // The default pack needs its unpacked local files, so it depends on
                            // downloadEmojiTab having finished first. registerEventListener sets
                            // defaultEmojiId before starting that download, so the comparison can
                            // match.
                            if (defaultEmojiId == emojiId) {
                                val emojis = loadLocalEmojisOf(emojiId)
                                val customArr = JSONArray()
                                if (!emojis.isNullOrEmpty()) {
                                    // Pairs by position: server item i goes with the i-th local
                                    // emoji in file-name order. Example: 10 local and 8 server
                                    // items update and persist 8, yet customEmojiList still holds
                                    // all 10.
                                    val emojiSize = body.size
                                    for (i in 0 until emojiSize) {
                                        if (i < emojis.size) {
                                            val emoji = emojis[i]
                                            emoji.gif = body[i].gif
                                            emoji.png = body[i].png
                                            emojiById[emoji.getKey().orEmpty()] = emoji
                                            customArr.put(emoji.toString())
                                        }
                                    }
                                    customEmojiList = emojis
                                    KvStoreManager.notClearStore.putString(PREF_EMOJI_LIST, customArr.toString())
                                }
                            } else {
                                // Other scenes keep the server list as-is and replace any earlier
                                // list for the same id.
                                emojisByScene[emojiId] = body
                            }
                        }
                    } else {
                        RefreshLoggerHolder.refreshLogger.i(TAG, " downSingleEmoticonRes :: onResponse :: error = ${response?.errorBody()}")
                    }
                }
            })
    }

    /**
     * Downloads and unpacks one pack's zip on the executor. Every failure path marks the resource
     * state done and schedules a retry; zipCallback is told only about success.
     */
    fun downloadEmojiTab(fenraRia: EmojiDownloadRes.EmojiTab?,
                         zipCallback: FileUtils.ZipCallback? = null) {
        val emojiId = fenraRia?.id
        val url = fenraRia?.url
        // Key for both the resource state and the saved md5. A null id yields
        // "emoticon_res_id_null".
        val resKey = EMOTICON_RES_ID_PREFIX + emojiId
        GiftResourceManager.downloadEmojiRes(
            executor,
            EMOTICON_RES_ID_PREFIX,
            fenraRia,
            object : Callback<ResponseBody> {
                override fun onFailure(call: ApiCall<ResponseBody>?, t: Throwable?) {
                    RefreshLoggerHolder.refreshLogger.i(TAG, " onFailure :: message = ${t?.message}")
                    GiftResourceManager.setResState(resKey, GiftResourceManager.STATE_DONE)
                    scheduleRetry(fenraRia)

                }

                override fun onResponse(call: ApiCall<ResponseBody>?, response: Response2<ResponseBody>?) {
                    if (response != null && response.isSuccessful) {
                        RefreshLoggerHolder.refreshLogger.i(TAG, " onResponse :: 表情包资源下载成功，url = $url")
                        val body = response.body()
                        val path = getEmoticonDir(emojiId)
                        RefreshLoggerHolder.refreshLogger.i(TAG, " onResponse :: 删除本地原有文件，path = $path")
                        // The old directory is removed first so that loadLocalEmojisOf later sees
                        // only files from this zip.
                        FileStorage.deleteFile(path)
                        val response = body?.byteStream()
                        FileUtils.writeZipToFileAsync(response, path, object : FileUtils.ZipCallback {
                            override fun onFinish() {
                                RefreshLoggerHolder.refreshLogger.i(TAG, " ZipWriteCallBack -> onEnd :: url = $url")
                            }

                            override fun onFailure(error: String?) {
                                GiftResourceManager.setResState(resKey, GiftResourceManager.STATE_DONE)
                                scheduleRetry(fenraRia)
                                RefreshLoggerHolder.refreshLogger.i(TAG, " ZipWriteCallBack -> onFailure :: url = $url")
                            }

                            override fun onStart() {
                                RefreshLoggerHolder.refreshLogger.i(TAG, "  ZipWriteCallBack -> onStart :: url = $url")
                            }

                            override fun onSuccess() {
                                RefreshLoggerHolder.refreshLogger.i(TAG, " ZipWriteCallBack -> onSuccess :: url = $url")
                                // The md5 taken from the url is saved in KvStoreManager.store
                                // under resKey, not in notClearStore like the other values here.
                                val md5 = GiftResourceManager.extractResMd5(url)
                                KvStoreManager.store.putString(resKey, md5)
                                GiftResourceManager.setResState(resKey, GiftResourceManager.STATE_DONE)
                                // Fetching the detail list only after the unzip succeeds ensures
                                // the local files exist when downloadEmojiRes pairs them by index.
                                downloadEmojiRes(emojiId)
                                zipCallback?.onSuccess()
                            }
                        })
                    } else {
                        RefreshLoggerHolder.refreshLogger.i(TAG, " onResponse :: error = ${response?.errorBody()}")
                        GiftResourceManager.setResState(resKey, GiftResourceManager.STATE_DONE)
                        scheduleRetry(fenraRia)
                    }
                }
            }
        )
    }

    /**
     *  加载服务端表情包列表
     */
    fun registerEventListener() {
        // Fetches the list of emoji packs. Only the entry named "default_emoji" gets a zip
        // download; every other pack gets just its detail list.
        ApiClient
            .getDefaultService(EmojiService::class.java)
            .getExpressionList()
            .enqueue(object : Callback<EmojiDownloadRes> {

                override fun onFailure(call: ApiCall<EmojiDownloadRes>?, t: Throwable?) {
                    RefreshLoggerHolder.refreshLogger.i(TAG, " downloadEmoticonRes:: onFailure :: message = ${t?.message}")
                }

                override fun onResponse(call: ApiCall<EmojiDownloadRes>?,
                                        response: Response2<EmojiDownloadRes>) {
                    if (response.isSuccessful) {
                        RefreshLoggerHolder.refreshLogger.i(TAG, " downloadEmoticonRes:: isSuccessful :: ")
                        val emoticonDownload = response.body()
                        val giftEffects = emoticonDownload?.resUrlList
                        // A missing body or an empty pack list leaves the previously saved list
                        // untouched.
                        if (emoticonDownload == null || giftEffects.isNullOrEmpty()) return
                        // The whole response is saved under EMOTICON_RES_URL;
                        // getDownloadedEmojiTabs reads it back later.
                        KvStoreManager.notClearStore.putString(EMOTICON_RES_URL, Gson().toJson(emoticonDownload))
                        giftEffects.forEach { emojiTab ->
                            if (TextUtils.isEmpty(emojiTab.id)) return@forEach
                            RefreshLoggerHolder.refreshLogger.i(TAG, " downloadEmoticonRes:: isSuccessful :: giftEffect.id -> ${emojiTab.id}")
                            // If several entries carry this name, each one overwrites
                            // defaultEmojiId, and the last one wins.
                            if (emojiTab.name == "default_emoji") {
                                defaultEmojiId = emojiTab.id
                                downloadEmojiTab(emojiTab)
                            } else {
                                downloadEmojiRes(emojiTab.id)
                            }
                        }
                    } else {
                        RefreshLoggerHolder.refreshLogger.i(TAG, " downloadFenraRia :: onResponse :: error = ${response.errorBody()}")
                    }
                }
            })
    }

    /**
     * Builds the non-default tabs from the saved pack list. A tab is returned only once its detail
     * list is cached in memory. Tabs not yet cached start a fetch, so they show up on a later
     * call; if nothing is saved, the result is empty.
     */
    @JvmStatic
    fun getDownloadedEmojiTabs(): ArrayList<EmojiDownloadRes.EmojiTab> {
        val emojiTabs = ArrayList<EmojiDownloadRes.EmojiTab>()
        val fenraRia = getDownloadRes(EMOTICON_RES_URL)
        val urlList = fenraRia?.resUrlList
        if (!urlList.isNullOrEmpty()) {
            urlList.forEach { giftEffect ->
                if (giftEffect.id == defaultEmojiId) return@forEach
                if (emojisByScene[giftEffect.id] != null) {
                    emojiTabs.add(giftEffect)
                } else {
                    downloadEmojiRes(giftEffect.id)
                }
            }
        }
        return emojiTabs
    }

    /**
     * Example: with retryCount 3, the first three retries that run lower it to 2, 1 and 0, and
     * later failures schedule nothing.
     */
    fun scheduleRetry(fenraRia: EmojiDownloadRes.EmojiTab?) {
        if (retryCount <= 0) return
        mainHandler.postDelayed({
            retryDownload(fenraRia)
        }, retryDelayMs.toLong())
    }

    private fun retryDownload(fenraRia: EmojiDownloadRes.EmojiTab?) {
        RefreshLoggerHolder.refreshLogger.i(TAG, " downloadRetry :: fenraRia = $fenraRia ")
        if (fenraRia == null) return
        // A null tab returns above without using up the shared budget.
        retryCount--
        downloadEmojiTab(fenraRia)
    }

    /**
     * Looks up only bracketed names such as "[smile]", passing the brackets through as part of the
     * key. Anything else, including a lone "[", returns null.
     */
    @JvmStatic
    fun findEmojiByName(name: String?): EmojiCustom? {
        if (TextUtils.isEmpty(name)) {
            return null
        }
        return if (name?.get(0) == '[' && name[name.length - 1] == ']') {
            getCachedEmoji(name)
        } else null
    }


    @JvmStatic
    fun getCachedEmoji(key: String): EmojiCustom? {
        return emojiById[key]
    }

    @JvmStatic
    fun getEmojisForScene(sceneId: String?): ArrayList<EmojiCustom>? {
        return emojisByScene[sceneId]
    }


    /**
     * An emoji counts as available if its cached entry has a bitmap, or if EmojiRegistry returns
     * any nonzero value for the key.
     */
    fun isEmojiAvailable(key: String): Boolean {
        val customEmoji = getCachedEmoji(key)
        return if (customEmoji?.bitmap != null) {
            true
        } else {
            EmojiRegistry.lookupTextEmoji(null, key) != 0
        }
    }

    /**
     * Builds one EmojiCustom per emoji from the pack directory. Returns an empty list if the
     * directory cannot be listed.
     */
    private fun loadLocalEmojisOf(emoticonId: String): ArrayList<EmojiCustom> {
        val emojis = ArrayList<EmojiCustom>()
        val dirPath = getEmoticonDir(emoticonId)
        val files = File(dirPath).listFiles()
        if (files == null) {
            return emojis
        }
        // Sorting by name keeps an emoji's files next to each other and gives the stable order
        // that the server pairing relies on.
        files.sortWith(Comparator { file1, file2 -> file1.name.compareTo(file2.name) })

        var name = ""
        var emojiCustom: EmojiCustom? = null

        files.forEach { file ->
            val suffix = file.name.substringAfterLast(".")
            val nameWithoutExtension = file.name.substringBeforeLast(".")
            // The grouping token is the text after the last "_" of the base name. Example:
            // "a_01.gif", "a_01.png", "a_02.png" give entries "01" (gif and png) and "02" (png
            // only).
            val curName = nameWithoutExtension.substringAfterLast("_")
            val path = file.path

            // A change of token closes the previous entry. A file with any other extension still
            // opens an entry that has only its name set.
            if (name != curName) {
                if (emojiCustom != null) emojis.add(emojiCustom!!)
                emojiCustom = EmojiCustom()
                name = curName
            }
            if (suffix.isGifSuffix() && emojiCustom != null) {
                emojiCustom!!.gifPath = path
            }

            if (suffix.isPngSuffix() && emojiCustom != null) {
                emojiCustom!!.pngPath = path
            }

            emojiCustom?.name = name

            Logger2.info(TAG,
                "loadLocalEmotion emoticon emoticonId = $emoticonId, path = $dirPath, " +
                        "name = $curName, suffix = $suffix")
        }

        // The last group is never closed inside the loop, so it is added here.
        if (emojiCustom != null) {
            emojis.add(emojiCustom!!)
        }
        return emojis
    }

    /**
     * Case-insensitive: "PNG" and "png" both match.
     */
    private fun String.isPngSuffix() = this.lowercase() == "png"

    private fun String.isGifSuffix() = this.lowercase() == "gif"

    @JvmStatic
    fun hasCustomEmojiList(): Boolean {
        return customEmojiList != null
    }

    private const val PREF_LATELY_EMOJI: String = "lately_emoji"

    private const val PREF_LATELY_EMOJI_PREVIEW: String = "lately_emoji_preview"

    private const val PREF_EMOJI_LIST: String = "pref_emoji_list"

    /**
     * Inverse of the bracket check in findEmojiByName: "smile" becomes "[smile]", and null or
     * empty becomes "".
     */
    @JvmStatic
    fun formatEmojiName(name: String?): String {
        if (TextUtils.isEmpty(name)) return ""
        return "[$name]"
    }

    /**
     *  加载最近使用的预览表情
     */
    private fun loadRemoteLatelyEmoji(): Boolean {
        // Restores both caches from the stored preview list and returns false if it is missing or
        // unreadable. Entries parsed before a failure stay in the caches.
        val value = KvStoreManager.notClearStore.getString(PREF_LATELY_EMOJI_PREVIEW, "")
        RefreshLoggerHolder.refreshLogger.i(TAG, "getDownloadRes key = $PREF_LATELY_EMOJI_PREVIEW value = $value")
        if (TextUtils.isEmpty(value)) return false
        return try {
            val jsonArray = JSONArray(value)
            val length = jsonArray.length()
            // The stored array runs from least to most recently used, so putting entries in that
            // order rebuilds the same recency order.
            for (i in 0 until length) {
                val string = jsonArray.getString(i)
                val giftEntity = Gson().fromJson(string, EmojiCustom::class.java)
                // Each element is parsed with Gson, so the toString text written by
                // saveLatelyPreviewEmoji must be JSON that Gson can read back into EmojiCustom.
                emojiCache?.put(giftEntity.getKey().orEmpty(), giftEntity)
                emojiKeyCache?.put(giftEntity.getKey().orEmpty(), giftEntity.getKey().orEmpty())
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     *  加载最近使用表情的key
     */
    private fun loadLatelyEmoji(): Boolean {
        val arrayString = KvStoreManager.notClearStore.getString(PREF_LATELY_EMOJI, "")
        RefreshLoggerHolder.refreshLogger.i(TAG, "init arrayString = $arrayString")
        if (TextUtils.isEmpty(arrayString)) return false
        return try {
            val arrayJson = JSONArray(arrayString)
            RefreshLoggerHolder.refreshLogger.i(TAG, "init arrayJson = $arrayJson")
            // Each stored key goes into the key cache as both key and value. Any parse error
            // returns false.
            if (arrayJson.length() > 0) {
                val length = arrayJson.length()
                for (i in 0 until length) {
                    emojiKeyCache?.put(arrayJson.getString(i), arrayJson.getString(i))
                }
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }


    /**
     *  存最近使用表情key
     */
    @JvmStatic
    fun saveLatelyEmojiKeys(key: String?) {
        // Putting the key again makes it the most recent. The whole cache is then written out,
        // oldest first, as LruCache.snapshot orders it.
        if (key.isNullOrEmpty()) return
        emojiKeyCache?.put(key, key)
        val arraySnapshot = emojiKeyCache?.snapshot()
        if (arraySnapshot != null) {
            val jsonArray = JSONArray()
            arraySnapshot.keys.forEach {
                val giftKey = arraySnapshot[it]
                if (giftKey != null) {
                    jsonArray.put(giftKey)
                }
            }
            KvStoreManager.notClearStore.putString(PREF_LATELY_EMOJI, jsonArray.toString())
        }
    }

    /**
     *  存最近使用的预览表情
     */
    @JvmStatic
    fun saveLatelyPreviewEmoji(emoji: EmojiCustom) {
        // Entries are keyed by getKey(), with an empty string used when that is null. Saving an
        // emoji already present moves it to most recent before the full list is rewritten.
        emojiCache?.put(emoji.getKey().orEmpty(), emoji)
        val emojiLruCache = emojiCache?.snapshot()

        if (emojiLruCache != null) {
            val emojis = JSONArray()
            emojiLruCache.keys.forEach {
                val giftEffect = emojiLruCache[it]
                if (giftEffect != null) {
                    emojis.put(giftEffect.toString())
                }
            }
            KvStoreManager.notClearStore.putString(PREF_LATELY_EMOJI_PREVIEW, emojis.toString())
        }
    }

    /**
     * Returns recent keys, newest first, keeping only those isEmojiAvailable accepts. Example:
     * keys used in order a, b, c give [c, b, a].
     */
    @JvmStatic
    fun getLatelyEmojiKeys(): ArrayList<String> {
        val emojis = ArrayList<String>()
        val arraySnapshot = emojiKeyCache?.snapshot()
        if (arraySnapshot != null) {
            arraySnapshot.keys.forEach {
                val giftKey = arraySnapshot[it]
                val giftAvailable = isEmojiAvailable(it)
                if (giftKey != null && giftAvailable) {
                    emojis.add(0, giftKey)
                }
            }
        }
        return emojis
    }

    /**
     * Same ordering and availability filter as getLatelyEmojiKeys, but returns full entries.
     * Restored entries therefore stay hidden until their key gains a bitmap or EmojiRegistry
     * recognises it.
     */
    @JvmStatic
    fun getLatelyEmojiList(): ArrayList<EmojiCustom> {
        val emojis = ArrayList<EmojiCustom>()
        val snapshot = emojiCache?.snapshot()
        if (snapshot != null) {
            snapshot.keys.forEach {
                val gift = snapshot[it]
                val isAvailable = isEmojiAvailable(it)
                if (gift != null && isAvailable) {
                    emojis.add(0, gift)
                }
            }
        }
        return emojis
    }
}
