/*
 * Builds the play-together discovery screen, which has three parts: a row of top shortcut entries,
 * a horizontal strip of games fed by a view model, and room tabs paired with a ViewPager of
 * sub-room fragments. onCreate starts collecting the view model's game list. onCreateView inflates
 * the binding once and runs initView, which sets up the games strip and room tabs immediately and
 * the top entries after a 500 ms delay. Game clicks go through gameMatch, findCp or gotoLorvoTra,
 * which record tracking events and then navigate with Router2. mCacheGameTabs holds the latest
 * game list, which both the strip and the full-games popup use.
 */
package com.cydanix.moment.fragment

import bririrex.BririRexService
import app.config6.ConfigManager
import app.net.game.GameApi
import app.net.request.request
import app.image2.ImageLoader
import app.services.ServiceLocator
import app.log4.Logger2
import momentapi.MomentApi
import app.network.ApiClient
import app.router.Router2
import app.scheduling.MainDispatcher
import session.UserSession
import app.storage4.KvStoreManager
import time.TimeUtils
import app.coroutine2.Globals.ToastUtils
import app.moment.tracking.MomentTracker
import app.tracking3.TrackEvent

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.cydanix.ChannelConfigProvider
import com.cydanix.core.common.data.live.TtRoomTabItem
import com.cydanix.moment.adapter.MomentMorePlaylistAdapter
import com.cydanix.moment.viewmodel.MomentTogetherPlayViewModel
import com.daltavia.business.moment.adapter.TtRecomRoomTabsAdapter
import com.daltavia.business.moment.bean.MomentTopEnterBean
import com.daltavia.business.moment.databinding.MomentFragmentPlayTogetherBinding
import com.daltavia.business.moment.welvelor.bean.GameCheckGuideBean
import com.daltavia.business.moment.ui.adapter.MoreGameListAdapter
import com.daltavia.business.moment.ui.dialog.PopupHelper
import com.daltavia.core.common.kotlin_ext.setOnNoDoubleClickListenerWithEffect
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import com.daltavia.feature.moment.common.adapter.CommonSimplePagerAdapter

import kotlin.math.abs

import kotlinx.coroutines.launch

class MomentPlayTogetherFragment : BaseImmersiveFragment() {

    /**
     * Resolved lazily and scoped to this fragment, so the collector in observeDatas and the
     * getGameList call in initMoreGames share one view model instance.
     */
    private val mViewModel by lazy { ViewModelProvider(this)[MomentTogetherPlayViewModel::class.java] }

    private val TAG = MomentPlayTogetherFragment::class.java.simpleName

    /**
     * Created once in onCreateView and kept for the fragment's lifetime; every method reaches
     * views through safe calls, so each does nothing while it is null.
     */
    var mBinding: MomentFragmentPlayTogetherBinding? = null

    /**
     * Copy of the latest topEnterState emission, read by showAllGame so the popup lists the same
     * games as the strip; null until the first emission, and readers fall back to an empty list.
     */
    private var mCacheGameTabs: MutableList<MomentTopEnterBean>? = null
    /**
     * Guide data held in memory; getGameGuide stores a successful response here and gotoLorvoTra
     * reads it to decide need_show_guide.
     */
    private var mGuideBean: GameCheckGuideBean? = null

    @SuppressLint("SetTextI18n")
    private fun refreshRemainCount() {
        ApiClient.getDefaultService(MomentApi::class.java).getEncounterMatchInfo().request {
            onResponse { _, match ->
                mBinding?.remainCountText?.visibility = View.VISIBLE
                mBinding?.remainCountText?.text = "剩余${match?.left_num ?: 0}次"
                mBinding?.remainCountText?.tag = match?.left_num ?: 0
            }
        }
    }

