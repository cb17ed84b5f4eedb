/*
 * Sets up crash reporting once per process. init stores the application context, applies the
 * configuration, and passes log limits to LambdaBase. It then starts the Java handler and the
 * native handler, which also covers ANRs, as the config enables them. setConfig fills in a blank
 * app version and log directory and copies that directory into this object. In the main process,
 * init ends by scheduling a background scan of the directory that hands saved records to the Java
 * or native callback.
 */
package crash.core

import android.app.Application
import android.content.Context
import app.lifecycle2.ActivityTracker
import app.lifecycle2.FileDownloader
import app.lifecycle2.Function2
import app.lifecycle2.LambdaBase
import app.log4.Logger2
import callback.CrashCallback
import com.daltavia.apm.core.tools.base.utils.TaskScheduler
import com.daltavia.micrash.micrash.handler.NativeCrashHandler
import javacrash.JavaCrashHandler
import org.json.JSONObject
import java.io.File
import java.lang.ref.WeakReference

object CrashReporter {

    private val TAG = this::class.java.simpleName

    val logger = Logger2.createLogger("base:apm:crash")
    private val extraData = HashMap<String, String>()
    /**
     * Held weakly; init stores the application context, so setConfig's getAppContext()!! only
     * succeeds once init has run that step.
     */
    private var appContext: WeakReference<Context?>? = null
    private var config = ConstructorAccessTag()
    private var extraJson = JSONObject()

    /**
     * Set true at the start of init, before any setup, so a second call returns 0 even if the
     * first one threw partway.
     */
    var initialized = false
    var callback: CrashCallback? = null

    var packageName: String? = null
    var appVersion: String? = null
    var nativeLibDir: String? = null
    var logDir: String? = null

    /**
     * Runs when the object is first accessed; if the native library cannot be loaded, that first
     * access throws.
     */
    init {
        System.loadLibrary("mi_crash_test")
    }

    fun putExtra(key: String, value: String) {
        extraJson.put(key, value)
    }

    fun getAppContext(): Context? {
        return appContext?.get()
    }

    fun init(context: Context, config: ConstructorAccessTag?): Int {
        if (initialized) {
            logger.w(TAG, "init :: already init, skipped")
            return 0
        }
        initialized = true
        val processId = android.os.Process.myPid()
        val processName = FileDownloader.getProcessName()
        logger.d(TAG, "init :: process = $processName($processId)")
        // Must precede setConfig, which dereferences getAppContext(); a non-Application context is
        // replaced by its application context.
        appContext = WeakReference(if (context is Application) context else context.applicationContext)
        if (null != config) setConfig(config)
        packageName = context.packageName
        if (Function2.isEmpty(packageName!!)) packageName = "unknown"

        nativeLibDir = context.applicationInfo.nativeLibraryDir
        var result = 0

        // Called before either handler is started, with the log directory and the count and size
        // limits from the config, which setConfig may have just filled in.
        LambdaBase
            .initialize(
                this.config.logDir,
                this.config.javaLogCountMax,
                this.config.nativeLogCountMax,
                this.config.anrLogCountMax,
                this.config.placeholderCountMax,
                this.config.placeholderSizeKb,
                this.config.logFileMaintainDelayMs
            )

        // Activity tracking is only registered when some handler is enabled and the given context
        // is itself an Application; otherwise init never registers ActivityTracker.
        if (this.config.enableJavaCrashHandler || this.config.enableNativeCrashHandler || this.config.enableAnrHandler) {
            if (context is Application) ActivityTracker.register(context)
        }

        if (this.config.enableJavaCrashHandler) {

            JavaCrashHandler.instance
                .initialize(
                    processId,
                    processName,
                    packageName,
                    this.config.appVersion,
                    this.config.logDir,
                    this.config.javaRethrow,
                    this.config.javaLogcatSystemLines,
                    this.config.javaLogcatEventsLines,
                    this.config.javaLogcatMainLines,
                    this.config.javaDumpFds,
                    this.config.javaDumpNetworkInfo,
                    this.config.javaDumpAllThreads,
                    this.config.javaDumpAllThreadsCountMax,
                    this.config.javaDumpAllThreadsWhiteList ?: emptyArray(),
                    this.config.javaCallback,
                )
        }

        if (this.config.enableNativeCrashHandler || this.config.enableAnrHandler) {
            // Only this call sets the return value, so with native and ANR handling both off, init
            // returns 0. The app id falls back to packageName, then to an empty string.
            result = NativeCrashHandler
                .initialize(
                    context,
                    null,
                    this.config.appId ?: packageName ?: "",
                    this.config.appVersion,
                    this.config.logDir,
                    this.config.enableNativeCrashHandler,
                    this.config.nativeRethrow,
                    this.config.nativeLogcatSystemLines,
                    this.config.nativeLogcatEventsLines,
                    this.config.nativeLogcatMainLines,
                    this.config.nativeDumpElfHash,
                    this.config.nativeDumpMap,
                    this.config.nativeDumpFds,
                    this.config.nativeDumpNetworkInfo,
                    this.config.nativeDumpAllThreads,
                    this.config.nativeDumpAllThreadsCountMax,
                    this.config.nativeDumpAllThreadsWhiteList ?: emptyArray(),
                    this.config.nativeCallback,
                    this.config.enableAnrHandler,
                    this.config.anrRethrow,
                    this.config.anrCheckProcessState,
                    this.config.anrLogcatSystemLines,
                    this.config.anrLogcatEventsLines,
                    this.config.anrLogcatMainLines,
                    this.config.anrDumpFds,
                    this.config.anrDumpNetworkInfo,
                    this.config.anrCallback,
                )
        }

        LambdaBase.maintain()

        if (FileDownloader.isMainProcess(context)) {
            logger.i(
                TAG, "init :: scanning local crash records"
            )
            // Arguments go native first, java second, matching scheduleScan's order;
            // LocalRecordScanner's constructor takes them the other way round, which scheduleScan
            // handles.
            scheduleScan(this.config.nativeCallback, this.config.javaCallback)
        } else {
            logger.i(
                TAG, "init :: non-main process, skipped scan local records"
            )
        }

        logger.d(TAG, "init :: end")

        return result
    }

