/*
 * Embeds a web-based game as a child fragment of a host fragment and ties it to the host's
 * lifecycle. Construction goes through create, which holds the host weakly. The init block then
 * sets up SdkSettings and registers the engine as a lifecycle observer. If the config is valid, it
 * also configures downloading, tracking and logging and puts the config's listeners into
 * GameListenerRegistry under the game ID. loadGame validates again, adds a GameFragment to the
 * container and keeps it in gameFragment, which the back, refresh and messaging methods read until
 * closeGame or onDestroy clears it. The companion also offers static bundle-install and
 * pre-download entry points that need no engine.
 */
package com.telnolio.playlink.core

import android.content.Context
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.annotation.IdRes
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.telnolio.playlink.error.GlobalErrorStatus
import com.telnolio.playlink.exceptions.PlayLinkException
import com.telnolio.playlink.models.GamePackage
import com.telnolio.playlink.ui.fragment.GameFragment
import com.telnolio.playlink.ui.fragment.loadGameList
import downloader.FileDownloader
import kotlinx.coroutines.launch
import app.logger.LogInitializer
import network.GameIdNormalizer
import org.json.JSONObject
import storage.GameListenerRegistry
import app.storage3.SdkSettings
import app.storage3.MemberIdKt
import app.tracker.AnalyticsEvent
import app.tracker.TrackerUploader
import java.lang.ref.WeakReference

/**
 * GameEngine 是游戏引擎的入口点
 */
@Keep
class GameEngine private constructor(context: Context, private val fragmentRef: WeakReference<Fragment>, @param:IdRes private val containerId: Int, private val config: PlayLinkConfig) : DefaultLifecycleObserver {
    /**
     * Set only by loadGame and loadGameWithAnimation and cleared by closeGame and release; while
     * it is null, every method that reads it does nothing or returns false.
     */
    var gameFragment: GameFragment? = null
        private set
    /**
     * Goes through the current fragment, so it is null before loadGame and after closeGame.
     */
    private val webView: WebView?
        get() = gameFragment?.webView

    @Keep
    companion object {
        private const val TAG = "GameEngine"

        /**
         * 初始化 GameEngine
         * 1. 检查游戏 ID 和 API 密钥
         * 2. 设置游戏上下文
         * 3. 设置生命周期观察者
         * 4. 注册相关监听器
         * @param context 上下文
         * @param fragment 当前 Fragment 引用
         * @param containerId 游戏容器 ID
         * @param config 配置信息
         * @return GameEngine 实例
         */
        fun create(context: Context, fragment: Fragment, @IdRes containerId: Int, config: PlayLinkConfig): GameEngine {
            // The weak reference keeps the engine from holding a destroyed host alive, so every
            // later use must null-check fragmentRef.get().
            val fragmentRef = WeakReference(fragment)
            return GameEngine(context, fragmentRef, containerId, config)
        }

        /**
         * 获取 SDK 版本号
         * @return SDK 版本号
         */
        val versionName: String
            get() = "1.3.5.7"

        /**
         * 安装游戏包
         * @param context 上下文
         * @param gameBundles 游戏包信息
         * @param appId 应用 ID
         * @param isTestEnv 是否为测试环境 配试用
         */
        fun installGameBundle(
            context: Context,
            gameBundles: List<GameBundleInfo>,
            appId: String,
            isTestEnv: Boolean = false
        ) {
            SdkSettings.init(context, isTestEnv)
            val firstGameBundle = gameBundles.firstOrNull()
            val tracker = TrackerUploader.create(context, appId, firstGameBundle?.gameId ?: "")
            tracker.setMemberId("0")
            // Installation runs asynchronously on the SDK scope, so this returns before the
            // bundles are stored and reports neither result nor failure to the caller.
            SdkSettings.getInstance().scope.launch {
                SdkSettings.getInstance().storageManager.installGameBundle(gameBundles)
            }
        }

        /**
         * 预下载游戏
         * @param context 上下文
         * @param gameIds 游戏 ID 列表
         * @param appId 应用 ID
         * @param apiKey API 密钥
         * @param isTestEnv 是否为测试环境 配试用
         */
        fun preDownloadGame(
            context: Context,
            gameIds: List<String>,
            appId: String,
            apiKey: String,
            isTestEnv: Boolean = false,
            extras: JSONObject? = null,
            gameListUrl: String? = null,
            forceRefresh: Boolean = false
        ) {
            SdkSettings.init(context, isTestEnv)
            val tracker = TrackerUploader.create(context, appId, gameIds.firstOrNull() ?: "")
            tracker.setMemberId("0")
            val logger = SdkSettings.getInstance().logger
            logger.debug(TAG, "preDownloadGame")
            // The empty check runs after SdkSettings init and tracker creation, so those side
            // effects happen even when nothing is downloaded.
            if (gameIds.isEmpty()) {
                logger.error(TAG, "empty gameIds set")
                return
            }
            SdkSettings.getInstance().scope.launch {
                try {
                    // IDs for which the normalizer returns null are dropped silently; if every ID
                    // is dropped, loadGameList still runs with an empty list.
                    val normalizedIds = gameIds.mapNotNull { gid ->
                        GameIdNormalizer.normalize(gid)
                    }
                    // A failed game-list request arrives as a Result failure and is only logged,
                    // and any other exception is caught below, so neither reaches the caller.
                    loadGameList(gameListUrl, normalizedIds, extras, forceRefresh).onSuccess { games ->
                        SdkSettings.getInstance().downloadManager.preDownloadGames(games)
                    }.onFailure { error ->
                        logger.error(TAG, "Failed to get game info: ${error.message}")
                    }
                } catch (e: Exception) {
                    logger.errorWithThrowable(TAG, "preDownloadGame fail", e)
                }
            }
        }
    }

