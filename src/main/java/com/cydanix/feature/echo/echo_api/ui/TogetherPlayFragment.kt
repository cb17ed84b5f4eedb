/*
 * Shows either a header banner or an encounter entry, a horizontal tab strip and a ViewPager of
 * room-list child fragments, and handles event-bus messages for the match loading view, tab
 * switching and joining a match from a push. onCreateView inflates the binding once and runs
 * initView, which sizes the header, wires the click and refresh listeners and caches the session
 * member. onResume builds the tabs when the strip has no adapter yet. It gets the tab list from
 * the network or from the cache, creates one child per tab and links the strip and the pager in
 * both directions. mCurrentFragment is the shared state: page selection updates it, and
 * pull-to-refresh and load-more act on it.
 */
package com.cydanix.feature.echo.echo_api.ui

import app.services.ServiceLocator
import app.common.ScreenUtils2 as ScreenUtils
import app.util.dpToPx as dp2pxInt
import app.echo.match.EchoMatchViewModel
import app.analytics2.AnalyticsTracker
import app.event.TabIndexBean
import echo.EchoApi as TogetherPlayApi
import app.model.GameSceneBean
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.echo.echo_api.adapter.TogetherPlayTabAdapter
import com.cydanix.feature.echo.echo_api.bean.CallTogetherInfoBean
import com.cydanix.feature.echo.echo_api.bean.RoomTabItem
import com.cydanix.feature.echo.echo_api.bean.TopEnterBean
import com.cydanix.feature.echo.echo_api.databinding.EchoFragmentTogetherPlayBinding
import com.cydanix.feature.echo.echo_api.ui.dialog.StartMatchGameFullScreenDialog
import com.cydanix.hide
import com.cydanix.show
import com.daltavia.core.common.adapter.SimplePagerAdapter
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseFragment
import app.net.request.request
import session.UserSession
import time.TimeUtils.now
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import app.live.cpgift.NavManager
import app.coroutine2.Globals.ToastUtils
import app.coroutine2.Globals.ValueStore
import app.base2.EventBus
import app.base2.ResetEvent
import app.base2.ShowEvent
import app.moment.tracking.MomentTracker
import app.config6.ConfigManager
import app.tracking3.TrackEvent
import app.network.ApiClient
import router.Router
import app.text.isNullish
import org.greenrobot.eventbus.ThreadMode

class TogetherPlayFragment : BaseFragment(true) {

    private val TAG = "TogetherPlayFragment"
    private var selfMemberInfo: Member? = null
    /**
     * Never cleared in onDestroyView, so when the view is recreated, onCreateView hands back the
     * same root and initView runs only once per fragment instance.
     */
    var mBinding: EchoFragmentTogetherPlayBinding? = null
    private var mCallTogetherList: MutableList<CallTogetherInfoBean>? = null
    val service = EchoMatchViewModel()
    /**
     * Tab list cache; once getTabs fills it, later calls return this same list without a request.
     */
    var mTabItems: ArrayList<RoomTabItem> = arrayListOf()
    /**
     * One child per tab, in tab order, so an index here matches both the tab adapter position and
     * the ViewPager page.
     */
    val mFragments: MutableList<BaseRoomListFragment> = mutableListOf()
    private var mIsExpand = false
    /**
     * Receives pull-to-refresh and load-more; reassigned on every page selection.
     */
    var mCurrentFragment: BaseRoomListFragment? = null
    private var isFirstVisible = true
    private val mEnterMap: Map<Int, String> by lazy {
        mapOf(
            -4 to "wangzhe_icon",
            -3 to "peace_icon",
            -2 to "listen_icon",
            -1 to "sing_icon",
            1 to "cat_icon",
            2 to "umo_icon",
            3 to "wodi_icon",
            4 to "xiaoxiaole_icon",
            5 to "wolf_icon",
            6 to "billiard_icon",
            7 to "shopping_icon",
            9 to "five_game",
            10 to "fly_game"
        )
    }

