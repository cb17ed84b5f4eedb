/*
 * Holds the widget feature's process-wide configuration and context, and turns routes into widget
 * actions. These actions are a once-per-day analytics report of which close-friend widget sizes
 * are installed, guide dialogs whose positive button calls WidgetGuard.refresh, and opening a
 * scene from route parameters. install or installWith must run before getContext can return a
 * context; until then it returns null. Config starts with defaults, so configure can adjust it
 * before install. The daily report keeps its state in the key-value store under
 * last_report_widget_install_time.
 */
package com.cydanix.feature.appwidget.appwidget_api

import android.app.Activity
import android.content.Context
import com.cydanix.feature.appwidget.appwidget_api.dialog.WidgetUpdateGuideDialog
import com.cydanix.feature.appwidget.appwidget_api.providers.CloseFriendProvider_2x2
import com.cydanix.feature.appwidget.appwidget_api.providers.CloseFriendProvider_4x4
import common.widget.WidgetGuard
import common.widget.appwidget.core.helper.WidgetHelper
import common.widget.appwidget.core.helper.report.SensorReporter
import com.daltavia.security.utils.Logger as LogUtil
import app.storage4.KvStoreManager as SpManager
import app.services.ServiceLocator as ServiceManager
import app.tracking3.TrackEvent as EventProperties
import app.moment.tracking.MomentTracker as AnalyticsProvider
import com.daltavia.core.common.bean.BaseBean
import app.coroutine2.Globals.AppContext as AppContextHolder
import app.util.TimeFormatter
import app.live.cpgift.NavManager
import route2.Route2 as Route
import java.io.Serializable
import java.lang.ref.WeakReference

object WidgetModule {
    @JvmField
    val TAG = "WidgetModule"
    /**
     * Held weakly so the module does not keep the context alive, which means getContext may return
     * null later.
     */
    private var appContext: WeakReference<Context>? = null
    private var config: Config = Config()

    /**
     * Replaces the whole config, so earlier configure changes are lost unless the same instance is
     * passed in.
     */
    @JvmStatic
    fun install(context: Context, config: Config) {
        appContext = WeakReference(context)
        this.config = config
    }

    @JvmStatic
    fun configure(init: Config.() -> Unit) {
        config.run(init)
    }

    fun getConfig() = config

    fun getContext() = appContext?.get()

    /**
     * Applies init to the current config in place, then installs that same instance.
     */
    @JvmStatic
    fun installWith(context: Context, init: Config.() -> Unit) = config.apply(init).run {
        install(context, this)
    }


    /**
     * 埋点上报小组件安装状态
     */
    fun reportWidgetInstall(requireRoute: Route) {
        LogUtil.debug(TAG, "sensorWidgetInstall :: ")
        // Returns early when the stored timestamp falls on today. With nothing stored, the default
        // 0 is the epoch, which is not today, so the first call goes on.
        if (TimeFormatter.isToday(java.util.Date(SpManager.getStore().getLong("last_report_widget_install_time", 0)))) {
            LogUtil.debug(TAG, "sensorWidgetInstall :: already report")
            return
        }

        // Maps the two provider checks to a label: only 2x2 gives "two", only 4x4 gives "four",
        // both give "both" and neither gives "none". Each branch queries the providers again.
        val widgetSize = if (WidgetHelper.isProviderInstalled(AppContextHolder.get(), CloseFriendProvider_2x2::class.java) &&
                !WidgetHelper.isProviderInstalled(AppContextHolder.get(), CloseFriendProvider_4x4::class.java)) {
            "two"
        } else if (!WidgetHelper.isProviderInstalled(AppContextHolder.get(), CloseFriendProvider_2x2::class.java) &&
                WidgetHelper.isProviderInstalled(AppContextHolder.get(), CloseFriendProvider_4x4::class.java)) {
            "four"
        } else if (WidgetHelper.isProviderInstalled(AppContextHolder.get(), CloseFriendProvider_2x2::class.java) &&
                WidgetHelper.isProviderInstalled(AppContextHolder.get(), CloseFriendProvider_4x4::class.java)) {
            "both"
        } else {
            "none"
        }

        // The timestamp is written only when a widget exists, so with none installed the check
        // runs again on every call.
        if (widgetSize != "none") {
            ServiceManager.getService(AnalyticsProvider::class.java)?.onEvent(EventProperties("widget_operation")
                    .put("widget_size", widgetSize).put("operation_type", "widget_exist")
            )
            SpManager.getStore().putLong(
                    "last_report_widget_install_time",
                    System.currentTimeMillis()
            )
            LogUtil.debug(TAG, "sensorWidgetInstall :: widget_size $widgetSize")
        } else {
            LogUtil.debug(TAG, "sensorWidgetInstall :: not install widget")
        }
    }