    /**
     * 检查游戏配置是否有效
     * @param config 游戏配置
     * @return 配置是否有效
     */
    private fun checkPlayLinkConfigValid(config: PlayLinkConfig): Boolean {
        // Each flag is evaluated only when the previous one passed, so the checks form a chain and
        // the first failure leaves every later flag false.
        var gameIdValid = false
        var apiKeyValid = false
        var detailValid = false
        var uidValid = false
        
        // 检查 gameId
        if (config.gameId.isNotEmpty()) {
            // Example: "123456789012" passes, while an 11-digit ID or "12345678901a" fails.
            gameIdValid = config.gameId.length == 12 && config.gameId.all { it.isDigit() }
        }
        
        // 检查 API Key
        if (gameIdValid && config.apiKey.isNotEmpty()) {
            // Reaching this line needs a non-empty apiKey, and the flag itself comes from appId,
            // so both must be non-empty.
            apiKeyValid = config.appId.isNotEmpty()
        }
        
        // 检查 Provider 参数
        if (apiKeyValid) {
            val params = config.gameProviderListener.getUserInfo()
            if (!params.isNullOrEmpty()) {
                // All five keys must be present and none may map to null or a blank string; a
                // non-string value such as a number counts as filled, and extra keys are ignored.
                val requiredKeys = listOf("member_id", "uid", "nickname", "avatar", "api_key")
                val hasRequiredKeys = params.keys.containsAll(requiredKeys)
                val hasNoEmptyValues = !params.any { (key, value) ->
                    key in requiredKeys && (value == null || (value is String && value.trim().isEmpty()))
                }
                detailValid = hasRequiredKeys && hasNoEmptyValues
            }
        }
        
        // 检查 gameround_id
        if (detailValid) {
            val roundInfo = config.gameProviderListener.getGameRoundInfo()
            if (!roundInfo.isNullOrEmpty() && roundInfo.containsKey("gameround_id")) {
                val roundId = roundInfo["gameround_id"]
                // A non-string round ID such as the number 0 is accepted, but a string must hold
                // more than whitespace, so "  " fails.
                uidValid = roundId != null && (roundId !is String || roundId.trim().isNotEmpty())
            }
        }
        
        val isValid = gameIdValid && apiKeyValid && detailValid && uidValid
        
        // In a test environment an invalid config throws to the caller; otherwise it goes to
        // onAppError and false is returned, so callers must check the result.
        if (!isValid) {
            if (config.isTestEnv) {
                throw IllegalArgumentException("PlayLinkConfig is invalid")
            } else {
                onAppError(
                    GlobalErrorStatus.ERROR_SDK_INIT_PARAM,
                    IllegalArgumentException("PlayLinkConfig is invalid")
                )
            }
        }
        
        return isValid
    }

