/*
 * Hosts a downloadable HTML5 game in a WebView and connects it to the host app. When the view is
 * first created, the fragment builds and configures the WebView and resolves the game package. If
 * the game is not installed, it downloads and extracts it, then loads index.html from a virtual
 * host whose requests are served from the extracted files on disk. The page talks back through
 * three JavaScript interfaces; their JSON messages are parsed on the bridge thread, handled on the
 * main thread, and forwarded to listeners looked up by gameId, with replies sent through
 * sendMessageToJs. Failures go through reportError to both the error listener and an analytics
 * upload, while timers and timestamps measure download, page load and launch durations.
 */
package com.telnolio.playlink.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.MimeTypeMap
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.telnolio.playlink.R
import com.telnolio.playlink.core.GameStyleConfig
import com.telnolio.playlink.core.PlayLinkConfig
import com.telnolio.playlink.download.DownloadManager
import com.telnolio.playlink.error.GlobalErrorStatus
import com.telnolio.playlink.exceptions.PlayLinkException
import com.telnolio.playlink.models.DownloadStatus
import com.telnolio.playlink.models.GamePackage
import com.telnolio.playlink.ui.fragment.utils.LanguageConverter
import com.telnolio.playlink.utils.AutoLifecycleTimer
import com.telnolio.playlink.utils.LifecycleCountDownTimer
import com.telnolio.playlink.widget.GameLoadingProgressbar
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import helper.DataUtils
import helper.LocaleUtils
import helper.PrefsHelper
import helper.ScreenHelper
import helper.VibrateHelper
import game.callback.GameDownloadListener as DownloadStatusListener
import game.callback.FragmentLifecycleHelper as FragmentLifecycleListener
import game.callback.GameAudioListener as GameErrorListener
import game.callback.GameEventListener as GameListener
import game.callback.GameJsBridge as GameProviderListener
import app.logger.PlayLinkLogger
import network.GameIdNormalizer
import storage.GameListenerRegistry
import app.storage3.SdkSettings
import app.storage3.StorageManager
import app.tracker.AnalyticsEvent
import tracker.TrackerSession
import app.tracker.TrackerUploader
import org.json.JSONException
import org.json.JSONObject
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.NoSuchElementException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * Create instances through newInstance, because onCreate reads every setting back from the
 * arguments Bundle. Listeners are read from GameListenerRegistry by gameId on each use, so the
 * host must register them under the same gameId before the fragment starts, or their callbacks are
 * silently skipped.
 */
class GameFragment : Fragment() {
    companion object {
        /**
         * Packs every setting into the arguments Bundle so a fragment recreated by the system gets
         * the same configuration. When settings is null the flags are stored as false and the
         * strings as null. Bundle.getString(key, default) returns the default for a stored null,
         * so onCreate reads null gameListUrl, gameAlign and loadingText back as empty strings.
         */
        fun newInstance(
            gameId: String,
            apiKey: String,
            appId: String,
            language: String,
            gameListUrl: String?,
            useNativePlayer: Boolean,
            settings: PlayLinkConfig?
        ): GameFragment {
            val fragment = GameFragment()
            val args = Bundle()
            args.putString(ARG_GAME_ID, gameId)
            args.putString(ARG_API_KEY, apiKey)
            args.putString(ARG_APP_ID, appId)
            args.putString(ARG_APP_LANGUAGE, language)
            args.putString(ARG_GAME_LIST_URL, gameListUrl)
            args.putBoolean(ARG_USE_NATIVE_PLAYER, useNativePlayer)
            args.putBoolean(ARG_SHOW_MINIFY_BUTTON, settings?.showMinifyButton ?: false)
            args.putBoolean(ARG_IS_OVERSEAS, settings?.isOverseas ?: false)
            // The enum is stored by name; applyGameSize later compares it against the literal
            // strings "TOP" and "BOTTOM", and any other non-empty value centres the container.
            args.putString(ARG_GAME_ALIGN, settings?.gameAlign?.name)
            // The game list travels as JSON text and is parsed again in onCreate; a null config or
            // a null gameListJson leaves gameListJson null there.
            args.putString(ARG_GAME_LIST_JSON, settings?.gameListJson?.toString())
            args.putSerializable(ARG_STYLE_CONFIG, settings?.gameStyleConfig)
            args.putBoolean(ARG_SHORT_LOADING, settings?.shortLoading ?: false)
            args.putString(ARG_LOADING_TEXT, settings?.loadingText)
            fragment.arguments = args
            return fragment
        }

        /**
         * 创建新的GameFragment
         */
        fun newInstance(
            gameId: String,
            apiKey: String,
            appId: String,
            language: String,
            gameListUrl: String?,
            useNativePlayer: Boolean,
        ): GameFragment {
            // Same as the full overload with no PlayLinkConfig, so minify button, overseas mode,
            // short loading, alignment, style and loading text all take their defaults.
            return newInstance(
                gameId,
                apiKey,
                appId,
                language,
                gameListUrl,
                useNativePlayer,
                null
            )
        }

        // Fragment参数常量
        private const val ARG_GAME_ID = "game_id"
        /**
         * newInstance writes these keys and onCreate reads them, so a key renamed on one side only
         * leaves that setting at its default after creation or recreation.
         */
        private const val ARG_API_KEY = "api_key"
        private const val ARG_APP_ID = "app_id"
        private const val ARG_APP_LANGUAGE = "app_language"
        private const val ARG_GAME_LIST_URL = "game_list_url"
        private const val ARG_USE_NATIVE_PLAYER = "game_nav_player"
        private const val ARG_SHOW_MINIFY_BUTTON = "game_show_minify"
        private const val ARG_IS_OVERSEAS = "is_overseas"
        private const val ARG_GAME_ALIGN = "game_align"
        private const val ARG_GAME_LIST_JSON = "game_list_json"
        private const val ARG_STYLE_CONFIG = "game_style_config"
        private const val ARG_SHORT_LOADING = "short_loading"
        private const val ARG_LOADING_TEXT = "loading_text"


        /**
         * Builds an in-memory HTML page that the WebView shows in place of a failed resource. The
         * message is HTML-escaped before it goes into the page body, so a message such as "<x>" is
         * displayed literally, while the raw message also serves as the HTTP reason phrase.
         */
        private fun errorResponse(
            errorMsg: String,
            statusCode: Int
        ): WebResourceResponse {
            val htmlData = "<html><body><h1>Error $statusCode</h1><p>${TextUtils.htmlEncode(errorMsg)}</p></body></html>"
            val inputStream = ByteArrayInputStream(htmlData.toByteArray())
            return WebResourceResponse(
                "text/html",
                "UTF-8",
                statusCode,
                errorMsg,
                hashMapOf(),
                inputStream
            )
        }

        /**
         * Picks a MIME type from the text after the last dot, checked against the table first and
         * then against the platform MimeTypeMap. For "web-mobile/main.abc.js" the extension is
         * "js", giving application/javascript. A name with no dot yields an empty extension and
         * drops to the fallback. The match is case-sensitive, so "PNG" is not caught by the table
         * and depends on MimeTypeMap, ending as application/octet-stream if that also returns
         * null.
         */
        private fun mimeTypeOf(url: String): String {
            val extension =  url.substringAfterLast(".", "")
            val mimeType = when (extension) {
                "gz" -> "application/gzip"
                "js" -> "application/javascript"
                "bin" -> "application/octet-stream"
                "css" -> "text/css"
                "gif" -> "image/gif"
                "ico" -> "image/x-icon"
                "jpg" -> "image/jpeg"
                "mp3" -> "audio/mp3"
                "mp4" -> "video/mp4"
                "ogg" -> "audio/ogg"
                "otf" -> "font/otf"
                "png" -> "image/png"
                "svg" -> "image/svg+xml"
                "ttf" -> "font/ttf"
                "txt" -> "text/plain"
                "wav" -> "audio/wav"
                "xml" -> "application/xml"
                "zip" -> "application/zip"
                "html" -> "text/html"
                "jpeg" -> "image/jpeg"
                "json" -> "application/json"
                "wasm" -> "application/wasm"
                "webm" -> "video/webm"
                "webp" -> "image/webp"
                "woff" -> "font/woff"
                "woff2" -> "font/woff2"
                else -> MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    url.substringAfterLast(".", "")
                )
                    ?: "application/octet-stream"
            }
                return mimeType
            }

