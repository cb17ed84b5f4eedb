/*
 * Sets up crash reporting and performance monitoring for the app. init first sets both ApmSwitches
 * to false, then registers activity lifecycle tracing, then initializes the crash monitor, and
 * finally starts ApmInsight. Both SDK setups read their app id and token from
 * ServerConfig.getKeys(). Each SDK gets a dynamic-params class that supplies the current user id,
 * falling back to an empty string, and a null device id.
 */
package app.belrotro

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.apm.insight.MonitorCrash
import com.apm.insight.log.VLog
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent
import com.bytedance.apm.insight.ApmInsight
import com.bytedance.apm.insight.ApmInsightInitConfig
import com.bytedance.apm.insight.IDynamicParams
import com.cydanix.Flags
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ChannelUtils
import app.config7.ServerConfig
import settings.ApmSwitches
import session.UserSession as UserInfo
import app.util.AppInfo

object ApmInitializer {
    @JvmField
    var monitorCrash: MonitorCrash? = null

    fun registerActivityTracer(context: Context) {
        // Tracing is registered only in the main process. If applicationContext is not an
        // Application, the safe cast skips registration without an error.
        if (AppInfo.isMainProcess(context)) {
            (context.applicationContext as? Application)?.registerActivityLifecycleCallbacks(
                ActivityTracer()
            )
        }
    }

    fun initCrashMonitor(context: Context) {
        try {
            // Any exception from reading the keys is caught below as well, so a failure leaves
            // monitorCrash null.
            val apmConfig = ServerConfig.getKeys()
            monitorCrash = MonitorCrash.init(
                context,
                MonitorCrash.Config.app(apmConfig.appId)
                    .token(apmConfig.token)
                    .channel(AppContext.applicationContext.packageName)
                    .enableApmPlusLog(true)
                    .crashProtect(true)
                    .debugMode(!Flags.trueFlag)
                    .dynamicParams(CrashDynamicParams())
                    .build()
            )
        } catch (e: Exception) {
            // Initialization failures are ignored
        }
    }

    fun addTag(key: String, value: String?) {
        // A null value is sent to the monitor as "", but the log line prints the original value.
        // If the monitor was never initialized, only the log line happens.
        monitorCrash?.addTags(key, value ?: "")
        VLog.i("HsApmInitializer", "addTag tag $key = $value")
    }

    /**
     * initApmInsight runs outside any try block, so its exceptions reach the caller, unlike those
     * from initCrashMonitor.
     */
    fun init(context: Context) {
        ApmSwitches.setPrimarySwitch(false)
        ApmSwitches.setSecondarySwitch(false)
        registerActivityTracer(context)
        initCrashMonitor(context)
        initApmInsight(context)
    }

    fun initApmInsight(context: Context) {
        val apmConfig = ServerConfig.getKeys()
        // This cast is not safe-cast, so applicationContext must be an Application here.
        ApmInsight.getInstance().init(context.applicationContext as Application)
        VLog.init(context, 20)
        val config = ApmInsightInitConfig.builder()
            .aid(apmConfig.appId)
            .token(apmConfig.token)
            .channel(ChannelUtils.channel)
            .blockDetect(true)
            .seriousBlockDetect(true)
            .memoryMonitor(true)
            .batteryMonitor(true)
            .startMonitor(true)
            .debugMode(!Flags.trueFlag)
            .enableHybridMonitor(true)
            .netMonitor(false)
            .enableLogRecovery(true)
            .enableAPMPlusLocalLog(true)
            .setDynamicParams(ApmDynamicParams())
            .build()
        ApmInsight.getInstance().start(config)
    }

    class ActivityTracer : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
            // Start (true) and end (false) are reported back to back for the same phase.
            ActivityAgent.onTrace(activity.localClassName, "onCreate", true)
            ActivityAgent.onTrace(activity.localClassName, "onCreate", false)
        }

        override fun onActivityStarted(activity: Activity) {
            ActivityAgent.onTrace(activity.localClassName, "onStart", true)
            ActivityAgent.onTrace(activity.localClassName, "onStart", false)
        }

        override fun onActivityResumed(activity: Activity) {
            ActivityAgent.onTrace(activity.localClassName, "onResume", true)
            ActivityAgent.onTrace(activity.localClassName, "onResume", false)
            // Focus tracing is opened here with true, and no matching false is sent in this class.
            ActivityAgent.onTrace(activity.localClassName, "onWindowFocusChanged", true)
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }
    }

    class ApmDynamicParams : IDynamicParams() {
        /**
         * A null user id is reported as an empty string.
         */
        override fun getUserId(): String = UserInfo.getUserId() ?: ""

        override fun getUserUniqueID(): String = ""

        override fun getSsid(): String = ""

        override fun getAbSdkVersion(): String = ""

        override fun getDid(): String? = null
    }

    class CrashDynamicParams : MonitorCrash.Config.IDynamicParams {
        override fun getUserId(): String = UserInfo.getUserId() ?: ""

        override fun getDid(): String? = null
    }
}
