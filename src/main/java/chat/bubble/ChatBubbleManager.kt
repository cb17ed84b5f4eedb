/*
 * Binds chat-bubble backgrounds and text colours to views, using a bubble id. Each id has left and
 * right nine-patch PNGs and a JSON setting under the app's svga_res directory.
 * bindBubbleBackground binds a default look first when the setting is not cached or the files are
 * absent. It then starts one background task per id: a setting read from disk, or a loader query
 * followed by that read. Views that ask for the same id while a task is running wait in
 * waitingViews. When the result is posted back through MainDispatcher, it is cached and the
 * still-matching waiting views are rebound. settingCache and waitingViews are only changed on the
 * calling thread or inside MainDispatcher posts, never on the executor thread.
 */
package chat.bubble

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.NinePatch
import android.graphics.drawable.NinePatchDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.coroutine2.Globals
import app.scheduling.MainDispatcher
import app.text.isNullish
import app.util.JsonUtils
import app.util.dpToPx
import com.cydanix.ninepatch.ChatBubbleProperties
import com.cydanix.ninepatch.ChatBubbleSetting
import res.BubbleDrawableIds
import res.BubbleTagKeys
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 聊天气泡管理器
 *
 * 单例模式，负责加载气泡资源、缓存设置、绑定气泡背景到视图
 * 支持默认气泡和自定义气泡的加载
 */
object ChatBubbleManager {

    /**
     * A bubble callback for callers that style the view themselves: a loaded setting's text colour
     * goes to setColor. A null setting (no custom bubble, or a failed load) leaves the default the
     * manager already bound.
     */
    abstract class DefaultBubbleSetter : (ChatBubbleSetting?) -> Unit {
        /**
         * invoke never calls this, so an override runs only if the caller calls it.
         */
        open fun setLeftBubble(resId: Int) {}

        open fun setColor(color: Int) {}

        override fun invoke(setting: ChatBubbleSetting?) {
            if (setting != null) {
                setColor(setting.textColor)
            }
        }
    }

    /**
     * Holds parsed settings by bubble id for the life of the process; nothing removes entries, and
     * a failed load never replaces a cached one.
     */
    private val settingCache: MutableMap<Int, ChatBubbleSetting> = mutableMapOf()

    /**
     * Holds the views waiting on an in-flight load per id. A key being present means a task for
     * that id is already running, so later requests join the set instead of starting another task.
     */
    private val waitingViews: MutableMap<Int, MutableSet<View>> = mutableMapOf()

    /**
     * Created on first use by runOnBackground.
     */
    private var executor: ExecutorService? = null

    /**
     * Set by setLoadListener; when it is null, getLoader supplies a loader that always fails.
     */
    private var loadListener: BubbleResourceLoader? = null

    /**
     * Names the worker thread so bubble work can be told apart in thread dumps.
     */
    private fun newBubbleThread(runnable: Runnable): Thread {
        return Thread(runnable, "ChatBubbleThread")
    }

