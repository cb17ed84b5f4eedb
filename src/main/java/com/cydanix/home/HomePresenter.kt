/*
 * Presenter for the home tab screen: it builds tab bar state and badges from a lazily created tab
 * provider, sets up and watches the WebSocket client, and sends several one-off network reports.
 * WSS setup goes through initWssClient, which fetches auth asynchronously and then hands
 * WssClient.init a config built from remote module config and the user session.
 * WssConnectionListener reacts to auth failures and reconnect counts, and it shares
 * lastReconnectTime with the presenter to throttle token refreshes. checkWssState either
 * initializes the socket or recreates it, depending on what WssClient reports.
 */
package com.cydanix.home

import android.content.Context
import android.graphics.Color
import api.ApiService
import apm.sdk.ApmSdk
import app.auth.fetchWssAuth
import app.config6.ConfigManager
import app.coroutine2.Globals.AppContext
import app.home.tabs.HomeTabProvider
import app.identity.AppConfig
import com.bumptech.glide.load.engine.DiskCacheStrategy as LoadStrategy
import app.log4.Logger2
import app.logging2.LogWriter
import session.UserSession
import app.moment.api.PeopleRecommendApi
import retrofit2.Call as ApiCall
import retrofit2.Callback
import retrofit2.Response as Response2
import app.net.request.request
import app.network.ApiClient
import app.router.Router2
import app.config7.ServerConfig
import app.services.ServiceLocator
import app.storage4.KvStoreManager
import app.core4.MessageSyncManager
import app.core4.SyncRequest as TaskRequest
import app.callback.MessageListCallback as TaskListener
import app.callback.MessageListCallback as TaskStateListener
import app.text.isNullish
import app.ui.base.SelectableList
import app.listener2.WssClient
import app.listener2.WssStateListener
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.cydanix.BuildConfig
import com.cydanix.DeviceIdHelper as DeviceUtil
import com.daltavia.base.location.model.LocationModel
import com.daltavia.base.network.legacy.bean.ResponseWrapper
import com.daltavia.core.wss.bean.WssConfig
import com.daltavia.core.wss.bean.WssRecordConfig
import location.api.GeoLocationApi
import member.api.MemberApi
import okhttp3.Response
import java.util.HashMap

/**
 * 首页 Tab 业务 presenter：Tab 图标 / 红点 / 角标、WSS 初始化与检查、位置上报等。
 */
