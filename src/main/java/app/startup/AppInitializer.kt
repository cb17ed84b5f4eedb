package app.startup

import app.permission2.PermissionManager
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import com.cydanix.app.FragmentTraceCallbacks
import app.config6.ConfigManager
import app.domain.ApiDomain
import app.moment.im.PushRegistrar
import app.pay2.PayModule2
import dns.httpdns.AliyunDns
import domain.DomainInitializer
import dranolor.room2.PushNotifier
import dranolor.room2.RalrirelFriendCache
import app.coroutine2.Globals
import app.device.DeviceIdCallback
import com.cydanix.DeviceIdHelper
import app.device.NetworkConnectivity
import app.live.cpgift.NavManager
import app.log4.Logger2
import app.network.ApiClient
import app.network2.ClientConfig
import app.resources.ids.SmartRefreshHelper
import app.resid.EchoModule
import app.liveroom.ids.MsgApiModule2
import app.gift.GiftDownloader
import app.util.TimeFormatter as DateUtils2
import apm.sdk.ApmSdk as StatisticsReporter
import com.opensource.svgaplayer.SVGAModule
import com.opensource.svgaplayer.trace.ISvgaTrace
import com.fennevik.R
import com.daltavia.base.common.utils.DeviceUtil
import com.daltavia.core.uikit.component.DialogController
import com.daltavia.core.uikit.component.createTextHintDialog
import com.daltavia.core.rtc.RtcService
import app.session.KickOutInfo
import cn.com.elradex.login.api.mvp.view.LoginGuideFragment
import cn.com.elradex.login.api.mvp.view.LoginGuideFragmentV2
import org.json.JSONObject
import privacy.PrivacyProtocolManager
import sdk.init.SdkInit
import java.util.Date
import app.base2.EventBus
import app.session.LoginInfo
import session.UserSession
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import push2.DranoLorManager as PushManager

/**
 * 应用初始化器
 * 集中定义启动流程中使用的各类回调与配置，包括：
 *   1. 网络客户端、隐私协议地址和刷新控件的初始化配置
 *   2. 设备ID加载回调
 *   3. 前后台切换时的状态管理
 *   4. 强制下线弹窗
 */
object AppInitializer : BaseApplication() {

    // 日志标签
    override val TAG = "AppInitializer"

    // 存储前台Activity的类名集合，用于统计前台Activity数量
    private val stringSet = HashSet<String>()

    // 标记强制下线弹窗是否正在显示
    private var kickOutShowing = false

    /** A kick-out that waits for the main screen; handlePendingKickOut shows it there once. */
    var pendingKickOut: KickOutInfo? = null

    // Token-refresh logouts (AuthResultListener) are throttled from this time: app start, then each forced logout.
    private var launchTime = SystemClock.elapsedRealtime()

    fun getLogTag(): String = TAG
    fun getLaunchTime(): Long = launchTime
    fun setLaunchTime(time: Long) {
        launchTime = time
    }

    /** Least time (ms) after launchTime before a token-refresh answer may force another logout. */
    fun getDelayMs(): Long = 5000L

    /**
     * Shows the forced-logout dialog for the kick-out that waits, if any, unless one is showing.
     */
    fun handlePendingKickOut(activity: Activity, intent: Intent?, from: String) {
        val info = pendingKickOut ?: return
        pendingKickOut = null
        Logger2.info(TAG, "handlePendingKickOut :: from = $from, activity = ${activity.javaClass.simpleName}, info = $info")
        if (kickOutShowing) return
        kickOutShowing = true
        NavManager.showDialog(createTextHintDialog(false, false, ForceLogoutDialogBuilder(info.time)))
    }

    // 网络客户端的基础地址：当前生效的 API 域名
    private val preHostId: String
        get() = ApiDomain.domain