    fun setConfig(config: ConstructorAccessTag) {
        this.config = config
        config.apply {
            setCodeTag(codeTag ?: "")
            setMemberId(memberId ?: "")
            callback = nativeCallback
            // Throws if init has not yet stored the context, so calling setConfig directly before
            // init fails here.
            val appContext = getAppContext()!!
            // Inside apply, appVersion and logDir resolve to the config's properties; a blank
            // logDir becomes <filesDir>/tombstones.
            if (appVersion.isBlank()) appVersion = FileDownloader.getAppVersionName(appContext)
            if (logDir.isBlank()) logDir = "${appContext.filesDir}${File.separator}tombstones"
        }
        // Copies the resolved directory into this object so the scanner, which reads logDir, sees
        // the same path.
        logDir = this.config.logDir
        if (config.debug) {
            logger.i(TAG, "setConfig :: config = $config")
        }
    }

    fun setMemberId(codeTag: String) {
        putExtra("member_id", codeTag)
    }

    fun setCodeTag(id: String) {
        putExtra("code_tag", id)
    }

    fun scheduleScan(native: CrashCallback?, java: CrashCallback?) {
        TaskScheduler.execute(LocalRecordScanner(java, native))
    }

    @Suppress("unused")
    fun initWithConfig(context: Context, config: ConstructorAccessTag.() -> Unit) {
        this.config.config()
        init(context, this.config)
    }

    /**
     * Runs on TaskScheduler and reports every file in logDir whose name ends in .java.xcrash or
     * .native.xcrash to the matching callback, passing its absolute path and null. Names starting
     * with _ are skipped and other files are ignored; for example, _1.java.xcrash is skipped while
     * 1.java.xcrash goes to the Java callback.
     */
    private class LocalRecordScanner(
        private val javaCallback: CrashCallback?, private val nativeCallback: CrashCallback?
    ) : Runnable {
        override fun run() {
            val tag = TAG
            try {
                logger.i(tag, "scanLocalRecords :: scanning dir = $logDir")
                // A null logDir ends the scan silently; a missing or unreadable directory makes
                // listFiles return null, so nothing is reported.
                File(logDir ?: return).listFiles()?.let { files ->
                    var record: File
                    val callbackJava = javaCallback
                    val callbackNative = nativeCallback
                    for (i in files.indices) {
                        record = files[i]
                        if (record.name.startsWith("_")) {
                            logger.v(tag, "scanLocalRecords :: skipped debug record ${record.name}")
                            continue
                        }
                        when {
                            record.name.endsWith(".java.xcrash") -> {
                                logger.d(tag, "scanLocalRecords :: spot java record ${record.name}")
                                callbackJava?.onCrash(record.absolutePath, null)
                            }

                            record.name.endsWith(".native.xcrash") -> {
                                logger.d(tag, "scanLocalRecords :: spot native record ${record.name}")
                                callbackNative?.onCrash(record.absolutePath, null)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception, including one thrown by a callback, stops the remaining files and
                // is logged rather than rethrown.
                logger.exception(tag, e, "scanLocalRecords :: exception")
                e.printStackTrace()
            }
        }
    }


}
