package apm.sdk

import android.app.Application
import android.content.Context
import com.daltavia.apm.core.config.ApmConfig
import com.daltavia.apm.core.tools.base.interfaces.IDataDispatcher
import com.daltavia.apm.core.tools.dispatcher.DefaultDataDispatcher
import com.daltavia.apm.core.tools.dispatcher.collector.CollectManager
import com.daltavia.apm.core.tools.dispatcher.uploader.IUploader
import com.daltavia.apm.core.tools.monitor.base.BaseMonitor
import com.daltavia.apm.core.tools.monitor.jobs.activity.ActivityStateManager
import com.daltavia.apm.core.tools.monitor.jobs.battery.BatteryMonitor
import com.daltavia.apm.core.tools.monitor.jobs.block.AnrMonitor
import com.daltavia.apm.core.tools.monitor.jobs.block.BlockMonitor
import com.daltavia.apm.core.tools.monitor.jobs.fps.FpsMonitor
import app.log4.Logger
import app.log4.Logger2
import app.process.ProcessHelper
import app.tracking4.EventTracker
import app.tracking4.EventTrackerImpl
import apm.upload.SlsUploader
import java.lang.ref.WeakReference

/**
 * Apm 管理Sdk
 * <p>
 * 该类提供入口的配置初始化功能 {@link #init(Context context, ApmConfig config)}
 * <p>
 * 结果上传
 */
object ApmSdk {

    private val tag: String = ApmSdk::class.java.simpleName

    /**
     * Never set to true in this object, so isInitialStartUpFlag() returns false here.
     */
    private var isInitialStartUp: Boolean = false
    var config: ApmConfig = ApmConfig()
        private set
    private var appContextRef: WeakReference<Context>? = null
    private var appInfo = HashMap<String, String>()
    private var monitors: List<BaseMonitor>? = null
    private var extraInfo = HashMap<String, String>()
    private val initFlagName = ".apm_init"
    private val logger: Logger = Logger2.createLogger("base:apm")
    private var uploader: IUploader = SlsUploader()
    private var eventCollector: EventTracker = EventTrackerImpl()
    private var dispatcher: IDataDispatcher = DefaultDataDispatcher()

    @JvmStatic
    fun setUserId(id: String) {
        config.userId = id
        putExtra("member_id", id)
    }

    @JvmStatic
    fun getCollector(): EventTracker {
        return eventCollector
    }

    @JvmStatic
    fun init(context: Context, config: ApmConfig?) {
        // Only the application context is held, and weakly, so no Activity is retained.
        appContextRef = WeakReference(context.applicationContext)
        // A null config keeps the current one; setConfig also mirrors its fields into extraInfo.
        config?.apply {
            setConfig(this)
        }
        // Throws when the context given does not resolve to an Application, before any
        // registration or monitor start.
        checkApplicationContext()
        ActivityStateManager.register(context)
        uploader.initialize(context)
        // Monitors start only in the main process; other processes still get activity tracking and
        // the uploader.
        if (ProcessHelper.isMainProcess(context)) {
            // Monitors are created once with the config active at that moment; later init calls
            // reuse the same list, so changes to config.monitors no longer add or remove monitors.
            if (monitors == null) {
                monitors = createMonitors()
            }
            monitors?.forEach {
                if (it.canWork) {
                    it.start()
                }
            }
        }
        logger.d(tag, "initialize :: isInitialStartUp = $isInitialStartUp, config = ${ApmSdk.config}")
    }

    @JvmStatic
    fun setChannel(channel: String) {
        config.channel = channel
        putExtra("channel", channel)
    }

    @JvmStatic
    fun setAbi(abi: String) {
        config.abi = abi
        putExtra("apk_abi", abi)
    }

    @JvmStatic
    fun setCodeTag(codeTag: String) {
        config.codeTag = codeTag
        putExtra("code_tag", codeTag)
    }

    @JvmStatic
    fun setConfig(config: ApmConfig) {
        logger.i(tag, "setConfig ::")
        // Replaced before the setters below run, so they write back into the new config and record
        // each value as an extra.
        this.config = config
        setUserId(config.userId)
        setChannel(config.channel)
        setCodeTag(config.codeTag)
        setAbi(config.abi)
        // 不监控 ApmSdk 和 自己
        val excludes = arrayOf(
            "com.daltavia.apm",
        )
        // Keeps APM's own classes out of render and inflate collection; calling setConfig again
        // with the same config adds the prefix again.
        config.collect.renderConfig.excludes.addAll(excludes)
        config.collect.inflateConfig.excludes.addAll(excludes)
    }

    @JvmStatic
    fun getUploader(): IUploader {
        return uploader
    }

    fun putExtra(k: String, v: String?) {
        // A null value is stored as an empty string; every change notifies CollectManager.
        extraInfo[k] = v ?: ""
        CollectManager.notifyDataChanged()
    }

    fun getAppContext(): Context? {
        return appContextRef?.get()
    }

    fun isInitialStartUpFlag(): Boolean {
        return isInitialStartUp
    }

    fun getExtraInfo(): HashMap<String, String> {
        return extraInfo
    }

    private fun checkApplicationContext() {
        if (getAppContext() !is Application) {
            throw RuntimeException("please set the ApplicationContext,it's necessary for ApmSdk!")
        }
    }

    private fun createMonitors(): List<BaseMonitor> {
        val list = mutableListOf<BaseMonitor>()
        if (config.monitors.contains("anr_monitor")) {
            list.add(AnrMonitor())
        }
        if (config.monitors.contains("battery_monitor")) {
            list.add(BatteryMonitor())
        }
        if (config.monitors.contains("block_monitor")) {
            list.add(BlockMonitor())
        }
        if (config.monitors.contains("fps_monitor")) {
            list.add(FpsMonitor())
        }
        return list
    }

    /**
     * Edits the current config in place and then runs the full init with it.
     */
    fun configure(context: Context, config: ApmConfig.() -> Unit) {
        val apmConfig = ApmSdk.config
        config(apmConfig)
        init(context, apmConfig)
    }

    fun getLogger(): Logger {
        return logger
    }

    fun getAppInfo(): HashMap<String, String> {
        return appInfo
    }

    fun getDispatcher(): IDataDispatcher {
        return dispatcher
    }

    // The forms under which the callers reach this object and its collector
    // (StatisticsReporter is imported as another name of ApmSdk).
    val instance: ApmSdk
        get() = this

    val collector: EventTracker
        @JvmName("collector") get() = eventCollector

    val apmCollector: EventTracker
        get() = eventCollector

    val appContext: Context?
        @JvmName("appContext") get() = getAppContext()

    fun getTracker(): EventTracker = eventCollector

    fun get(): EventTracker = eventCollector

    fun apmSdk(): EventTracker = eventCollector

    val tracker: EventTracker
        @JvmName("tracker") get() = eventCollector

    fun reporter(): EventTracker = eventCollector

    fun getUploadService(): IUploader = uploader
}
