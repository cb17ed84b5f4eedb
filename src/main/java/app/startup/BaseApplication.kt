/*
 * Provides shared process startup for an Application that subclasses fill in through two abstract
 * hooks. initApplication stores the Application and runs preInit, then onCreate. preInit sets up
 * logging, SDK preferences, routing, the WebView manager and its URL provider, error reporting and
 * Koin. onCreate runs after that setup. It shows the permission dialog when a stored flag asks for
 * it, and for a logged-in user it starts the channel and sends a security report. The memory
 * callbacks shrink the SVGA and Glide caches and write a log line.
 */
package app.startup

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.util.Log
import android.webkit.WebView
import androidx.annotation.CallSuper
import app.auth3.AuthFeature
import app.config5.SdkConfig
import app.config6.ConfigManager
import app.core2.CoreHolder
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ChannelUtils
import app.koin.KoinHolder
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.logger.Level as LogLevel
import app.log4.LogCacheManager
import app.log4.Logger2
import app.logging2.LogWriter
import app.logging6.LogTags
import app.router.Router2
import app.security.SecurityInitializer
import app.storage2.PreferenceMode
import app.storage4.KvStoreManager
import session.UserSession
import app.util.AppInfo
import app.util.ErrorReporter
import apm.sdk.ApmSdk as StatisticsReporter
import captcha.CaptchaScene
import com.bumptech.glide.Glide
import com.opensource.svgaplayer.SVGAModule
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.feature.config.bean.H5DomainConfig
import core.log.LogManager
import webview.WebViewCallback
import webview.WebViewManager

abstract class BaseApplication {

    /**
     * Set by attachAppContext and again by preInit. Because it is lateinit, reading it before
     * either call throws.
     */
    lateinit var appContext: Context
    lateinit var application: Application

    open val TAG: String = javaClass.simpleName

    /**
     * Only stores the references and runs no setup, unlike initApplication.
     */
    fun attachAppContext(application: Application) {
        this.application = application
        appContext = application
    }

    fun initApplication(application: Application) {
        Log.i(TAG, "start ::")
        this.application = application
        preInit(application)
        onCreate(application)
    }

    /**
     * Uses the Glide instance reached through AppContext's application context, not the appContext
     * field.
     */
    fun onLowMemory() {
        SVGAModule.onLowMemory()
        Glide.get(AppContext.getApplicationContext()).clearMemory()
        reportLog("AppLog", "onLowMemory")
    }

    /**
     * Passes the level on so each cache decides how much to drop. A level of 40 logs
     * "onTrimMemory->level40".
     */
    fun onTrimMemory(level: Int) {
        SVGAModule.onTrimMemory(level)
        Glide.get(AppContext.getApplicationContext()).trimMemory(level)
        reportLog("AppLog", "onTrimMemory->level${level}")
    }