    /**
     * Uses a single-thread executor, so disk reads and loader queries run one at a time in
     * submission order.
     */
    private fun runOnBackground(task: () -> Unit) {
        var executor = executor
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor(::newBubbleThread)
            this.executor = executor
        }
        if (executor is ExecutorService) {
            executor.execute {
                runTask(task)
            }
        }
    }

    private fun runTask(task: () -> Unit) {
        task.invoke()
    }

    private fun logMessage(msg: String) {
        // 日志输出为空实现
    }

    private fun logBubble(id: Int, msg: String) {
        // 气泡相关日志
    }

    /**
     * The fallback reports every id as disabled and every query as failed. Without an injected
     * loader, bindBubbleView never asks for a download, and resource tasks end with
     * callback(null).
     */
    private fun getLoader(): BubbleResourceLoader {
        return loadListener
            ?: object : BubbleResourceLoader {
                override fun queryAsync(id: Int, callback: (Boolean) -> Unit) {
                    callback(false)
                }

                override fun isEnabled(id: Int): Boolean = false
            }
    }


    /**
     * For id 42 the three names are bubble_id_42_left.png, bubble_id_42_right.png and
     * bubble_id_42.json.
     */
    private fun getLeftBubbleFileName(id: Int) = "bubble_id_${id}_left.png"

    private fun getRightBubbleFileName(id: Int) = "bubble_id_${id}_right.png"

    private fun getSettingFileName(id: Int) = "bubble_id_${id}.json"

    private fun getCachedSetting(id: Int): ChatBubbleSetting? = settingCache[id]

    /**
     * Asked after every custom bind, so the loader decides per id whether newer resources should
     * be fetched.
     */
    private fun isDownloadRequired(id: Int): Boolean {
        return getLoader().isEnabled(id)
    }

    private fun prepareBubble(id: Int) {
        // 无操作
    }

    /**
     * Views that are not TextViews keep their colour; only the background changes.
     */
    private fun setTextColorOf(view: View, color: Int) {
        if (view is TextView) {
            view.setTextColor(color)
        }
    }

    /**
     * Resolves a bare name to filesDir/svga_res/name, for example
     * .../files/svga_res/bubble_id_42.json. It returns that path only when it is a regular file
     * longer than zero bytes, and returns an empty string otherwise. Callers test the result with
     * isNullish.
     */
    private fun resolveFilePath(fileName: String): String {
        val context = Globals.AppContext.getContext()
        if (fileName.isNullish()) return ""
        val svgaResDir = "${context.filesDir.absolutePath}${File.separator}svga_res"
        val filePath = if (!fileName.startsWith(svgaResDir)) {
            "$svgaResDir${File.separator}$fileName"
        } else {
            ""
        }
        val file = File(filePath)
        if (file.isFile && file.exists() && file.length() > 0) {
            return filePath
        }
        return ""
    }

    /**
     * True if any one of the three files exists. A bubble with only a setting file still takes the
     * custom path, and bindBubbleView then falls back to defaultRes because no image loads.
     */
    private fun hasLocalResources(id: Int): Boolean {
        val l = resolveFilePath(getLeftBubbleFileName(id))
        val r = resolveFilePath(getRightBubbleFileName(id))
        val c = resolveFilePath(getSettingFileName(id))
        return !l.isNullish() || !r.isNullish() || !c.isNullish()
    }


    /**
     * 加载 NinePatch 图片
     *
     * @param file 图片文件
     * @return NinePatchDrawable，如果不是有效的九宫格图片则返回 null
     */
    private fun loadNinePatch(file: File?): NinePatchDrawable? {
        // An empty path gives File(""), which does not exist, so a missing image returns null
        // here.
        if (file != null && file.exists()) {
            val filePath = file.absolutePath ?: file.path
            if (filePath != null) {
                val bitmap = BitmapFactory.decodeFile(filePath)
                if (bitmap != null) {
                    // A PNG decoded without a compiled nine-patch chunk has no chunk, fails
                    // isNinePatchChunk, and is rejected rather than stretched as a plain bitmap.
                    val chunk = bitmap.getNinePatchChunk()
                    if (!NinePatch.isNinePatchChunk(chunk)) {
                        logMessage("getNineImagePatch !NinePatch.isNinePatchChunk, return null")
                        return null
                    }
                    // The padding taken from the chunk becomes the drawable's padding, so the text
                    // sits inside the bubble's content area.
                    return NinePatchDrawable(
                        Globals.AppContext.getContext().resources,
                        bitmap, chunk,
                        FileDownloader.parseChunk(chunk).padding, null
                    )
                }
                return null
            }
        }
        return null
    }

    /**
     * 绑定等待中的视图
     *
     * 当设置加载完成后，遍历等待队列中的视图，绑定气泡背景
     *
     * @param id 气泡ID
     */
    private fun bindWaitingViews(id: Int) {
        // With no cached setting, the waiting views are dropped unbound and keep the default look
        // they already have.
        val setting = getCachedSetting(id)
        if (setting == null) {
            logBubble(id, "bindWaitingViews, chatBubbleBean == null, return")
            waitingViews.remove(id)
            return
        }

        val views = waitingViews[id]
        if (views != null && views.isNotEmpty()) {
            logMessage("\n\n")
            logBubble(id, "bindWaitingViews start bind waiting views")
            for (v in views) {
                // A queued view may have been rebound to another id since it was queued, because
                // bindBubbleBackground retags it on every call. Only views still tagged with this
                // id are bound.
                val bubbleTag = v.getTag(BubbleTagKeys.bubbleId)?.let { it as? Int }
                if (bubbleTag != null && bubbleTag == id) {
                    val isLeft = v.getTag(BubbleTagKeys.isLeft)?.let { it as? Boolean }
                    if (isLeft == null) {
                        logBubble(id, "bindWaitingViews not found chat bubble position tag, return")
                    } else {
                        val defaultRes = v.getTag(BubbleTagKeys.defaultRes)?.let { it as? Int }
                        val defaultColorStr = v.getTag(BubbleTagKeys.defaultColorStr)?.let { it as? String } ?: ""
                        // The cached setting object is shared by all views of this id, so this
                        // field is overwritten with each view's own default just before textColor
                        // is read.
                        setting.defaultTextColorStr = defaultColorStr
                        bindBubbleView(v, id, isLeft, defaultRes, setting.textColor)
                    }
                }
            }
            // Removing the key after the loop ends the in-flight marker, so the next request for
            // this id starts a fresh task.
            waitingViews.remove(id)
            logBubble(id, "bindWaitingViews bind waiting views complete.")
            logMessage("\n\n")
        } else {
            logBubble(id, "bindWaitingViews textViews is empty, return")
            waitingViews.remove(id)
        }
    }

    /**
     * 绑定气泡视图
     *
     * 核心方法：将气泡背景、九宫格图片应用到 View 上
     */
    private fun bindBubbleView(
        view: View, id: Int, isLeft: Boolean,
        defaultRes: Int?, textColor: Int
    ) {
        // Timing is taken only for the log line below.
        val currentTimeMillis = System.currentTimeMillis()
        val bubbleFile = if (isLeft) {
            resolveFilePath(getLeftBubbleFileName(id))
        } else {
            resolveFilePath(getRightBubbleFileName(id))
        }

        val ninePatchDrawable = loadNinePatch(File(bubbleFile))

        if (ninePatchDrawable != null) {
            view.background = ninePatchDrawable
            // Custom bubbles get a 6dp top margin with the other margins zeroed. Reassigning
            // layoutParams makes the view lay out again. Views whose params are not
            // MarginLayoutParams keep their margins.
            val mLayoutParams = view.layoutParams
            if (mLayoutParams != null) {
                val marginLayoutParams = mLayoutParams as? ViewGroup.MarginLayoutParams
                marginLayoutParams?.setMargins(0, dpToPx(6f), 0, 0)
                marginLayoutParams?.let {
                    view.layoutParams = it
                }
            }
        } else if (defaultRes != null) {
            // When neither a nine-patch nor defaultRes is available, the existing background is
            // left unchanged.
            view.setBackgroundResource(defaultRes)
        }

        setTextColorOf(view, textColor)
        logBubble(id, "bindChatBubbleView, cost:${System.currentTimeMillis() - currentTimeMillis}, $view")

        // 加载器要求时，开始加载新的气泡资源
        if (isDownloadRequired(id)) {
            logMessage("start load new resource")
            startLoadResourceTask(view, id) { setting ->
                notifySettingLoaded(setting, id)
            }
        }
    }

    /**
     * 设置气泡加载监听器
     *
     * 支持外部注入自定义的资源加载器
     *
     * @param loadListener 气泡资源加载器
     */
    fun setLoadListener(loadListener: BubbleResourceLoader) {
        this.loadListener = loadListener
    }

    /**
     * 清除等待绑定的视图记录
     */
    fun clearResources() {
        // Tasks already running still finish and cache their setting. Because the keys are gone, a
        // later bind for the same id starts a new task instead of joining the old one.
        logMessage("clearResource")
        waitingViews.clear()
    }

    // ==================== 气泡设置加载 ====================


    private const val DEFAULT_TEXT_COLOR = "#303030"

    /**
     * Only the caller that starts the task registers its callback. A caller that joins an existing
     * wait gets its view bound on completion, but its own callback is not kept.
     */
    private fun startLoadSettingTask(view: View, id: Int, callback: (ChatBubbleSetting?) -> Unit) {
        if (waitingViews.containsKey(id)) {
            val views = waitingViews[id]
            views?.add(view)
            logBubble(id, "startLoadBubbleSettingTask, request resource is loading, waiting callback...... view:$view ")
        } else {
            logBubble(id, "startLoadBubbleSettingTask,  start download bubble resource, view:$view")
            waitingViews[id] = mutableSetOf(view)
            runOnBackground({
                val settings = readSettingFromDisk(id)
                // Caching and the callback run inside the MainDispatcher post, so the maps are not
                // written from the worker thread.
                MainDispatcher.postDelayed {
                    cacheSetting(settings, id)
                    callback(settings)
                }
            })
        }
    }

    /**
     * Follows the same join-or-start rule as startLoadSettingTask. The loader is captured when the
     * task starts, so a later setLoadListener does not affect this query.
     */
    private fun startLoadResourceTask(
        view: View,
        id: Int,
        callback: (ChatBubbleSetting?) -> Unit,
    ) {
        if (waitingViews.containsKey(id)) {
            val views = waitingViews[id]
            views?.add(view)
            logBubble(id, "startLoadBubbleResTask, request resource is loading, waiting callback...... , view:$view")
        } else {
            logBubble(id, "startLoadBubbleResourceTask,  start download bubble resource,  view:$view")
            waitingViews[id] = mutableSetOf(view)
            val loader = getLoader()
            runOnBackground({
                loader.queryAsync(id) { isSuccess ->
                    handleDownloadResult(id, isSuccess, callback)
                }
            })
        }
    }

    /**
     * Returns null when the file is missing or reading or parsing throws. Otherwise it returns a
     * setting whose textColorStr is the JSON textColor, which may be null if the JSON has none.
     */
    private fun readSettingFromDisk(id: Int): ChatBubbleSetting? {
        try {
            val settings = ChatBubbleSetting()
            val settingFile = resolveFilePath(getSettingFileName(id))
            if (!settingFile.isNullish()) {
                val fileText: String = File(settingFile).readText()
                val settingProperties = JsonUtils.fromJson(fileText, ChatBubbleProperties::class.java)
                settings.textColorStr = settingProperties?.textColor
                return settings
            }
        } catch (e: Throwable) {
            // 读取或解析失败时返回 null
        }
        return null
    }

    private fun handleDownloadResult(id: Int, isSuccess: Boolean, callback: (ChatBubbleSetting?) -> Unit) {
        logBubble(id, "download finished, download is success: $isSuccess")
        // On success the setting is re-read from disk on the worker thread. On failure the
        // callback still runs inside a MainDispatcher post with null, so waiting views are
        // released on the same path.
        if (isSuccess) {
            prepareBubble(id)
            runOnBackground({
                val settings = readSettingFromDisk(id)
                MainDispatcher.postDelayed {
                    cacheSetting(settings, id)
                    callback(settings)
                }
            })
        } else {
            MainDispatcher.postDelayed {
                callback(null)
            }
        }
    }


    /**
     * A null result does not clear a setting cached earlier for the id.
     */
    private fun cacheSetting(settings: ChatBubbleSetting?, id: Int) {
        settings?.let {
            settingCache[id] = it
        }
    }

    /**
     * 气泡设置加载完成回调
     */
    private fun notifySettingLoaded(
        setting: ChatBubbleSetting?,
        id: Int,
        callback: ((ChatBubbleSetting?) -> Unit)? = null
    ) {
        logBubble(id, "onBubbleSettingLoadFinished setting:${setting?.textColorStr}")
        // A null setting removes the wait entry without touching the views, which keep the default
        // bound earlier.
        if (setting != null) {
            bindWaitingViews(id)
        } else {
            waitingViews.remove(id)
        }
        callback?.invoke(setting)
    }

    private fun bindDefaultBubbleView(
        id: Int, view: View, isLeft: Boolean,
        defaultColorStr: String, defaultRes: Int?
    ) {
        // An explicit defaultRes takes priority over the built-in left and right drawables.
        if (defaultRes != null) {
            view.setBackgroundResource(defaultRes)
        } else {
            if (isLeft) {
                view.setBackgroundResource(BubbleDrawableIds.leftBubble)
            } else {
                view.setBackgroundResource(BubbleDrawableIds.rightBubble)
            }
        }
        // parseColor throws for malformed strings. For example, "" or "red-ish" falls back to
        // #303030, while "#FF0000" is used as given.
        val defaultColor = try {
            Color.parseColor(defaultColorStr)
        } catch (e: Throwable) {
            Color.parseColor(DEFAULT_TEXT_COLOR)
        }
        setTextColorOf(view, defaultColor)
        logBubble(id, "bindDefaultChatBubbleView isLeft:$isLeft, defaultColorStr:$defaultColorStr, defaultRes:$defaultRes, view:$view")
    }

    /**
     * 绑定气泡背景到视图
     *
     * 这是最核心的方法，处理气泡资源加载的完整流程：
     * 1. 检查本地是否有气泡资源
     * 2. 有资源 → 应用自定义气泡（无设置缓存时先绑定默认气泡再加载设置）
     * 3. 无资源 → 绑定默认气泡并开始下载
     *
     * @param view 目标视图
     * @param id 气泡ID
     * @param isLeft 是否是左侧气泡
     * @param defaultColorStr 默认文字颜色字符串
     * @param defaultRes 默认背景资源
     * @param callback 完成回调
     */
    fun bindBubbleBackground(
        view: View, id: Int, isLeft: Boolean,
        defaultColorStr: String = DEFAULT_TEXT_COLOR,
        defaultRes: Int? = null,
        callback: ((ChatBubbleSetting?) -> Unit)? = null
    ) {
        // Id 0 means no custom bubble: the view gets the default, its tags are not written, and
        // the callback gets null at once.
        if (id == 0) {
            logMessage("bindBubbleBackground id == 0, return  view:$view,")
            bindDefaultBubbleView(id, view, isLeft, defaultColorStr, defaultRes)
            callback?.invoke(null)
        } else {
            // The tags let bindWaitingViews rebuild these arguments later and confirm that the
            // view still wants this id.
            view.setTag(BubbleTagKeys.bubbleId, id)
            view.setTag(BubbleTagKeys.isLeft, isLeft)
            view.setTag(BubbleTagKeys.defaultColorStr, defaultColorStr)
            view.setTag(BubbleTagKeys.defaultRes, defaultRes)

            // 检查本地是否有气泡资源
            val hasDownloadRes = hasLocalResources(id)
            logBubble(id, "bindBubbleBackground isLeft:$isLeft, has download res:$hasDownloadRes, view:$view,")

            if (hasDownloadRes) {
                // 有本地资源，应用气泡
                prepareBubble(id)
                val setting = getCachedSetting(id)
                // Cached setting: the custom bubble is bound at once, and bindBubbleView may still
                // queue a loader query.
                if (setting != null) {
                    setting.defaultTextColorStr = defaultColorStr
                    bindBubbleView(view, id, isLeft, defaultRes, setting.textColor)
                    callback?.invoke(setting)
                } else {
                    // 绑定默认气泡，然后加载设置
                    bindDefaultBubbleView(id, view, isLeft, defaultColorStr, defaultRes)
                    logBubble(id, "bindBubbleBackground, isLeft:$isLeft, no setting cache, startLoadBubbleSettingTask, view:$view")
                    startLoadSettingTask(view, id) { setting ->
                        notifySettingLoaded(setting, id, callback)
                    }
                }
            } else {
                // 无本地资源，下载
                startLoadResourceTask(view, id) { setting ->
                    notifySettingLoaded(setting, id, callback)
                }
                bindDefaultBubbleView(id, view, isLeft, defaultColorStr, defaultRes)
                callback?.invoke(null)
            }
        }
    }
}