    /**
     * The click is tracked and timestamped before the minor-mode check, so a blocked tap is still
     * recorded; members with is_young set only get a toast, and everyone else is tracked again as
     * app_click and then sent to the CP match page. The sensor element content is always "-100",
     * whatever gameTy is.
     */
    private fun findCp(gameTy: Int?) {
        BririRexService.track("play", "click_page") {
            event = "click_page"
            name = "快速组cp"
            title = "发现"
        }

        // One timestamp goes to both the tracking event and the route's click_timestamp parameter,
        // so the two can be matched up.
        val clickTimestamp = TimeUtils.currentTimeMillis()
        sensorGame("cydanix_game_upper_icon", "-100", "$clickTimestamp")
        if (UserSession.getMemberStore().getMember()?.is_young == true) {
            ToastUtils.showText("未成年人模式下，该功能禁用")
            return
        }

        val event = TrackEvent("app_click")
            .put("\$title", "cydanix_tab_new")
            .put("\$element_content", "find_cp")
        ServiceLocator.getService(MomentTracker::class.java)?.track(event)

        Router2.build3("/find/cp/match")
            .addParameter("event_source", "game_find_cp")
            .addParameter("game_ty", gameTy)
            .addParameter("click_timestamp", clickTimestamp)
            .execute()
    }

    /**
     * Routes are chosen in order. Game type -6 goes straight to the family square. A type that any
     * lobby_games_cfg entry matches goes to gotoLorvoTra. Everything else is tracked and opens the
     * match page with scene rank_games. For example, the KTV button builds a bean with game_ty -1,
     * which reaches the match page unless a lobby config entry matches -1.
     */
    private fun gameMatch(item: MomentTopEnterBean?) {
        if (item?.game_ty == -6) {
            Router2.navigateUrl("/family/square")
            return
        }
        // A null item or game type is checked as -1, and a missing config or games list makes
        // any() yield null or false, so the check falls through to the match route.
        if (ConfigManager.getConfigPref().get()?.lobby_games_cfg?.games?.any { it.match(item?.game_ty ?: -1) } == true) {
            gotoLorvoTra(item?.game_ty)
            return
        }
        BririRexService.track("play", "click_page") {
            event = "click_page"
            name = item?.nickname
            title = "发现"
        }

        val clickTimestamp = TimeUtils.currentTimeMillis()
        // The element content is the game type as text, which reads "null" when the item or its
        // type is null.
        sensorGame("cydanix_game_upper_icon", "${item?.game_ty}", "$clickTimestamp")

        Router2.build3("/echo/goto/game/match")
            .addParameter("game_ty", item?.game_ty)
            .addParameter("scene", "rank_games")
            .addParameter("click_time", clickTimestamp)
            .execute()
    }

    private fun getElementByMode(mode: Int): String {
        return when (mode) {
            26 -> "league_room"
            24 -> "AudioTrystTriadic"
            22 -> "MakeFriends9"
            else -> "public_audio"
        }
    }

    /**
     * Answers through the callback and never by return value. When the channel's game_enable
     * switch is on, it returns null with no request. Otherwise it returns the cached bean, or
     * calls needGuide and caches the response. Errors and failures return null without caching, so
     * the next call asks again. A null response also leaves the cache empty.
     */
    private fun getGameGuide(callback: (GameCheckGuideBean?) -> Unit) {
        val clickPermission = ChannelConfigProvider.getChannelSetting()?.game_enable?.switch ?: false

        if (clickPermission) {
            // 走过这里的，就返回null，没有引导
            callback.invoke(null)
            return
        }

        if (mGuideBean != null) {
            callback.invoke(mGuideBean)
            return
        }
        ApiClient.getDefaultService(GameApi::class.java).needGuide().request {
            onResponse { _, guideBean ->
                mGuideBean = guideBean
                callback.invoke(mGuideBean)
            }
            onError { _, _ ->
                callback.invoke(null)
            }
            onFailure { _, _ ->
                callback.invoke(null)
            }
        }
    }

    /**
     * Builds four fixed tabs and invokes the callback synchronously. initTabRooms relies on index
     * 1 being the second tab, and checkTitleName may rename the first tab later.
     */
    private fun getRoomTabs(callback: (List<TtRoomTabItem>) -> Unit) {
        val tabs = mutableListOf<TtRoomTabItem>()
        tabs.add(TtRoomTabItem(mode = -1, name = "为你推荐"))
        tabs.add(TtRoomTabItem(mode = 24, name = "找CP"))
        tabs.add(TtRoomTabItem(mode = 30, name = "KTV"))
        tabs.add(TtRoomTabItem(mode = 20, name = "组队开黑", sub_requires = 2))

        callback.invoke(tabs)
    }

