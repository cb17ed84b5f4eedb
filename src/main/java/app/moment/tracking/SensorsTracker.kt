/*
 * Sends analytics events to the Sensors Data SDK and keeps a small in-memory DataStore of the
 * current title, the previous title and the last pre-event name. initializeSensorsSdk builds the
 * SDK configuration from ServiceLocator.config, starts the SDK, registers global properties and
 * logs in the member. preInitialize runs that start with the SDK disabled, and initialize later
 * enables it or starts it for the first time, then optionally starts Sensors Focus. Each tracked
 * event first updates the DataStore and is then enriched from it in validateEvent before being
 * sent. Most public entry points do nothing outside the main process unless multi-process mode is
 * enabled.
 */
package app.moment.tracking

import app.util.AppInfo
import android.content.Context
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsAutoTrackEventType
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.sf.core.SFConfigOptions
import com.sensorsdata.sf.core.SensorsFocusAPI
import com.sensorsdata.sf.ui.listener.PopupListener
import com.sensorsdata.sf.ui.view.SensorsFocusActionModel
import app.tracking3.TrackEvent
import app.datastore.DataStore
import app.domain.SensorsDomain
import app.text.isNullish
import mode.RunMode
import event.TrackInstallEvent
import app.analytics4.ServiceLocator
import app.analytics4.ServiceLocator.logger
import app.analytics4.defaultServerUrl
import gift.plugin.EventTracker
import org.json.JSONObject

class SensorsTracker : MomentTracker {
    private val tag: String = SensorsTracker::class.java.simpleName

    /**
     * Holds the page-title and refer-event state that validateEvent reads; it is written through
     * updateDataStore.
     */
    private var dataStore = DataStore()
    private var updateCallback: ((DataStore) -> Unit)? = null
    /**
     * Set only after a successful initializeSensorsSdk, so initialize knows whether to start the
     * SDK or just enable it; it stays false when the server URL was invalid.
     */
    private var sdkInitialized = false
    /**
     * 0 before initialize, 1 after initialize passed the context check, 2 when initialize found no
     * context.
     */
    private var initState = 0


    private fun dismissPopup(): MomentTag? {
        return null
    }

    /**
     * Starts the SDK in its disabled state so it is configured early, and initialize later
     * switches it on; a null context only logs an error.
     */
    fun preInitialize(context: Context?) {
        if (context != null) {
            logger.i(tag, "preInitialize :: ...")
            initializeSensorsSdk(context, true)
        } else {
            logger.e(tag, "preInitialize :: context is null")
        }
    }

    /**
     * Registers super properties on the started SDK instance. code_tag and channel are added only
     * when not nullish, while daltavia_user_type is always put; the same process check as the
     * other entry points applies.
     */
    fun registerGlobalProperties() {
        val useMultiProcess = ServiceLocator.config.isMultiProcessEnabled()
        if (useMultiProcess || AppInfo.isMainProcess(ServiceLocator.getContext())) {
            val props = JSONObject()
            val codeTag = ServiceLocator.config.codeTag()
            if (!codeTag.isNullish()) {
                props.put("code_tag", codeTag)
            }
            val channel = ServiceLocator.config.channel()
            if (!channel.isNullish()) {
                props.put("channel", channel)
            }
            props.put("daltavia_user_type", ServiceLocator.config.userType())
            SensorsDataAPI.sharedInstance().registerSuperProperties(props)
        } else {
            logger.i(
                tag,
                "setGlobalProperties :: multi-process is disabled, skip non-main process"
            )
        }
    }

    /**
     * Changes the upload endpoint of the shared SDK instance; the url is not checked.
     */
    override fun identify(url: String) {
        SensorsDataAPI.sharedInstance().serverUrl = url
    }

    override fun getProfile(): DataStore = dataStore

    /**
     * newDataStore is the same object as dataStore, so init edits the live store in place before
     * applyDataStore runs its process check.
     */
    override fun updateDataStore(needTrackEvent: Boolean, init: DataStore.() -> Unit) {
        val newDataStore = dataStore
        init(newDataStore)
        applyDataStore(needTrackEvent, newDataStore)
    }