    /**
     * Runs the app-wide startup that comes after preInit: the foreground-activity tracker, the
     * remote config with the agreement pages of this build, and the refresh animation.
     */
    override fun onCreate(context: Context) {
        super.onCreate(context)
        application.registerActivityLifecycleCallbacks(ActivityLifecycleObserver())
        // The network starts on the main thread's next turn (the login waits for it in
        // AliyunDns.runAfterInit).
        Handler(Looper.getMainLooper()).post { initNetwork(context) }
        SmartRefreshHelper.install(context, LoadingSvgaConfig)
        // The SVGA player's engine (caches, the app's downloader, tracking through APM).
        SVGAModule.initialize(context, SvgaConfigInit)
        PermissionManager.init(context, PermissionInit)
        // The pay module's WeChat settings (PayConfigInit / WxConfigInit).
        PayModule2.configure(context, PayConfigInit)
        PrivacyProtocolManager.configure(context) {}
        // The share services (WeChat's through the registry's settings, QQ's provider).
        app.core3.ServiceRegistry.configure(context, LoginInitializer)
        app.core3.ServiceRegistry.addProvider(qqshare.QQShareProvider.create(context, "QQ_APP_ID_PLACEHOLDER"))
        // The modules' IM handlers: recommend-match (echo), custom messages and pushes (msg).
        EchoModule.initialize(context)
        MsgApiModule2.initModule(context)
        // The moment module's push handler: moment and friend-feed pushes become notifications.
        PushRegistrar.registerPushListener()
        // The voice room's push receiver: room and live pushes become notifications.
        PushNotifier.registerReceiver()
        // The room's intimate-friend cache takes the member's list (RalrirelFriendsEvent) from the bus.
        RalrirelFriendCache.register()
        // Token-refresh answers (codes 50200/60021 force a logout) reach AuthResultListener.
        AliyunDns.setTokenRefreshListener(AuthResultListener())
        // Push: each channel's client id is uploaded (AppPushListener); the channels are bound to
        // the member at login (PushLoginSubscriber) or, with a stored login, in initChannel.
        PushManager.registerObserver(AppPushListener())
        EventBus.register(PushLoginSubscriber)
        EventBus.register(ConfigLoginSubscriber)
        EventBus.register(KickOutSubscriber)
    }

    /**
     * The API client is built on the API server that DomainInitializer gives (a test build's saved
     * host included), and its services go out on the full client, which carries the member's
     * headers once one is logged in. The domains come next, as test mode is read off that server,
     * then the remote config, whose DNS settings AppConfigInit applies.
     */
    private fun initNetwork(context: Context) {
        AliyunDns.init(context) { config ->
            config.configureApiConfig { setServerUrl(DomainInitializer.apiServerUrl()) }
            config.defaultClientType = ApiClient.ClientType.FULL
        }
        DomainInitializer.initDomains(context)
        ConfigManager.initialize(SdkInitConfig, AppConfigInit)
    }

    /** Starts the push channels and binds them, and the RTC service (its uid), to [memberId]. */
    private fun startPush(context: Context, memberId: String) {
        PushManager.initialize(context)
        PushManager.login(memberId)
        RtcService.login(memberId)
    }

    /** The login (LoginVerifyPresenter) and registration post LoginInfo once the member is known. */
    object PushLoginSubscriber {
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onLogin(info: LoginInfo) {
            startPush(application, info.uid)
        }
    }

    /** After login the config is fetched again, the member's part on the full client. */
    object ConfigLoginSubscriber {
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onLogin(info: LoginInfo) {
            ConfigManager.fetchConfigs()
        }
    }

    /**
     * Every logout posts KickOutInfo (the settings' 退出账号, teen and privacy logout, a changed
     * phone, a forced logout): the session ends; a forced one shows its dialog on the current
     * screen (or waits there as pendingKickOut), the others return to the login guide.
     */
    object KickOutSubscriber {
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onKickOut(info: KickOutInfo) {
            Logger2.info(TAG, "onKickOut :: info = $info")
            PushManager.logout(UserSession.getUserId())
            UserSession.setUid(null)
            UserSession.setToken(null)
            UserSession.memberStore.clearMember()
            if (info.kickOut) {
                pendingKickOut = info
                Globals.AppContext.instance.currentActivity?.let { handlePendingKickOut(it, it.intent, info.from) }
            } else {
                NavManager.configure(LoginGuideNavigation(info))
            }
        }
    }

    /**
     * The privacy dialog was agreed in an earlier run, so the SDKs that wait for that consent
     * start now, as the login screen starts them right after agreement.
     */
    override fun showPermissionDialog(context: Context) {
        try {
            // An OAID failure must not keep the SDKs below from starting.
            DeviceUtil.initOaid(context)
        } catch (e: Throwable) {
        }
        SdkInit.init(context)
    }

    /**
     * A start with a stored login: the request channel is set up for this member.
     */
    override fun initChannel(context: Context, memberId: String, token: String) {
        Logger2.info(TAG, "initChannel :: memberId = $memberId")
        // Every request from now on carries the channel and the stored member in its headers.
        AliyunDns.config.featureConfig.getGlobalHeaders().apply {
            setChannel(Globals.ChannelUtils.channel)
            setMemberId(memberId)
        }
        startPush(context, memberId)
    }

    /**
     * 处理设备ID获取监听
     */
    class DeviceIdListener : DeviceIdCallback {
        /**
         * 设备ID加载完成回调
         */
        override fun onIdLoaded(p0: String, p1: String, p2: String) {
            Logger2.info(TAG, "onIdLoaded::p0:$p0,p1:$p1,p2:$p2")
            // 将设备ID用于统计追踪
            TrackService.getTrackApi()?.setTrackProcessName(DeviceIdHelper.getDeviceId())
        }