    /**
     * 显示应用内更新小组件提示弹窗
     */
    fun showUpdateGuide(route: Route){
        val title = route.getString("title")
        // The dialog appears only while WidgetGuard reports inactive for the module's context.
        // showGuide shows the same dialog without this check.
        if (!WidgetGuard.isActive(WidgetModule.getContext())) {
            NavManager.showDialog(
                WidgetUpdateGuideDialog().apply {
                    // A null title is recorded as an empty string, and the negative button does
                    // nothing.
                    init(title, onPositive = {
                        SensorReporter.record(title?:"", "background_refresh_access")
                        WidgetGuard.refresh(AppContextHolder.currentActivity)
                    }, onNegative = {})
                }
            )
        }
    }

    /**
     * 内部弹出应用内小组件引导
     */
    fun showGuide(route: Route){
        val title = route.getString("title")
        NavManager.showDialog(
            WidgetUpdateGuideDialog().apply {
                init(title, onPositive = {
                    SensorReporter.record(title?:"", "background_refresh_access")
                    WidgetGuard.refresh(AppContextHolder.currentActivity)
                }, onNegative = {})
            }
        )
    }

    fun openSceneRoute(route: Route){
        var scene:String? = null
        var moduleExtras: Serializable? = null
        // A later entry with the same key overwrites an earlier one. Scene and extras stay null
        // when absent and are passed to openScene as they are.
        route.getParams().forEach {
            if (it.key=="scene"){
                scene = it.stringValue
            }else if(it.key=="EXTRA_DATA"){
                // The value must be Serializable or null for this cast to succeed.
                moduleExtras = (it.value as Serializable?)
            }
        }
        WidgetHelper.openScene(AppContextHolder.get(),scene,moduleExtras)
    }

    /**
     * The two widget durations default to 300_000, which matches the five minutes their comments
     * give, so these values read as milliseconds.
     */
    class Config : BaseBean() {

        /**
         * 视频流总开关
         */
        var enable_video: Boolean = true

        /**
         * 视频提取时长
         */
        var video_extract_duration: Long = 200

        /**
         * 视频播放时间
         */
        var video_play_duration: Long = 200

        /**
         * 视频预提取最大帧数
         */
        var video_max_frames: Int = 50

        /**
         * 视频循环播放次数
         */
        var video_repeat_count: Int = -1

        /**
         * 开启小组件自动更新
         */
        var enable_auto_update: Boolean = true

        /**
         * 小组件始终更新时间 default is 5分钟
         */
        var widget_update_duration: Long = 300_000L

        /**
         * 组件alarm更新时间 default is 5分钟
         */
        var widget_alarm_duration: Long = 300_000L

        var pendingActivityClass: Class<out Activity>? = null

        /**
         * Lists every setting except pendingActivityClass.
         */
        override fun toString(): String {
            return """
                enable_video:$enable_video,
                video_extract_duration:$video_extract_duration,
                video_play_duration:$video_play_duration,
                video_max_frames:$video_max_frames,
                video_repeat_count:$video_repeat_count,
                enable_auto_update:$enable_auto_update,
                widget_update_duration:$widget_update_duration,
                widget_alarm_duration:$widget_alarm_duration
            """.trimIndent()
        }
    }
}
