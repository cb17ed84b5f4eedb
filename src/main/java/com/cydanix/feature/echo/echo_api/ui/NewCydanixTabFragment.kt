/*
 * Hosts a tab page that builds a tab strip and view pager through TabLayoutManager, and decorates
 * the header with a config-driven background, a teen-mode banner and shortcut buttons.
 * onCreateView inflates the binding once and runs initView, which sets up the background, then the
 * tabs, then the teen layout, then the click listeners. The fragment stays on the event bus from
 * onCreate to onDestroy, so bus events can refresh the child list, toggle pager swiping, re-check
 * teen mode and re-post room change events. mCurrentPosition is updated on page selection, and it
 * decides which tracking and refresh paths onResume and the event handlers take.
 */
package com.cydanix.feature.echo.echo_api.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.analytics2.AnalyticsTracker
import app.base2.EventBus
import app.config6.ConfigManager
import app.coroutine2.Globals.AppContext
import app.echo.match.EchoMatchViewModel
import app.event.EmptyEventB
import app.image2.ImageLoader
import app.live.cpgift.NavManager
import app.log4.Logger2
import app.model.RoomListRefreshEvent
import app.moment.tracking.MomentTracker
import app.resid.ResourceIdsB
import app.router.Router2
import app.text.isNullish
import app.tracking3.TrackEvent
import app.util.DisplayUtils
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.feature.config.bean.TabBarConfig
import com.cydanix.feature.echo.echo_api.databinding.EchoFragmentTabCydanixNewBinding
import com.cydanix.feature.echo.echo_api.other.tablayout.TabLayoutManager
import com.daltavia.base.network.utils.NetPageUtil
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import scroll.DisableScrollEvent
import session.UserSession
import app.services.ServiceLocator
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import roomevent.LivingRoomChangeEvent as RoomChangeEvent
import org.greenrobot.eventbus.ThreadMode

class NewCydanixTabFragment : BaseImmersiveFragment() {

    val TAG: String = "NewCydanixTabFragment"

    private val service: EchoMatchViewModel = EchoMatchViewModel()

    /**
     * The binding outlives view recreation, so initView runs only once per fragment instance.
     */
    private var mBinding: EchoFragmentTabCydanixNewBinding? = null
    private var mTabLayoutManager: TabLayoutManager? = null
    /**
     * Set by the pager's FragmentInitListener when the page at mTogetherPlayPosition is created.
     * It is null until then, so refresh calls made earlier do nothing.
     */
    private var mTogetherPlayFragment: TogetherPlayFragment? = null

    /**
     * Both titles are also used to look up tab indexes through indexOfTitle, so they must match
     * the strings passed to addTab exactly.
     */
    private var mTogetherPlayTitle: String = AppContext.computeAppName()
    private var mTtWallTitle: String = AppContext.computeAppName() + "墙"

    /**
     * A value of -1 means the title was not found among the tabs.
     */
    private var mTogetherPlayPosition: Int = -1
    private var mTtWallPosition: Int = -1
    private var mCurrentPosition: Int = -1
    /**
     * Holds the epoch millis of the last together-play show, where 0 means never. This skips the
     * auto refresh on the first show.
     */
    private var lastShowTogetherPlayTime = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens here and not in onCreateView, so subscriptions span the whole
        // fragment lifetime; handlers reach views only through safe calls on mBinding.
        EventBus.register(this)
        NetPageUtil.observePage(this, "main_cydanix_page")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding =
                EchoFragmentTabCydanixNewBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    private fun initTopBg() {
        // Picks the entry in tabbar_icon_switch.apps whose app_id equals this app's package name.
        val configuration = ConfigManager.getModuleConfigPref().get()
        var tabBarConfig: TabBarConfig? = null
        configuration?.tabbar_icon_switch?.apply {
            tabBarConfig =
                apps?.find { AppContext.applicationContext.packageName == it.app_id }
        }
        // The configured background is only used inside its time window
        val currentTimeSeconds = System.currentTimeMillis() / 1000
        // The time window, in seconds, is exclusive at both ends. With start_time 1000 and
        // end_time 2000, a time of 1000 or 2000 shows the default image, while 1500 loads
        // main_bg_url.
        if (tabBarConfig == null || currentTimeSeconds <= tabBarConfig!!.start_time
            || currentTimeSeconds >= tabBarConfig!!.end_time
            || isNullish(tabBarConfig!!.main_bg_url)
        ) {
            mBinding?.firstImage?.setImageResource(ResourceIdsB.defaultTopBg)
        } else {
            ImageLoader.loadUrl(
                mBinding?.firstImage,
                tabBarConfig!!.main_bg_url
            )
        }
    }