    // Non-main processes need their own WebView data directory.
    fun setupWebViewSuffix(context: Context) {
        if (!AppInfo.isMainProcess(context)) {
            // setDataDirectorySuffix exists only from API 28.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Without a known process name no suffix is set.
                val processName: String = AppInfo.getProcessName() ?: return
                // A process named like the package keeps the default directory.
                if (context.packageName != processName) {
                    try {
                        // Android throws here if a WebView was already created in this process.
                        // The exception is logged and startup carries on.
                        android.webkit.WebView.setDataDirectorySuffix(processName)
                    } catch (e: Exception) {
                        Logger2.logWithFlag(TAG, "setWebViewSuffix :: exp = ${e.message}", true)
                        e.printStackTrace()
                    }

                }
            }
        }
    }

    /**
     * runCatching swallows any failure, and the safe call skips the write when no LogWriter
     * service is found, so logging never breaks the caller.
     */
    fun reportLog(tag: String, message: String) {
        runCatching {
            LogManager.findService(LogWriter::class.java)?.i(tag, message)
        }
    }

    fun preInit(context: Context) {
        Log.i(TAG, "preInit ::")
        appContext = context
        // Runs before WebViewManager.configure, because the suffix must be set before any WebView
        // is set up.
        setupWebViewSuffix(context)
        val logMode = LogTags.getLevelNone()
        LogCacheManager.initialize(context) {
            debug = false
            mode = logMode
            writeToDb = false
            maxDbLineCount = 40000L
        }
        SdkConfig.configure(context) {
            preferenceMode = PreferenceMode.MMKV
        }
        Router2.initialize(context) {
            debug = false
            // Published mode is on unless the app runs in test mode.
            isPublish = !AppContext.isTestMode()
        }

        CoreHolder.setAppContext(context)
        WebViewManager.configure(context) {
            debug = false
            channelid = ChannelUtils.channel
            apiKey = "YOUR_API_KEY"
            codeTag = "cydanix-3.2.200"
            webViewLogListener = object : WebViewCallback {
                override fun onJsMessage(url: String) {
                }

                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                }

                override fun onReceivedError(
                    view: WebView,
                    errorCode: Int,
                    description: String,
                    failingUrl: String
                ) {
                }

                override fun onClose() {
                }

                override fun onPageFinished(view: WebView, url: String) {
                }
            }

            // Reads the active config on each call and gives null when none is stored.
            getAppConfigFun = {
                val active = ConfigManager.getActiveConfigPref().get() as AppConfiguration?
                active?.clientLocalHtmlConfig
            }
        }
        // Returns the alternative domain from the first module config entry whose app_id equals
        // this package name. It returns an empty string when there is no config, no list or no
        // match.
        WebViewManager.urlProvider = object : WebViewManager.UrlProvider {
            override fun getUrl(): String {
                val appConfiguration =
                    ConfigManager.getModuleConfigPref().get() as AppConfiguration?
                val h5DomainConfig: H5DomainConfig? =
                    appConfiguration?.h5_common_cfg?.app_h5_alternative_domain_name?.find {
                        it.app_id == AppContext.getApplicationContext().packageName
                    }
                return h5DomainConfig?.h5_alternative_domain_name ?: ""
            }
        }
        ErrorReporter.setContextProvider { context.applicationContext }
        // Follows native_key_store_switch from the module config and is false when any part of
        // that path is missing.
        ErrorReporter.setDebugProvider {
            val appConfiguration = ConfigManager.getModuleConfigPref().get() as AppConfiguration?
            appConfiguration?.tt_ab_switch?.native_key_store_switch ?: false
        }
        // Each reported throwable is tracked as one event carrying its toString text.
        ErrorReporter.setReporter { throwable ->
            StatisticsReporter.getTracker().track("/common/native_key_store/load_failed") {
                it.put("error", throwable.toString())
            }
        }
        KoinHolder.prepare()
        // Koin uses the preInit context, loads only the AuthFeature providers and logs at ERROR
        // level.
        KoinHolder.startKoin {
            androidLogger(LogLevel.ERROR)
            androidContext(context)
            modules(AuthFeature.providers)
        }

    }

    /**
     * Overrides must call super, or the permission check and logged-in setup are skipped.
     */
    @CallSuper
    open fun onCreate(context: Context) {
        Logger2.info(TAG, "onCreate :: superCall")
        val notClearStore = KvStoreManager.getNotClearStore()
        // The flag defaults to false, so the dialog appears only when the key is stored as true.
        if (notClearStore.getBoolean("pre_show_permission_dlg", false)) {
            showPermissionDialog(context)
        }
        if (UserSession.isLogin()) {
            // A missing member id or token becomes an empty string, so initChannel always receives
            // non-null values.
            val memberId: String = UserSession.getMemberId() ?: ""
            val token: String = UserSession.getToken() ?: ""
            initChannel(context, memberId, token)
            SecurityInitializer.report(context, CaptchaScene.AUTO)
        }
    }

    /**
     * Subclass hook, called only when the stored flag is set.
     */
    abstract fun showPermissionDialog(context: Context)

    /**
     * Subclass hook, called only for a logged-in session, before the security report.
     */
    abstract fun initChannel(context: Context, memberId: String, token: String)
}
