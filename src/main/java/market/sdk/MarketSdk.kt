/*
 * Keeps the market service's process-wide state: a weakly held application context, the current
 * Config and a tracking service built once from a reporter, an initializer and the shared logger.
 * Callers use initialize, or setup to edit the current Config in place first. Both paths store the
 * context, replace the config through updateConfig, then pass the Application to the tracking
 * service. log writes a message to a looked-up writer and can also send it to the APM collector.
 */
package market.sdk

import android.app.Application
import android.content.Context
import apm.sdk.ApmSdk
import app.init.AppInitializer
import app.init.MarketServiceImpl
import app.logging2.LogWriter
import app.market.AttributionReporter
import app.market.GdtMarketInitializer
import core.log.LogManager
import gdt.GdtDelegate
import java.lang.ref.WeakReference

/**
 * MarketSdk 营销 SDK：统一管理应用市场服务初始化与配置。
 */
object MarketSdk {

    private val tag = MarketSdk::class.java.simpleName

    /**
     * Weakly held, so appContext returns null before initialize or once the context has been
     * collected.
     */
    private var appContextRef: WeakReference<Context>? = null

    val appContext: Context?
        get() = appContextRef?.get()

    var config: Config = Config()
        private set

    /** 统一营销 SDK 入口 */
    @JvmStatic
    val trackService: AppInitializer = MarketServiceImpl(
        AttributionReporter(),
        GdtMarketInitializer(GdtDelegate()),
        MarketLogger.logger
    )

    @JvmStatic
    fun initialize(context: Context, config: Config) {
        MarketLogger.logger.i(tag, "initialize ::")
        appContextRef = WeakReference(context.applicationContext)
        // The config is stored before the Application is passed on; if the context is not an
        // Application, that step is skipped with no error.
        updateConfig(config)
        (context.applicationContext as? Application)?.let { trackService.setApplication(it) }
    }

    @JvmStatic
    fun updateConfig(config: Config) {
        // 日志中隐去密钥
        val loggable = config.copy(
            apiKey = "***",
            sdkConfig = config.sdkConfig.copy(gdtAppSecret = "***")
        )
        // sdkConfig is copied as well, so masking the secret for this log line leaves the stored
        // config's real values untouched.
        MarketLogger.logger.i(tag, "setConfig :: config = $loggable")
        this.config = config
    }

    fun log(message: String, upload: Boolean) {
        // With no LogWriter service registered, the local write is skipped, but an upload still
        // goes out.
        LogManager.instance.findService(LogWriter::class.java)?.i(tag, message)
        // 上传日志
        if (upload) {
            ApmSdk.getCollector()
                .report("/market/attribute/log", mapOf("log" to message))
        }
    }

    // 在当前配置上执行 init 后再初始化
    fun setup(context: Context, init: Config.() -> Unit) {
        // This is the live Config object, not a copy, because its fields are var; init changes it
        // before initialize stores it again.
        val config = this.config
        config.init()
        initialize(context, config)
    }

    data class Config(
        var serverUrl: String = "",
        var apiKey: String = "",
        var codeTag: String = "",
        var channel: String = "",          // 渠道名称
        var appName: String = "",
        var enableTrack: Boolean = false,
        var sdkConfig: SdkConfig = SdkConfig(),
    )

    /**
     * Its fields are read-only; change them by copying with new values.
     */
    data class SdkConfig(
        val enableAndroidId: Boolean = false,
        val gdtAppId: String = "",
        val gdtAppSecret: String = "",
    )
}