    private fun initView() {
        initTopBg()
        initTabView()
        initTeenModelLayoutVisible()
        initListeners()
    }

    private fun initListeners() {
        mBinding?.seventhImage?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                AnalyticsTracker.trackAppClick("public_tab", "search")
                NavManager
                    .navigateWithDefaults(TogetherPlaySearchFragment.createFragment())
            }
        })
        // The create-room entry follows the current member's can_create_room flag; a null member
        // or null flag hides it.
        UserSession.memberStore.observeCurrentMember {
            mBinding?.firstLinearLayout?.isVisible = (it?.can_create_room == true)
        }
        mBinding?.firstLinearLayout?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                ServiceLocator.get(MomentTracker::class.java)?.track(
                    TrackEvent("app_click")
                        .put("\$title", "public_tab")
                        .put("\$element_content", "creat_room")
                )
                val params = LiveParamsBean().apply {
                    this.n_type = 1
                    this.room_type = 20001
                    this.enter_type = "self_create_home"
                }
                Router2.build3("/live/create")
                    .addParameter("live_params", params)
                    .execute()
            }
        })
        mBinding?.secondLinearLayout?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                AnalyticsTracker.trackAppClick("cydanix_tab", "open_task_cydanix")
                val configuration = ConfigManager.getModuleConfigPref().get()
                val familyTaskRewardUrl =
                    configuration?.tt_ab_switch?.anchor_settlement_set?.family_task_reward_url ?: ""
                // Appends member_id with "&" when the URL already has a query, else with "?". For
                // example, "a?x=1" becomes "a?x=1&member_id=42", and an empty configured URL gives
                // "?member_id=42".
                val url =
                    familyTaskRewardUrl + (if (familyTaskRewardUrl.contains("?")) "&" else "?") + "member_id=${UserSession.getMemberId()}"
                Router2.build3("/webview")
                    .addParameter("url", url)
                    .execute()
            }
        })
        mBinding?.eightImage?.isVisible = false
    }

    /**
     * Runs from initView and again on every EmptyEventB, and each run replaces the banner's click
     * listener. A true is_young routes to /destroy/float/view and shows the banner; false or null
     * hides it.
     */
    private fun initTeenModelLayoutVisible() {
        val memberBean = UserSession.memberStore.currentMember()
        if (memberBean.is_young == true) {
            Router2.build3("/destroy/float/view").execute()
            mBinding?.titleLayout?.isVisible = true
        } else {
            mBinding?.titleLayout?.isVisible = false
        }
        mBinding?.firstText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                Router2.build3("/member/setting/teen/password")
                    .addParameter("page_mode", "mode_close_teen")
                    .execute()
            }
        })
    }

    private fun initTabView() {
        // Pushes the tab strip down by the status bar height plus 8dp.
        val statusBarHeight = DisplayUtils.getStatusBarHeight()
        (mBinding?.headTabLayout?.layoutParams as? ConstraintLayout.LayoutParams)?.setMargins(
            0,
            statusBarHeight + DisplayUtils.dp2px(8),
            0,
            0
        )
        // When the config value is missing it defaults to true, which adds the together-play tab.
        val newSwitch2 =
            ConfigManager.getModuleConfigPref().get()?.room_scene_tag_tabs?.new_switch2 ?: true
        mTabLayoutManager = TabLayoutManager(requireContext())
        if (newSwitch2) {
            mTabLayoutManager?.addTab(mTogetherPlayTitle)
            mTabLayoutManager?.addFragment(TogetherPlayFragment::class.java)
            mBinding?.seventhImage?.isVisible = true
            mBinding?.thirdiImage?.isVisible = false
            // The type 1 event posted here is ignored by onReceiveLivingRoomChange, which only
            // acts on type 4, so it cannot loop back.
            EventBus.post(RoomChangeEvent(1))
        } else {
            mBinding?.seventhImage?.isVisible = false
            mBinding?.thirdiImage?.isVisible = true
        }
        // Indexes are resolved after the tabs are added; a title with no tab yields -1.
        mTogetherPlayPosition = mTabLayoutManager?.indexOfTitle(mTogetherPlayTitle) ?: -1
        mTtWallPosition = mTabLayoutManager?.indexOfTitle(mTtWallTitle) ?: -1
        mCurrentPosition = if (newSwitch2) mTogetherPlayPosition else mTtWallPosition
        mTabLayoutManager?.setListener(object : TabLayoutManager.FragmentInitListener {

            override fun onFragmentInit(fragment: Fragment?, position: Int) {
                if (position == mTogetherPlayPosition) {
                    mTogetherPlayFragment = fragment as? TogetherPlayFragment
                }
            }

            override fun onPageSelected(position: Int) {
                // Branches compare against the position fields as they are when the callback
                // fires, not when it was created.
                when (position) {
                    mTogetherPlayPosition -> {
                        EventBus.post(RoomChangeEvent(1))
                        mBinding?.thirdiImage?.isVisible = false
                        mBinding?.seventhImage?.isVisible = true
                        mCurrentPosition = mTogetherPlayPosition
                        AnalyticsTracker.trackPageView(
                            "public_tab",
                            UserSession.isLoggedIn()
                        )
                        onTogetherPlayShow()
                    }

                    mTtWallPosition -> {
                        // Turns swiping back on in case an earlier DisableScrollEvent turned it
                        // off.
                        mBinding?.viewPager?.isPagingEnabled = true
                        mBinding?.seventhImage?.isVisible = false
                        mBinding?.thirdiImage?.isVisible = true
                        mCurrentPosition = mTtWallPosition
                        AnalyticsTracker.trackPageView(
                            "cydanix_home",
                            UserSession.isLoggedIn()
                        )
                    }

                }
            }
        })
        // Options are applied before setup, which attaches the manager to childFragmentManager,
        // the pager and the tab layout.
        mTabLayoutManager?.apply {
            setOffscreenPageLimit(2)
            setCurrentItem(mTogetherPlayPosition)
            setTabMode("scale")
            setDefaultTabIndex(12)
            setDefaultTextColor("#000000")
            setTabSize(16f, 18f)
            setup(childFragmentManager, mBinding?.viewPager, mBinding?.headTabLayout)
        }
        // The strip is made invisible rather than gone, so it keeps its layout space.
        mBinding?.headTabLayout?.isInvisible = true
        mBinding?.fourthImage?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                val configuration = ConfigManager.getModuleConfigPref().get()
                // The configured link is used only when it is non-empty; otherwise isTestMode()
                // picks between the two built-in addresses.
                val url = configuration?.ktv_score?.ktv_week_rank_link?.takeIf(String::isNotEmpty)
                    ?: (if (AppContext.isTestMode()) "https://h5-test.social.example/webview/page/social/view/rank/index.html" else "https://h5.social.example/webview/page/social/view/rank/index.html")
                Router2.build3("/webview")
                    .addParameter("url", url)
                    .execute()
            }
        })

    }

    private fun onTogetherPlayShow() {
        val currentTimeMillis: Long = System.currentTimeMillis()
        // Refresh when the tab comes back after more than two minutes
        if (lastShowTogetherPlayTime != 0L && currentTimeMillis - lastShowTogetherPlayTime > 120 * 1000) {
            mTogetherPlayFragment?.autoRefreshCurrentPage()
        }
        lastShowTogetherPlayTime = System.currentTimeMillis()
    }

    override fun onResume() {
        super.onResume()
        setLightStatus(false)
        // Tracks the inner page that was selected last and, for the together-play tab, applies the
        // same stale-refresh check as a page change.
        if (mCurrentPosition == mTogetherPlayPosition) {
            AnalyticsTracker.trackPageView("public_tab", UserSession.isLoggedIn())
            onTogetherPlayShow()
        } else {
            AnalyticsTracker.trackPageView("cydanix_home", UserSession.isLoggedIn())
        }
        // This outer page view is tracked on every resume, whichever tab is current.
        AnalyticsTracker.trackPageView("cydanix_tab_new", UserSession.isLoggedIn())
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        EventBus.unregister(this)
        super.onDestroy()
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun refreshRoomList(roomRefresh: RoomListRefreshEvent) {
        // Bus refresh requests are dropped unless the together-play tab is current.
        if (mCurrentPosition == mTogetherPlayPosition) {
            mTogetherPlayFragment?.refreshCurrentPage()
        }
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onTeenModelStateAlert(eventBoolean: EmptyEventB) {
        initTeenModelLayoutVisible()
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onDisableScrollEvent(event: DisableScrollEvent?) {
        Logger2.d(
            TAG,
            "onDisableScrollEvent::DisableParentScrollEvent::$event"
        )
        // A true isDisabled() turns paging off and a false turns it on. A null event makes the
        // comparison false, so it also turns paging off.
        mBinding?.viewPager?.isPagingEnabled = event?.isDisabled() == false
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveLivingRoomChange(roomChangeEvent: RoomChangeEvent?) {
        // Only type 4 is handled. In that case it re-announces type 1 if the together-play tab is
        // current, and that type 1 event returns here early.
        if (!(roomChangeEvent != null && roomChangeEvent.type == 4)) {
            return
        }
        if (mTogetherPlayPosition == mCurrentPosition) {
            EventBus.post(RoomChangeEvent(1))
        }
    }
}