    /**
     * Assigns the store and, when needTrackEvent is true, passes it to updateCallback if one is
     * set; in a non-main process without multi-process mode both steps are skipped.
     */
    private fun applyDataStore(needTrackEvent: Boolean, newDataStore: DataStore?) {
        if (ServiceLocator.config.isMultiProcessEnabled() || AppInfo.isMainProcess(ServiceLocator.getContext())) {
            if (newDataStore != null) {
                dataStore = newDataStore
            }
            if (needTrackEvent) {
                updateCallback?.let { it(dataStore) }
            }
        } else {
            logger.i(
                tag,
                "updateDataStore :: multi-process is disabled, skip non-main process"
            )
        }
    }

    /**
     * Returns true only when the process check passes and a context is present; in compat run mode
     * it still returns true even though no SDK call is made.
     */
    override fun initialize(context: Context): Boolean {
        logger.i(tag, "initialize()")
        val useMultiProcess = ServiceLocator.config.isMultiProcessEnabled()
        return if (useMultiProcess || AppInfo.isMainProcess(context)) {
            var finish = false
            if (context != null) {
                if (ServiceLocator.config.runMode() == RunMode.FULL) {
                    logger.i(tag, "initialize :: running in full mode")
                    // If preInitialize already started the SDK disabled, it is only switched on
                    // here; otherwise, including when preInitialize failed on a bad URL, the full
                    // start runs now with the SDK enabled.
                    if (!sdkInitialized) {
                        initializeSensorsSdk(context, false)
                    } else {
                        SensorsDataAPI.enableSDK()
                    }
                    // Focus starts only in full mode and only after the SDK start or enable above.
                    if (ServiceLocator.config.isFocusEnabled()) {
                        initializeSensorsFocus2(context)
                    }
                } else {
                    logger.i(tag, "initialize :: running is compat mode, skip sensors init")
                }
                finish = true
                initState = 1
            } else {
                logger.e(
                    tag, "initialize :: failed : context is null"
                )
                initState = 2
            }
            finish
        } else {
            logger.v(
                tag,
                "initialize :: multi-process is disabled, skip non-main process"
            )
            false
        }
    }

    /**
     * Starts Sensors Focus with the configured focus server URL and a popup listener that logs
     * each popup callback; nothing starts when the URL is nullish.
     */
    private fun initializeSensorsFocus2(context: Context) {
        logger.i(tag, "initializeSensorsFocus()")
        val serverUrl = ServiceLocator.config.focusServerUrl()
        if (!serverUrl.isNullish()) {
            logger.i(tag, "initializeSensorsFocus :: server url = $serverUrl")
            SensorsFocusAPI.startWithConfigOptions(
                context,
                SFConfigOptions(serverUrl).setPopupListener(object :
                    PopupListener {
                    override fun onPopupClick(
                        planId: String?,
                        actionModel: SensorsFocusActionModel?
                    ) {
                        logger.i(
                            tag,
                            "onPopupClick(planId = $planId, actionModel = [name=" + actionModel?.name + ", value=" + actionModel?.extra + "])"
                        )
                        // Only the four listed action models reach dismissPopup; a null or any
                        // other model falls to the empty branch.
                        when (actionModel) {
                            SensorsFocusActionModel.OPEN_LINK,
                            SensorsFocusActionModel.CLOSE,
                            SensorsFocusActionModel.COPY,
                            SensorsFocusActionModel.CUSTOMIZE -> dismissPopup()
                            else -> {
                            }
                        }
                    }

                    override fun onPopupClose(planId: String?) {
                        logger.i(tag, "onPopupClose(planId = $planId)")
                        dismissPopup()
                    }

                    override fun onPopupLoadFailed(
                        planId: String?,
                        errorCode: Int,
                        errorMessage: String?
                    ) {
                        logger.i(
                            tag,
                            "onPopupLoadFailed(planId = $planId, errorCode = $errorCode, errorMessage = $errorMessage)"
                        )
                        dismissPopup()
                    }

                    override fun onPopupLoadSuccess(planId: String?) {
                        logger.i(tag, "onPopupLoadSuccess(planId = $planId)")
                        dismissPopup()
                    }
                })
            )
        } else {
            logger.i(tag, "initializeSensorsFocus :: server url is empty")
        }
    }