    /**
     * 打开游戏 Fragment
     * @param addToBackStack 是否添加到后台栈
     * @return 是否成功打开 Fragment
     */
    fun loadGame(addToBackStack: Boolean = false): Boolean {
        // Validation repeats on every call, so each call with a bad config reports the error again
        // or throws in a test environment.
        if (!checkPlayLinkConfigValid(config)) return false

        val fragment = fragmentRef.get() ?: return false
        return try {
            // A new fragment is created on each call; a second call adds another fragment under
            // the same tag, and gameFragment keeps only the latest.
            gameFragment = GameFragment.newInstance(
                gameId = config.gameId,
                apiKey = config.apiKey,
                appId = config.appId,
                language = config.language,
                gameListUrl = config.gameListUrl,
                useNativePlayer = config.useNavPlayer,
                settings = config
            )
            // commit() only schedules the transaction, so the fragment is not yet attached when
            // this method returns.
            fragment.childFragmentManager.beginTransaction().apply {
                add(containerId, gameFragment!!, "game_${config.gameId}")
                if (addToBackStack) {
                    addToBackStack(null)
                }
            }.commit()
            
            // Tracking is skipped when current() returns null.
            val tracker = TrackerUploader.current()
            tracker?.track(AnalyticsEvent.EnginStartEvent(config.gameId))
            true
        } catch (e: Exception) {
            SdkSettings.getInstance().logger.errorWithThrowable(TAG, "打开Fragment失败", e)
            onAppError(GlobalErrorStatus.ERROR_OPEN_FRAGMENT, e)
            false
        }
    }

    /**
     * 检查是否可以返回
     * @return 是否可以返回
     */
    fun canGoBack(): Boolean = gameFragment?.webView?.canGoBack() == true

    /**
     * 释放当前 GameFragment 并且回退至前一个 Fragment
     * @return 是否成功关闭游戏
     */
    fun closeGame(): Boolean {
        val fragment = fragmentRef.get() ?: return false
        return try {
            val fragmentManager = fragment.childFragmentManager
            
            // 如果当前有后退栈，则移除即可
            if (fragmentManager.backStackEntryCount > 0) {
                fragmentManager.popBackStack()
            } else {
                // 如果直接在容器上，则移除游戏 Fragment
                gameFragment?.let {
                    fragmentManager.beginTransaction().apply {
                        remove(it)
                    }.commit()
                }
            }
            
            // Cleared right away even though the pop or remove runs later, so following calls
            // already see no game.
            gameFragment = null
            true
        } catch (e: Exception) {
            SdkSettings.getInstance().logger.errorWithThrowable(TAG, "关闭游戏失败", e)
            false
        }
    }

    /**
     * 获取当前游戏包信息
     * @return 当前游戏包信息
     */
    fun getGamePackage(): GamePackage? = gameFragment?.gamePackage

    /**
     * 操作 WebView 返回
     * @return 是否成功返回
     */
    fun goBack(): Boolean = if (canGoBack()) {
        // If the WebView vanished between canGoBack and here, the chain just skips goBack, and the
        // method still returns true.
        gameFragment?.webView?.takeIf { it.canGoBack() }?.goBack()
        true
    } else {
       false
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Releasing before removing the observer drops this game ID's registry entries when the
        // host is destroyed, so listeners stop being reachable through GameListenerRegistry.
        release()
        owner.lifecycle.removeObserver(this)
    }

    /**
     * 回退逻辑：如果能回退就返回上一页，如果无法回退则关闭游戏（原生销毁 fragment）
     */
    fun handleBackPressed(): Boolean {
        // Web history is used first; only when the WebView has none is the game fragment closed,
        // and the result is then closeGame's success flag.
        return if (canGoBack()) {
            goBack()
            true
        } else {
            closeGame()
        }
    }

    /**
     * 刷新游戏 WebView
     */
    fun refresh() {
        gameFragment?.webView?.reload()
    }

    /**
     * 发送自定义事件到 Webview
     * @param type 事件类型
     * @param data 数据
     * @param requestId 请求 ID
     */
    fun sendCustomEvent(type: String, data: String? = null, requestId: Int = 0) {
        // Ignored silently when no game is loaded; the same holds for sendMessage below.
        gameFragment?.sendMessageToJs(requestId, type, data)
    }

    fun sendMessage(script: String, callback: ValueCallback<String>? = null) {
        gameFragment?.evaluateJavascript(script, callback)
    }