        /**
         * 发送给JS的消息类型
         */
        @Keep
        object NativeResponse {
            const val EXIT_GAME_BACK = "GC_ExitGameBack"
            const val GC_PAGE_EVENT = "GC_PageEvent"
            const val GET_GAMEROUND_INFO_BACK = "GC_GetGameRoundInfoBack"
            const val GET_ROOM_INFO_BACK = "GC_GetRoomInfoBack"
            const val GET_USER_INFO_BACK = "GC_GetUserInfoBack"
            const val NATIVE_EXIT_GAME = "GC_ExitGame"
            const val PLAYER_JOIN_TEAM_BACK = "GC_PlayerJoinTeamBack"
            const val PLAYER_QUIT_TEAM_BACK = "GC_PlayerQuitTeamBack"
            const val REMATCH_GAME_BACK = "GC_RematchGameBack"
            const val SHOW_RTC_EFFECT = "GC_ShowRTCEffect"
        }
        }
    // 设置实例
    private val settings: SdkSettings by lazy { SdkSettings.getInstance() }

    // 日志记录器
    private val logger: PlayLinkLogger by lazy { settings.logger }

    // 存储管理器
    private val storage: StorageManager by lazy { settings.storageManager }

    // 下载管理器
    private val downloadManager: DownloadManager by lazy { settings.downloadManager }

    // Handler实例
    private lateinit var mainHandler: Handler


    // UI状态标志
    private var isVisibleToUser = false

     /**
      * True between onResume and onPause; each change is forwarded to the lifecycle helper as a
      * user-interaction change.
      */
     private var userInteracting = false

     /**
      * Load-timeout timer created by launchGame; hideLoadingView cancels it and clears it so the
      * timeout is not reported after a successful launch.
      */
     private var countDownTimer: LifecycleCountDownTimer? = null

     /**
      * Built once in onCreate for page, init and native-event analytics; reportError,
      * reportLoadTime and the download report build their own uploader, and the close and
      * register-user events go through TrackerUploader.instance.
      */
     private var trackerUploader: TrackerUploader? = null

     /**
      * Stays false until hideLoadingView runs, so the show_game and hide_game page events sent by
      * onStart and onStop reach only a game that has already been revealed.
      */
     private var pendingShow = false

    // 文件路径
    private var downloadedGamePath: String? = null

    // 性能监控
    private var loadStartTime: Long = 0

    /**
     * Time of the first recorded page finish. The PL_Launch handler reads it once to compute the
     * init time, then sets it to -1. Its partner loadStartTime moves from 0, to the start time, to
     * -1 after the first finish, so only the first page load is measured.
     */
    private var loadFinishTime: Long = 0

    // 日期格式化器
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    // 视图引用
    private var rootView: View? = null

    /**
     * Container the WebView is inserted into; its visibility and layout params are also changed by
     * setupInnerLayout and applyGameSize.
     */
    private lateinit var clInner: ConstraintLayout

    /**
     * Null until onCreateView creates it, and left null if creation throws, which is why every use
     * goes through a null check.
     */
    internal var webView: WebView? = null

    private lateinit var progressBar: GameLoadingProgressbar

    private lateinit var ivGameLogo: ImageView

    private lateinit var flGameShadow: FrameLayout

    private lateinit var tvLoading: TextView

    private lateinit var tvHint: TextView

    private lateinit var viewBg: View

    /**
     * Visible only when showMinify is set and the loading view has been hidden; its click toggles
     * the WebView between visible and gone.
     */
    private lateinit var ivMinify: View

    // Fragment参数
    private var gameId: String = ""

    private var appId: String = ""

    /**
     * Used to pick the loading text from LanguageConverter and passed to the page in the query
     * string.
     */
    private var language: String = LocaleUtils.getDefaultLanguage()

    /**
     * Passed with gameListJson and isOverseas to getGameSettings when the game package is resolved
     * in initGame.
     */
    private var gameListUrl: String? = ""

    private var navPlayer: Boolean = false

    private var showMinify: Boolean = false

    private var isOverseas: Boolean = false

    /**
     * Empty means no alignment. In that case the inner container is shown at once and
     * applyGameSize leaves its size alone; otherwise it is shown after a delay or when the package
     * arrives, and its height and rule are set from the package.
     */
    private var gameAlign: String = ""

    /**
     * Parsed from the argument text in onCreate; stays null when the argument is missing or is not
     * valid JSON.
     */
    private var gameListJson: JSONObject? = null

    // 控制台日志的标签，由PL_CollectLog设置
    private var collectLogTag: String = ""

    /**
     * Supplies the margins of the background view in setupViews; a null config or a null rect
     * leaves the layout margins unchanged.
     */
    private var styleConfig: GameStyleConfig? = null

    /**
     * When true, onPageFinished hides the loading view as soon as the page finishes loading,
     * instead of waiting for the game to post PL_Launch.
     */
    private var shortLoading: Boolean = false

    /**
     * Hint shown under the loading text by updateHintText; an empty value hides the hint view.
     */
    private var loadingText: String = ""

    /**
     * Null until getGameSettings succeeds in initGame. The audio message handlers skip their work
     * while it is null, and analytics events report an empty version.
     */
    internal var gamePackage: GamePackage? = null

    /**
     * Started in launchGame and stopped in reportLoadTime; reportLoadTime refuses to report unless
     * this timer exists and is running.
     */
    private var loadTimer: AutoLifecycleTimer? = null

    /**
     * Started at the top of initGame and stopped in reportLoadTime, so its elapsed time covers
     * resolution, download and loading up to the game's launch.
     */
    private var gameTimer: AutoLifecycleTimer? = null

    /**
     * Reads the configuration before anything else, because the tracker, the registry lookups and
     * the later views all depend on gameId, appId and the flags. It then sets up analytics, the
     * main-thread handler used by reportError and sendMessageToJs, and the back-press handling.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 从参数中获取初始数据
        arguments?.let { bundle ->
            gameId = bundle.getString(ARG_GAME_ID, "")
            bundle.getString(ARG_API_KEY, "")
            appId = bundle.getString(ARG_APP_ID, "")
            language = bundle.getString(ARG_APP_LANGUAGE, LocaleUtils.getDefaultLanguage())
            gameListUrl = bundle.getString(ARG_GAME_LIST_URL, "")
            navPlayer = bundle.getBoolean(ARG_USE_NATIVE_PLAYER, false)
            showMinify = bundle.getBoolean(ARG_SHOW_MINIFY_BUTTON, false)
            isOverseas = bundle.getBoolean(ARG_IS_OVERSEAS, false)
            gameAlign = bundle.getString(ARG_GAME_ALIGN, "")
            val gameListJsonNullable = bundle.getString(ARG_GAME_LIST_JSON, null)
            gameListJson = if (gameListJsonNullable != null) {
                // A malformed game list string becomes null through runCatching, so a bad argument
                // cannot crash onCreate.
                runCatching { JSONObject(gameListJsonNullable) }.getOrNull()
            } else {
                null
            }

            styleConfig = bundle.getSerializable(ARG_STYLE_CONFIG) as? GameStyleConfig
            shortLoading = bundle.getBoolean(ARG_SHORT_LOADING, false)
            loadingText = bundle.getString(ARG_LOADING_TEXT, "")

        }

        // The uploader and the session need appId and gameId, which is why the arguments are read
        // first. The user info comes from the provider registered for this gameId and is null if
        // none is registered yet.
        context?.let { context ->
            trackerUploader = TrackerUploader.create(
                context.applicationContext,
                appId,
                gameId
            )
            TrackerSession.getInstance(context).userInfo = gameBridge?.getUserInfo()
        }

        // 初始化Handler - 总是使用主线程Handler
        mainHandler = Handler(Looper.getMainLooper())

        // 通知生命周期管理器Fragment创建
        lifecycleHelper?.onFragmentCreate(savedInstanceState)

        // 注册返回键处理
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                // Steps back through the WebView history first. For example, if the game navigated
                // from index.html to a second page, the first back press returns to index.html,
                // and only a back press with no history leaves the fragment.
                override fun handleOnBackPressed() {
                    // 如果WebView可以返回，则返回上一页
                    if (webView?.canGoBack() == true) {
                        webView?.goBack()
                    } else {
                        // 否则执行默认返回操作
                        isEnabled = false
                        // Disabling the callback first makes the re-dispatch skip it and reach the
                        // next handler or the activity's default. The callback is never enabled
                        // again, so every later back press bypasses the WebView history.
                        activity?.onBackPressedDispatcher?.onBackPressed()
                    }
                }
            })
    }

    /**
     * 创建Fragment视图
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // 如果已经初始化过，直接返回rootView
        rootView?.let {
            // 调用生命周期回调
            lifecycleHelper?.onFragmentCreateView(inflater, container, savedInstanceState)
            // When the view is recreated, for example after a back-stack return, the cached root
            // and its WebView are reused. setupWebView and initGame do not run again, so the
            // running game is not reloaded.
            return it
        }

        // 首次创建时的初始化逻辑
        // 创建并初始化视图
        val rootView = inflater.inflate(R.layout.fragment_game, container, false)
        // The root is cached before setup, so a later onCreateView returns it even if WebView
        // creation below fails.
        this.rootView = rootView
        setupViews(rootView)

        // Catches Throwable rather than only Exception, so any failure while creating or
        // configuring the WebView or starting the game is reported as WEB_VIEW_CREATE, and the
        // layout is still returned without a game.
        try {
            // 创建自定义WebView
            webView = WebView(requireContext()).apply {
                layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT
                )
            }

            // 隐藏WebView内容，直到游戏准备好
            webView?.visibility = View.GONE
            // The WebView stays gone and fully transparent until launchGame makes it visible, so
            // the loading overlay is all the user sees before the game draws.
            webView?.setBackgroundColor(0x00000000)
            webView?.background?.alpha = 0  // 确保透明

            // Index 0 places the WebView below the other children of clInner, so the shadow, logo
            // and loading texts are drawn on top of it.
            clInner.addView(webView, 0) // 添加到布局的底部

            // 设置WebView
            setupWebView()

            // 初始化游戏
            initGame()
        } catch (e: Throwable) {
            // reportError posts through mainHandler, which onCreate has already set up by the time
            // onCreateView runs.
            reportError(GlobalErrorStatus.WEB_VIEW_CREATE, e)
        }
        // 通知生命周期管理器视图已创建
        lifecycleHelper?.onFragmentCreateView(inflater, container, savedInstanceState)
        return rootView
    }

    /**
     * 视图创建完成后的回调
     */
    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 通知生命周期管理器视图已创建
        lifecycleHelper?.onFragmentViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * Fragment可见状态变化回调
     */
    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The value is stored even when the fragment is not attached, but the lifecycle helper is
        // told about the change only once the fragment is added.
        this.isVisibleToUser = isVisibleToUser

        // 通知生命周期管理器可见状态变化
        if (isAdded) {
            lifecycleHelper?.onFragmentVisibilityChanged(this.isVisibleToUser)
        }
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    /**
     * Fragment恢复时的回调
     */
    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        // Forwarded right after onFragmentResume so the helper sees the resume before the
        // interaction change; onPause sends them in the same order with false.
        userInteracting = true
        // 通知生命周期管理器Fragment恢复
        lifecycleHelper?.onFragmentResume()
        // 通知生命周期管理器用户交互状态变化
        lifecycleHelper?.onFragmentUserInteractionChanged(userInteracting)
        FragmentTrackHelper.trackFragmentResume(this)
    }

    /**
     * Fragment暂停时的回调
     */
    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()

        // 设置交互状态
        userInteracting = false

        // 通知生命周期管理器Fragment暂停
        lifecycleHelper?.onFragmentPause()

        // 通知生命周期管理器用户交互状态变化
        lifecycleHelper?.onFragmentUserInteractionChanged(userInteracting)

        FragmentTrackHelper.trackFragmentPause(this)
    }

    /**
     * Fragment停止时的回调
     */
    override fun onStop() {
        super.onStop()

        // Once the game has been revealed, stopping the fragment sends a hide_game page event.
        // Callback id 0 marks it as unsolicited, since no JS request is being answered.
        if (pendingShow) {
            try {
                val json = JSONObject().apply { put("event", "hide_game") }
                sendMessageToJs(
                    0,
                    NativeResponse.GC_PAGE_EVENT,
                    json.toString()
                )
            } catch (e: Exception) {
                reportError(GlobalErrorStatus.ERROR_SDK_SEND_MESSAGE, e)
            }
        }

        // 通知生命周期管理器Fragment停止
        lifecycleHelper?.onFragmentStop()
    }

    /**
     * Fragment启动时的回调
     */
    override fun onStart() {
        super.onStart()

        // The first onStart comes before the game launches, while pendingShow is still false, so
        // show_game is sent only when returning to a game already on screen.
        if (pendingShow) {
            try {
                val json = JSONObject().apply { put("event", "show_game") }

                sendMessageToJs(
                    0,
                    NativeResponse.GC_PAGE_EVENT,
                    json.toString()
                )
            } catch (e: Exception) {
                reportError(GlobalErrorStatus.ERROR_SDK_SEND_MESSAGE, e)
            }
        }
        // 通知生命周期管理器Fragment启动
        lifecycleHelper?.onFragmentStart()


    }

    /**
     * Fragment保存实例状态时的回调
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // 通知生命周期管理器实例状态保存
        lifecycleHelper?.onFragmentSaveInstanceState(outState)
    }

    /**
     * Fragment视图状态恢复后的回调
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // 通知生命周期管理器视图状态已恢复
        lifecycleHelper?.onFragmentViewStateRestored(savedInstanceState)
    }

    /**
     * Fragment销毁视图时的回调
     */
    override fun onDestroyView() {
        super.onDestroyView()

        // 通知生命周期管理器视图销毁
        lifecycleHelper?.onFragmentDestroyView()
    }

    /**
     * Fragment销毁时的回调
     */
    override fun onDestroy() {
        // Uses the shared uploader instance; if TrackerUploader.instance is null, no close event
        // is sent.
        TrackerUploader.instance?.upload(
            AnalyticsEvent.GameCloseEvent(
                gameId,
                gamePackage?.versionName ?: ""
            ),
            null,
            null
        )

        // The WebView survives view recreation through the cached rootView, so it is stopped and
        // destroyed only here rather than in onDestroyView.
        webView?.let {
            it.stopLoading()

            // 释放WebView资源
            it.destroy()
        }

        // 通知生命周期管理器Fragment销毁
        lifecycleHelper?.onFragmentDestroy()

        super.onDestroy()
    }

    /**
     * Fragment隐藏状态变化回调
     */
    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    /**
     * Fragment从宿主Activity脱离
     */
    override fun onDetach() {
        super.onDetach()

        // 通知生命周期管理器Fragment脱离
        lifecycleHelper?.onFragmentDetach()
    }

    /**
     * Fragment附加到宿主Activity
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // 通知生命周期管理器Fragment附加
        lifecycleHelper?.onFragmentAttach(context)
    }

    /**
     * 宿主Activity创建完成后的回调
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // 通知生命周期管理器Activity创建
        lifecycleHelper?.onFragmentActivityCreated(savedInstanceState)
    }

    /**
     * 代理网络请求
     */
    private fun proxyRequest(request: WebResourceRequest): WebResourceResponse {

        // Fetches the resource itself with HttpURLConnection, which is possible because WebView
        // calls shouldInterceptRequest off the main thread. It forwards the method and every
        // header except referer and origin, and sends a fixed User-Agent. Only a 200 response is
        // streamed back, with permissive CORS headers; any other status becomes an error page with
        // the same code; an exception becomes a 500 page and is reported.
        val url = request.url.toString()
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = request.method
            // Each limit is 10000 ms, so a stalled host is cut off after about 10 s on connect and
            // again on read, and the failure becomes the 500 error page below.
            connection.connectTimeout = 10000
            connection.readTimeout = 10000
            // 复制请求头
            request.requestHeaders.forEach { (key, value) ->
                // 跳过不应该转发的头
                when (key.lowercase()) {
                    "referer", "origin" -> { /* 跳过 */ }
                    else -> connection.setRequestProperty(key, value)
                }
            }

            // 设置User-Agent
            connection.setRequestProperty(
                "User-Agent",
                "Mozilla/5.0 (Linux; Android 10; Generic) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/93.0.4577.82 Mobile Safari/537.36"
            )

            connection.connect()
            val responseCode = connection.responseCode

            if (responseCode == HttpURLConnection.HTTP_OK) {
                val inputStream = connection.inputStream
                val contentType = connection.contentType ?: "application/octet-stream"
                // Derives the charset from the Content-Type. For example, text/css;
                // charset="utf-8" splits into two parts; the part starting with charset= gives
                // "utf-8" once the text after = is taken and quotes are trimmed. With no charset
                // part the encoding defaults to UTF-8.
                val encoding = contentType.split(";").map { it.trim() }
                    .firstOrNull { it.startsWith("charset=", ignoreCase = true) }
                    ?.substringAfter("=")?.trim('"') ?: "UTF-8"

                // 添加CORS头
                val headers = hashMapOf<String, String>().apply {
                    put("Access-Control-Allow-Origin", "*")
                    put("Access-Control-Allow-Methods", "GET, POST, OPTIONS")
                    put("Access-Control-Allow-Headers", "Content-Type, Authorization")
                }

                // The WebView reads the body from the still-open connection stream, so the
                // connection is not disconnected on this path.
                return WebResourceResponse(
                    contentType,
                    encoding,
                    responseCode,
                    "OK",
                    headers,
                    inputStream
                )
            } else {
                // On a non-200 status the error stream is closed and the connection released
                // before the error page is returned.
                connection.errorStream?.close()
                connection.disconnect()
                logger.error(
                    "GameFragment",
                    "代理请求失败: $url, 状态码: $responseCode"
                )
                return errorResponse("代理请求失败", responseCode)
            }
        } catch (e: Exception) {
            logger.errorWithThrowable("GameFragment", "代理请求异常: $url", e)
            reportError(GlobalErrorStatus.ERROR_SDK_LOAD_PROXY, e)

            // An exception has no HTTP status, so 500 is used; the exception message, or a fixed
            // fallback text, becomes the page text and the reason phrase.
            return errorResponse(e.message ?: "未知错误", HttpURLConnection.HTTP_INTERNAL_ERROR)
        }
    }

    /**
     * 加载本地资源（从assets）
     */
    private fun loadAssetResponse(path: String): WebResourceResponse? {
        try {
            logger.info("GameFragment", "尝试加载assets资源: $path")

            requireContext().assets.apply {

                val inputStream = open(path)

                val mimeType = mimeTypeOf(path)

                logger.info("GameFragment", "成功加载assets资源: $path, MIME类型: $mimeType")
                return WebResourceResponse(mimeType, "UTF-8", inputStream)
            }
        } catch (e: IOException) {
            logger.errorWithThrowable("GameFragment", "加载assets资源失败: $path", e)
            return null
        }

    }

    /**
     * 加载已下载的游戏资源
     */
    private fun loadDownloadedResponse(url: String): WebResourceResponse? {

        // Maps a path on the downloaded-game host onto the extracted package. The path
        // "web-mobile/index.html" resolves to downloadedGamePath/web-mobile/index.html. A null
        // return lets interceptWithProxy try the game bridge; a missing file is also reported as
        // ERROR_SDK_LOAD_RESOURCE on each request.
        try {
            logger.info(
                "GameFragment",
                "请求下载资源: $url, downloadedGamePath: $downloadedGamePath"
            )

            downloadedGamePath?.let {
                val baseDir = File(it)
                val file = File(baseDir, url)
                // Rejects paths that resolve outside the game directory, such as "../other/file",
                // before any file is opened.
                if (!isInsideDirectory(baseDir, file)) {
                    logger.error("GameFragment", "下载资源路径超出游戏目录: $url")
                    return null
                }
                if (file.exists() && file.isFile) {
                    logger.info("GameFragment", "成功加载下载资源: $url")
                    val mimeType = mimeTypeOf(url)

                    return WebResourceResponse("$mimeType", "UTF-8", FileInputStream(file))
                } else {
                    reportError(
                        GlobalErrorStatus.ERROR_SDK_LOAD_RESOURCE,
                        PlayLinkException("加载下载资源失败: $url")
                    )
                    logger.error(
                        "GameFragment",
                        "下载资源不存在: $url, 尝试查找的文件路径: ${file.absolutePath}"
                    )
                    return null
                }
            } ?: run {
                // downloadedGamePath stays null until initGame has resolved the package, so
                // requests arriving earlier get no local file.
                logger.error("GameFragment", "下载游戏路径为空")
                return null
            }
        } catch (e: IOException) {
            reportError(GlobalErrorStatus.ERROR_SDK_LOAD_RESOURCE, e)
            logger.errorWithThrowable("GameFragment", "加载下载资源失败: $url", e)

            return null
        } catch (e: Exception) {
            reportError(GlobalErrorStatus.ERROR_SDK_LOAD_RESOURCE, e)
            return null
        }

    }

    /**
     * Compares canonical paths, so ".." parts and symbolic links are resolved first. With base
     * /data/g, "../x" resolves to /data/x and is rejected. Appending the separator to the prefix
     * also keeps a sibling such as /data/game2 from matching a base of /data/game.
     */
    private fun isInsideDirectory(baseDir: File, file: File): Boolean {
        val basePath = baseDir.canonicalPath
        val filePath = file.canonicalPath
        return filePath == basePath || filePath.startsWith(basePath + File.separator)
    }

    /**
     * 页面加载开始
     */
    private fun onPageLoadStart(url: String) {
        logger.info("GameFragment", "页面开始加载: $url")

        // loadStartTime is 0 before the first start and -1 after the first finish, so only the
        // first page load is timed and later navigations are ignored.
        if (loadStartTime < 0) return
        loadStartTime = System.currentTimeMillis()
        trackerUploader?.upload(
            AnalyticsEvent.PageStartEvent(
                url,
                gameId,
                gamePackage?.versionName ?: ""
            )
        )
    }

    /**
     * 页面加载完成
     */
    private fun onPageLoadFinished(url: String) {
        logger.info("GameFragment", "页面加载完成: $url")

        // A value of 0 or below means no timed load is pending. For a start at 1000 and a finish
        // at 1800, the page finish event reports 800 ms and the field becomes -1.
        if (loadStartTime <= 0) return
        loadFinishTime = System.currentTimeMillis()
        val loadTime = loadFinishTime - loadStartTime
        trackerUploader?.upload(
            AnalyticsEvent.PageFinishEvent(
                url,
                DataUtils.toIntSafe(loadTime),
                gameId,
                gamePackage?.versionName ?: ""
            )
        )
        loadStartTime = -1
    }

    /**
     * 页面标题变化
     */
    private fun onTitleChanged(title: String) {
        logger.info("GameFragment", "页面标题: $title")
    }

    /**
     * 加载错误
     */
    private fun onLoadError(errorCode: Int, description: String, failingUrl: String) {
        logger.error(
            "GameFragment",
            "加载错误: $description ($errorCode), URL: $failingUrl"
        )
        reportError(
            GlobalErrorStatus.ERROR_SDK_CONTAINER_LOAD_ERROR,
            PlayLinkException(
                "加载错误: $description ($errorCode), URL: $failingUrl"
            )
        )
    }

    /**
     * 设置WebView
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // Configures the WebView and sets webConfigured once done; launchGame refuses to load
        // while that flag is false. Remote content debugging is a static WebView switch, so the
        // SDK debug flag affects every WebView in the process.
        webView?.let { view ->
            // 启用WebView调试

            WebView.setWebContentsDebuggingEnabled(SdkSettings.getInstance().isDebugEnabled())

            // 设置WebView客户端
            view.webViewClient = object : WebViewClient() {
                /**
                 * 拦截请求的回调
                 */
                override fun shouldInterceptRequest(
                    view: WebView,
                    request: WebResourceRequest?
                ): WebResourceResponse? {
                    // Requests are checked in this order: favicon, the downloaded-game host, the
                    // assets-game host, then OSS-style URLs. The first two local hosts and the
                    // default case fall back to the game bridge through interceptWithProxy when
                    // they produce nothing. OSS matches go straight to proxyRequest, which always
                    // returns a response.
                    request?.url?.let { uri ->

                        logger.info(
                            "GameFragment", "拦截请求: ${uri}"
                        )

                        // 检查Favicon请求
                        if (uri.path?.endsWith("/favicon.ico") == true) {
                            // The base WebViewClient returns null here, so a favicon request goes
                            // to the game bridge and, if the bridge declines, to the network.
                            return interceptWithProxy(request, super.shouldInterceptRequest(view, request))
                        }

                        // 处理下载的游戏资源
                        if ("downloaded-game" == uri.host) {
                            uri.path?.removePrefix("/")?.let { path ->
                                return interceptWithProxy(request, loadDownloadedResponse(path))
                            }
                        }

                        // 处理本地assets资源
                        if ("assets-game" == uri.host) {
                            uri.path?.removePrefix("/")?.let { path ->
                                return interceptWithProxy(request, loadAssetResponse(path))
                            }
                        }

                        // 处理需要代理的URL
                        if (uri.host?.contains("oss-ap-southeast") == true ||
                            uri.toString().contains("agent-storage.oss-ap")
                        ) {

                            logger.info("GameFragment", "代理OSS请求: $uri")
                            // Matched on the host, or on a substring anywhere in the URL, and
                            // fetched natively without consulting the game bridge.
                            return proxyRequest(request)
                        }

                        // 默认处理
                        return interceptWithProxy(request, super.shouldInterceptRequest(view, request))
                    }
                    // A request with no URL gets the same default treatment as an unmatched one.
                    return interceptWithProxy(request, super.shouldInterceptRequest(view, request))
                }


                /**
                 * 页面开始加载回调
                 */
                override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    url?.let { onPageLoadStart(it) }
                }

                /**
                 * 页面加载完成回调
                 */
                override fun onPageFinished(view: WebView, url: String?) {
                    super.onPageFinished(view, url)

                    // 短加载模式下，页面加载完成即认为加载结束
                    if (shortLoading) {
                        // In short-loading mode the overlay is removed at page finish; otherwise
                        // it waits for the game's PL_Launch message.
                        hideLoadingView()
                    }

                    // 记录页面加载完成
                    url?.let { onPageLoadFinished(it) }
                }

                /**
                 * 加载错误回调
                 */
                override fun onReceivedError(
                    view: WebView,
                    errorCode: Int,
                    description: String?,
                    failingUrl: String?
                ) {
                    // The error is forwarded only when both the description and the failing URL
                    // are non-null.
                    super.onReceivedError(view, errorCode, description, failingUrl)
                    description?.let { desc ->
                        failingUrl?.let { url ->
                            onLoadError(errorCode, desc, url)
                        }
                    }
                }

                /**
                 * URL加载回调
                 */
                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    request: WebResourceRequest
                ): Boolean {
                    // 返回false，让WebView处理URL加载
                    return false
                }

            }

            // 设置WebChromeClient，用于处理控制台消息、进度和标题
            view.webChromeClient = object : WebChromeClient() {

                // Console output is logged only after a PL_CollectLog message has set a tag; until
                // then it is passed straight to the default handling.
                override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                    // 设置了日志标签时记录控制台消息
                    if (collectLogTag.isNotEmpty() && consoleMessage != null) {
                        logger.verbose(collectLogTag, consoleMessage.message())
                    }
                    return super.onConsoleMessage(consoleMessage)
                }

                /**
                 * 加载进度变化回调
                 */
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                }

                /**
                 * 页面标题变化回调
                 */
                override fun onReceivedTitle(view: WebView?, title: String?) {
                    super.onReceivedTitle(view, title)
                    title?.let { onTitleChanged(it) }
                }
            }

            // 配置WebView设置
            view.settings.apply {
                javaScriptEnabled = true
                defaultTextEncodingName = "UTF-8"
                // The host app's id and version are appended to the existing User-Agent rather
                // than replacing it, so the page can still detect the browser while also seeing
                // which app hosts it.
                val originalUA = userAgentString
                userAgentString =
                    "$originalUA App/$appId/${LocaleUtils.appVersion(view.context)} PlayLink/1.3.5.7"
                // 启用文件访问
                allowFileAccess = true
                // Pages loaded from file URLs cannot read other files or other origins; the game
                // itself is served over the http virtual host instead.
                allowFileAccessFromFileURLs = false
                allowUniversalAccessFromFileURLs = false
                // 其他配置
                domStorageEnabled = true
                useWideViewPort = true
                setSupportZoom(true)
                loadWithOverviewMode = true
                allowContentAccess = true
                // Network resources are fetched again on every load, so a game update on the
                // server is picked up without clearing a cache.
                @Suppress("DEPRECATION") cacheMode = WebSettings.LOAD_NO_CACHE // 禁用缓存，每次都重新加载
                databaseEnabled = true // 启用数据库存储
                databasePath = requireContext().filesDir.absolutePath // 设置数据库路径
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW // 禁止混合内容
                // Allows the game to start audio and video without a user tap.
                mediaPlaybackRequiresUserGesture = false

            }

            // 注册JavaScript接口
            view.addJavascriptInterface(WebCallbackGameStateBridge(), "GameState")
            // Each object becomes window.GameState, window.GameEvent or window.GameError in the
            // page, and the page calls postMessage with a JSON string. They are registered here,
            // before launchGame loads any page, so the first page already sees them.
            view.addJavascriptInterface(WebCallbackGameEventBridge(), "GameEvent")
            view.addJavascriptInterface(WebCallbackGameErrorBridge(), "GameError")

            // Reached only when the WebView exists and every step above ran without throwing.
            webConfigured = true


        }
    }

    /**
     * 初始化游戏
     */
    private fun initGame() {

        // Started before the gameId check so its elapsed time, reported as the tap time, covers
        // everything from init to launch.
        gameTimer = AutoLifecycleTimer(
            getLifecycleOwner(), 1000L, null
        )
        gameTimer!!.start()

        // 校验游戏ID
        if (gameId.isEmpty()) {
            // An empty gameId stops here with only a log line; no error is reported, and registry
            // lookups for the empty id find nothing.
            logger.error(
                "GameFragment",
                "GameId为空，无法初始化游戏，进入之前已经校验"
            )
            return
        }

        // Runs on the view lifecycle owner when one exists, so leaving the view cancels resolution
        // and download; the CancellationException handler below only logs that case.
        getLifecycleOwner().lifecycleScope.launch {
            try {
                // A gameId that cannot be normalised is reported as ERROR_SDK_INIT_PARAM, and
                // nothing is loaded.
                val normalizedGameId = GameIdNormalizer.normalize(gameId)
                if (normalizedGameId == null) {
                    reportError(GlobalErrorStatus.ERROR_SDK_INIT_PARAM, PlayLinkException("gameId参数错误"))
                    return@launch
                }

                // On success, the steps run in order: store the package, size the container,
                // compute the game directory, load the logo, then either download or launch. On
                // failure, a NoSuchElementException is reported as ERROR_LOAD_GAMEID and anything
                // else as ERROR_LOAD_CONFIG.
                getGameSettings(
                    normalizedGameId,
                    gameListJson,
                    gameListUrl,
                    isOverseas
                ).onSuccess { loadedPackage ->

                    gamePackage = loadedPackage

                    // 应用游戏尺寸到容器
                    applyGameSize(clInner, loadedPackage)

                    // 添加日志
                    logger.info(
                        "GameFragment",
                        "Game name: ${loadedPackage.name}, Download URL: ${loadedPackage.downloadUrl}"
                    )

                    // 获取游戏目录路径
                    downloadedGamePath = storage.getGameDirectoryPath(gamePackage!!)

                    loadGameLogo()

                    // downloadAndInstallGame suspends this coroutine while the download flow runs,
                    // and it calls launchGame itself once extraction finishes.
                    if (!isGameInstalled()) {
                        // 显示加载状态
                        showLoadingState()

                        // 添加日志
                        logger.info("GameFragment", "游戏未安装，开始下载")
                        downloadAndInstallGame()
                    } else {
                        logger.info("GameFragment", "游戏已安装，直接加载")
                        launchGame()
                    }
                }.onFailure { e ->
                    reportError(
                        if (e is NoSuchElementException) GlobalErrorStatus.ERROR_LOAD_GAMEID
                        else GlobalErrorStatus.ERROR_LOAD_CONFIG,
                        e
                    )
                    // 处理游戏信息获取失败的异常
                    logger.error(
                        "GameFragment",
                        "Failed to get game info: ${e.message}"
                    )
                }

            } catch (e: CancellationException) {
                // On the JVM, the coroutine library's CancellationException is this same class, so
                // cancellation is logged here and the coroutine ends without reporting an error.
                logger.errorWithThrowable("GameFragment", "正常取消", e)
            } catch (e: Exception) {

                logger.errorWithThrowable("GameFragment", "初始化游戏失败", e)
                reportError(GlobalErrorStatus.ERROR_SDK_UNKNOWN, e)
            }
        }
    }

    /**
     * 游戏是否已安装
     */
    private suspend fun isGameInstalled(): Boolean {
        // With no resolved package the game counts as not installed.
        val gamePackage = gamePackage ?: return false
        return storage.isInstalled(gamePackage)
    }

    /**
     * 加载游戏Logo
     */
    private fun loadGameLogo() {
        // Glide is tied to this fragment's lifecycle, so the request stops with it; the default
        // logo covers an empty URL, the loading period and load errors.
        if (gamePackage?.gameLogo.isNullOrEmpty()) {
            ivGameLogo.setImageResource(R.drawable.ic_default_game_logo)
        } else {
            Glide.with(this)
                .load(gamePackage?.gameLogo)
                .placeholder(R.drawable.ic_default_game_logo)
                .error(R.drawable.ic_default_game_logo)
                .into(ivGameLogo)
        }
    }

    /**
     * 拦截请求并代理
     */
    private fun interceptWithProxy(request: WebResourceRequest?, response: WebResourceResponse?): WebResourceResponse? {
        // A local response always wins; only when it is null does the game bridge get to say
        // whether it will serve the request. With no bridge registered, the result is null and the
        // WebView fetches the resource itself.
        return response ?: gameBridge?.let {
            if (it.shouldInterceptRequest(request)) {
                it.getResponseByProxy(request)
            } else null
        }
    }

        /**
         * 显示加载状态
         */
    private fun showLoadingState() {
        // Shown only on the download path: shadow background, progress bar and texts. launchGame
        // later clears the background and hides the progress bar.
        flGameShadow.visibility = View.VISIBLE
        flGameShadow.setBackgroundResource(R.drawable.bg_game_shadow)
        progressBar.visibility = View.VISIBLE
        tvLoading.visibility = View.VISIBLE
        updateHintText()
        viewBg.visibility = View.VISIBLE
        // Looks up the loading text whose language matches exactly, and falls back to "Loading..."
        // when none matches.
        tvLoading.text = LanguageConverter.values().find { it.language == language }?.converter ?: "Loading..."
    }

    /**
     * 隐藏加载视图
     */
    private fun hideLoadingView() {
        // Called when the game posts PL_Launch, or at page finish in short-loading mode. It
        // removes the overlay, sets up the minify button, cancels the load timeout and sets
        // pendingShow.
        flGameShadow.visibility = View.GONE
        ivGameLogo.visibility = View.GONE
        tvHint.visibility = View.GONE
        viewBg.visibility = View.GONE
        if (showMinify) {
            ivMinify.visibility = View.VISIBLE
            // Each click flips the WebView between visible and gone.
            ivMinify.setOnClickListener { toggleWebView(this) }
        } else {
            ivMinify.visibility = View.GONE
            ivMinify.setOnClickListener(null)
        }
        countDownTimer?.cancel()
        countDownTimer = null
        // From here on, onStart and onStop tell the page when it is shown and hidden.
        pendingShow = true
    }

    /**
     * Toggles the WebView of the given fragment; a null WebView is ignored.
     */
    private fun toggleWebView(it: GameFragment) {
        it.webView?.let { webView ->
            webView.visibility = if (webView.visibility == View.GONE) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * Only ever sets the view visible; setupInnerLayout uses it for the delayed show.
     */
    private fun toggleViewVisibility(it: View) {
        it.visibility = View.VISIBLE
    }

    /**
     * Sizes and positions the inner container when an alignment is set and the package reports a
     * size. The container's layout params must be RelativeLayout.LayoutParams, or nothing changes
     * apart from visibility. The height comes from the first usable field: pixels, then dp times
     * the display density, then the width-to-height ratio of the screen width.
     */
    @Suppress("DEPRECATION")
    private fun applyGameSize(innerLayout: ConstraintLayout, gamePackage: GamePackage?) {
        // Shows the container as soon as the package arrives, whichever comes first of this and
        // the delayed show in setupInnerLayout.
        innerLayout.visibility = View.VISIBLE
        // 如果指定了游戏对齐方式且有游戏大小，调整容器大小
        val align = getSettingsGameAlign()
        if (align.isNotEmpty() && gamePackage != null) {
            // A package without a size leaves the container at its layout-defined size.
            val gameSize = gamePackage.gameSize ?: return
            val params = innerLayout.layoutParams as? RelativeLayout.LayoutParams ?: return
            val rule = when (align) {
                "TOP" -> RelativeLayout.ALIGN_PARENT_TOP
                "BOTTOM" -> RelativeLayout.ALIGN_PARENT_BOTTOM
                else -> RelativeLayout.CENTER_IN_PARENT
            }
            params.addRule(rule, RelativeLayout.TRUE)
            if (context != null) {
                // Example: heightPx 0 and heightDp 200 on a display with density 2.75 gives 550
                // px. With both zero, height 16 and width 9 on a 1080 px wide screen, the height
                // is 16 * 1080 / 9 = 1920.
                if (gameSize.heightPx > 0) {
                    params.height = gameSize.heightPx
                } else if (gameSize.heightDp > 0) {
                    val metrics = DisplayMetrics()
                    (requireContext() as Activity).windowManager.defaultDisplay.getMetrics(metrics)
                    params.height = (gameSize.heightDp.toFloat() * metrics.density).toInt()
                } else if (gameSize.height > 0 && gameSize.width > 0) {
                    // Multiplying before dividing keeps integer truncation to the last step. The
                    // dp branch above casts the context to Activity, so that branch assumes an
                    // Activity host.
                    params.height = gameSize.height * ScreenHelper.getScreenWidth(requireContext()) / gameSize.width
                }
            }
            innerLayout.layoutParams = params
        }
    }

    /**
     * 播放音乐
     */
    private fun onPlayMusicRequest(url: String, loop: String, type: String) {
        // loop is true only for the exact text "true", so "True" or "1" are false. The last flag
        // is true only when the message type is PL_PlayMusic, which makes it false for
        // PL_StopMusic.
        gameListener?.onPlayMusic(url, loop == "true", type == "PL_PlayMusic")
    }

    /**
     * 播放音效
     */
    private fun onPlayEffectRequest(url: String, loop: String, type: String) {
        // Same rules as the music version: loop must be exactly "true", and the last flag is true
        // only for PL_PlayEffect.
        gameListener?.onPlayEffect(url, loop == "true", type == "PL_PlayEffect")
    }

    /**
     * 获取设置的游戏对齐方式
     */
    private fun getSettingsGameAlign(): String {
        // 返回通过Fragment参数设置的游戏对齐方式
        return gameAlign
    }

    /**
     * 启动游戏，显示游戏容器并加载游戏页面
     */
    private fun launchGame() {
        // Needs a WebView that setupWebView finished configuring. It starts the load timer, tells
        // the listener, switches the overlay to its launch form without a progress bar, shows the
        // WebView, loads the game page and starts the load timeout.
        val webView = webView ?: run {
            logger.error("GameFragment", "WebView未初始化")
            return
        }
        if (!webConfigured) {
            logger.error("GameFragment", "WebView未配置")
            return
        }

        // reportLoadTime later needs this timer to be running, so it is created before the page is
        // requested.
        loadTimer = AutoLifecycleTimer(getLifecycleOwner())
        loadTimer!!.start()

        logger.info(
            "GameFragment",
            "记录游戏加载开始时间: ${System.currentTimeMillis()}"
        )

        // 启动游戏
        gameListener?.onGameStartLaunch()
        // The shadow stays visible but loses its background, so the loading text sits over the
        // now-visible WebView until hideLoadingView removes the overlay.
        flGameShadow.visibility = View.VISIBLE
        flGameShadow.setBackgroundResource(0)
        progressBar.visibility = View.GONE
        tvLoading.visibility = View.VISIBLE
        updateHintText()
        webView.visibility = View.VISIBLE

        // 构建游戏URL
        val gameUrl = "http://downloaded-game/web-mobile/index.html" + buildQuery()

        // The downloaded-game host is virtual, and shouldInterceptRequest serves it from
        // downloadedGamePath. The extracted package must therefore contain web-mobile/index.html,
        // and every relative resource of the page resolves inside the same directory.
        JSHookAop.loadUrl(webView, gameUrl)

        webView.loadUrl(
            gameUrl
        )

        logger.info(
            "GameFragment",
            "加载游戏: http://downloaded-game/web-mobile/index.html, 实际路径: $downloadedGamePath"
        )

        // Bound to the fragment's lifecycle, and cancelled by hideLoadingView when the game
        // reports PL_Launch in time.
        countDownTimer = LifecycleCountDownTimer(
            getLifecycleOwner().lifecycle, null
        ) {
            // Fires after the 90000 ms (90 s) load limit and reports ERROR_GAME_LOAD_TIMEOUT, along
            // with an exception that states the limit. The 90000 in the message is a literal copy,
            // so it must be changed together with the timer.
            reportError(GlobalErrorStatus.ERROR_GAME_LOAD_TIMEOUT, PlayLinkException("游戏加载超时，限制时间=" + 90000 + "ms"))
        }
    }

    /**
     * 更新提示文本
     */
    private fun updateHintText() {
        // Shared by the loading and launch states, so the hint shows whenever a custom loading
        // text was supplied.
        if (loadingText.isNotEmpty()) {
            tvHint.visibility = View.VISIBLE
            tvHint.text = loadingText
        } else {
            tvHint.visibility = View.GONE
        }
    }

    /**
     * Runs on the main thread through reportError's post. The exception is wrapped so the listener
     * always gets a PlayLinkException; the original exception's message is used when it has one,
     * and the status message otherwise.
     */
    private fun onGameError(errorStatus: GlobalErrorStatus, exception: Throwable) {
        // 通知界面游戏出错
        gameErrorListener?.onGameError(
            errorStatus.code,
            errorStatus.message,
            PlayLinkException(exception.message ?: errorStatus.message, exception)
        )
    }

    /**
     * 发送消息到JS
     */
    internal fun sendMessageToJs(callbackId: Int, type: String, data: String?) {
        // Calls window.nativeWebBridge.onNativeMsg with type, data and callbackId. The guard at
        // the start of the script makes it do nothing if the page has not defined that bridge.
        // Responses echo the callbackId of the JS request they answer; 0 is used for unsolicited
        // events.
        val webView = webView ?: run {
            logger.warn("GameFragment", "WebView未初始化，无法发送消息")
            return
        }
        // JSONObject.quote turns data into an escaped string literal, so the page receives data as
        // a string it must parse itself. type is inserted raw between single quotes.
        val js = """
            window.nativeWebBridge && window.nativeWebBridge.onNativeMsg && window.nativeWebBridge.onNativeMsg({
                type: '$type',
                data: ${JSONObject.quote(data)},
                callbackId: $callbackId
            });
        """.trimIndent()
        logger.info("GameFragment", "发送消息到JS: $type")
        // Posting keeps evaluateJavascript on the main thread whichever thread called this method.
        mainHandler.post { webView.evaluateJavascript(js, null) }
    }

    /**
     * 退出游戏
     */
    private fun exitGame(responseId: Int) {
        // Answers the page first, then tells the host listener, then removes the fragment. The
        // reply is only queued on the main handler, and the WebView it targets is destroyed with
        // the fragment.
        logger.info("GameFragment", "退出游戏, 回调ID: $responseId")
        try {
            val responseJson = JSONObject().apply {
                put("result", true)
            }
            sendMessageToJs(
                responseId,
                NativeResponse.EXIT_GAME_BACK,
                responseJson.toString()
            )
        } catch (e: JSONException) {
            logger.errorWithThrowable("GameFragment", "创建退出游戏响应JSON时出错", e)
            reportError(GlobalErrorStatus.ERROR_SDK_SEND_MESSAGE, e)
        }
        gameListener?.onExitGame(responseId)
        // commit throws IllegalStateException after the host's state has been saved, for example,
        // so a failed removal is logged and the fragment stays.
        try {
            // 使用parentFragmentManager移除Fragment
            parentFragmentManager.beginTransaction().remove(this).commit()
        } catch (e: Exception) {
            e.printStackTrace()
            logger.logFragmentRemovalError()
        }
    }



    /**
     * 重新比赛
     */
    private fun requestRematch(responseId: Int) {
        // The reply always carries result true and goes out before the host listener is told, so
        // the page's answer does not depend on the host.
        logger.info("GameFragment", "重新比赛, 回调ID: $responseId")
        try {
            val responseJson = JSONObject().apply {
                put("result", true)
            }
            sendMessageToJs(
                responseId,
                NativeResponse.REMATCH_GAME_BACK,
                responseJson.toString()
            )
        } catch (e: JSONException) {
            logger.errorWithThrowable("GameFragment", "创建重新比赛响应JSON时出错", e)
            reportError(GlobalErrorStatus.ERROR_SDK_SEND_MESSAGE, e)
        }
        gameListener?.onRematchGame(responseId)
    }

    /**
     * 获取游戏轮数信息
     */
    private fun requestGameRoundInfo(responseId: Int) {
        // Copies the provider's map into JSON, leaving out null values. With no provider, or a
        // null map, the page gets no reply at all.
        logger.info("GameFragment", "请求游戏对局信息, 回调ID: $responseId")
        val gameRoundInfoMap = gameBridge?.getGameRoundInfo()

        // 构建对局信息JSON
        gameRoundInfoMap?. let {
            try {
                val jsonObject = JSONObject().apply {
                    for ((key, value) in gameRoundInfoMap) {
                        if (value != null) {
                            put(key, value)
                        }

                    }
                }
                sendMessageToJs(
                    responseId,
                    NativeResponse. GET_GAMEROUND_INFO_BACK,
                    jsonObject.toString()
                )
            } catch (e: JSONException) {
                logger.errorWithThrowable("GameFragment", "创建GameRoundInfo JSON时出错", e)
                reportError(GlobalErrorStatus.ERROR_SDK_SEND_MESSAGE, e)
            }
        }
    }

    /**
     * 请求房间信息
     */
    private fun requestRoomInfo(responseId: Int) {
        // A missing provider or an empty room id is only logged. A non-null map is still sent, and
        // onGetRoomInfo is called in every case.
        logger.info("GameFragment", "请求房间信息, 回调ID: $responseId")

        val roomInfoMap = gameBridge?.getRoomInfo()

        // 获取房间ID用于日志记录
        val roomId = (roomInfoMap?.get("id") as? String) ?: ""
        if (gameBridge == null) {
            logger.error("GameFragment", "GameProviderListener未设置，无法获取房间信息")
        }

        // 如果没有房间ID，记录错误
        if (roomId.isEmpty()) {
            logger.error("GameFragment", "房间ID为空，无法获取房间信息")
        }

        // 构建房间信息JSON
        roomInfoMap?. let {
            try {
                val jsonObject = JSONObject().apply {
                    for ((key, value) in roomInfoMap) {
                        if (value != null) {
                            put(key, value)
                        }

                    }
                }
                sendMessageToJs(
                    responseId,
                    NativeResponse.GET_ROOM_INFO_BACK,
                    jsonObject.toString()
                )
            } catch (e: JSONException) {
                logger.errorWithThrowable("GameFragment", "创建房间信息JSON时出错", e)
                reportError(GlobalErrorStatus.ERROR_SDK_SEND_MESSAGE, e)
            }
        }
        gameListener?.onGetRoomInfo(responseId)

    }

    /**
     * 请求用户信息
     */
    private fun requestUserInfo(responseId: Int) {
        logger.info("GameFragment", "请求用户信息, 回调ID: $responseId")
        // Unlike room and round info, null values are sent as empty strings, so the page always
        // sees every key. A null map produces error code -1 for the host and no reply to the page.
        val userInfoMap = gameBridge?.getUserInfo(gamePackage)
        userInfoMap?.let { info ->
            try {
                val jsonObject = JSONObject().apply {
                    for ((key, value) in info) {
                        put(key, value ?: "")

                    }
                }
                sendMessageToJs(
                    responseId,
                    NativeResponse.GET_USER_INFO_BACK,
                    jsonObject.toString()
                )
            } catch (e: JSONException) {
                logger.errorWithThrowable("GameFragment", "创建用户信息JSON时出错", e)
                reportError(GlobalErrorStatus.ERROR_SDK_SEND_MESSAGE, e)
            }
        } ?: run {
            logger.error("GameFragment", "用户信息为空")
            gameErrorListener?.onGameError(
                -1,
                "用户信息为空",
                PlayLinkException("用户信息为空")
            )
        }
        gameListener?.onGetUserInfo(responseId)
    }

    /**
     * 玩家加入团队失败
     */
    private fun onPlayerJoinTeamError(userId: String, code: Int, error: String, data: String?) {
        // The error goes to both the game listener and the error listener, the latter with the
        // page's own error code.
        logger.error(
            "GameFragment",
            "玩家加入团队错误: 用户ID=$userId, 错误码=$code, 错误=$error, 详情=$data"
        )

        gameListener?.onPlayerJoinTeamError(userId, code, error, data)
        // 转发错误到原生应用
        gameErrorListener?. onGameError(
            code,
            "玩家加入团队错误: $error",
            PlayLinkException("玩家加入团队错误: $error")
        )
    }

    /**
     * 玩家加入团队
     */
    private fun onPlayerJoinTeam(userId: String, responseId: Int) {
        // The page always gets result true, sent before the host listener hears of the join.
        logger.info("GameFragment", "玩家加入团队: $userId, 回调ID: $responseId")
        try {
            val responseJson = JSONObject().apply {
                put("result", true)
            }
            sendMessageToJs(
                responseId,
                NativeResponse. PLAYER_JOIN_TEAM_BACK,
                responseJson.toString()
            )
        } catch (e: JSONException) {
            logger.errorWithThrowable("GameFragment", "创建玩家加入团队响应JSON时出错", e)
            reportError(GlobalErrorStatus.ERROR_SDK_SEND_MESSAGE, e)
        }
        gameListener?.onPlayerJoinTeam(userId, responseId)
    }

    /**
     * 玩家退出团队
     */
    private fun onPlayerQuitTeam(userId: String, responseId: Int) {
        // Same pattern as joining: reply result true, then tell the listener.
        logger.info("GameFragment", "玩家退出团队: $userId, 回调ID: $responseId")
        try {
            val responseJson = JSONObject().apply {
                put("result", true)
            }
            sendMessageToJs(
                responseId,
                NativeResponse. PLAYER_QUIT_TEAM_BACK,
                responseJson.toString()
            )
        } catch (e: JSONException) {
            logger.errorWithThrowable("GameFragment", "创建玩家退出团队响应JSON时出错", e)
            reportError(GlobalErrorStatus.ERROR_SDK_SEND_MESSAGE, e)
        }

        gameListener?.onPlayerQuitTeam(userId, responseId)
    }

    /**
     * 玩家打开玩家信息
     */
    private fun onOpenPlayerInfo(userId: String) {
        logger.info("GameFragment", "打开玩家信息: $userId")
        gameListener?.onOpenPlayerInfo(userId)


    }

    /**
     * 游戏加载错误
     */
    private fun onGameLoadError(data: String) {
        // The whole raw message JSON becomes the exception text reported as ERROR_GAME_LOAD.
        logger.error("GameFragment", "游戏加载错误: $data")
        // 转发错误到原生应用
        reportError(GlobalErrorStatus.ERROR_GAME_LOAD, PlayLinkException(data))
    }

    /**
     * 处理游戏各阶段事件
     */
    private fun onGameStage(event: String, value: String) {
        // event and value are passed through unchanged; the GameEvent bridge turns missing fields
        // into empty strings before calling here.
        gameListener?.onGameStage(event, value)

    }

    /**
     * 下载并安装游戏
     */
    private suspend fun downloadAndInstallGame() {
        // Collects the download flow inside initGame's coroutine, dropping null statuses. Each
        // status updates the UI through onDownloadStatus first, so when EXTRACT_COMPLETED arrives,
        // the progress bar is already hidden before launchGame runs. A failure is logged and sent
        // to the error listener with code -1.
        val gamePackage = gamePackage ?: return
        try {
            // 使用DownloadManager开始下载
            downloadManager.startDownload(gamePackage)
                .filterNotNull()
                .collect { status ->
                    // 调用模块内部的下载状态回调
                    onDownloadStatus(status)

                    // 检查是否所有下载阶段都已完成（EXTRACT_COMPLETED状态表示整个流程完成）
                    if (status.state == DownloadStatus.State.EXTRACT_COMPLETED) {
                        // 设置下载路径到内部
                        downloadedGamePath = storage.getGameDirectoryPath(gamePackage)

                        // 显示游戏
                        launchGame()
                    }

                }
        } catch (e: CancellationException) {
            logger.info("GameFragment", "正常取消")
        } catch (e: Exception) {
            logger.errorWithThrowable("GameFragment", "未知异常", e)

            // 通知错误监听器
            gameErrorListener?. onGameError(
                -1,
                "未知异常: ${e.message}",
                PlayLinkException("未知异常: ${e.message}", e)
            )
        }
    }


    /**
     * Each getter looks up the registry on every access, so registering or replacing a listener
     * for this gameId takes effect on the next call.
     */
    private val gameListener: GameListener? get() = GameListenerRegistry.events[gameId]

    private val lifecycleHelper: FragmentLifecycleListener? get() = GameListenerRegistry.lifeCycles[gameId]

    private val gameBridge: GameProviderListener? get() = GameListenerRegistry.providers[gameId]

    private val gameErrorListener: GameErrorListener? get() = GameListenerRegistry.errors[gameId]

    private val downloadListener: DownloadStatusListener? get() = GameListenerRegistry.downloads[gameId]

    /**
     * viewLifecycleOwner throws while the fragment has no view, and in that case the fragment
     * itself is used as the owner.
     */
    private fun getLifecycleOwner(): LifecycleOwner = runCatching { viewLifecycleOwner }.getOrElse { this }

    private fun reportLoadTime() {
        // Runs on PL_Launch. It needs loadTimer running, so a launch message that comes before
        // launchGame started the timer is only logged.
        if (loadTimer == null || !loadTimer!!.isRunning()) {
            logger.error(
                "GameFragment",
                "游戏加载开始时间未记录"
            )
            return
        }

        loadTimer?.stop()
        gameTimer?.stop()

        // Tap time spans initGame to launch and load time spans launchGame to launch; a missing
        // timer reads as 0.
        val gameTapTime = gameTimer?.getElapsedTime() ?: 0L
        val gameLoadTime = loadTimer?.getElapsedTime() ?: 0L
        logger.info(
            "GameFragment",
            "游戏加载时间: $gameLoadTime ms"
        )

        // 上报到服务器
        context?.let {
            // The upload callback only logs the result: true means sent, false means skipped by
            // sampling.
            val uploader = TrackerUploader.create(
                it.applicationContext,
                appId,
                gameId
            )

            uploader.upload(
                AnalyticsEvent.GameLaunchEvent(
                    DataUtils.toIntSafe(gameLoadTime),
                    DataUtils.toIntSafe(gameTapTime),
                    gameId,
                    gamePackage?.versionName ?: "",
                    appId
                )
            ) { result ->
                result.fold(
                    onSuccess = { uploaded ->
                        if (uploaded) {
                            logger.info("TrackerUploader", "Load event uploaded successfully")
                        } else {
                            logger.info("TrackerUploader", "Load event filtered by sampling")
                        }
                    },
                    onFailure = { error ->
                        logger.errorWithThrowable("TrackerUploader", "Load event upload failed", error)
                    }
                )
            }
        }
    }

    /**
     * 每天记录一次用户标识，变化时上报
     */
    private fun saveGameRecord(value: String) {
        // Records a user id at most once per day for each distinct value. For the same id twice in
        // one day, the second call finds it stored and uploads nothing. A different id on the same
        // day overwrites the entry and uploads again, and an empty id is ignored.
        if (value.isEmpty()) return
        val key = timeKey()
        if (value != PrefsHelper.getString(key)) {
            PrefsHelper.putString(key, value)

            TrackerUploader.instance?. upload(
                AnalyticsEvent.RegisterUserEvent(
                    value,
                    gameId,
                    gamePackage?.versionName ?: ""
                )
            )
        }
    }

    /**
     * The key is REGU_ followed by the local date in yyyy-MM-dd, so a new day starts a fresh entry
     * and the next id is uploaded again.
     */
    private fun timeKey(): String {
        val formatDate = dateFormat.format(Date())
        return "REGU_$formatDate"
    }

    /**
     * Forwards every status to the download listener, then updates the overlay or reports by
     * state; states without a branch are only forwarded.
     */
    private fun onDownloadStatus(status: DownloadStatus) {
        downloadListener?.onDownloadStatusChanged(status)
        // 更新进度条
        when (status.state) {
            DownloadStatus.State.DOWNLOADING,
            DownloadStatus.State.EXTRACTING -> {
                // combinedProgress is a fraction, so 0.425 becomes 42 after truncation.
                progressBar.setProgress((status.combinedProgress * 100).toInt())
            }

            DownloadStatus.State.EXTRACT_COMPLETED -> {
                progressBar.visibility = View.GONE
                flGameShadow.setBackgroundResource(0)
            }

            DownloadStatus.State.FAILED -> {
                logger.error("GameFragment", "下载失败: ${status.exception?.message}")
                reportError(
                    GlobalErrorStatus.ERROR_DOWNLOAD_FAIL, status.exception
                        ?: PlayLinkException("下载失败")
                )
            }

            DownloadStatus.State.CANCELLED -> {
                logger.info("GameFragment", "下载已取消")
                reportError(
                    GlobalErrorStatus.ERROR_DOWNLOAD_FAIL,
                    PlayLinkException("下载已取消")
                )
            }

            // The duration is measured from the status's own start time to now. A patch update is
            // one whose status carries a patch baseline directory.
            DownloadStatus.State.DOWNLOAD_COMPLETED -> {
                // 计算下载耗时
                val downloadDuration = System.currentTimeMillis() - status.downloadStartTime

                val isIncremental = status.isUpdate
                val isPatchUpdate = status.patchBaseLineDir != null

                // 上报下载耗时到服务器
                context?.let {
                    val uploader = TrackerUploader.create(
                        it.applicationContext,
                        appId,
                        gameId
                    )

                    uploader.upload(
                        AnalyticsEvent.GameDownloadEvent(
                            isIncremental,
                            isPatchUpdate,
                            DataUtils.toIntSafe(downloadDuration),
                            gameId,
                            gamePackage?.versionName ?: "",
                            appId
                        )
                    ) { result ->
                        result.fold(
                            onSuccess = { uploaded ->
                                if (uploaded) {
                                    logger.info("TrackerUploader", "Event uploaded successfully")
                                } else {
                                    logger.info("TrackerUploader", "Event filtered by sampling")
                                }
                            },
                            onFailure = { error ->
                                logger.errorWithThrowable("TrackerUploader", "Event upload failed", error)
                            }
                        )
                    }
                }
            }

            DownloadStatus.State.EXTRACT_FAILED -> {
                reportError(
                    GlobalErrorStatus.ERROR_UNZIP_FAIL,
                    status.exception ?: PlayLinkException("解压失败")
                )
            }

            else -> {}
        }
    }

    /**
     * Safe to call from any thread: the listener call is posted to the main thread, while the
     * analytics upload is started on the calling thread. The upload needs a context, so after
     * detach only the listener is told.
     */
    private fun reportError(code: GlobalErrorStatus, e: Throwable) {
        mainHandler.post { onGameError(code, e) }

        // 上报到服务器
        context?.let {
            val uploader = TrackerUploader.create(
                it.applicationContext,
                appId,
                gameId
            )

            uploader.upload(
                AnalyticsEvent.GameErrorEvent(
                    code.code,
                    code.message,
                    e,
                    gameId,
                    gamePackage?.versionName ?: ""
                ),
                null,
                null
            )
        }
    }

    /**
     * Values are inserted without URL encoding. gameId g1, appId a1, language en and navPlayer
     * false give ?gameId=g1&appId=a1&language=en&useNativePlayer=false.
     */
    private fun buildQuery(): String {
        return "?gameId=$gameId&appId=$appId&language=$language&useNativePlayer=$navPlayer"
    }

    /**
     * Unlike sendMessageToJs, this does not post to the main thread, so callers must already be on
     * it, as WebView requires.
     */
    internal fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
        webView?. evaluateJavascript(script, callback)
    }

    /**
     * Set only at the end of a successful setupWebView.
     */
    private var webConfigured: Boolean = false

    /**
     * Binds the views of the cached root once, applies the style margins and leaves the loading
     * widgets hidden until showLoadingState or launchGame reveals them.
     */
    private fun setupViews(it: View) {
        clInner = it. findViewById(R.id.cl_inner)
        setupInnerLayout(clInner)

        flGameShadow = it. findViewById(R.id.fl_game_shadow)
        progressBar = it. findViewById(R.id.game_progress)
        tvLoading = it. findViewById(R.id.tv_loading)
        tvHint = it. findViewById(R.id.tv_hint)
        ivGameLogo = it. findViewById(R.id.iv_game_logo)
        ivMinify = it. findViewById(R.id.iv_game_minify)
        viewBg = it. findViewById(R.id.view_bg)
        // The margins apply only when the background view sits in a ConstraintLayout and the style
        // config supplies a rect.
        val backgroundMarginRect = styleConfig?. backgroundMarginRect
        (viewBg. layoutParams as? ConstraintLayout.LayoutParams)?. apply {
            backgroundMarginRect?. let { rect ->
                setMargins(rect. left, rect. top, rect. right, rect. bottom)
            }
        }
        flGameShadow. visibility = View.GONE

        progressBar. visibility = View.GONE
        tvLoading. visibility = View.GONE
        tvHint. visibility = View.GONE
        tvLoading.text = LanguageConverter.values().find { it.language == language }?.converter ?: "Loading..."
    }

    /**
     * Without alignment the container is visible at once. With alignment it appears after 1000 ms,
     * or earlier when applyGameSize has sized it, which avoids showing it at the wrong size first.
     */
    private fun setupInnerLayout(innerView: ConstraintLayout) {
        if (gameAlign.isEmpty()) {
            innerView.visibility = View.VISIBLE
        } else {
            Handler(Looper.getMainLooper()). postDelayed({ toggleViewVisibility(innerView) }, 1000)
        }
    }

    /**
     * JavaScript桥接类，用于处理来自WebView的游戏状态消息
     */
    @Keep
    inner class WebCallbackGameStateBridge {

        /**
         * 处理从JavaScript发送的消息
         * 支持的消息类型:
         * - PL_Loading: 游戏加载中
         * - PL_Loaded: 游戏加载完成
         * - PL_Prepare: 游戏准备
         * - PL_Launch: 游戏启动
         * - PL_Gaming: 游戏进行中
         * - PL_End: 游戏结束
         * - PL_Loaderror: 游戏加载错误
         */
        @JavascriptInterface
        fun postMessage(json: String) {
            // 输出调试信息
            logger.info("GameFragment", "GameState.postMessage: $json")

            // Called by the page as window.GameState.postMessage on the WebView bridge thread, not
            // the main thread. The JSON is parsed here and the resulting action is posted to the
            // main thread. Unknown types are ignored, and a parse failure is reported as
            // ERROR_SDK_PARSE_MESSAGE.
            try {
                // 解析JSON消息
                val jsonObject = JSONObject(json)
                // A message without a type reads as an empty string and matches no branch.
                val type = jsonObject.optString("type", "")
                jsonObject.optJSONObject("data")
                // 在主线程上处理消息
                mainHandler.post {
                    when (type) {
                        "PL_Launch" -> {
                            logger.info(
                                "GameFragment",
                                "游戏启动"
                            )
                            hideLoadingView()
                            gameListener?.onGameLaunch()

                            // Measures from the first page finish to the game's launch signal.
                            // Resetting to -1 afterwards means a repeated PL_Launch does not
                            // upload the init event again.
                            if (loadFinishTime > 0) {
                                val launchTime =
                                    System.currentTimeMillis() - loadFinishTime
                                trackerUploader?. upload(
                                    AnalyticsEvent.GameInitEvent(
                                        DataUtils.toIntSafe(launchTime),
                                        gameId,
                                        gamePackage?.versionName ?: ""
                                    ),
                                    null,
                                    null
                                )
                                loadFinishTime = -1
                            }
                            // Load timing is reported after the overlay is hidden and the listener
                            // told.
                            reportLoadTime()
                        }

                        "PL_Loading" -> {
                            logger.info(
                                "GameFragment",
                                "游戏加载中..."
                            )
                            gameListener?. onGameLoading()
                        }

                        "PL_Loaded" -> {
                            logger.info(
                                "GameFragment",
                                "游戏加载完成"
                            )
                            gameListener?. onGameLoaded()
                        }

                        "PL_Prepare" -> {
                            logger.info(
                                "GameFragment",
                                "游戏准备"
                            )
                            gameListener?. onGamePrepare()
                        }

                        "PL_Gaming" -> {
                            logger.info(
                                "GameFragment",
                                "游戏进行"
                            )
                            gameListener?. onGamePlaying()
                        }

                        "PL_End" -> {
                            logger.info(
                                "GameFragment",
                                "游戏结束"
                            )
                            gameListener?. onGameEnd()
                        }

                        "PL_Loaderror" -> {
                            // The full raw message, not just its data, is passed on as the error
                            // text.
                            onGameLoadError(json)
                        }
                    }
                }
            } catch (e: Exception) {
                logger.errorWithThrowable(
                    "GameFragment",
                    "解析GameState消息失败",
                    e
                )
                reportError(GlobalErrorStatus.ERROR_SDK_PARSE_MESSAGE, e)
            }
        }
    }

    /**
     * Receives window.GameEvent.postMessage calls. The host may claim a message first through
     * onInterceptEvent; otherwise it is parsed and dispatched by type on the main thread, and a
     * callbackId is echoed in any reply.
     */
    @Keep
    inner class WebCallbackGameEventBridge {
        /**
         * 处理从JavaScript发送的消息
         * 支持的消息类型:
         * - PL_OpenPlayerInfo: 打开玩家信息
         * - PL_Log: 日志打印
         * - PL_CollectLog: 设置控制台日志标签
         * - PL_ExitGame: 退出游戏
         * - PL_PlayEffect: 播放音效
         * - PL_StopEffect: 停止音效
         * - PL_GameStage: 游戏各阶段事件
         * - PL_NativeEvent: 埋点事件
         * - PL_GetUserInfo: 获取用户信息
         * - PL_GetRoomInfo: 获取房间信息
         * - PL_StopMusic: 停止播放音乐
         * - PL_PlayerJoinTeam: 玩家加入团队
         * - PL_PlayerQuitTeam: 玩家退出团队
         * - PL_GetGameRoundInfo: 获取游戏对局信息
         * - PL_PlayMusic: 播放音乐
         * - PL_Vibrate: 震动
         * - PL_RematchGame: 重新比赛
         */
        @JavascriptInterface
        fun postMessage(json: String) {
            // 输出调试信息
            logger.info("GameFragment", "GameEvent.postMessage: $json")

            // 拦截事件
            val isIntercept =
                gameListener?.onInterceptEvent(json) == true
            // The intercept check runs on the bridge thread before parsing, so a listener that
            // returns true takes over the message completely and nothing below runs.
            if (isIntercept) {
                return
            }

            try {
                // 解析JSON消息
                val jsonObject = JSONObject(json)
                val type = jsonObject.optString("type", "")
                val data = jsonObject.optJSONObject("data")
                // Requests without a callbackId are answered with id 0.
                val callbackId = jsonObject.optInt("callbackId", 0)
                // 在主线程上处理消息
                mainHandler.post {
                    when (type) {
                        "PL_OpenPlayerInfo" -> {
                            // Takes the id from data.userId, then from data.member.id, and
                            // otherwise passes an empty string; blank values count as missing.
                            val userId = data?.optString("userId", "")
                            onOpenPlayerInfo(
                                userId?.takeIf { it.isNotBlank() }
                                    ?: data?.optJSONObject("member")?.optString("id", "")
                                    ?.takeIf { it.isNotBlank() } ?: ""
                            )

                        }

                        "PL_Log" -> {
                            val userId = data?.optString("userId", "") ?: ""
                            val tag = data?.optString("tag", "") ?: ""
                            val message = data?.optString("message", "") ?: ""
                            // Only non-empty messages are logged, and only they record the user id
                            // for the day.
                            if (message.isNotEmpty()) {
                                logger.verbose(tag, message)
                                saveGameRecord(userId)
                            }
                        }

                        "PL_ExitGame" -> {
                            exitGame(callbackId)
                        }

                        "PL_PlayEffect" -> {
                            val url = data?.optString("url", "") ?: ""
                            val loop = data?.optString("loop", "") ?: ""


                            // Resolves the relative URL inside the extracted package:
                            // "audio/hit.mp3" becomes the game directory plus
                            // /web-mobile/audio/hit.mp3.
                            gamePackage?.let { gamePackage ->
                                // 获取完整的文件路径
                                val filePath = storage.getGameDirectoryPath(gamePackage) + "/web-mobile/" + url
                                // 发射播放音效事件
                                onPlayEffectRequest(filePath, loop, type)
                            }
                        }

                        "PL_StopEffect" -> {
                            val url = data?.optString("url", "") ?: ""
                            val loop = data?.optString("loop", "") ?: ""
                            // Same path handling as PL_PlayEffect. Because the type is
                            // PL_StopEffect, onPlayEffectRequest passes false as its last flag.
                            gamePackage?.let { gamePackage ->
                                // 获取完整的文件路径
                                val filePath = storage.getGameDirectoryPath(gamePackage) + "/web-mobile/" + url
                                // 发射停止音效事件
                                onPlayEffectRequest(filePath, loop, type)
                            }
                        }

                        "PL_GameStage" -> {
                            val event = data?.optString("event", "") ?: ""
                            val eventData = data?.optString("eventData", "")
                            onGameStage(event, eventData ?: "")

                        }

                        "PL_NativeEvent" -> {
                            // Only payloads with an event key are forwarded, as a map, to
                            // analytics.
                            if (data?.has("event") == true) {
                                DataUtils.jsonToMap(data)?.let { dataMap ->
                                    trackerUploader?.upload(
                                        AnalyticsEvent.GameEvent(
                                            dataMap,
                                            gameId,
                                            gamePackage?.versionName ?: ""
                                        )
                                    )
                                }
                            }
                        }

                        "PL_GetUserInfo" -> {
                            requestUserInfo(callbackId)
                        }

                        "PL_GetRoomInfo" -> {
                            requestRoomInfo(callbackId)
                        }

                        "PL_StopMusic" -> {
                            val url = data?.optString("url", "") ?: ""
                            val loop = data?.optString("loop", "") ?: ""
                            gamePackage?.let { gamePackage ->
                                // 获取完整的文件路径
                                val filePath = storage.getGameDirectoryPath(gamePackage) + "/web-mobile/" + url
                                // 发射停止音乐事件
                                onPlayMusicRequest(filePath, loop, type)
                            }
                        }

                        "PL_PlayerJoinTeam" -> {
                            // data.userId wins over data.id, and an empty string is used when both
                            // are blank.
                            val userId = data?.optString("userId", "")?.takeIf { it.isNotBlank() }
                                ?: data?.optString("id", "")?.takeIf { it.isNotBlank() } ?: ""
                            onPlayerJoinTeam(userId, callbackId)
                        }

                        "PL_PlayerQuitTeam" -> {
                            val userId = data?.optString("userId", "")?.takeIf { it.isNotBlank() }
                                ?: data?.optString("id", "")?.takeIf { it.isNotBlank() } ?: ""
                            onPlayerQuitTeam(userId, callbackId)
                        }

                        "PL_GetGameRoundInfo" -> {
                            requestGameRoundInfo(callbackId)
                        }

                        "PL_PlayMusic" -> {
                            val url = data?.optString("url", "") ?: ""
                            val loop = data?.optString("loop", "") ?: ""


                            gamePackage?.let { gamePackage ->
                                // 获取完整的文件路径
                                val filePath = storage.getGameDirectoryPath(gamePackage) + "/web-mobile/" + url
                                // 发射播放音乐事件
                                onPlayMusicRequest(filePath, loop, type)
                            }

                        }

                        "PL_Vibrate" -> {
                            // Values that are missing or not numeric fall back to 200 ms and
                            // amplitude 1.
                            val duration = data?.optString("duration", "") ?: ""
                            val amplitude = data?.optString("amplitude", "") ?: ""
                            context?.let {
                                VibrateHelper.vibrate(
                                    it,
                                    duration. toLongOrNull() ?: 200L,
                                    amplitude. toIntOrNull() ?: 1
                                )
                            }
                        }

                        "PL_RematchGame" -> requestRematch(callbackId)

                        "PL_CollectLog" -> {
                            val userId = data?.optString("userId", "") ?: ""
                            val tag = data?. optString("tag", "") ?: ""
                            // An empty tag leaves the current console tag unchanged; a new tag
                            // enables or redirects console logging in onConsoleMessage.
                            if (tag.isNotEmpty()) {
                                collectLogTag = tag
                                saveGameRecord(userId)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                logger.errorWithThrowable(
                    "GameFragment",
                    "解析GameEvent消息失败",
                    e
                )
                reportError(GlobalErrorStatus.ERROR_SDK_PARSE_MESSAGE, e)
            }
        }
    }

    /**
     * Receives window.GameError.postMessage calls; only PL_PlayerJoinTeamError is handled, and
     * other types are ignored.
     */
    @Keep
    inner class WebCallbackGameErrorBridge {
        /**
         * 处理从JavaScript发送的消息
         * 支持的消息类型:
         * - PL_PlayerJoinTeamError: 玩家加入团队错误
         */
        @JavascriptInterface
        fun postMessage(json: String) {
            // 输出调试信息
            logger.info(
                "GameFragment",
                "GameError.postMessage: $json"
            )

            try {
                // 解析JSON消息
                val jsonObject = JSONObject(json)
                val type = jsonObject.optString("type", "")
                val data = jsonObject.optJSONObject("data")


                // 在主线程上处理消息
                mainHandler.post {
                    when (type) {
                        "PL_PlayerJoinTeamError" -> {
                            data?.let {
                                // Here the user id comes from the id field alone, without the
                                // userId lookup used by the GameEvent bridge.
                                val userId = it.optString("id", "")

                                val errorCode = it.optInt("code", 0)
                                val errorMsg = it.optString("error", "")
                                // A nested data object is passed on as JSON text; a missing one
                                // becomes null.
                                val errorDetail = it.optJSONObject("data")?.toString()

                                onPlayerJoinTeamError(
                                    userId,
                                    errorCode,
                                    errorMsg,
                                    errorDetail
                                )
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                logger.errorWithThrowable(
                    "GameFragment",
                    "解析GameError消息失败",
                    e
                )
                reportError(GlobalErrorStatus.ERROR_SDK_PARSE_MESSAGE, e)
            }
        }


    }
}
