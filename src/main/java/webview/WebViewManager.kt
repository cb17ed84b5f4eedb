/*
 * Keeps process-wide WebView settings. initialize stores a weak reference to an application-level
 * context and applies a Config, whose extJs class becomes extJsClass. configure edits the current
 * Config in place and then runs initialize again. A Route2 becomes either a dialog fragment or a
 * WebPageConfig posted on the event bus. Both paths read url, js_enable, show_loading and
 * show_title with the same defaults. URLs come from an optional provider.
 */
package webview

import android.app.Application
import android.content.Context
import app.base2.EventBus
import app.imagepicker.WebAppInterface
import app.webview.WebPageConfig
import com.cydanix.core.common.data.config.ClientLocalHtmlConfigBean
import com.daltavia.core.uikit.containers.BaseDialogFragment
import com.daltavia.feature.webview.ui.WebViewDialogFragment
import route2.Route2
import java.lang.ref.WeakReference

/**
 * WebView 配置管理
 */
object WebViewManager {
    val TAG: String = WebViewManager::class.java.simpleName

    //全局Application
    var appContext: WeakReference<Context>? = null

    /**
     * 获取当前本地配置
     */
    var currentConfig: Config = Config()
        /**
         * Replaced only through setConfig; a null argument there leaves it unchanged.
         */
        private set

    /**
     * h5 调用native能力类
     */
    var extJsClass: Class<out WebAppInterface>? = null
        /**
         * Written only in setConfig, copied from the config's extJs.
         */
        private set

    /**
     * 公共参数配置
     */
    var urlProvider: UrlProvider? = null

    @JvmStatic
    fun initialize(context: Context, config: Config?) {
        WebViewLogger.logger.i(TAG, "initialize ::")
        // Keeps the Application itself or the context's application context, so an Activity passed
        // in is never the one referenced.
        appContext =
            if (context is Application) WeakReference(context) else WeakReference(context.applicationContext)
        setConfig(config)
    }

    /**
     * Returns the same instance as currentConfig, so callers can change its var fields directly.
     */
    fun getConfig(): Config {
        return currentConfig
    }

    /**
     * 创建对应页面
     */
    fun createDialogFragment(requireRoute: Route2): BaseDialogFragment {
        // A missing url becomes an empty string; JS and loading default to on and the title to
        // off.
        return WebViewDialogFragment.newInstance(
            requireRoute.getString("url") ?: "",
            requireRoute.getBoolean("js_enable", true),
            requireRoute.getBoolean("show_loading", true),
            requireRoute.getBoolean("show_title", false),
        )
    }

    /**
     * 通过事件总线打开网页
     */
    fun openRoute(requireRoute: Route2) {
        // Builds no UI itself; whoever handles WebPageConfig on the bus decides how the page is
        // shown.
        EventBus.post(
            WebPageConfig(
                requireRoute.getString("url") ?: "",
                requireRoute.getBoolean("js_enable", true),
                requireRoute.getBoolean("show_loading", true),
                requireRoute.getBoolean("show_title", false),
            )
        )
    }

    fun setConfig(config: Config?) {
        WebViewLogger.logger.i(TAG, "setConfig :: config = $config")
        if (config != null) {
            this.currentConfig = config
        }
        // Runs even when config is null, so a null argument keeps the old Config but sets
        // extJsClass to null.
        extJsClass = config?.extJs
    }

    /**
     * 动态修改配置方法
     */
    fun configure(context: Context, block: Config.() -> Unit) {
        val config = currentConfig
        // block edits the Config already held, so the change is live at once; initialize then
        // re-applies it and refreshes extJsClass from the edited extJs.
        block(config)
        initialize(context, config)
    }

    fun getProviderUrl(): String? {
        // Null when no provider has been set.
        return urlProvider?.getUrl()
    }

    /**
     * h5调用native配置
     */
    data class Config(
        // 是否debug
        var debug: Boolean = true,
        var codeTag: String? = null,
        // sdk 授权
        var apiKey: String? = null,
        // 渠道
        var channelid: String? = null,
        // js 扩展
        var extJs: Class<out WebAppInterface>? = null,
        // 事件监听
        var webViewLogListener: WebViewCallback? = null,
        // 获取本地参数
        var getAppConfigFun: (() -> ClientLocalHtmlConfigBean?)? = null,
    ) {
        override fun toString(): String {
            // Prints only debug, so setConfig's log line shows no other field, apiKey included.
            return "Config(debug=$debug)"
        }
    }

    /**
     * 统一参数提供接口
     */
    fun interface UrlProvider {
        fun getUrl(): String
    }
}