    private fun initializeSensorsSdk(context: Context, preInit: Boolean): Boolean {
        // SensorsDomain.domain wins when set; otherwise the URL comes from defaultServerUrl, which
        // may still be null or nullish and then aborts the start.
        val serverUrl: String? = if (!SensorsDomain.domain.isNullish()) {
            SensorsDomain.domain
        } else {
            defaultServerUrl(ServiceLocator.config)
        }
        if (serverUrl == null || serverUrl.isNullish()) {
            logger.e(tag, "initializeSensorsSdk :: server url is invalid")
            return false
        }
        logger.i(tag, "initializeSensorsSdk :: CONFIG : server_url = $serverUrl")
        val enableH5: Boolean = ServiceLocator.config.isH5Enabled()
        if (enableH5) {
            logger.i(tag, "initializeSensorsSdk :: CONFIG : enabled H5")
        }
        val enableLog: Boolean = ServiceLocator.config.isLogEnabled()
        if (enableLog) {
            logger.i(tag, "initializeSensorsSdk :: CONFIG : enabled log")
        }
        // The served SDK (6.6.1) has no switch for OAID or Android ID collection
        // (SensorsDataUtils.enableOAID/enableAndroidId are not in it).
        val configOptions = SAConfigOptions(serverUrl)
            .enableJavaScriptBridge(enableH5)
            // 是否打印日志
            .enableLog(enableLog)
        if (ServiceLocator.config.isAutoTrackEnabled()) {
            logger.i(
                tag, "initializeSensorsSdk :: CONFIG : " +
                        "enabled auto event [APP_CLICK, APP_START, APP_END, APP_VIEW_SCREEN]"
            )
            // The four auto-track types are bit flags combined with or into one mask.
            configOptions.setAutoTrackEventType(
                SensorsAnalyticsAutoTrackEventType.APP_CLICK or SensorsAnalyticsAutoTrackEventType.APP_START or SensorsAnalyticsAutoTrackEventType.APP_END or SensorsAnalyticsAutoTrackEventType.APP_VIEW_SCREEN
            )
        }
        if (ServiceLocator.config.isCrashTrackEnabled()) {
            configOptions.enableTrackAppCrash()
            logger.i(tag, "initializeSensorsSdk :: CONFIG : enabled crash track")
        }
        if (ServiceLocator.config.isPatch) {
            logger.i(tag, "initializeSensorsSdk :: CONFIG : current version is Patch")
        }
        val customAppVersion = ServiceLocator.config.customAppVersion()
        if (!customAppVersion.isNullOrBlank()) {
            logger.i(
                tag, "initializeSensorsSdk :: CONFIG : use custom app version = $customAppVersion"
            )
        }
        // The enabled state is set before startWithConfigOptions, so a pre-initialized SDK starts
        // disabled.
        if (preInit) {
            SensorsDataAPI.disableSDK()
        } else {
            SensorsDataAPI.enableSDK()
        }
        // After the start, fragment page views are tracked, super properties registered and the
        // member logged in, in that order, all on the started shared instance.
        SensorsDataAPI.startWithConfigOptions(context, configOptions)
        SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen()
        registerGlobalProperties()
        login(ServiceLocator.config.memberId())
        logger.v(tag, "initializeSensorsSdk :: distinctId = ${getDistinctId()}")
        // Reached only when the server URL was valid; the earlier false return leaves the flag
        // unset so that initialize retries the full start.
        sdkInitialized = true
        return true
    }

    /**
     * Each event handed in as a listener is tracked at once through track3.
     */
    override fun setListener(listener: TrackEvent) = track3(listener)

    override fun attach(context: Context?) = EventTracker.Defaults.attach(this, context)

    override fun release() = EventTracker.Defaults.release(this)

    /**
     * Updates the DataStore from the event before sending it, so validateEvent already sees this
     * event's title and name. Install events go to trackInstallation; all others go through
     * trackCommonEvent.
     */
    fun track3(event: TrackEvent?) {
        val useMultiProcess = ServiceLocator.config.isMultiProcessEnabled()
        if (useMultiProcess || AppInfo.isMainProcess(ServiceLocator.getContext())) {
            if (event != null) {
                applyEventToDataStore(event)

                if (event is TrackInstallEvent) {
                    trackInstall(event)
                } else {
                    trackCommonEvent(event)
                }
            } else {
                logger.e(
                    tag,
                    "TRACK_SENSORS :: event is null or not valid, name = ${null}"
                )
            }
        } else {
            logger.i(
                tag,
                "track :: multi-process is disabled, skip non-main process"
            )
        }
    }

