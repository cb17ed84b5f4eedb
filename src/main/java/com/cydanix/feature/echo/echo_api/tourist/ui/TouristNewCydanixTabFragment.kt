/*
 * Hosts a tab pager with an optional "一起玩" page and a wall page that is always added. It also
 * switches the header icons, shows the teen-mode title bar, and records page views. initTabView
 * builds the tabs and looks up each tab's position by its title. Its listener stores the child
 * fragments and the current position, and the refresh logic and event handlers read these later.
 * The fragment is on the event bus from onCreate to onDestroy. Scroll-disable events turn pager
 * paging on or off, teen-mode events rerun the teen layout, and room-list events refresh the play
 * page while it is current.
 */
package com.cydanix.feature.echo.echo_api.tourist.ui

import app.util.DisplayUtils
import app.echo.match.EchoMatchViewModel
import app.analytics2.AnalyticsTracker
import app.event.EmptyEventB as WelvoMexStateEvent
import app.model.RoomListRefreshEvent as RefreshRoomListEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.feature.echo.echo_api.databinding.EchoFragmentTabCydanixNewBinding
import com.cydanix.feature.echo.echo_api.other.tablayout.TabLayoutManager
import com.cydanix.feature.echo.echo_api.ui.TogetherPlayFragment
import com.cydanix.feature.echo.echo_api.ui.TogetherPlaySearchFragment
import com.cydanix.feature.echo.echo_api.tourist.ui.TouristBoxAndCardFragment
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import app.base2.EventBus as EventBusManager
import app.config6.ConfigManager
import app.coroutine2.Globals.AppContext
import app.log4.Logger2 as Logger
import app.router.Router2 as Router
import app.live.cpgift.NavManager
import session.UserSession
import scroll.DisableScrollEvent as DisableParentScrollEvent
import login.Analytics
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import org.greenrobot.eventbus.ThreadMode

class TouristNewCydanixTabFragment : BaseImmersiveFragment() {
    val TAG = "NewCydanixTabFragment"
    private val service: EchoMatchViewModel = EchoMatchViewModel()
    /**
     * Kept after the first inflate, so onCreateView builds the views and listeners only once per
     * fragment instance and then returns the same root.
     */
    private var mBinding: EchoFragmentTabCydanixNewBinding? = null

    // tab相关的管理代理
    private var mTabLayoutManager: TabLayoutManager? = null

    // 一起玩/墙 Tab的标题和索引
    private var mTogetherPlayTitle: String = "一起玩"
    /**
     * Each title is both the tab label and the key for indexOfTitle, so the text added as a tab
     * must match the text looked up.
     */
    private var mTtWallTitle: String = AppContext.computeAppName() + "墙"
    /**
     * A value of -1 means the tab was not added. The listener and onResume compare page positions
     * against these fields.
     */
    private var mTogetherPlayPosition = -1
    private var mTtWallPosition = -1
    private var mCurrentPosition = -1

    // 一起玩/墙 Tab对应的实例
    private var mTogetherPlayFragment: TogetherPlayFragment? = null
    private var mTtWallFragment: TouristBoxAndCardFragment? = null