class HomePresenter(
    val view: MainTabView
) {
    /**
     * Log tag used by both the presenter and its WssConnectionListener.
     */
    val TAG = HomePresenter::class.java.simpleName

    /**
     * Created on first access by the badge or tab bar methods; the same provider instance is
     * reused for the presenter's lifetime, so its tab objects persist between calls.
     */
    val model: SelectableList by lazy { HomeTabProvider() }

    val wssUrl2: String
        get() {
            // Publish builds always use the default URL. Otherwise a non-empty "pre_host_mi_wss"
            // store value wins; for example, a null or "" value falls back to getDefaultWssUrl().
            return if (BuildConfig.IS_PUBLISH) {
                getDefaultWssUrl()
            } else {
                val hostWss = KvStoreManager.getStore().getString("pre_host_mi_wss")
                return if (hostWss.isNullOrEmpty()) {
                    getDefaultWssUrl()
                } else {
                    hostWss
                }
            }
        }

    val wssUrls: List<String>?
        get() {
            // Re-read on every access; takes the first remote entry whose app_id equals this app's
            // package name, and yields null when the config, the list or a matching entry is
            // absent.
            return ConfigManager.getModuleConfigPref().get()?.wss_remote_setting?.wss_url_list?.find { it.app_id == AppContext.getContext().packageName }?.wss_urls
        }

    /**
     * 上次因鉴权失败刷新 WSS token 的时间戳（毫秒）。
     */
    var lastReconnectTime = 0L

    /**
     * The server config picks the URL according to whether the app runs in test mode.
     */
    fun getDefaultWssUrl(): String = ServerConfig.getUrls().getWssUrl(AppContext.isTestMode())

    // -------- WSS 相关 --------

    fun trackWssState(eventName: String?, wssUrl2: String? = null, message: String? = null) {
        // A null eventName is interpolated as the literal text "null" in the path. base_url is
        // always sent, as an empty string when no URL is given, while message is added only when
        // it is not nullish.
        ApmSdk.getCollector().track("/core/wss/state/$eventName") {
            put("base_url", wssUrl2.orEmpty())
            if (!message.isNullish()) {
                put("message", message.orEmpty())
            }
        }
    }

    /**
     * WSS client 初始化。
     *
     * 行为：
     * - 已连接且 url 非空 → 直接 return
     * - 获取 auth 后构造 WssConfig（含 url / auth / 远端开关等）并初始化 WssClient
     */
    fun initWssClient() {
        // Returns early only when the client is connected and has a URL; a connected client with
        // an empty URL is initialized again.
        if (WssClient.isConnected && !WssClient.config.wssUrl.isNullish()) return

        Logger2.d(TAG, "initWssClient :: init wss start")

        trackWssState("init_wss_start", null)

        // Everything below runs inside the auth callback, so the URL, token and remote switches
        // are read when auth arrives, not when initWssClient is called.
        fetchWssAuth { auth ->
            val url = wssUrl2
            Logger2.d(TAG, "initWssClient :: after get token url:$url")
            trackWssState("init_wss_after_token", url, "auth is empty:${auth.isNullish()},enableStartService:${ConfigManager.getModuleConfigPref().get()?.tt_enable_list?.enableStartService},enable")
            val context = AppContext.getContext()
            val token = UserSession.getToken()
            val wssConfig = WssConfig().also { config ->
                config.wssUrl = url
                config.wssUrls = wssUrls
                config.auth = auth
                config.uid = UserSession.getStore().member.id
                config.memberId = UserSession.getStore().member.member_id
                config.bk = 2
                config.codeTag = "sampleapp-3.2.200"
                config.deviceId = DeviceUtil.getDeviceId()
                config.apiKey = "YOUR_API_KEY"
                // Sensor reporting is on only when the switch equals exactly 1; a missing config
                // turns it off.
                config.enableSensor = ConfigManager.getModuleConfigPref().get()?.wss_sensor_switch == 1
                config.enableNewQueue = ConfigManager.getModuleConfigPref().get()?.tt_enable_list?.enableNewWssMessageQueue == true
                val abWssRecord = ConfigManager.getModuleConfigPref().get()?.tt_ab_switch?.ab_wss_record
                // The inner lambda parameter shadows the outer config, so the assignments below
                // fill the WssRecordConfig, not the WssConfig.
                config.ab_wss_record = WssRecordConfig().also { config ->
                    config.is_switch_on = abWssRecord?.is_switch_on
                    config.report_interval = abWssRecord?.report_interval
                    config.record_keep_time = abWssRecord?.record_keep_time
                    // Each element is cast to Int?; the whole array is null when the AB record or
                    // its list is missing.
                    config.last_id_number_array = abWssRecord?.last_id_number_array?.map { it as Int? }?.toTypedArray()
                }
                // A missing use_msg_receiver counts as 1, so the receiver stays on unless the
                // remote value is something other than 1.
                config.enableMsgReceiver = (ConfigManager.getModuleConfigPref().get()?.wss_remote_setting?.use_msg_receiver ?: 1) == 1
                config.enableWssStateShow = !BuildConfig.IS_PUBLISH
                // Defaults when the config is absent: the start service is on, while the room id
                // check and room op retry are off.
                config.enableStartService = ConfigManager.getModuleConfigPref().get()?.tt_enable_list?.enableStartService ?: true
                config.enableWssRoomIdCheck = ConfigManager.getModuleConfigPref().get()?.tt_enable_list?.enableWssRoomIdCheck ?: false
                config.enableWssRoomOpRetry = ConfigManager.getModuleConfigPref().get()?.tt_enable_list?.enableWssRoomOpRetry ?: false
            }
            // The listener keeps a reference to this presenter so it can write lastReconnectTime
            // on auth failures.
            WssClient.init(
                context,
                token,
                wssConfig,
                WssConnectionListener(this),
            )
        }
    }

    /**
     * Receives WssClient lifecycle events; onOpen and onClosed only log, while onFailure and
     * onStateChange can trigger a token refresh or a forced room quit.
     */
    class WssConnectionListener(private val presenter: HomePresenter) : WssStateListener {

        override fun onOpen() {
            Logger2.d(presenter.TAG, "WssClient open ::")
        }

        override fun onFailure(response: Response?, t: Throwable?) {
            Logger2.d(presenter.TAG, "WssClient onFail :: response?.heades:${response?.headers}, authError:${response?.header("auth_error")}")
            // 鉴权失败时重新获取 auth 并重建 socket，10 秒内最多触发一次
            if (!response?.header("auth_error").isNullOrEmpty() && System.currentTimeMillis() - presenter.lastReconnectTime > 1000 * 10) {
                // The auth refresh is asynchronous, but lastReconnectTime is set right away, so
                // failures in the next 10 seconds are ignored even while the fetch is pending. For
                // example, a failure at 0 ms triggers a refresh, one at 8000 ms is skipped, and
                // one at 10001 ms triggers again.
                fetchWssAuth {
                    // The new auth is written onto the live config before the socket is recreated,
                    // so the new socket connects with it.
                    WssClient.config.auth = it
                    WssClient.recreateSocket(AppContext.getContext(), "refreshTokenOnMain")
                }
                presenter.lastReconnectTime = System.currentTimeMillis()
            }
        }

        override fun onClosed(code: Int, reason: String?) {
            Logger2.d(presenter.TAG, "WssClient onClose ::")
        }

        override fun onStateChange(state: Int) {
            Logger2.d(presenter.TAG, "WssClient onReconnect ::$state")
            // The state is treated as a reconnect count, and the room is force-quit at 6, 12, 18
            // and so on. Zero and negative values never trigger this, and it also requires the
            // remote exception_quit_switch_android flag to be true.
            if (state > 0 && state % 6 == 0 && ConfigManager.getModuleConfigPref().get()?.live_exception_config?.exception_quit_switch_android == true) {
                Router2.build("/force/quit/room").withParam("reason", "onReconnect_${state}_times").navigate()
            }
        }
    }

    // -------- 位置相关 --------

    fun uploadLocation(locationData: LocationModel?) {
        val map = HashMap<String, String>().apply {
            // A null model or coordinate is sent as "0", and missing province, city or district
            // values are sent as empty strings.
            put("longitude", "${locationData?.longitude ?: 0}")
            put("latitude", "${locationData?.latitude ?: 0}")
            put("province", locationData?.province.orEmpty())
            put("city", locationData?.city.orEmpty())
            put("district", locationData?.district.orEmpty())
        }
        // Only success is handled here, by logging the sent and returned values; no error or
        // failure handler is given.
        ApiClient.instance.getDefaultService(GeoLocationApi::class.java).fetchLocation(map).request {
            onSuccess { _, location ->
                Logger2.i(
                    TAG,
                    "上传位置成功：${locationData?.longitude}，${locationData?.latitude}，" +
                            "${locationData?.province}，${locationData?.city}，${locationData?.district}" +
                            "\n返回信息：${location?.province}，${location?.city}，${location?.district}"
                )
            }
        }
    }

    // -------- WebSocket / 埋点 --------

    fun postLogEvent(tag: String?, message: String?) {
        // Writes only when a LogWriter service is registered; otherwise the call does nothing.
        ServiceLocator.getService(LogWriter::class.java)?.i(tag, message)
    }

    /**
     * WSS 连接检查：未连接则初始化，已连接但状态未就绪则重建 socket。
     */
    fun checkWssState() {
        Logger2.d(TAG, "checkWssState :: ")
        // If the client is not connected, initialization starts, but it waits on the auth callback
        // before it can connect.
        if (!WssClient.isConnected) {
            Logger2.d(TAG, "checkWssState :: init socket")
            postLogEvent(TAG, "checkWssState::EventManager.post(EventWssInit()")
            initWssClient()
        }
        // isConnected is read again here, so the recreate branch runs in the same call only if
        // WssClient already reports connected, but not ready.
        if (WssClient.isConnected && !WssClient.isWssStateReady()) {
            Logger2.d(TAG, "checkWssState :: recreate socket")
            postLogEvent(TAG, "checkWssState::recreateSocket()")
            WssClient.recreateSocket(AppContext.getContext(), "checkWssState")
        }
    }

    /**
     * 把本地保存的个性化推荐开关上报给服务端。
     */
    fun reportPersonalizedRecommendSwitch() {
        // Defaults to 1 when no value was ever stored.
        val switchSwitch = KvStoreManager.getStore().getInt("tourist_app_recommendation_switch", 1)
        // Both callbacks are empty, so the outcome of the report is not observed.
        ApiClient.instance.getDefaultService(ApiService::class.java)
            .switchPersonalizedRecommendation(1, "switch_personalized_recommendation", switchSwitch)
            .enqueue(object : Callback<ResponseWrapper<Any>> {
                override fun onFailure(
                    call: ApiCall<ResponseWrapper<Any>>,
                    t: Throwable
                ) {
                }

                override fun onResponse(
                    call: ApiCall<ResponseWrapper<Any>>,
                    response: Response2<ResponseWrapper<Any>>
                ) {
                }
            })
    }

    /**
     * 设置红点 tab 的红点显示状态，并清空其角标文字。
     */
    fun updateTabRedDot(visible: Boolean) {
        // The red dot tab is the item whose id equals model.sixthOffset; if none matches, nothing
        // is updated.
        val tab = model.items.firstOrNull { it.id == model.sixthOffset } ?: return
        // Sends a modified copy instead of changing the provider's tab, and clears any badge text.
        view.updateTab(tab.id, tab.copy(showBadge = visible, badge = null))
    }

    /**
     * 设置角标 tab 的数字角标：[count] > 0 时显示红点，> 99 显示 "⋯"，否则显示数字本身。
     */
    fun updateTabBadgeCount(count: Int) {
        val tab = model.items.firstOrNull { it.id == model.fifthOffset } ?: return
        // Examples: 0 gives "0" but hidden, 5 gives a visible "5", and 150 gives a visible "⋯".
        // Negative counts are hidden.
        val badge = if (count > 99) "⋯" else count.toString()
        view.updateTab(tab.id, tab.copy(showBadge = count > 0, badge = badge))
    }

    /**
     * 以当前用户 id 调用 pretendMatch 接口，不处理结果。
     */
    fun pretendMatch3() {
        // The member id is passed as null when there is no member; the success callback ignores
        // the result.
        ApiClient.instance.getDefaultService(MemberApi::class.java)
            .pretendMatch(UserSession.getStore().member?.id)
            .request {
                onSuccess { _, result -> }
            }
    }

    /**
     * 拉取推荐聊天的未读情况，服务端要求提示时弹出提示框。
     */
    fun checkRecommendChatAlert() {
        // The dialog appears only when show_alert is true; a null body, a false value, errors and
        // failures all do nothing.
        val call = ApiClient.instance.getDefaultService(PeopleRecommendApi::class.java).getUnrepliedChatCount()
        call.request {
            onSuccess { _, bean ->
                if (bean?.show_alert == true) {
                    view.showRecommendChatUnReadTooMoreDialog()
                }
            }
            onError { call, result -> }
            onFailure { call, e -> }
        }
    }

    /**
     * 根据包名取对应的底部导航图标配置，在生效时间内替换 tab 的图标、间距和文字颜色，然后交给视图层添加。
     */
    fun updateTabBar(context: Context) {
        val webTabBarIcon = ConfigManager.getModuleConfigPref().get()?.tabbar_icon_switch_v2?.apps?.firstOrNull { it.app_id == AppContext.getContext().packageName }
        // Time is in seconds, and both bounds are exclusive, so the overrides do not apply in the
        // exact start or end second.
        val currentTime = System.currentTimeMillis() / 1000

        val list = model.items.toMutableList()
        // Outside the window, or without a matching config, the list goes to the view as is,
        // including any overrides left over from earlier calls.
        if (webTabBarIcon != null && currentTime > webTabBarIcon.start_time && currentTime < webTabBarIcon.end_time) {
            // This mutates the tab objects shared with model.items, because toMutableList copies
            // only the list. The overrides therefore persist in the provider across calls.
            list.forEach { tab ->
                val webTabIcon = webTabBarIcon.tab_bar_icons?.firstOrNull { it.tab_unique_tag == tab.tab_unique_tag }
                if (webTabIcon != null) {
                    tab.iconUrl = webTabIcon.normal_icon_url
                    tab.iconSelectedUrl = webTabIcon.selected_icon_url
                    // Both icons are preloaded as soon as they are assigned, so switching tabs
                    // does not wait on the network.
                    loadIconUrl(tab.iconUrl)
                    loadIconUrl(tab.iconSelectedUrl)
                    // A missing padding value resets the padding to 0, overwriting any earlier
                    // override.
                    tab.iconPadding = webTabIcon.icon_padding_dp?.toInt() ?: 0
                    if (!webTabIcon.normal_text_color.isNullish()) {
                        tab.textColor = Color.parseColor(webTabIcon.normal_text_color)
                    }
                    if (!webTabIcon.selected_text_color.isNullish()) {
                        tab.textColorSelected = Color.parseColor(webTabIcon.selected_text_color)
                    }
                }
            }
        }
        // The view receives the list, which may have been modified.
        view.addTabs(list)
    }

    fun updateMemberId() {
        // Falls back to an empty string when there is no session member or id.
        val memberId = UserSession.getStore()?.member?.id ?: ""
        AppConfig.INSTANCE.setId(memberId)
    }

    /**
     * 以低优先级预先加载 tab 图标，不等待结果。
     */
    fun loadIconUrl(url: String?) {
        // Null or empty URLs are skipped.
        if (url.isNullish()) return
        // Uses the application context, so the preload is not tied to any activity's lifecycle.
        Glide.with(AppContext.getContext())
            .load(url)
            .priority(Priority.LOW)
            .diskCacheStrategy(LoadStrategy.AUTOMATIC)
            .preload()
    }

    // 以固定的 "0" 和空名称构造任务请求并分发
    fun dispatchTask(listener: TaskListener? = null, stateListener: TaskStateListener? = null) {
        val request = TaskRequest("0", "", listener, stateListener)
        // The request is queued, and results reach the caller only through the optional listeners.
        MessageSyncManager.instance.enqueue(request)
    }

    /**
     * 首页创建时的一次性初始化：同步当前用户 id，并上报个性化推荐开关。
     */
    fun init(context: Context) {
        // The member id is set before the recommendation switch report is sent.
        updateMemberId()
        reportPersonalizedRecommendSwitch()
    }

    /**
     * 开始拉取消息：发一次同步请求，拉取离开期间到达的消息（之后由 WSS 推送）。
     */
    fun startPolling() {
        // No listeners are passed, so the sync result is not observed here.
        dispatchTask()
    }
}
