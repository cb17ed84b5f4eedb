/*
 * Hosts the app's navigation root and reacts to app-wide event-bus posts by drawing overlays above
 * whatever page is on top. onCreate picks the first page from the login state, registers this
 * activity on EventBusManager and forwards the "intimate_room" socket stream into that bus;
 * onDestroy unregisters it. Most @Subscribe handlers first check the top fragment
 * (NavManager.currentFragment) and the current room (Routers "/get/room_info"), then attach a
 * float view, dialog or gift effect to a container from activity_main. The grab-order flow shares
 * mHandler, mCountDownSeconds and mGrabRunnable, and grabOrder both reads and prunes
 * MessageFilter.uniqueIdTimes.
 */
package com.cydanix

import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import session.UserSession
import app.base2.EventBus as EventBusManager
import app.base2.LoginEvent
import app.base2.RefreshEvent
import app.common.ScreenUtils2
import app.config6.ConfigManager
import app.coroutine2.Globals.AppContext
import app.coroutine2.launchCoroutine
import app.encounter.RoomPopupStrategy
import app.event.ActivityResultEvent
import app.event.CpAchievementEvent
import app.event.EffectMessageBean
import app.event.EmptyEventA
import app.event.EmptyEventD
import app.event.FamilyCallbackEvent
import app.event.FansClubBean
import app.event.GiftSendHolder
import app.event.GiftWindowBean
import app.event.MemberCountEvent
import app.event.OrderMemberEvent
import app.event.PkBattleBean
import app.event.RelationChangeEvent
import app.event.RingMatchBean
import app.event.RoomMemberPairEvent
import app.event.RoomMessageEvent
import app.event.ShowEvent
import app.friend.InviteCodeManager
import app.generated.MomentPublishGuide
import app.gift.effect.GiftEffectManager
import gift.app.PanelRegistry as GiftEffectViewProvider
import app.guide.MiningGuideManager
import app.live.cpgift.NavManager
import app.livepush.DranoLorPushEvent
import app.wss.WssMessageManager
import app.log4.Logger2
import app.logging2.LogWriter
import app.msg.event.ConversationNoticeEvent
import app.msg.event.FamilyInviteEvent
import app.msg.event.RecomRoomPopEvent
import app.msg.event.ShowTypeEvent
import app.message.StartCountDownEvent
import app.msg.event.TopBossLingEvent
import app.services.ServiceLocator as ModuleServices
import app.moment.tracking.MomentTracker
import app.pagestate.MainPageStateEvent
import app.privacy.PrivacyManager
import privacy.PrivacyProtocolManager
import router.Router as Routers
import app.savedstate.SavedStateRestorer
import ui.adapter.ScreenAdapter
import app.services.ServiceLocator as Globals
import app.startup.AppInitializer
import app.state.AppStateMonitor
import apm.sdk.ApmSdk as StatisticsReporter
import app.storage4.KvStoreManager
import app.text.StringUtils as TextChecker
import app.scheduling.MainDispatcher
import app.tracking3.TrackEvent
import app.webdialog.ShowWebDialogEvent
import app.webview.WebPageConfig
import cn.com.elradex.login.api.mvp.view.LoginGuideFragment
import cn.com.elradex.login.api.mvp.view.LoginGuideFragmentV2
import com.fennevik.R
import com.cydanix.core.common.data.gift.GiftSend
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.dranolor.dranolor_api.DranoLor
import com.cydanix.dranolor.dranolor_api.bean.DranoLorIMBean
import com.cydanix.dranolor.dranolor_api.bean.GlobalViewData
import com.cydanix.dranolor.dranolor_api.family.dialog.FamilyInviteDialog
import com.cydanix.dranolor.dranolor_api.family.dialog.FamilyReceiveCallbackDialog
import com.cydanix.dranolor.dranolor_api.view.DranoLorBottomFloatDelView
import com.cydanix.dranolor.dranolor_api.view.DranoLorTopFloatView
import com.cydanix.dranolor.dranolor_api.view.DranoLorTopFloatViewTie
import com.cydanix.dranolor.dranolor_api.view.GlobalCommonFloatView
import com.cydanix.dranolor.dranolor_api.view.GlobalCommonGiftFloatView
import com.cydanix.dranolor.dranolor_api.view.GlobalHandHoldFloatView
import com.cydanix.dranolor.dranolor_api.view.PublicLiveHighPriceGiftFloatView
import com.cydanix.dranolor.dranolor_api.view.PublicLiveNationalDayCakeFloatView
import com.cydanix.dranolor.dranolor_api.view.PublicLiveNewRelationBindFloatView
import com.cydanix.dranolor.dranolor_api.view.PublicLiveOfficialAnnounceFloatView
import com.cydanix.home.MainFragment
import com.cydanix.im.MainImManager as MessageFilter
import app.moment.im.MomentImHandler
import com.cydanix.keepsake.KeepsakeManager
import com.cydanix.msg.msg_api.conversation.ConversationFragment
import com.cydanix.msg.msg_api.view.CpAchievementFloatView
import com.cydanix.msg.msg_api.view.MsgTopFloatView
import com.cydanix.msg.msg_common.bean.RecomRoomPopInfo
import com.daltavia.business.gift.api.ui.GiftEffectView
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.navigation.container.NavHostActivity
import com.daltavia.core.uikit.DialogController.DialogEnqueueManager
import com.daltavia.core.uikit.DialogController.DialogQueueManager
import com.daltavia.core.uikit.containers.BaseDialogFragment
import com.daltavia.core.uikit.containers.ThemeStore
import dranolor.room2.BottomShowListener
import dranolor.room2.HostActiveMonitor as FloatTouchDispatcher
import dranolor.room2.DranoLorFloatManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : NavHostActivity(), BottomShowListener {
    /**
     * Set only in onCreate's fresh logged-in branch, or recovered in onNewIntent from the
     * navigator's current fragment; it stays null after a restore until onNewIntent runs, so every
     * use is a safe call.
     */
    private var mMainFragment: MainFragment? = null
    /**
     * Holds the last web dialog that onShowWebDialog opened, so that onDestroy can dismiss it.
     */
    private var webDialog: BaseDialogFragment? = null
    /**
     * Bound to the main looper, so the countdown in mGrabRunnable touches views on the UI thread;
     * onDestroy clears every callback and message it holds.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * True until the end of the first onResume, so checkWssState is skipped on the first resume
     * and runs on every later one.
     */
    private var mIsFirstEnter = true
    /**
     * Kept only in memory, so a recreated activity starts at false again and may request the
     * permission once more.
     */
    private var isRequestedNotificationPermission = false
    /**
     * Kept so that a repeated call can cancel the earlier collector before it starts a new one.
     */
    private var mWssTipJob: Job? = null

    /**
     * Filled by initGiftEffectContainer, either from a new provider fragment or from the one
     * already added under GIFT_EFFECT_CONTAINER.
     */
    var mGiftEffect: GiftEffectView? = null

    companion object {
        /**
         * Fragment tag used both to add the gift-effect fragment and to find it again, so a
         * recreated activity reuses the existing fragment instead of adding a second one.
         */
        private const val GIFT_EFFECT_CONTAINER = "main_gift_effect_container"
        private const val TAG: String = "MainActivity-Activity"
    }

    /**
     * Sets up the wss state tip. In publish builds the tip is always hidden and nothing is
     * collected. In other builds the key-value flag decides whether it is visible, and a collector
     * bound to the lifecycle feeds it.
     */
    private fun initWssStateTipInTest() {
        val tvWssStateTip = findViewById<TextView>(R.id.tv_wss_state_tip)
        val isPublish = BuildConfig.IS_PUBLISH
        if (isPublish) {
            tvWssStateTip.visibility = View.GONE
            return
        }
        // When the flag was never written, the default true makes the tip visible.
        val isShow = KvStoreManager.getStore().getBoolean("show_wss_state_in_test", true)
        tvWssStateTip.visibility = if (isShow) View.VISIBLE else View.GONE
        // The collection pauses while the activity is stopped and resumes on start; the tip
        // shows the latest state of the wss client.
        mWssTipJob?.cancel()
        // The earlier job is cancelled on the line above, so each RefreshEvent that re-runs this
        // method leaves only one collector updating the tip.
        mWssTipJob = lifecycleScope.launchWhenStarted {
            initInTest(tvWssStateTip)
        }
    }

    /**
     * A RefreshEvent re-reads the stored flag and restarts the tip collector, so a change to
     * show_wss_state_in_test takes effect without recreating the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun checkShowWssState(event: RefreshEvent) {
        initWssStateTipInTest()
    }

    /**
     * Seconds left on the grab label; receiveShowGrabEvent resets it to 5 before it starts
     * mGrabRunnable.
     */
    private var mCountDownSeconds = 5

    /**
     * Ticks once a second. Each run decrements first and then shows the new value. Starting from 5
     * at the event, the label reads 4, 3, 2, 1, then 0, and on the run that reaches 0 fl_grab is
     * hidden, five seconds after the event.
     */
    private val mGrabRunnable = object : Runnable {
        override fun run() {
            mCountDownSeconds--

            val tvGrab = findViewById<TextView>(R.id.tv_grab)
            if (tvGrab != null) {
                tvGrab.visibility = View.VISIBLE
                tvGrab.text = "抢($mCountDownSeconds)"
            }

            // It reposts itself only while seconds remain, so the chain stops by itself after the
            // run that reaches 0.
            if (mCountDownSeconds > 0) {
                mHandler.postDelayed(this, 1000)
            } else {
                val view = findViewById<ConstraintLayout>(R.id.fl_grab)
                view?.visibility = View.GONE
            }
        }
    }

    /**
     * The lookup by tag comes first. After a configuration change the fragment manager may already
     * hold the effect fragment, and adding another would stack two effect layers in
     * app_gift_effect_container.
     */
    private fun initGiftEffectContainer() {
        val fm = supportFragmentManager ?: return
        val effectFragment = fm.findFragmentByTag(GIFT_EFFECT_CONTAINER)
        if (effectFragment == null) {
            mGiftEffect = GiftEffectViewProvider.getEffectFragment()
            // commitAllowingStateLoss lets the add go through even after state has been saved, at
            // the cost of the add not being kept in the saved state.
            mGiftEffect?.getFragment()?.let { giftFragment ->
                fm.beginTransaction()
                    .add(
                        R.id.app_gift_effect_container,
                        giftFragment,
                        GIFT_EFFECT_CONTAINER
                    )
                    .commitAllowingStateLoss()
            }
        } else {
            // The cast assumes that any fragment stored under this tag implements GiftEffectView;
            // that is true for fragments that the branch above added.
            mGiftEffect = effectFragment as GiftEffectView
        }
    }

    /**
     * Ensures the effect container exists, then downloads the gift's resources if they are
     * missing, within a timeout. The effect is prepared and shown only from the download callback,
     * and the three arguments of that callback are ignored.
     */
    private fun showGiftEffect(sendData: GiftSend?) {
        if (sendData == null) {
            return
        }
        initGiftEffectContainer()
        // The timeout is in milliseconds and falls back to 6000 when the module config, its
        // tt_gift_config or download_single_gift_timeout is null.
        val timeout = ConfigManager.getModuleConfigPref().get()
            ?.tt_gift_config
            ?.download_single_gift_timeout ?: 6000L
        GiftEffectManager.checkAndDownload(sendData, timeout) { _, _, _ ->
            // The effect's type and files are read from what is on the device now, then queued.
            GiftEffectManager.prepareGiftEffect(sendData)
            mGiftEffect?.show(sendData)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveShowGiftEffect(event: GiftSendHolder) {
        val sendData = event.data ?: return
        showGiftEffect(sendData)
    }

    /**
     * FloatTouchDispatcher sees every touch before normal dispatch, including touches that later
     * fail.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        FloatTouchDispatcher.onDispatchEvent(ev)

        return try {
            super.dispatchTouchEvent(ev)
        } catch (e: IndexOutOfBoundsException) {
            Logger2.e(
                TAG,
                "dispatchTouchEvent IndexOutOfBoundsException: ${e.message}"
            )
            true
        }
    }

    /**
     * Re-applies the 360 design-width adaptation. It is skipped only when use_pt_adapter is
     * explicitly false; a null config still adapts, which matches the first branch of
     * getResources.
     */
    private fun usePtAdapterUI() {
        if (ConfigManager.activeConfigPref.get()?.ui_adapter_cfg?.use_pt_adapter == false) return

        ScreenAdapter.resetCachedValues()
        ScreenAdapter.adaptToDesignWidth(super.getResources(), 360)
    }

    /**
     * Runs on every resource lookup. A null adapter config or use_pt_adapter = true adapts to a
     * 360 design width. Otherwise use_pt_as_dp = true adapts by density. Otherwise the unmodified
     * resources are returned. For example, with use_pt_adapter false and use_pt_as_dp true, the
     * result comes from adaptToDensity.
     */
    override fun getResources(): Resources {
        val uiAdapterCfg = ConfigManager.activeConfigPref.get()?.ui_adapter_cfg
        return when {
            uiAdapterCfg == null || uiAdapterCfg.use_pt_adapter ->
                ScreenAdapter.adaptToDesignWidth(super.getResources(), 360)
            uiAdapterCfg.use_pt_as_dp -> ScreenAdapter.adaptToDensity(super.getResources())
            else -> super.getResources()
        }
    }

    /**
     * After a rotation or a similar change, the adaptation is applied again to the resources of
     * the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Logger2.i(TAG, "onConfigurationChanged :: ")
        Globals.get(LogWriter::class.java)?.i(TAG, "onConfigurationChanged")
        usePtAdapterUI()
    }

    override fun onMultiWindowModeChanged(
        isInMultiWindowMode: Boolean,
        newConfig: Configuration
    ) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig)
        usePtAdapterUI()
    }

    /**
     * The order matters. The bundle is restored before super.onCreate reads it. The bus is
     * registered before anything can post to this activity. setContentView comes before
     * setNavRoot, because the navigator needs app_rooter_container to exist. The page branch runs
     * only after the navigator has been set on NavManager.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // SavedStateRestorer works on the bundle before the framework restores from it.
        SavedStateRestorer.restoreBundle(this, savedInstanceState)
        super.onCreate(savedInstanceState)
        EventBusManager.register(this)
        // A member's room pushes (IM intimate_room: a knock at his room's door, the answer to his knock) show as the
        // top float (receiveDranoLorPush); nothing else posted DranoLorPushEvent.
        lifecycleScope.launchCoroutine(Dispatchers.Main) {
            WssMessageManager.subscribe<DranoLorIMBean>("intimate_room").collect { bean -> bean?.let { EventBusManager.post(DranoLorPushEvent(it)) } }
        }

        val window = window
        window.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        // The layout extends under the status bar. The status-bar colour 0 is fully transparent
        // ARGB, and the same values are stored in ThemeStore so that pages can read this base
        // theme.
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.decorView.fitsSystemWindows = false
        window.statusBarColor = 0
        ThemeStore.saveTheme {
            systemUiVisibility = window.decorView.systemUiVisibility
            lightStatus = true
            lightNavigation = true
            statusBarColor = 0
            enableImmersive = false
        }
        setContentView(R.layout.activity_main)
        setNavRoot(R.id.app_rooter_container)

        NavManager.setNavigator(navigator) {}

        Logger2.i(
            "MainActivity-Activity",
            "onCreate :: statusBarColor = 0x${window.statusBarColor.toString(16)}"
        )

        // There are three outcomes. A restore with a logged-in user only re-registers
        // KeepsakeManager and navigates nowhere. A user who is not logged in gets a login guide. A
        // fresh logged-in start creates MainFragment as the root.
        if (savedInstanceState != null && UserSession.isLogin()) {
            Logger2.i(
                "MainActivity-Activity",
                "onCreate :: restore from instance state"
            )
            KeepsakeManager.register()
        } else {
            if (!UserSession.isLogin()) {
                Logger2.i(
                    "MainActivity-Activity",
                    "onCreate :: not login"
                )

                // When the pre-show permission screen has not been shown yet, the login guide is
                // opened 500 ms later instead of at once. In both cases the V2 guide is chosen
                // when isPhoneLimitV2Enabled() is true.
                if (!PrivacyManager.isPreShowPermissionShown()) {
                    MainDispatcher.postDelayed(500) {
                        Logger2.i("MainActivity-Activity", "onCreate22 :: not login")
                        navigator.navigate(
                            if (PrivacyProtocolManager.isPhoneLimitV2Enabled()) LoginGuideFragmentV2() else LoginGuideFragment(), false
                        )
                    }
                } else {
                    Logger2.i(
                        "MainActivity-Activity",
                        "onCreate :: not login"
                    )
                    navigator.navigate(
                        if (PrivacyProtocolManager.isPhoneLimitV2Enabled()) LoginGuideFragmentV2() else LoginGuideFragment(), false
                    )
                }
            } else {
                // Kept in mMainFragment so that onResume and the bus handlers can call into the
                // home page later.
                mMainFragment = MainFragment()

                Logger2.i(
                    "MainActivity-Activity",
                    "onCreate :: is login"
                )

                mMainFragment?.let {
                    navigator.navigate(
                        it,
                        false
                    )
                }

                KeepsakeManager.register()
            }

        }
        MainDispatcher.postDelayed(1000) {}

        // Both dialog queues are tied to this activity's lifecycle.
        DialogEnqueueManager.bindLifeCycle(lifecycle)
        DialogQueueManager.bindLifeCycle(lifecycle)
        Globals.get(LogWriter::class.java)?.i(TAG, "onCreate")

        // Both run on every create. The APM report itself returns early when nobody is logged in.
        initWssStateTipInTest()
        apmReportNotificationPermission()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        lifecycleScope.launchCoroutine(Dispatchers.Main) {
        }
    }

    /**
     * Sends one APM post with the permission name, whether it is granted and the SDK level; a
     * LinkedHashMap keeps that key order. A failing post is printed and swallowed, and the log
     * line after it runs in either case.
     */
    private fun apmReportNotificationPermission() {
        lifecycleScope.launchCoroutine(Dispatchers.Main) {
            if (!UserSession.isLogin()) return@launchCoroutine

            val hasPermission = NotificationPermissionHelper.hasNotificationPermission(this@MainActivity)
            val params: MutableMap<String, String> = LinkedHashMap()
            params["permission"] = "POST_NOTIFICATIONS"
            params["hasPermission"] = hasPermission.toString()
            params["android_version"] = Build.VERSION.SDK_INT.toString()
            try {
                StatisticsReporter.collector.post(
                    "/notification/permission/state",
                    params
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            Logger2.i(TAG, "Notification permission: hasPermission=$hasPermission")
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        Logger2.i(
            "MainActivity-Activity",
            "onLowMemory :: "
        )
        Globals.get(LogWriter::class.java)?.i(TAG, "onLowMemory")
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        Logger2.i(
            "MainActivity-Activity",
            "onTrimMemory :: level:$level"
        )
        Globals.get(LogWriter::class.java)?.i(TAG, "onTrimMemory")
    }

    /**
     * Has no threadMode, so EventBus delivers it on the posting thread. The notification
     * permission is requested at most once per activity instance, and any pending kick-out carried
     * by the current intent is then handled.
     */
    @Subscribe
    fun onPrivacyAgreedEvent(event: LoginEvent) {
        if (!isRequestedNotificationPermission) {
            NotificationPermissionHelper.request(this)
            isRequestedNotificationPermission = true
        }
        Logger2.i(
            TAG,
            "onPrivacyAgreedEvent :: event = $event"
        )
        AppInitializer.handlePendingKickOut(this, intent, "MainFragment")
    }

    override fun onPause() {
        super.onPause()
        Logger2.i(
            "MainActivity-Activity",
            "onPause :: "
        )
        // The page-state codes posted here are 1 on resume, 2 on pause and 3 on destroy.
        EventBusManager.post(MainPageStateEvent(2))

        Globals.get(LogWriter::class.java)?.i(TAG, "onPause")
    }

    /**
     * Reads an invite from the clipboard after the decor view's next layout pass has been posted,
     * rather than during the current lifecycle callback.
     */
    private fun checkBecomeCloseFriend() {
        val topFragment = NavManager.currentFragment
        StringBuilder().append("checkHasCloseFriend checkBecomeCloseFriend .. Navigator.getTopFragment =").append(topFragment)
        window?.decorView?.post {
            InviteCodeManager.readClipboardInvite(this) {}
        }
    }

    /**
     * Runs on every resume. For a logged-in user it re-inits the home page's wss client and
     * startup, and it checks for a clipboard invite unless MomentPublishGuide.isRouteTakeShot is
     * set. The IM listeners and the float listener are registered again each time, whatever the
     * login state.
     */
    override fun onResume() {
        super.onResume()
        AppStateMonitor.onResume()
        Logger2.i(
            "MainActivity-Activity",
            ("onResume :: statusBarColor = 0x${window.statusBarColor.toString(16)}"
                    + " theme = fitsSystemWindow = ${window.decorView.fitsSystemWindows}, flags = ${
                window.decorView.systemUiVisibility.toString(2)
            }")
        )

        EventBusManager.post(MainPageStateEvent(1))
        val mIsRouteTakeShot = MomentPublishGuide.isRouteTakeShot
        StringBuilder().append("MainActivity mIsRouteTakeShot...").append(mIsRouteTakeShot)
        if (UserSession.isLogin() && !MomentPublishGuide.isRouteTakeShot) {
            checkBecomeCloseFriend()
        }
        if (UserSession.isLogin()) {
            mMainFragment?.initWssClient()
            mMainFragment?.initStartup()
        }
        MessageFilter.registerListeners()
        MomentImHandler.registerImObserver()
        DranoLorFloatManager.setFloatListener(this)
        Globals.get(LogWriter::class.java)?.i(TAG, "onResume")

        // Checks the wss state only on a return to the page, not on the first resume, because
        // onCreate and the init calls above have only just started the client.
        if (!mIsFirstEnter && UserSession.isLogin()) {
            mMainFragment?.checkWssState()
        }
        mIsFirstEnter = false


        // Config is refreshed only once the home page exists; the login state is passed along to
        // the refresh.
        if (mMainFragment != null) {
            ConfigManager.refreshConfigWhenChanged(UserSession.isLogin())
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        Logger2.i(
            "MainActivity-Activity",
            "onRestoreInstanceState :: "
        )
        Globals.get(LogWriter::class.java)?.i(TAG, "onRestoreInstanceState")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Logger2.i(
            "MainActivity-Activity",
            "onSaveInstanceState :: "
        )

        // Writes null under the key the support library uses for saved fragments, so the fragments
        // in the bundle are not rebuilt by the framework on recreation.
        outState.putParcelable("android:support:fragments", null)

        Globals.get(LogWriter::class.java)?.i(TAG, "onSaveInstanceState")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger2.i(
            "MainActivity-Activity",
            ("onActivityResult ::requestCode:" + requestCode + ", resultCode:" + resultCode + " ")
        )
        // Results are re-posted on the bus, so any subscriber can react to a result that arrives
        // at this activity.
        EventBusManager.post(ActivityResultEvent(requestCode, resultCode, data))
    }

    /**
     * Recovers mMainFragment when it is null but the navigator's current page is a MainFragment,
     * as after a restore. A push is recognised either by the action "action_push" or by a
     * non-empty "intent_key_push" extra; an ACTION_VIEW intent goes to ttSchema. Both checks can
     * match the same intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (mMainFragment == null && navigator.getCurrentFragment() is MainFragment) {
            mMainFragment = navigator.getCurrentFragment() as? MainFragment
        }
        if (intent?.action == "action_push" || !TextChecker.isEmpty(intent?.getStringExtra("intent_key_push"))) {
            mMainFragment?.pushIntent(intent)
        }
        if (intent?.action == Intent.ACTION_VIEW) {
            mMainFragment?.ttSchema(intent)
        }
        Globals.get(LogWriter::class.java)?.i(TAG, "onNewIntent")
    }

    override fun onDestroy() {
        Logger2.i(
            "MainActivity-Activity",
            "onDestroy :: "
        )
        // Stops a running grab countdown, so mGrabRunnable does not touch views after destroy.
        mHandler.removeCallbacksAndMessages(null)
        MiningGuideManager.disable()

        // Page state 3 is posted before super.onDestroy, and the bus is unregistered after it, so
        // this activity still receives events during teardown.
        EventBusManager.post(MainPageStateEvent(3))
        super.onDestroy()
        EventBusManager.unregister(this)
        MessageFilter.unregisterListeners()

        RoomPopupStrategy.dismissPopups()
        sensorOnDestroy()
        Globals.get(LogWriter::class.java)?.i(TAG, "onDestroy")

        webDialog?.dismissAllowingStateLoss()
    }

    /**
     * The page_lifecycle event is tracked only when a MomentTracker is registered with
     * ModuleServices.
     */
    private fun sensorOnDestroy() {
        val tracker = ModuleServices.get(MomentTracker::class.java)
        if (tracker != null) {
            val trackEvent = TrackEvent("page_lifecycle")
            trackEvent.put("page", "MainActivity")
            trackEvent.put("lifecycle", "onDestroy")
            tracker.track(trackEvent)
        }
    }

    /**
     * Opens the routed web dialog only while the top fragment is added, in that fragment's child
     * fragment manager. When the event is not a WebPageConfig, JS and loading are on and the title
     * is off.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowWebDialog(event: ShowWebDialogEvent) {
        val topFragment = NavManager.currentFragment ?: return
        if (topFragment.isAdded) {
            val dialog = Routers.build("/get/web/dialog")
                .withParam("url", event.url)
                .withParam("js_enable", (event as? WebPageConfig)?.jsEnable ?: true)
                .withParam("show_loading", (event as? WebPageConfig)?.showLoading ?: true)
                .withParam("show_title", (event as? WebPageConfig)?.showTitle ?: false)
                .navigate() as? BaseDialogFragment
            webDialog = dialog
            dialog?.show(topFragment.childFragmentManager, "web_dialog")
        }
    }

    /**
     * Any FansClubBean posted on the bus finishes this activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveFinishApp(event: FansClubBean) {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveSendGiftNotify(event: EmptyEventA) {
        if (!canShowTopFloatView()) {
            return
        }
        val roomInfo = Routers.get("/get/room_info") as? DranoLorRoom
        if (roomInfo?.isPlayingTTGame() == true || roomInfo?.mode == 100) {
            return
        }
        throw NullPointerException()
    }

    /**
     * Shows an announce float for nine seconds, with both members, the room id and the type. It is
     * skipped on the conversation page, while a TT game is playing and in mode 100 rooms, like the
     * other room-guarded floats.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveOfficialAnnounceNotify(event: RoomMemberPairEvent) {
        if (!canShowTopFloatView()) {
            return
        }
        val roomInfo = Routers.get("/get/room_info") as? DranoLorRoom
        if (roomInfo?.isPlayingTTGame() == true || roomInfo?.mode == 100) {
            return
        }
        val view = PublicLiveOfficialAnnounceFloatView(this)
        view.attachParent(findViewById<ViewGroup>(R.id.main_activity_container))
        val data = PublicLiveOfficialAnnounceFloatView.OfficialAnnounceViewData()
        data.member1 = event.member1
        data.member2 = event.member2
        data.room_id = event.roomId
        data.type = event.type
        view.bindData(data)
        view.show(9000)
    }

    /**
     * Drops the push until AppContext is initialised, or while "/in/game" reports true.
     * isTargetPackage picks the Tie variant of the top float; both variants attach to
     * main_activity_container.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveDranoLorPush(event: DranoLorPushEvent) {
        if (AppContext.isInitialized().not()) return
        if (Routers.get("/in/game") == true) {
            return
        }
        if (AppContext.isTargetPackage()) {
            val view = DranoLorTopFloatViewTie(this)
            view.attachParent(findViewById<ViewGroup>(R.id.main_activity_container))
            view.showDranoLorPush(event.data)
        } else {
            val view = DranoLorTopFloatView(this)
            view.attachParent(findViewById<ViewGroup>(R.id.main_activity_container))
            view.showDranoLorPush(event.data)
        }
    }

    /**
     * Shows the hand-hold float for the duration the event carries, after the same
     * conversation-page and room guards.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveHandHoldBroadcast(event: EffectMessageBean) {
        if (!canShowTopFloatView()) {
            return
        }
        val roomInfo = Routers.get("/get/room_info") as? DranoLorRoom
        if (roomInfo?.isPlayingTTGame() == true || roomInfo?.mode == 100) {
            return
        }
        val view = GlobalHandHoldFloatView(this)
        view.attachParent(findViewById<ViewGroup>(R.id.main_activity_container))
        view.bindData(
            event.member1, event.member2, event.content, event.bg_url, event.effect_id
        )
        view.show(event.duration)
    }

    /**
     * The branches are checked in order and exactly one float is shown. For example, a window_type
     * of 5 takes the first branch even when room_spent_million is also true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveCommonFloatNotify(event: GiftWindowBean) {
        if (!canShowTopFloatView()) {
            return
        }
        val roomInfo = Routers.get("/get/room_info") as? DranoLorRoom
        if (roomInfo?.isPlayingTTGame() == true || roomInfo?.mode == 100) {
            return
        }
        val data = GlobalViewData()
        data.sender = event.sender
        data.target = event.target
        data.bg_url = event.bg_url
        data.btn_url = event.btn_url
        data.jump_path = event.jump_path
        data.content = event.content
        data.single_avatar_bg = event.single_avatar_bg
        data.window_type = event.window_type
        data.bg_url_new = event.bg_url_new
        data.gift = event.gift
        // In a league room the type-5 float is shown only while the live page is minimised, and
        // this branch attaches to app_float_container rather than main_activity_container.
        if (event.window_type == 5) {
            val currentRoomInfo = Routers.get("/get/room_info") as? DranoLorRoom
            if (currentRoomInfo?.isLeagueRoom() == true
                && Routers.get("/friend/live/minimize") != true
            ) {
                return
            }
            val commonFloatView = GlobalCommonFloatView(this)
            commonFloatView.attachParent(findViewById<ViewGroup>(R.id.app_float_container))
            commonFloatView.bindData(data)
            commonFloatView.show(event.duration)
        } else if (event.room_spent_million) {
            val highPriceData = PublicLiveHighPriceGiftFloatView.HighPriceGiftViewData()
            highPriceData.sender = event.sender
            highPriceData.room_name = event.roomName
            highPriceData.bg_url = event.bg_url
            val highPriceView = PublicLiveHighPriceGiftFloatView(this)
            highPriceView.attachParent(findViewById<ViewGroup>(R.id.main_activity_container))
            highPriceView.bindData(highPriceData)
            highPriceView.show(event.duration)
        } else if (event.make_type == 1) {
            val commonGiftFloatView = GlobalCommonGiftFloatView(this)
            commonGiftFloatView.attachParent(
                findViewById<ViewGroup>(R.id.main_activity_container), ScreenUtils2.dp2px(28)
            )
            commonGiftFloatView.bindData(data)
            commonGiftFloatView.show(event.duration)
        } else {
            val commonFloatView = GlobalCommonFloatView(this)
            commonFloatView.attachParent(findViewById<ViewGroup>(R.id.main_activity_container))
            commonFloatView.bindData(data)
            commonFloatView.show(event.duration)
        }
    }

    /**
     * Compares by class name, so only the exact ConversationFragment class hides top floats; a
     * null top fragment gives a null name, which is not in the list, so floats are allowed.
     */
    private fun canShowTopFloatView(): Boolean {
        val hiddenPages = listOf("com.cydanix.msg.msg_api.conversation.ConversationFragment")
        val topFragment = NavManager.currentFragment
        return !hiddenPages.contains(topFragment?.javaClass?.name)
    }

    /**
     * Reuses the official-announce float, filled with both members and the friend certification
     * label instead of room data, and shows it for nine seconds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveFriendAnnounceNotify(event: RingMatchBean) {
        if (!canShowTopFloatView()) {
            return
        }
        val roomInfo = Routers.get("/get/room_info") as? DranoLorRoom
        if (roomInfo?.isPlayingTTGame() == true || roomInfo?.mode == 100) {
            return
        }
        val view = PublicLiveOfficialAnnounceFloatView(this)
        view.attachParent(findViewById<ViewGroup>(R.id.main_activity_container))
        val data = PublicLiveOfficialAnnounceFloatView.OfficialAnnounceViewData()
        data.member1 = event.member1
        data.member2 = event.member2
        data.friendCertLabel = event.certLabel
        view.bindData(data)
        view.show(9000)
    }

    /**
     * Shows the cake float for seven seconds, with both members, the count, the text and the
     * background.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveNationalDayNotify(event: MemberCountEvent) {
        if (!canShowTopFloatView()) {
            return
        }
        val roomInfo = Routers.get("/get/room_info") as? DranoLorRoom
        if (roomInfo?.isPlayingTTGame() == true || roomInfo?.mode == 100) {
            return
        }
        val view = PublicLiveNationalDayCakeFloatView(this)
        view.attachParent(findViewById<ViewGroup>(R.id.main_activity_container))
        val data = PublicLiveNationalDayCakeFloatView.ViewData()
        data.member1 = event.member1
        data.member2 = event.member2
        data.count = event.count
        data.text = event.text
        data.bgUrl = event.bgUrl
        view.bindData(data)
        view.show(7000)
    }

    /**
     * Past the usual guards, the float appears only on the room list tab, on the live page or when
     * the top fragment is a ConversationFragment, and it shows for five seconds. inTT and
     * inLivePage are read only for the log line; the condition reads them again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveRelationBindNotify(event: RelationChangeEvent) {
        if (!canShowTopFloatView()) {
            return
        }
        val roomInfo = Routers.get("/get/room_info") as? DranoLorRoom
        if (roomInfo?.isPlayingTTGame() == true || roomInfo?.mode == 100) {
            return
        }
        val inTT = mMainFragment?.isAtRoomList() == true
        val inLivePage = Routers.get("/in/live_page") == true
        Logger2.i(
            TAG,
            "In tt tab : $inTT, in live page : $inLivePage, in chat page : ${NavManager.currentFragment is ConversationFragment}"
        )
        if (mMainFragment?.isAtRoomList() == true
            || Routers.get("/in/live_page") == true
            || NavManager.currentFragment is ConversationFragment
        ) {
            val view = PublicLiveNewRelationBindFloatView(this)
            view.attachParent(
                findViewById<ViewGroup>(R.id.main_activity_container), ScreenUtils2.dp2px(28)
            )
            val data = PublicLiveNewRelationBindFloatView.RelationBindViewData()
            data.member1 = event.member1
            data.member2 = event.member2
            data.relationType = event.relationType
            data.intimacyLevel = event.intimacyLevel
            view.bindData(data)
            view.show(5000)
        }
    }

    /**
     * Unlike the other floats, this one does not check canShowTopFloatView; only the room guard
     * applies.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveCpAchievement(event: CpAchievementEvent) {
        val roomInfo = Routers.get("/get/room_info") as? DranoLorRoom
        if (roomInfo?.isPlayingTTGame() == true || roomInfo?.mode == 100) {
            return
        }
        val view = CpAchievementFloatView(this)
        view.attachParent(findViewById<ViewGroup>(R.id.main_activity_container))
        view.show(event.data)
    }

    /**
     * Skipped while LorvoTraFragment is on top, compared by class name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveFamilyCallback(event: FamilyCallbackEvent) {
        val dontShowGlobalFloatInPage = listOf(
            "com.daltavia.business.moment.welvelor.LorvoTraFragment"
        )
        val currentFragment = NavManager.currentFragment

        if (dontShowGlobalFloatInPage.contains(currentFragment?.javaClass?.name)) return
        val dialog = FamilyReceiveCallbackDialog()
        // A positive action is attached only when the event is also a RoomMessageEvent; otherwise
        // the dialog shows with no positive action set.
        dialog.setData(event.member1, event.member2)
        (event as? RoomMessageEvent)?.let { dialog.setPositiveAction(EnterDranoLorAction(it)) }
        NavManager.showDialog(dialog)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveFamilyInvite(event: FamilyInviteEvent) {
        StringBuilder().append("receiveFamilyInvite event =").append(event)

        val dialog = FamilyInviteDialog()
        val data = FamilyInviteDialog.InviteData()
        data.member = event.member
        data.message = event.msg_id
        data.avatarUrl = event.data.avatar_url
        data.roomId = event.data.room_id
        data.roomType = event.data.room_type
        data.inviteId = event.data.invite_id
        data.titleTheme = event.data.title_theme
        // toIntOrNull turns a missing or non-numeric status into null instead of throwing.
        data.status = event.data.status?.toIntOrNull()
        dialog.bindData(data)
        NavManager.showDialog(dialog)
    }

    /**
     * A PkBattleBean triggers the clipboard invite check for a logged-in user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveCheckInviteCode(event: PkBattleBean) {
        if (UserSession.isLogin()) {
            checkBecomeCloseFriend()
        }
    }

    /**
     * Only the "top_recom" and "cp_match" types act. A showing popup cancels the pending top and
     * CP pops, a dismissed one schedules the top pop again, and every other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveTopDismissEvent(eventShowOr: ShowTypeEvent) {
        val type = eventShowOr.showType
        if (type == "top_recom" || type == "cp_match") {
            if (eventShowOr.show)
                RoomPopupStrategy.cancelTopAndCpPops()
            else
                RoomPopupStrategy.scheduleTopPop()
        }
    }

    /**
     * Only meta_type "DeskTopButtonStep1" shows a top message float, and not while "/in/game" is
     * true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveMsg(event: ConversationNoticeEvent) {
        val metaType = event.meta_type
        StringBuilder().append("receiveMsg event =").append(event).append(", meta_type = ").append(metaType)
        if (event.meta_type == "DeskTopButtonStep1") {
            if (Routers.get("/in/game") == true) {
                return
            }
            val view = MsgTopFloatView(this)
            view.attachParent(findViewById<ViewGroup>(R.id.main_activity_container))
            view.showMsg(event)
        }
    }

    /**
     * The full-screen pop is scheduled when the event reports shown and cancelled otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveRecomFullDialogDismissEvent(event: ShowEvent) {
        if (event.isShow) {
            RoomPopupStrategy.scheduleFullPop()
        } else {
            RoomPopupStrategy.cancelFullPop()
        }
    }

    /**
     * The score badge is set first, on every event. If isShow is false, or "/limit/grab" is true,
     * fl_grab is hidden. Off the live page, a recommend popup is posted instead. On the live page,
     * fl_grab is shown and positioned, and the five-second countdown starts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveShowGrabEvent(event: OrderMemberEvent) {
        val flGrab = findViewById<ConstraintLayout>(R.id.fl_grab)
        val tvScoreAdd = findViewById<TextView>(R.id.tv_score_add)

        val cpBellAddScores =
            ConfigManager.getModuleConfigPref().get()?.tryst2_activity_config?.cp_bell_add_scores
        // The badge shows only for a non-null, non-zero score and a member who is not male; for a
        // score of 3 it reads "+3".
        if (cpBellAddScores != 0 && cpBellAddScores != null && !UserSession.getCurrentMember().isMale) {
            tvScoreAdd.visibility = View.VISIBLE
            tvScoreAdd.text = "+${cpBellAddScores}"
        } else {
            tvScoreAdd.visibility = View.GONE
        }

        if (event.isShow) {
            if (Routers.get("/limit/grab") == true) {
                flGrab?.visibility = View.GONE
                return
            }
            val inLivePage = Routers.get("/in/live_page") == true
            // The popup carries the order id as unique_id and mode 100; an exposure is tracked
            // with source upper_recomend_popup only for positive order ids.
            if (!inLivePage) {
                // 不在直播间页面，弹出 popup
                RecomRoomPopInfo().let { popInfo ->
                    popInfo.unique_id = event.orderId
                    popInfo.member = event.member
                    popInfo.mode = 100
                    EventBusManager.post(RecomRoomPopEvent(popInfo))
                }
                if (event.orderId > 0) {
                    val trackEvent = TrackEvent("order_msg")
                    trackEvent.put("order_id", event.orderId)
                    trackEvent.put("status", "expose")
                    trackEvent.put("source", "upper_recomend_popup")
                    val tracker = ModuleServices.get(MomentTracker::class.java)
                    tracker?.track(trackEvent)
                }
                return
            }// 在直播间页面，显示 flGrab

            val tvGrab = findViewById<TextView>(R.id.tv_grab)

            if (flGrab != null) {
                flGrab.visibility = View.VISIBLE
                if (event.orderId > 0) {
                    val trackEvent = TrackEvent("order_msg")
                    trackEvent.put("order_id", event.orderId)
                    trackEvent.put("status", "expose")
                    trackEvent.put("source", "grab_icon")
                    val tracker = ModuleServices.get(MomentTracker::class.java)
                    tracker?.track(trackEvent)
                }
            }

            // 开始倒计时
            if (tvGrab != null) {
                mCountDownSeconds = 5
                tvGrab.visibility = View.VISIBLE
                tvGrab.text = "抢($mCountDownSeconds)"
            }

            // Removing the pending tick first means a second event restarts the countdown at 5
            // instead of running two chains that each decrement.
            mHandler.removeCallbacks(mGrabRunnable)
            mHandler.postDelayed(mGrabRunnable, 1000)

            if (flGrab != null) {
                // A click grabs with source grab_icon and hides the button at once; the countdown
                // may still run until 0.
                flGrab.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        grabOrder("grab_icon")
                        flGrab.visibility = View.GONE
                    }
                })
            }

            // The live page's message-area y is used when it is positive and the button still fits
            // below it. For example, on a 2400 px screen, y 1800 with a 200 px button gives 2000 <
            // 2400, so y becomes 1800; with y 0 the button goes to 1600, two thirds of the height.
            val liveRoomMessageAreaY = Routers.get("/live/get_room_message_area_y") as? Float ?: 0f

            if (liveRoomMessageAreaY > 0 && flGrab.height + liveRoomMessageAreaY < ScreenUtils2.getScreenHeight(
                    this
                )
            ) {
                flGrab.y = liveRoomMessageAreaY
            } else {
                flGrab?.y = ScreenUtils2.getScreenHeight(this) * (2.0f / 3.0f)
            }

            Logger2.i(TAG, "liveRoomMessageAreaY = $liveRoomMessageAreaY")
        } else {
            flGrab?.visibility = View.GONE
        }
    }

    /**
     * The grab from the recommend popup uses the same source string as that popup's exposure
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveGrabEvent(event: EmptyEventD) {
        grabOrder("upper_recomend_popup")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveStartCountDownEvent(event: StartCountDownEvent) {
        RoomPopupStrategy.startPopTimers()
    }

    /**
     * Takes as recent every id whose stored time is less than 60000 ms old, then removes from the
     * shared map the entries that are more than 60000 ms old. An id stored exactly 60000 ms ago is
     * neither taken nor removed. With entries 30 s and 90 s old, the first is cancelled and the
     * second is dropped.
     */
    private fun grabOrder(source: String) {
        val orderUniqueIds = ArrayList<Any>()
        val uniqueIdTimes = MessageFilter.uniqueIdTimes

        // 遍历uniqueIdTimes，找出时间差在1分钟内的唯一ID
        for ((key, value) in uniqueIdTimes) {
            // The current time is read again for each entry, so long scans compare against a
            // moving now.
            val currentTime = System.currentTimeMillis()
            val timeDiff = currentTime - value
            // 1分钟内
            if (timeDiff < 60 * 1000) {
                orderUniqueIds.add(key)
            }
        }

        // 清理超过1分钟的记录
        val iterator = uniqueIdTimes.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val currentTime = System.currentTimeMillis()
            val timeDiff = currentTime - entry.value
            if (timeDiff > 60000) {
                iterator.remove()
            }
        }

        // 有1分钟内的订单时交给 DranoLor 处理
        if (orderUniqueIds.isNotEmpty()) {
            // Nothing is handed to DranoLor when no id is recent enough, but the grab is still
            // tracked below.
            DranoLor.cancelOrders(orderUniqueIds)
        }

        // 发送埋点
        val trackEvent = TrackEvent("order_msg")
        trackEvent.put("status", "grab_order")
        trackEvent.put("source", source)
        val tracker = ModuleServices.get(MomentTracker::class.java)
        tracker?.track(trackEvent)
    }

    /**
     * show only makes the bottom delete area visible. A hide with a real dismiss line (anything
     * but -1) hides the area and, when the area's y is above that line, destroys the float view
     * and resets the saved position to -1.
     */
    override fun onBottomShow(show: Boolean, y: Float, dranoLorDismissY: Float) {
        val view = findViewById<DranoLorBottomFloatDelView>(R.id.friend_live_ll_float)
        if (show) {
            view.visibility = View.VISIBLE
        }
        if (view.visibility == View.VISIBLE && !show && dranoLorDismissY != -1f) {
            view.visibility = View.GONE
            if (view.y < dranoLorDismissY) {
                val floatManager = DranoLorFloatManager
                if (floatManager.isFloatViewShowing) {
                    floatManager.destroyFloatView(false)
                }
                floatManager.savedX = -1f
                floatManager.savedY = -1f
            }
        }
    }

    /**
     * Logged-in users only; skipped under LorvoTraFragment, compared by class name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveShowTopBossLing(event: TopBossLingEvent) {
        if (!UserSession.isLogin()) return
        val dontShowGlobalFloatInPage = listOf(
            "com.daltavia.business.moment.welvelor.LorvoTraFragment"
        )
        val currentFragment = NavManager.currentFragment

        if (dontShowGlobalFloatInPage.contains(currentFragment?.javaClass?.name)) return
        val view = MsgTopFloatView(this)
        view.attachParent(findViewById<ViewGroup>(R.id.main_activity_container))
        view.showTopBossLing(event.data)
        // The tag lets other code find this float view again by "top_notify_boss_ling".
        view.tag = "top_notify_boss_ling"
    }
}
