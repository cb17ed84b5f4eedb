/*
 * Process-wide holder of analytics settings, the app context and a fixed array of event trackers.
 * configure edits the current settings in place, while setup, attachContext, initialize and
 * updateConfig install a settings object through applyConfig, which stores it, releases every
 * tracker and logs any MomentTracker in with the member id. attachContext then hands the context
 * to each tracker's attach, whereas initialize calls each tracker's initialize only while the
 * weakly held context is still alive. getService and accountService find trackers by type.
 */
package app.analytics4

import android.content.Context
import app.config8.EncryptionType
import mode.RunMode
import app.log4.Logger
import app.log4.Logger2 as LoggerFactory
import app.moment.tracking.MomentTracker
import app.moment.tracking.SensorsTracker
import gift.plugin.EventTracker
import java.lang.ref.WeakReference

/** 服务容器 */
object ServiceLocator {

    /**
     * Mutable settings bag in which every field is a var with a default, so callers set only what
     * they need; URLs left null stay null.
     */
    class ImUserSettingsBuilder(
        var debug: Boolean = false,
        var sensorsProdUrl: String? = null,
        var sensorsTestUrl: String? = null,
        var sensorsSfProdUrl: String? = null,
        var enableH5: Boolean = true,
        var enableAutoTrack: Boolean = false,
        var enableCrashTrack: Boolean = false,
        var enableEventLog: Boolean = false,
        var enableFocus: Boolean = false,
        var sensorsMultiProcess: Boolean = false,
        var sensorsSdkMode: RunMode = RunMode.COMPAT,
        var appVersion: String? = null,
        var isPatch: Boolean = false,
        var userType: Int = 0,
        var memberId: String? = null,
        var channelid: String? = null,
        var codeTag: String? = null,
        var umengKey: String? = null,
        var recommendApiUrl: String? = "https://logs.company.example",
        var recommendEncryptMode: EncryptionType = EncryptionType.AES,
        var recommendApp: Int = 0,
        var recommendDeviceType: String = "Android",
        var dataApiUrl: String = "https://data.company.example",
        var behaviorBaseUrl: String? = null,
        var behaviorMemberId: String? = null,
        var behaviorMemberSex: Int? = null,
    ) {
        // The accessors the tracker reads its settings through.
        fun isMultiProcessEnabled(): Boolean = sensorsMultiProcess
        fun codeTag(): String? = codeTag
        fun channel(): String? = channelid
        fun userType(): Int = userType
        /**
         * A null member id turns into an empty string, so the login call in applyConfig never
         * receives null.
         */
        fun memberId(): String = memberId.orEmpty()
        fun runMode(): RunMode = sensorsSdkMode
        fun isFocusEnabled(): Boolean = enableFocus
        /**
         * The focus server address comes from sensorsSfProdUrl alone and does not follow the debug
         * flag.
         */
        fun focusServerUrl(): String? = sensorsSfProdUrl
        fun isH5Enabled(): Boolean = enableH5
        fun isLogEnabled(): Boolean = debug
        fun isAutoTrackEnabled(): Boolean = enableAutoTrack
        fun isCrashTrackEnabled(): Boolean = enableCrashTrack
        fun customAppVersion(): String? = appVersion
        fun isTrackLogEnabled(): Boolean = enableEventLog
    }

    private val tag: String = ServiceLocator::class.java.simpleName

    val logger: Logger = LoggerFactory.createLogger("base-analysis")

    /**
     * Starts as an all-default builder; only applyConfig replaces it.
     */
    var config: ImUserSettingsBuilder = ImUserSettingsBuilder()
        private set
    /**
     * Held weakly so the locator does not keep the context alive; getContext returns null once it
     * has been collected.
     */
    private var contextRef: WeakReference<Context>? = null

    /**
     * Fixed set created with the object; getService returns the first entry, in this order, whose
     * class is assignable to the request. The recommendation context handler is no EventTracker
     * (it is a tracker.TrackerModule) and the permission service is in no file, so the set holds the
     * Sensors tracker alone.
     */
    private val services: Array<EventTracker> = kotlin.arrayOf(
        SensorsTracker(),
    )

    @JvmStatic
    fun <T : EventTracker> getService(service: Class<T>): T? {
        // Returns the first entry in array order whose class is the requested type or a subtype,
        // or null when none matches.
        return (services.find { service.isAssignableFrom(it::class.java) }) as? T
    }

    @JvmStatic
    fun configure(init: ImUserSettingsBuilder.() -> Unit) {
        // Changes the current config in place only; unlike updateConfig, trackers are neither
        // released nor logged in again.
        config.init()
    }

    @JvmStatic
    val accountService: MomentTracker
        get() = getService(MomentTracker::class.java)!!

    fun getContext(): Context? {
        return contextRef?.get()
    }

    fun setup(context: Context?, init: ImUserSettingsBuilder.() -> Unit) {
        // The current config is edited and then reinstalled as the same object, so applyConfig and
        // the tracker release and login run with it.
        config.init()
        attachContext(context, config)
    }

    @JvmStatic
    fun attachContext(context: Context?, config: ImUserSettingsBuilder?) {
        // A null context still produces a WeakReference, so getContext then returns null and
        // attach receives null.
        contextRef = WeakReference<Context>(context)
        updateConfig(config)
        services.forEach {
            it.attach(getContext())
        }
    }

    /** 动态改变 config */
    @JvmStatic
    fun updateConfig(config: ImUserSettingsBuilder?) {
        // A null config leaves the previous config and the trackers untouched and only logs an
        // error.
        if (config != null) {
            logger.i(tag, "setConfig()")
            applyConfig(config)
        } else {
            logger.e(tag, "setConfig :: config is null")
        }
    }

    @JvmStatic
    fun initialize(context: Context?, config: ImUserSettingsBuilder?) {
        logger.i(tag, "initialize()")
        contextRef = WeakReference<Context>(context)
        updateConfig(config)
        services.forEach {
            // Trackers are initialized only while the context is reachable; if it is null or has
            // been collected, this step does nothing.
            getContext()?.let { context -> it.initialize(context) }
        }
    }

    fun applyConfig(value: ImUserSettingsBuilder) {
        this.config = value
        services.forEach {
            // Every tracker is released before any login, in array order; with default settings
            // memberId is null, so login receives memberId() rather than null.
            it.release()
            if (it is MomentTracker) {
                it.login(this.config.memberId())
            }
        }
    }
}

/** The Sensors server address: the test address in debug, else the production one. */
fun defaultServerUrl(config: ServiceLocator.ImUserSettingsBuilder): String? =
    if (config.debug) config.sensorsTestUrl else config.sensorsProdUrl