        override fun onIdError(p0: String, p1: String) {
        }

        override fun onEvent(p0: Boolean, p1: JSONObject?) {
        }

        override fun onResponse(p0: Boolean, p1: JSONObject) {
        }

        override fun onIdChanged(
            p0: Boolean,
            p1: String?,
            p2: String,
            p3: String,
            p4: String,
            p5: String,
            p6: String,
        ) {
        }
    }

    /**
     * Activity生命周期观察器
     * 监听Activity的恢复与暂停，管理前台Activity集合
     * 用于统计前后台状态，控制某些功能在前台时的行为
     */
    class ActivityLifecycleObserver : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            (activity as? FragmentActivity)?.supportFragmentManager?.registerFragmentLifecycleCallbacks(FragmentTraceCallbacks(), true)
        }

        override fun onActivityDestroyed(activity: Activity) {
        }

        /**
         * The set is keyed by class name, so two resumed instances of the same Activity class
         * count as one entry and the first pause removes both.
         */
        override fun onActivityPaused(activity: Activity) {
            // Activity暂停时从前台列表移除
            stringSet.remove(activity.javaClass.name)
            Globals.AppContext.instance.apply {
                // This becomes false only after the last foreground Activity pauses. Pausing one
                // of several leaves it true.
                initialized = stringSet.isNotEmpty()
            }
            // 更新网络连接状态
            NetworkConnectivity.connectedOverride = stringSet.isNotEmpty()
            // The current Activity reference and the download limits are reset only when nothing
            // is left in the foreground. Moving between two Activities keeps them, because the
            // next resume sets them again.
            if (stringSet.isEmpty()) {
                Globals.AppContext.instance.currentActivity = null  // 清除当前Activity引用
                // 所有Activity都暂停时，重置下载限制
                GiftDownloader.instance.apply {
                    // Passing false here mirrors the updateThreadCount(true) call on resume, so
                    // the thread count switches between the foreground and background settings.
                    updateThreadCount(false)
                    resetDownloadLimit()
                }
            }
        }

        override fun onActivityResumed(activity: Activity) {
            // Activity恢复时添加到前台列表
            stringSet.add(activity.javaClass.name)
            // Every resume marks the app as foreground, whatever the set held before. The most
            // recently resumed Activity becomes the current one.
            Globals.AppContext.instance.apply {
                initialized = true
                currentActivity = activity  // 设置当前Activity引用
            }
            // 更新网络连接状态和下载线程配置
            NetworkConnectivity.connectedOverride = true
            // Download throttling starts on each resume. It is reset only once all Activities have
            // paused.
            GiftDownloader.instance.apply {
                updateThreadCount(true)
                startDownloadLimit()
            }
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityStopped(activity: Activity) {
        }
    }

    /**
     * 网络客户端初始化配置
     * 为API客户端配置HTTP客户端和基础地址
     */
    object SdkInitBlock : Function1<ClientConfig, Unit> {
        override fun invoke(initialize: ClientConfig) {
            initialize.apply {
                httpClient = ApiClient.getOkHttpClient()
                // The base URL comes from preHostId, and the HTTP client is the shared fullClient
                // instance.
                baseUrl = preHostId
            }
        }
    }

    /**
     * 网络客户端初始化配置（另一处使用，内容与SdkInitBlock相同）
     */
    object SdkInitBlockCopy : Function1<ClientConfig, Unit> {
        /**
         * This must stay identical to SdkInitBlock. If one changes and the other does not, the two
         * clients end up with different hosts or HTTP clients.
         */
        override fun invoke(initialize: ClientConfig) {
            initialize.apply {
                httpClient = ApiClient.getOkHttpClient()
                baseUrl = preHostId
            }
        }
    }

    /**
     * SDK初始化配置管理
     * 根据不同环境（测试/生产）配置相应的服务器地址
     */
    object SdkInitConfig : Function1<ConfigManager.ConstantConfigHolder, Unit> {
        /**
         * The test and production blocks list the same six pages and differ only in host. A new
         * agreement page has to be added to both blocks.
         */
        override fun invoke(initialize: ConfigManager.ConstantConfigHolder) {
            // 测试环境配置
            initialize.configureTest {
                configurePrivacyConstant {
                    serviceAgreement = "https://h5-test.example/webview/page/social/view/user_agreement/index.html"
                    privacyAgreement = "https://h5-test.example/webview/page/social/view/user_secret_agreement/index.html"
                    teenAgreement = "https://h5-test.example/webview/page/social/view/teenager_agreement/index.html"
                    sdkDescription = "https://h5-test.example/webview/page/social/view/user_SDK/index.html"
                    permissionDescription = "https://h5-test.example/webview/page/social/view/user_terms/index.html"
                    licenseAgreement = "https://h5-test.example/webview/page/social/view/user_mandate/index.html"
                }
            }

            // 生产环境配置
            initialize.configureProd {
                configurePrivacyConstant {
                    serviceAgreement = "https://h5.example/webview/page/social/view/user_agreement/index.html"
                    privacyAgreement = "https://h5.example/webview/page/social/view/user_secret_agreement/index.html"
                    teenAgreement = "https://h5.example/webview/page/social/view/teenager_agreement/index.html"
                    sdkDescription = "https://h5.example/webview/page/social/view/user_SDK/index.html"
                    permissionDescription = "https://h5.example/webview/page/social/view/user_terms/index.html"
                    licenseAgreement = "https://h5.example/webview/page/social/view/user_mandate/index.html"
                }
            }
        }
    }

    /**
     * 刷新控件配置
     * 配置下拉刷新控件的加载动画
     */
    object LoadingSvgaConfig : Function1<SmartRefreshHelper.Config, Unit> {
        override fun invoke(initialize: SmartRefreshHelper.Config) {
            initialize.apply {
                // The refresh animation always uses this bundled SVGA file, with property
                // configuration turned off.
                loadingSvgResource = "uikit_loading_res.svga"
                enableConfigUi = false
            }
        }
    }

    /**
     * SVGA动画跟踪适配器
     * 将SVGA的埋点事件转发给APM统计系统
     */
    class SvgaTraceAdapter : ISvgaTrace {
        override fun track(
            eventName: String,
            param: ((HashMap<String, String>) -> Unit)?,
        ) {
            // The param builder is passed on unchanged and may be null.
            StatisticsReporter.apmCollector.track(eventName, param?.let { build -> { map -> build(map) } })
        }
    }

    /**
     * 强制下线弹窗构建器
     * 配置强制下线弹窗的标题、内容和按钮
     * @param kickOutTime 被踢下线的时间戳
     */
    class ForceLogoutDialogBuilder(private val kickOutTime: Long) : Function1<DialogController, Unit> {
        override fun invoke(hintDialog: DialogController) {
            hintDialog.apply {
                // 设置弹窗标题和内容
                setTitle(appContext.getString(R.string.force_logout_title))
                // The kick-out time is formatted with a 24-hour pattern, for example 2 p.m. prints
                // as 14:00:00.
                setSubtitle(appContext.getString(
                    R.string.force_logout_message,
                    DateUtils2.formatDate(Date(kickOutTime), "yyyy-MM-dd HH:mm:ss"),
                ))

                // 设置单一确认按钮
                val confirmAction = appContext.getString(R.string.force_logout_confirm)
                // There is a single confirm button and no cancel action. Leaving the dialog any
                // other way still runs the dismiss listener.
                singleButton(confirmAction, KickOutConfirmAction)
                // The dismiss listener clears kickOutShowing, so any later kick-out dialog can be
                // shown again.
                setOnDismissListener(KickOutExitAction)
            }
        }

        /**
         * 强制下线确认按钮动作
         * 点击确认后跳转到登录引导页
         */
        object KickOutConfirmAction : Function0<Unit> {
            override fun invoke() {
                Logger2.info(TAG, "showKickOutDialog :: click confirm")
                // 跳转到登录引导页，并清空页面栈
                NavManager.instance.apply {
                    configure {
                        // clearStack, together with addToBackStack = false, stops Back from
                        // returning to pages that were open before the forced logout.
                        setClearStack(true)
                        // The switch is read at click time, so the login page follows the current
                        // setting rather than the one in effect when the dialog was built.
                        setFragment(if (PrivacyProtocolManager.isPhoneLimitV2Enabled()) {
                            LoginGuideFragmentV2()
                        } else {
                            LoginGuideFragment()
                        })
                        setAddToBackStack(false)
                    }
                }
            }
        }

        /**
         * 强制下线弹窗退出动作
         * 弹窗消失时重置显示状态标记
         */
        object KickOutExitAction : Function0<Unit> {
            override fun invoke() {
                // This runs on every dismissal, including the one after confirm, so the flag never
                // stays set once the dialog closes.
                kickOutShowing = false
                Logger2.info(TAG, "showKickOutDialog :: exit")
            }
        }
    }

    /**
     * 布尔结果转发器
     * 将收到的结果原样交给外部回调
     */
    class BooleanResultForwarder(private val callback: (Boolean) -> Unit) : Function1<Boolean, Unit> {
        override fun invoke(result: Boolean) {
            // The result is passed through unchanged, with no filtering or thread switch.
            callback(result)
        }
    }
}