    /**
     * A blank name is only warned about and nothing is sent; otherwise validateEvent fills in
     * properties by mutating the event before the SDK track call.
     */
    private fun trackCommonEvent(event: TrackEvent) {
        val eventName = event.name
        if (eventName.isNullOrBlank()) {
            logger.w(tag, "trackCommonEvent :: event is empty")
        } else {
            validateEvent(event)
            if (ServiceLocator.config.isTrackLogEnabled()) {
                logger.i(
                    tag,
                    "TRACK_SENSORS :: event = ${event.name}, props = ${event.properties}"
                )
            }
            SensorsDataAPI.sharedInstance().track(eventName, event.properties)
        }
    }

    /**
     * Each property is added only when the event does not already carry it, so values set by the
     * caller are kept. Example: current title List, then an AppPageView with $title Home: the
     * store becomes last List, current Home, the event keeps its own $title Home and gets
     * common_refer_page List.
     */
    private fun validateEvent(event: TrackEvent) {
        // Any event lacking the flag is marked as not a first-time event.
        if (!event.properties.has("\$is_first_time")) {
            logger.v(tag, "validateEvent :: event = ${event.name} : is_first_time(false)")
            event.put("\$is_first_time", false)
        }
        val currentTitle = dataStore.currentTitle
        if (!event.properties.has("\$title") && !currentTitle.isNullish()) {
            logger.v(
                tag,
                "validateEvent :: event = ${event.name} : add title($currentTitle)"
            )
            event.put("\$title", dataStore.currentTitle)
        }
        val lastTitle = dataStore.lastTitle
        if (!event.properties.has("common_refer_page") && !lastTitle.isNullish()) {
            logger.v(
                tag,
                "validateEvent :: event = ${event.name} : add refer title($lastTitle)"
            )
            event.put("common_refer_page", lastTitle)
        }
        // Because applyEventToDataStore ran first, a pre-event that lacks common_refer_event gets
        // its own name here.
        val lastEvent = dataStore.lastEvent
        if (!event.properties.has("common_refer_event") && !lastEvent.isNullish()) {
            logger.v(
                tag,
                "validateEvent :: event = ${event.name} : add refer event($lastTitle))"
            )
            event.put("common_refer_event", lastEvent)
        }
    }

    /**
     * The install event's own properties are not used; only a channel property is sent along with
     * the event name.
     */
    private fun trackInstall(event: TrackInstallEvent) {
        if (!event.name.isNullish()) {
            val props = JSONObject()
            props.put("channel", ServiceLocator.config.channel())
            if (ServiceLocator.config.isTrackLogEnabled()) {
                logger.i(
                    tag,
                    "TRACK_SENSORS :: event = AppInstall(内置事件：App激活), props = $props"
                )
            }
            SensorsDataAPI.sharedInstance().trackInstallation(event.name, props)
        } else {
            logger.errorWithUpload(tag, "trackInstallEvent :: event name is null", true)
        }
    }

    /**
     * Returns an empty string when the SDK has no distinct id.
     */
    override fun getDistinctId(): String {
        val distinctId = SensorsDataAPI.sharedInstance().distinctId
        return distinctId ?: ""
    }

    override fun login(memberId: String) {
        if (!memberId.isNullish()) {
            // The id sent is the memberId argument; login is skipped when it is empty.
            SensorsDataAPI.sharedInstance().login(memberId)
            logger.i(
                tag,
                "login :: login success, member id = $memberId"
            )
        } else {
            logger.i(tag, "login :: login skipped, member id is empty")
        }
    }

    /**
     * Calls the SDK logout with no process check, unlike the tracking entry points.
     */
    override fun logout() {
        logger.i(tag, "logout :: loginout")
        SensorsDataAPI.sharedInstance().logout()
    }

    /**
     * Called with needTrackEvent false, so updateCallback is not invoked for event-driven updates.
     */
    private fun applyEventToDataStore(event: TrackEvent) {
        updateDataStore(false) {
            val dataStore = this
            // 更新最近一个前置事件
            val eventName = event.name
            if (event.isPreEvent && !eventName.isNullOrBlank()) {
                dataStore.lastEvent = eventName
            }
            // optString yields an empty string when $title is missing, which the blank check then
            // rejects.
            val title = event.properties.optString("\$title")
            // Titles move only for AppPageView and common_popup_expose events that ask for it; for
            // example, with current Home, a popup titled Promo gives last Home and current Promo.
            if (!title.isNullOrBlank() && event.isNeedUpdateTitle && (eventName == "AppPageView" || eventName == "common_popup_expose")) {
                // 更新最近一个title的同时更新记录上一个title
                dataStore.lastTitle = dataStore.currentTitle
                dataStore.currentTitle = title
            }
        }
    }
}