    // 一起玩上次显示的时间戳
    private var lastShowTogetherPlayTime: Long = 0

    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here and unregistering in onDestroy keeps the subscription through view
        // recreation.
        EventBusManager.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Because of this guard, initView runs only once, and later calls return the existing
        // root.
        if (mBinding == null) {
            mBinding = EchoFragmentTabCydanixNewBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    private fun initTabView() {
        val statusHeight = DisplayUtils.getStatusBarHeight()
        val tabLayoutParams =
            mBinding?.headTabLayout?.layoutParams as ConstraintLayout.LayoutParams
        // Places the tab strip below the status bar. For example, a 24px status bar plus dp2px(8)
        // gives the top margin.
        tabLayoutParams.setMargins(0, statusHeight + DisplayUtils.dp2px(8), 0, 0)

        // 读取配置开关，加载适当的tab栏内容(一起玩/墙)
        val configuration =
            ConfigManager.getModuleConfigPref().get()
        val isNewSwitch =
            configuration?.room_scene_tag_tabs?.new_switch2 ?: true
        mTabLayoutManager = TabLayoutManager(requireContext())
        // The play tab, when shown, is added before the wall. Each page shows its own icon: the
        // play page shows the search icon (seventhImage), and the wall shows the "more" icon
        // (thirdiImage).
        if (isNewSwitch && !Analytics.shouldHideTogetherPlay()) {
            //添加一起玩
            mTabLayoutManager?.addTab(mTogetherPlayTitle)
            mTabLayoutManager?.addFragment(TogetherPlayFragment::class.java)
            mBinding?.seventhImage?.visibility = View.VISIBLE
            mBinding?.thirdiImage?.visibility = View.GONE
        } else {
            mBinding?.seventhImage?.visibility = View.GONE
            mBinding?.thirdiImage?.visibility = View.VISIBLE
        }

        // 添加墙
        mTabLayoutManager?.addTab(mTtWallTitle)
        mTabLayoutManager?.addFragment(TouristBoxAndCardFragment::class.java)
        // Positions come from title lookup rather than fixed indexes, so the play position stays
        // -1 when that tab is skipped.
        mTogetherPlayPosition = mTabLayoutManager?.indexOfTitle(mTogetherPlayTitle) ?: -1
        mTtWallPosition = mTabLayoutManager?.indexOfTitle(mTtWallTitle) ?: -1
        // When the switch is on but the play tab was hidden, mTogetherPlayPosition is -1, so
        // the wall position is used as the current page.
        mCurrentPosition = if (isNewSwitch && mTogetherPlayPosition != -1) mTogetherPlayPosition else mTtWallPosition
        // The fragment references captured here are the ones onTogetherPlayShow and
        // refreshRoomList act on. A position that matches neither stored index is ignored.
        mTabLayoutManager?.setListener(object : TabLayoutManager.FragmentInitListener {
            override fun onFragmentInit(fragment: Fragment?, position: Int) {
                if (position == mTogetherPlayPosition) {
                    mTogetherPlayFragment = fragment as? TogetherPlayFragment
                } else if (position == mTtWallPosition) {
                    mTtWallFragment = fragment as? TouristBoxAndCardFragment
                }
            }

            override fun onPageSelected(position: Int) {
                if (position == mTogetherPlayPosition) {
                    mBinding?.thirdiImage?.visibility = View.GONE
                    mBinding?.seventhImage?.visibility = View.VISIBLE
                    mCurrentPosition = mTogetherPlayPosition
                    AnalyticsTracker.trackPageView(
                        "public_tab",
                        UserSession.isLoggedIn()
                    )
                    //一起玩显示
                    onTogetherPlayShow()
                } else if (position == mTtWallPosition) {
                    // Paging is turned back on for the wall, since a DisableParentScrollEvent may
                    // have turned it off.
                    mBinding?.viewPager?.isPagingEnabled = true
                    mBinding?.seventhImage?.visibility = View.GONE
                    mBinding?.thirdiImage?.visibility = View.VISIBLE
                    mCurrentPosition = mTtWallPosition
                    AnalyticsTracker.trackPageView(
                        "cydanix_home",
                        UserSession.isLoggedIn()
                    )
                }
            }
        })
        // Both pages stay attached, so the captured child fragments stay in use across page
        // switches.
        mTabLayoutManager?.setOffscreenPageLimit(2)
        mTabLayoutManager?.setCurrentItem(mTogetherPlayPosition)
        mTabLayoutManager?.setTabMode("scale")
        mTabLayoutManager?.setDefaultTabIndex(12)
        mTabLayoutManager?.setDefaultTextColor("#000000")
        mTabLayoutManager?.setTabSize(16f, 18f)
        // 绑定ViewPager与Tab
        mTabLayoutManager?.setup(
            childFragmentManager,
            mBinding?.viewPager ?: null,
            mBinding?.headTabLayout ?: null
        )
    }

    /**
     * Shows the title bar with the close-teen entry only when the member is flagged as young. The
     * icons below are hidden in every case.
     */
    private fun initTeenModelLayoutVisible() {
        val currentMember: Member = UserSession.getCurrentMember()
        if (currentMember.is_young == true) {
            Router.build("/destroy/float/view").navigate()
            mBinding?.titleLayout?.visibility = View.VISIBLE
        } else {
            mBinding?.titleLayout?.visibility = View.GONE
        }
        mBinding?.firstText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Opens the teen password page in close mode, with a NoDoubleClickListener
                // guarding against a rapid second tap.
                Router.build("/member/setting/teen/password").withParam("page_mode", "mode_close_teen").navigate()
            }
        })
        //隐藏相关UI
        mBinding?.fourthImage?.visibility = View.GONE
        mBinding?.eightImage?.visibility = View.GONE
        // This runs after initTabView, so it hides the search icon even when the play tab was
        // selected.
        mBinding?.seventhImage?.visibility = View.GONE
        mBinding?.firstLinearLayout?.visibility = View.GONE
        mBinding?.firstLinearLayout?.visibility = View.GONE
    }

    /**
     * The order matters: the teen layout must run after the tab setup so that its hiding wins.
     */
    private fun initView() {
        initTabView()
        initTeenModelLayoutVisible()
        initListeners()
    }

    private fun initListeners() {
        //搜索按钮的点击事件
        mBinding?.seventhImage?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                AnalyticsTracker.trackAppClick(
                    "public_tab",
                    "search"
                )
                NavManager.navigate(
                    TogetherPlaySearchFragment.createFragment()
                )
            }
        })
        //更多精彩文本按钮
        mBinding?.thirdiImage?.setOnClickListener(object : NoDoubleClickListener() {
            // For this tourist page, the "more" icon only shows a toast asking the user to log in.
            override fun onNoDoubleClick(v: View?) {
                Analytics.showToast(
                    "登录后发现更多精彩"
                )
            }
        })

    }

    /**
     * 一起玩显示时，距上次显示超过两分钟则自动刷新.
     */
    private fun onTogetherPlayShow() {
        val currentTime = System.currentTimeMillis()
        // For example, a show 150000 ms after the last one is over 120000 ms, so the page
        // auto-refreshes. A show after 60000 ms does not refresh, but the timestamp still moves
        // forward, so the two-minute window restarts on every show.
        if (lastShowTogetherPlayTime != 0L) {
            //计算离上一次的差值
            val duration = currentTime - lastShowTogetherPlayTime
            if (duration > 2 * 60 * 1000) {
                mTogetherPlayFragment?.autoRefreshCurrentPage()
            }
        }
        lastShowTogetherPlayTime = System.currentTimeMillis()
    }

    /**
     * Unregisters before super.onDestroy, which ends the subscription opened in onCreate.
     */
    override fun onDestroy() {
        EventBusManager.unregister(this)
        super.onDestroy()
    }

    /**
     * 启用ViewPager翻页
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onDisableScrollEvent(event: DisableParentScrollEvent?) {
        Logger.debug(TAG, "onDisableScrollEvent::DisableParentScrollEvent::$event")
        // A null event counts as disabled, so paging is turned off.
        val disableScroll = event?.isDisabled() ?: true
        mBinding?.viewPager?.isPagingEnabled = !disableScroll
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        setLightStatus(false)
        // Returning to this fragment repeats the page-view record and the stale-data check for the
        // current page. When the play tab is absent, the current position is the wall's, so the
        // else branch runs.
        if (mCurrentPosition == mTogetherPlayPosition) {
            AnalyticsTracker.trackPageView(
                "public_tab",
                UserSession.isLoggedIn()
            )
            //一起玩显示
            onTogetherPlayShow()
        } else {
            AnalyticsTracker.trackPageView(
                "cydanix_home",
                UserSession.isLoggedIn()
            )
        }
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onTeenModelStateAlert(event: WelvoMexStateEvent) {
        // Reruns the teen check whenever this event arrives, which sets the title bar visibility
        // and click listener again and hides the icons again.
        initTeenModelLayoutVisible()
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun refreshRoomList(event: RefreshRoomListEvent) {
        // The refresh is skipped while the wall is current. The play fragment stays null until the
        // listener captures it.
        if (mCurrentPosition == mTogetherPlayPosition) {
            mTogetherPlayFragment?.refreshCurrentPage()
        }
    }
}