    /**
     * need_show_guide is true only when a guide bean is held, its need_guide is set, its game_type
     * equals game_ty, and at least one of the two stored guide flags is false. For example, if
     * both flags are true the result is false, and if only the seat flag is true it is true.
     */
    private fun gotoLorvoTra(game_ty: Int?) {
        var needShowGuide = false
        val guideBean = mGuideBean
        if (null != guideBean && guideBean.need_guide) {
            val mmkv = KvStoreManager.getStore()
            if (guideBean.game_type == game_ty) {// 游戏类型，需要查看游戏指南view
                needShowGuide = !(mmkv.getBoolean("has_show_seat_guide")
                        && mmkv.getBoolean("has_show_ready_guide"))
            }
        }

        Router2
            .build3("/game_hall/main_page")
            .addParameter("game_ty", game_ty)
            .addParameter("need_show_guide", needShowGuide)
            .execute()
    }

    /**
     * Strip items and popup items both go through gameMatch. getGameList is requested after the
     * adapter is attached, and its result arrives through topEnterState in observeDatas, which
     * casts this same adapter to fill it.
     */
    private fun initMoreGames() {
        mBinding?.let { view ->
            view.rvMoreGames.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            view.rvMoreGames.adapter = MomentMorePlaylistAdapter().apply {
                setOnItemClickListener { item ->
                    gameMatch(item)
                }
            }
            view.moreGamesBtn.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    showAllGame(view.rvMoreGames)
                }
            })
        }
        mViewModel.getGameList()
    }

    /**
     * The callback runs synchronously, so the adapters and pager are wired before this method
     * returns. A tab tap moves the pager without animation, and a page change highlights the
     * matching tab, which keeps the two in sync in both directions. The pager adapter uses
     * childFragmentManager, so this fragment owns the pages.
     */
    private fun initTabRooms() {
        mBinding?.let { binding ->
            binding.rvRoomTabs.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.rvRoomTabs.adapter = TtRecomRoomTabsAdapter()
            getRoomTabs { tabs ->
                val adapter = binding.rvRoomTabs.adapter as? TtRecomRoomTabsAdapter
                adapter?.setData(tabs)
                adapter?.setOnTabSelectedListener { position, tab ->
                    binding.viewPager.setCurrentItem(position, false)
                }

                // Each tab becomes a routed fragment carrying its tab data; if the route yields
                // something other than a Fragment, a plain TtSubRoomsFragment is used instead.
                val fragmentList: List<Fragment> = tabs.map { tab ->
                    Router2
                        .build3("route://moment/tt_sub_rooms_fragment")
                        .addParameter("tab_data", tab)
                        .execute() as? Fragment ?: TtSubRoomsFragment()
                }

                binding.viewPager.adapter = CommonSimplePagerAdapter(childFragmentManager, fragmentList)
                binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    }

                    override fun onPageSelected(position: Int) {
                        val adapter = binding.rvRoomTabs.adapter as? TtRecomRoomTabsAdapter
                        adapter?.selectTab(position)
                    }

                    override fun onPageScrollStateChanged(state: Int) {

                    }
                })

                // After member info is fetched, the second tab is selected when the member has no
                // cp, which includes a null member. The isAdded check skips this if the fragment
                // was detached before the callback arrived.
                UserSession.getMemberStore().fetchMemberInfo{
                    val member = UserSession.getMemberStore().getMember()
                    if (null == member?.cp && isAdded){
                        adapter?.selectTab(1)
                        binding.viewPager.setCurrentItem(1, false)
                    }
                }
            }
        }
    }

    /**
     * The top entries appear only when a module config exists and the channel game_enable switch
     * is off; otherwise the toolbar background and title are hidden and no listeners are attached.
     * Each Entry container forwards its click to its icon with performClick, so the icon's own
     * debounced listener does the navigation, and then it reports the click to Sensors.
     */
    private fun initTopEnter() {
        mBinding?.let { binding ->
            val clickPermission = ChannelConfigProvider.getChannelSetting()?.game_enable?.switch ?: false
            val matchSwitch = ConfigManager.getModuleConfigPref()?.get() != null

            if (matchSwitch && !clickPermission) {
                binding.toolbarBg.visibility = View.VISIBLE
                binding.titleText.visibility = View.VISIBLE
                binding.ivFastFindCp.setOnNoDoubleClickListenerWithEffect {
                    findCp(-100)
                }
                binding.findCpEntry.setOnClickListener {
                    binding.ivFastFindCp.performClick()
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }

                binding.ivFamilySquare.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View) {
                        BririRexService.track("play", "click_page") {
                            event = "click_page"
                            name = "家族广场"
                            title = "发现"
                        }
                        Router2.navigateUrl("/family/square")
                    }
                })

                binding.ktvBtn.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View) {
                        BririRexService.track("play", "click_page") {
                            event = "click_page"
                            name = "KTV"
                            title = "发现"
                        }
                        gameMatch(MomentTopEnterBean().also { it.game_ty = -1 })
                    }
                })

                // Opens the game hall directly with game_ty 1015, auto_sit true and the guide off,
                // without going through gotoLorvoTra's guide check.
                binding.ivChatMatch.setOnNoDoubleClickListenerWithEffect {
                    Router2
                        .build3("/game_hall/main_page")
                        .addParameter("game_ty", 1015)
                        .addParameter("auto_sit", true)
                        .addParameter("need_show_guide", false)
                        .execute()
                }
                binding.chatMatchEntry.setOnClickListener {
                    binding.ivChatMatch.performClick()
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }

                binding.ivLorvoTra.setOnNoDoubleClickListenerWithEffect {
                    gotoLorvoTra(null)
                }
                binding.lorvoTraEntry.setOnClickListener {
                    binding.ivLorvoTra.performClick()
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                binding.familySquareEntry.setOnClickListener {
                    binding.ivFamilySquare.performClick()
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                binding.ktvEntry.setOnClickListener {
                    binding.ktvBtn.performClick()
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }

                // Fades the toolbar in over the last toolBarHeight pixels of collapse, while the
                // title fades out in step. For example, with a range of 300 and a toolbar of 100,
                // the threshold is 200. An offset of 250 gives a toolbar alpha of 0.5 and a title
                // alpha of 0.5, while an offset of 150 hides the toolbar and keeps the title fully
                // opaque.
                binding.appBar.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
                    // 获取AppBarLayout的总滚动范围
                    val totalScrollRange = appBarLayout.totalScrollRange
                    // 获取标题区域的高度
                    val toolBarHeight = binding.toolbarBg.measuredHeight
                    // 当前偏移量的绝对值（verticalOffset为负值）
                    val offset = abs(verticalOffset)

                    // 判断是否有工具栏高度
                    if (toolBarHeight > 0) {
                        // 计算工具栏可见的阈值
                        val threshold = totalScrollRange - toolBarHeight

                        if (offset > threshold) {
                            // 计算工具栏的透明度，范围0.0到1.0
                            val alpha = ((offset - threshold).toFloat() / toolBarHeight).coerceIn(0f, 1f)
                            binding.toolbarBg.alpha = alpha
                            binding.toolbarBg.visibility = View.VISIBLE
                            // 计算标题区域的透明度，范围1.0到0.0（与工具栏相反）
                            binding.titleText.alpha = 1f - alpha
                        } else {
                            binding.toolbarBg.alpha = 0f
                            // 隐藏工具栏（因为完全透明）
                            binding.toolbarBg.visibility = View.GONE
                            // 标题完全可见
                            binding.titleText.alpha = 1f
                        }
                    } else {
                        // 如果工具栏高度为0，使用滚动范围作为过渡阈值
                        val alpha = (offset.toFloat() / totalScrollRange).coerceIn(0f, 1f)
                        binding.toolbarBg.alpha = alpha
                        binding.titleText.alpha = 1f - alpha
                    }

                    // Logs on every offset change with the inputs and the resulting toolbar alpha.
                    Logger2.i(
                        TAG,
                        "addOnOffsetChangedListener::totalScrollRange=$totalScrollRange," +
                                "verticalOffset=$verticalOffset,alpha=${binding.toolbarBg.alpha}," +
                                "toolBarHeight=$toolBarHeight,offset=$offset"
                    )
                }
            } else {
                binding.toolbarBg.visibility = View.GONE
                binding.titleText.visibility = View.GONE
            }
        }
    }

    /**
     * The top entries are set up 500 ms later, and only if the fragment is still added by then;
     * the games strip and room tabs are set up at once.
     */
    private fun initView() {
        MainDispatcher.postDelayed(500){
            if (this.isAdded) initTopEnter()
        }
        initMoreGames()
        initTabRooms()
    }

    /**
     * Launched from onCreate on the fragment's lifecycleScope. Collection runs only while the
     * fragment is at least STARTED and restarts on each start. Each emission is copied into
     * mCacheGameTabs and pushed to the strip adapter if the binding and adapter exist, which
     * initMoreGames ensures before the fragment starts.
     */
    private fun observeDatas() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    mViewModel.topEnterState.collect { tabList ->
                        mCacheGameTabs = tabList.toMutableList()
                        (mBinding?.rvMoreGames?.adapter as? MomentMorePlaylistAdapter)?.setData(
                            mCacheGameTabs ?: emptyList()
                        )
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observation begins before any view exists; emissions that arrive early still update the
        // cache.
        observeDatas()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflation and initView happen only on the first call; later calls return the same root,
        // so listeners and adapters are not attached twice.
        if (mBinding == null) {
            mBinding = MomentFragmentPlayTogetherBinding.inflate(inflater, container, false)
            initView()
        }
        return mBinding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // 自动检测是否展示"为你推荐"
        checkTitleName()
    }

    /**
     * On every resume this reads a stored int that defaults to 1 when absent. A value of 1 names
     * the first tab "为你推荐", and any other value names it "热门房间". The name is changed in place on
     * the adapter's first tab, then the whole list is redrawn; nothing happens if the adapter or
     * its tabs are missing.
     */
    private fun checkTitleName() {
        val tourist_app_recommendation_switch = KvStoreManager.getNotClearStore()
            .getInt("tourist_app_recommendation_switch", 1)
        val switch = tourist_app_recommendation_switch == 1

        val adapter = mBinding?.rvRoomTabs?.adapter as? TtRecomRoomTabsAdapter
        adapter?.tabs?.firstOrNull()?.name = if (switch) "为你推荐" else "热门房间"
        adapter?.notifyDataSetChanged()
    }

    /**
     * Every field is optional; the shown callers pass title, element content and object id, so
     * attachment_id goes out as null.
     */
    private fun sensorGame(
        title: String? = null,
        elementContent: String? = null,
        objectId: String? = null,
        attachmentId: String? = null
    ) {
        ServiceLocator.getService(MomentTracker::class.java)?.track(
            TrackEvent("mutual_click_template")
                .put("\$title", title)
                .put("\$element_content", elementContent)
                .put("mutual_object_id", objectId)
                .put("attachment_id", attachmentId)
        )
    }

    /**
     * Returns without showing anything if there is no context or anchor. The popup lists
     * mCacheGameTabs, which is empty before the first emission, and its item clicks go through
     * gameMatch, just like the strip's.
     */
    private fun showAllGame(view: View?) {
        val ctx = context ?: return
        val view = view ?: return
        PopupHelper.showTopEnterPopup2(ctx, view, mCacheGameTabs ?: emptyList(), object : MoreGameListAdapter.OnItemClickListener {
            override fun onItemClick(item: MomentTopEnterBean) {
                gameMatch(item)
            }
        })
    }

    private fun showLorvoTraAvatarItem(view: ImageView?, url: String?) {
        if (url == null || url.isEmpty()) {
            view?.visibility = View.GONE
        } else {
            view?.visibility = View.VISIBLE
            ImageLoader.loadUrl(view, url, circle = true)
        }
    }
}