    private var mHandler: Handler = Handler(Looper.getMainLooper())

    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.unregister(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating only on the first call keeps listeners and tab state on the existing views
        // when the fragment's view is recreated.
        if (mBinding == null) {
            mBinding = EchoFragmentTogetherPlayBinding.inflate(inflater, container, false)
            initView()
        }
        // Re-tagged on every call; getInt gives 0 when the key is absent, and the tag is null when
        // there are no arguments at all.
        mBinding?.root?.tag = arguments?.getInt("fragment_type")
        return mBinding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    private fun initView() {
        initHeaderLogo()
        initListeners()
        initData()
    }

    override fun onResume() {
        super.onResume()

        super.setLightStatus(true)
        // The router result is used as a flag: only a literal true keeps the loading view showing;
        // null or any other value hides it.
        val any = Router.navigateUrl("/is/joining")
        if (any != true) {
            mBinding?.loadingView?.hide()
        }
        val recyclerView = mBinding?.layoutPlay?.tagGroupRecycleView
        // Tabs are built once, because initTabs sets this adapter. If the tab request fails, the
        // adapter stays null and the next resume tries again.
        if (recyclerView != null && recyclerView.adapter == null) {
            initTabs()
        }
        mIsExpand = false
        isFirstVisible = false
        refreshRemainCount()
    }

    @SuppressLint("SetTextI18n")
    private fun refreshRemainCount() {
        // Fetched only when the remote-config encounter switch is on, the same switch that shows
        // the more-container in initHeaderLogo.
        if (!mShowEncounter) return
        val call =
            ApiClient.instance.getDefaultService(TogetherPlayApi::class.java).getMeetCount()
        call.request {
            onResponse { call, bean ->
                mBinding?.layoutPlay?.stateTextView?.apply {
                    visibility = View.VISIBLE
                    text = "今日剩余${bean?.left_num ?: 0}次"
                    // Storing the count in the tag lets the action icon's click handler check it
                    // without another request; a null body or missing left_num stores 0.
                    tag = bean?.left_num ?: 0
                }
            }
        }
    }

    private fun initData() {
        Router.build("/live/member/update_relation").execute()
        selfMemberInfo = UserSession.member
    }

    private fun initListeners() {
        // The first lambda handles pull-to-refresh and the second load-more. Both go to whichever
        // child is current and do nothing before the tabs are built.
        mBinding?.refreshLayout?.setListener(
            { mCurrentFragment?.refreshData() },
            { mCurrentFragment?.loadMoreData() }
        )
        // The banner and the top container behave the same: log the click, then open the CP match
        // with game type -100 and that same timestamp.
        mBinding?.layoutPlay?.backgroundImage?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                val timeStamp = now()
                AnalyticsTracker.trackClick("cydanix_game_upper_icon", "-100", timeStamp.toString())
                findCp(-100, timeStamp)
            }
        })
        mBinding?.layoutPlay?.topContainer?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                val timeStamp = now()
                AnalyticsTracker.trackClick("cydanix_game_upper_icon", "-100", timeStamp.toString())
                findCp(-100, timeStamp)
            }
        })
        mBinding?.layoutPlay?.actionIcon?.setOnClickListener(object :
            NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                val sensorEvent = TrackEvent("app_click").put("\$title", "public_tab")
                    .put("\$element_content", "meet_ring")
                ServiceLocator.get(MomentTracker::class.java)?.track(sensorEvent)

                // 剩余次数记录在状态文本的 tag 上
                if ((mBinding?.layoutPlay?.stateTextView?.tag as? Int ?: 0) > 0) {
                    Router.navigateUrl("/encounter/match")
                } else {
                    // Also reached if the count request has not answered or did not succeed,
                    // because a missing or non-Int tag is read as 0.
                    ToastUtils.showToast("今日次数使用完毕，请明日再来")
                }
            }
        })
    }

    private fun initHeaderLogo() {
        // A context is needed for the screen width; requireContext below runs only after this
        // check.
        context ?: return
        mBinding?.layoutPlay?.backgroundImage?.also {
            it.layoutParams?.also { lp ->
                lp.width = ScreenUtils.screenWidth(requireContext()) - dp2pxInt(16) * 2
                lp.height = (84f * lp.width / 335f).toInt()
            }
        }
        // The banner and the more-container are mutually exclusive, and each resume's
        // remaining-count request follows the same switch.
        if (mShowEncounter){
            mBinding?.layoutPlay?.backgroundImage?.hide()
            mBinding?.layoutPlay?.moreContainer?.show()
        }else{
            mBinding?.layoutPlay?.backgroundImage?.show()
            mBinding?.layoutPlay?.moreContainer?.hide()
        }
    }

    /**
     * Read again on every access; a missing config, section or field reads as false.
     */
    private val mShowEncounter: Boolean
        get() = ConfigManager.configPrefRaw.get()?.tt_ab_switch?.ab_encouter_enter_switch ?: false

    private fun initTabs() {
        getTabs { tabList ->
            if (mBinding?.layoutPlay?.tagGroupRecycleView == null) {
                return@getTabs
            }
            if (tabList.isEmpty()) {
                return@getTabs
            }
            // Makes sure one tab is selected. The flag is written on the list object that getTabs
            // also caches, so it persists into later calls.
            if (!tabList.any { it.tab_selected == true }) {
                tabList.firstOrNull()?.tab_selected = true
            }
            context ?: return@getTabs
            mBinding?.layoutPlay?.tagGroupRecycleView?.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            mFragments.clear()
            var lastSelectIndex = 0
            tabList.forEach { tab ->
                if (!tab.sub_tabs.isNullOrEmpty()) {
                    mFragments.add(
                        RoomListWrapperFragment.newInstance(
                            tab.sub_tabs?.toMutableList(), tab.mode
                        ).apply {
                            setRefreshView(mBinding?.refreshLayout)
                            setGlobalTabData(tabList)
                        }
                    )
                } else {
                    mFragments.add(
                        RoomListInnerFragment.newInstance(
                            tab.mode,
                            tab.sub_requires
                        ).apply {
                            setRefreshView(this@TogetherPlayFragment.mBinding?.refreshLayout)
                            setGlobalTabData(tabList)
                        })
                }
                // Missing icons are filled in before the tab adapter is created, so the adapter
                // sees them.
                setDefaultIcon(tab)
            }
            // 如果找不到：0
            lastSelectIndex = tabList.indexOfFirst { it.tab_selected == true }.takeIf { it != -1 }
                ?: 0
            // For example, tabs [a, b (selected), c] give index 1, so the second child becomes
            // current and the pager opens on its second page.
            mCurrentFragment = mFragments[lastSelectIndex]
            val adapter = TogetherPlayTabAdapter(requireContext(), tabList)
            mBinding?.layoutPlay?.tagGroupRecycleView?.adapter = adapter
            // A tab click only moves the pager. onPageSelected then marks the tab and updates
            // mCurrentFragment, so clicks and swipes end in the same place.
            adapter.setOnTabSelectedListener { pos, tab ->
                mBinding?.layoutPlay?.viewPager?.currentItem = pos
            }
            mBinding?.layoutPlay?.viewPager?.adapter =
                SimplePagerAdapter(childFragmentManager, mFragments)
            mBinding?.layoutPlay?.viewPager?.addOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    adapter.selectTab(position)
                    mCurrentFragment = mFragments[position]
                }
            })
            // mCurrentFragment was already set above, so it is correct even if this call fires no
            // page-selected callback.
            mBinding?.layoutPlay?.viewPager?.currentItem = lastSelectIndex
        }
    }

    /**
     * Logs the click to two trackers, then routes to the CP match screen, passing the game type
     * and click timestamp through as parameters.
     */
    private fun findCp(gameType: Int?, timeStamp: Long?) {
        val sensorEvent = TrackEvent("app_click").put("\$title", "cydanix_tab_new")
            .put("\$element_content", "find_cp")
        ServiceLocator.get(MomentTracker::class.java)?.track(sensorEvent)
        AnalyticsTracker.apply {
            trackAppClick("public_tab", "ActivityTryst2CP")
        }

        Router.build("/find/cp/match")
            .addParameter("event_source", "game_find_cp")
            .addParameter("game_ty", gameType)
            .addParameter("click_timestamp", timeStamp)
            .execute()
    }

    /**
     * 为未配置图标的Tab设置默认图标
     */
    private fun setDefaultIcon(tab: RoomTabItem) {
        // Only modes 20, 24 and 25 have fallbacks; a tab of any other mode keeps its missing icon.
        if (tab?.selected_icon.isNullish()) {
            when (tab.mode) {
                20 -> tab.selected_icon =
                    "https://img.example/upload/files/202308/2023080918420487671210.png"

                24 -> tab.selected_icon =
                    "https://img.example/upload/files/202308/2023080918411559317714.png"

                25 -> tab.selected_icon =
                    "https://img.example/upload/files/202308/2023080918424480112823.png"
            }
        }
        if (tab?.unselected_icon.isNullish()) {
            when (tab.mode) {
                20 -> tab.unselected_icon =
                    "https://img.example/upload/files/202308/2023080918422348119314.png"

                24 -> tab.unselected_icon =
                    "https://img.example/upload/files/202308/2023080918414480658746.png"

                25 -> tab.unselected_icon =
                    "https://img.example/upload/files/202308/202308091843084213476.png"
            }
        }
    }

    /**
     * 拉取Tab，已有缓存时直接返回
     */
    private fun getTabs(callback: (List<RoomTabItem>) -> Unit) {
        // On a cache hit the callback runs at once, with no request made.
        if (mTabItems.isNotEmpty()) {
            callback?.invoke(mTabItems)
            return
        }
        val call = ApiClient.instance
            .getDefaultService(TogetherPlayApi::class.java)
            .getTabRecommendRooms(0, 0, 1)
        call?.request {
            onResponse { call, bean ->
                bean?.room_tabs?.also {
                    // The callback runs before caching, but both use the same list object, so
                    // changes the callback makes to items are kept.
                    callback?.invoke(it)
                    mTabItems = it
                }
            }
            // On error or failure only a toast is shown; the callback never runs, so initTabs
            // builds nothing this time.
            onError { call, bean ->
                ToastUtils.showToast("加载失败，请稍后重试")
            }
            onFailure { call, t ->
                ToastUtils.showToast("加载失败，请稍后重试")
            }
        }
    }

    /**
     * On success, passes game_entry_list, which may be null, to the callback; errors and failures
     * call nothing.
     */
    private fun getGameTabs(callback: (List<TopEnterBean>?) -> Unit) {
        val call = ApiClient.instance
            .getDefaultService(TogetherPlayApi::class.java)
            .getGameTabs()
        call.request {
            onResponse { call, wrapper ->
                callback(wrapper?.game_entry_list)
            }
            onError { call, result ->
            }
            onFailure { call, e ->
            }
        }
    }

    private fun sensorAiFriendClick() {
        val moment = ServiceLocator.get(MomentTracker::class.java)
        if (moment != null) {
            moment.track(
                TrackEvent("mutual_click_template").apply {
                    put("\$title", "cydanix_tab_new")
                    put("\$element_content", "aigf")
                    put("mutual_click_is_success", true)
                    put("mutual_object_id", "")
                    put("attachment_id", "")
                }
            )
        }
    }

    private fun enterAiFriend() {
        // A current-time query parameter is appended to the configured URL, so each launch uses a
        // different URL.
        Router.build("/ai/h5/main")
            .addParameter(
                "url",
                "${ConfigManager.configPrefRaw.get()?.ai_friend_cfg?.ai_friend_game_url}?t=${System.currentTimeMillis()}"
            ).execute()
        sensorAiFriendClick()
    }

    private fun toCydaNixWall() {
        Router.build("/main_box_and_card").execute()
        AnalyticsTracker.apply {
            trackAppClick("public_tab", "CydanixWall")
        }
    }

    private fun gotoMatch(gameType: Int, timeStamp: Long?) {
        // The game type and timestamp go into the shared ValueStore before the join request, so
        // they are set whatever its outcome.
        ValueStore.also {
            it.count = gameType
            it.timestamp = timeStamp
        }
        ApiClient.instance.getDefaultService(TogetherPlayApi::class.java)
            .joinPlayTogetherPool(gameType, 0, "").request {
                // The response bean is passed unchanged to the match dialog route.
                onResponse { call, bean ->
                    Router.build("/game/match/dialog")
                        .addParameter("game_match_extras", bean)
                        .execute()
                }
                onError { call, bean ->
                    when (bean?.code) {
                        9999 -> {
                            NavManager.showDialog(
                                StartMatchGameFullScreenDialog.newInstance(
                                    gameType,
                                    timeStamp
                                )
                            )
                        }
                    }
                }
            }
    }

    /******************************************************************************************
     * 消息总线
     */

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun showLoadingView(event: ShowEvent) {
        // Runs on the main thread, as declared. A true flag shows the loading view with the
        // matching text, and false hides it.
        if (event.show) {
            mBinding?.loadingView?.also {
                it.setLoadingText("匹配中...")
                it.show()
            }
        } else {
            mBinding?.loadingView?.hide()
        }
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun joinGameMatchFromPush(event: GameSceneBean) {
        // Joins the pool with the pushed game type and scene id; nothing is done with the
        // response.
        ApiClient.instance
            .getDefaultService(TogetherPlayApi::class.java)
            .joinPlayTogetherPool(event.game_ty, event.scene_id, "")
            .request {
            }

    }

    /**
     * 收到Tab切换广播
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveTabChangEvent(event: TabIndexBean) {
        // Moves the pager to the broadcast index; onPageSelected then syncs the tab strip and the
        // current child.
        mBinding?.layoutPlay?.viewPager?.currentItem = event.tabIndex
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onShowedRegisterChatGuide(event: ResetEvent) {

    }

    private fun joinCallTogether(info: CallTogetherInfoBean) {
        Router.build("/friend/live")
            .addParameter("live_params", LiveParamsBean().apply {
                // Room id and n_type are always set. room_type is written only when the room has
                // one, so otherwise the LiveParamsBean value is kept.
                room_id = info.room?.id
                n_type = 1
                if (info.room?.room_type != null) {
                    room_type = info.room?.room_type
                }
                enter_type ="expansion_column"
            }).execute()
    }

    fun refreshCurrentPage() {
        // Does nothing before tabs are built, since mCurrentFragment is still null.
        mCurrentFragment?.refreshData()
    }

    fun autoRefreshCurrentPage() {
        // Unlike refreshCurrentPage, this goes through the refresh layout instead of calling the
        // child directly.
        mBinding?.refreshLayout?.autoRefresh()
    }
}