    /**
     * 初始化 SDK
     */
    init {
        // 初始化SDK设置
        SdkSettings.init(context, config.isTestEnv)

        // A collected host is fatal only in a test environment; otherwise the error is reported
        // and construction goes on without a lifecycle observer, so onDestroy cleanup never runs
        // for this engine.
        val fragment = fragmentRef.get()
        if (fragment == null) {
            if (config.isTestEnv) {
                throw IllegalArgumentException("App Fragment is null")
            }
            onAppError(GlobalErrorStatus.ERROR_ANDROID_CONTEXT, IllegalArgumentException("App Fragment is null"))
        }
        fragment?.lifecycle?.addObserver(this)
        // 校验 PlayLinkConfig 配置
        if (checkPlayLinkConfigValid(config)) {
            val appContext = context.applicationContext
            FileDownloader.setRegion(config.region)
            val tracker = TrackerUploader.create(appContext, config.appId, config.gameId)
            // The member ID comes from the config through MemberIdKt, unlike the static paths,
            // which set "0".
            tracker.setMemberId(MemberIdKt.getMemberId(config))
            tracker.setLocale(config.region, config.language)
            LogInitializer.init(appContext)
            registerListeners()
        }
    }

    private fun loadGameWithAnimation(
        enterAnim: Int,
        exitAnim: Int,
        popEnterAnim: Int,
        popExitAnim: Int,
        addToBackStack: Boolean = false
    ): Boolean {
        val fragment = fragmentRef.get() ?: return false
        return try {
            // Unlike loadGame, this skips config validation and does not pass settings to the
            // fragment. Its failures go straight to gameErrorEventListener with code -1 instead of
            // through onAppError.
            gameFragment = GameFragment.newInstance(
                gameId = config.gameId,
                apiKey = config.apiKey,
                appId = config.appId,
                language = config.language,
                gameListUrl = config.gameListUrl,
                useNativePlayer = config.useNavPlayer
            )
            fragment.childFragmentManager.beginTransaction().apply {
                setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim)
                add(containerId, gameFragment!!, "game_${config.gameId}")
                if (addToBackStack) {
                    addToBackStack(null)
                }
            }.commit()
            
            val tracker = TrackerUploader.current()
            tracker?.track(AnalyticsEvent.EnginStartEvent(config.gameId))
            true
        } catch (e: Exception) {
            SdkSettings.getInstance().logger.errorWithThrowable(TAG, "加载游戏失败", e)
            config.gameErrorEventListener?.onGameError(
                -1,
                "加载游戏失败: ${e.message}",
                PlayLinkException("加载游戏失败", e)
            )
            false
        }
    }

    /**
     * The app's error listener is told first, with the config's string form in the message. The
     * error is then tracked with a fresh tracker from the host's application context. If the host
     * is gone or detached, only the listener hears of it.
     */
    private fun onAppError(status: GlobalErrorStatus, e: Throwable) {
        config.gameErrorEventListener?.onGameError(
            status.code,
            "${status.message} - config = $config",
            PlayLinkException(e.message ?: status.message, e)
        )
        fragmentRef.get()?.context?.applicationContext?.let { ctx ->
            val tracker = TrackerUploader.create(ctx, config.appId, config.gameId)
            tracker.track(
                AnalyticsEvent.GameErrorEvent(
                    status.code,
                    status.message,
                    e,
                    config.gameId,
                    ""
                )
            )
        }
    }

    /** 注册监听器 */
    private fun registerListeners() {
        // Entries are keyed by game ID, so two engines for the same game overwrite each other, and
        // whichever is destroyed first removes the shared entries.
        val gid = config.gameId
        config.gameProviderListener?.let { GameListenerRegistry.providers[gid] = it }
        config.gameEventListener?.let { GameListenerRegistry.events[gid] = it }
        config.gameDownloadListener?.let { GameListenerRegistry.downloads[gid] = it }
        config.gameLifeCycleListener?.let { GameListenerRegistry.lifeCycles[gid] = it }
        config.gameErrorEventListener?.let { GameListenerRegistry.errors[gid] = it }
    }

    /** 释放资源 */
    private fun release() {
        unregisterListeners()
        gameFragment = null
        // After this, every method that needs the host returns false.
        fragmentRef.clear() // 主动清空 WeakReference
    }

    /** 反注册监听器 */
    private fun unregisterListeners() {
        val gid = config.gameId
        GameListenerRegistry.providers.remove(gid)
        GameListenerRegistry.events.remove(gid)
        GameListenerRegistry.downloads.remove(gid)
        GameListenerRegistry.lifeCycles.remove(gid)
        GameListenerRegistry.errors.remove(gid)
    }
}
