/*
 * Drives a tab screen with a two-column grid of recommended rooms (pull-to-refresh and paged
 * loading), a collapsing header of quick-entry shortcuts, and room exposure analytics.
 * onCreateView inflates the binding once, wires every click handler through initView and loads
 * page one. onResume refreshes the meet counter, the avatar strips, the title and the create-room
 * button, and restarts a main-thread handler loop that swaps two header frames until onPause or
 * onDestroy removes it. Each shortcut calls an EchoApi endpoint through the shared request helper
 * and, on a usable answer, routes to a live room with a LiveParamsBean. Shared state links these
 * steps: the meet counter's tag gates the encounter button, mRoomPage tracks paging, and
 * mSensorMap with mLastSensorTime throttles and de-duplicates exposure events.
 */
package com.cydanix.feature.echo.echo_api.ui

import app.analytics2.AnalyticsTracker
import retrofit2.Call as ApiCall
import app.network.ApiClient as Api
import app.net.request.enqueueResponse as request
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import app.config6.ConfigManager
import app.util.AppInfo
import app.util.dpToPx as dp2pxInt
import app.scheduling.MainDispatcher
import app.resid.ResourceIdsB
import echo.EchoApi
import app.image2.ImageLoader
import app.storage4.KvStoreManager
import app.log4.Logger2
import app.moment.tracking.MomentTracker
import app.live.cpgift.NavManager as Matter
import app.net.request.request
import app.param.ParamType
import app.router.Router2
import app.services.ServiceLocator
import session.UserSession
import time.TimeUtils
import app.tracking3.TrackEvent
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.cydanix.ChannelConfigProvider
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.feature.config.bean.ChannelSetting
import com.cydanix.feature.echo.echo_api.adapter.TtZdzRoomListAdapter
import com.cydanix.feature.echo.echo_api.bean.EchoQuickAddCpBean
import com.cydanix.feature.echo.echo_api.bean.EchoRandomAvatarsWrapper
import com.cydanix.feature.echo.echo_api.bean.EncounterRemainCount
import com.cydanix.feature.echo.echo_api.bean.FleetQuickMatchResult
import com.cydanix.feature.echo.echo_api.bean.PublicLiveRoomListBean
import com.cydanix.feature.echo.echo_api.databinding.EchoFragmentTabZdzBinding
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import java.util.HashMap
import kotlin.math.abs

/**
 * The fragment keeps its binding across view recreation, so every field below outlives a single
 * view and is reused when the fragment returns to the screen.
 */
class TtZdzRoomFragment : BaseImmersiveFragment() {

    private val TAG = "MomentPlayTogetherFragment"
    /**
     * Stays non-null after the first inflate; onCreateView checks it to avoid re-inflating and
     * re-wiring listeners.
     */
    @JvmField
    var mBinding: EchoFragmentTabZdzBinding? = null
    /**
     * Next page to request: reset to 1 on refresh and advanced only after a response that reports
     * more data and carries a non-empty list.
     */
    var mRoomPage = 1
    private var mAdapter: TtZdzRoomListAdapter? = null
    /**
     * Bound to the main looper, so the swap runnable touches views on the UI thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * The header frame currently on screen; null until the first swap, which then treats
     * frameMiddle as the starting frame.
     */
    private var mCurrentView: View? = null
    /**
     * Reposts itself after each run, so one post starts an endless chain; callers must remove it
     * before posting again or two chains would run side by side.
     */
    private val mDelayAnimationRunnable = object : Runnable {
        override fun run() {
            startFleetChangeAnimation()
            mHandler.postDelayed(this, 3300) // 3.3秒间隔
        }
    }
    /**
     * Time of the last accepted sensorExpose pass, used to drop calls that arrive within 100 ms of
     * each other.
     */
    private var mLastSensorTime: Long = 0
    /**
     * Maps a room id string to the time it was last reported, so the same room is not reported
     * again within ten minutes.
     */
    private var mSensorMap = HashMap<String, Long>()

    /**
     * Wires the four header actions that do not depend on the channel switch: search, the task
     * page, the rank page and room creation.
     */
    private fun initOpMenu() {
        mBinding?.imageArrow?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                AnalyticsTracker.trackAppClick("public_tab", "search")
                Matter.navigateWithDefaults(
                    TogetherPlaySearchFragment.createFragment()
                )
            }
        })

        mBinding?.imageIcon?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                AnalyticsTracker.trackAppClick("cydanix_tab", "open_task_cydanix")
                // Empty when the config or any step of the chain is missing; the separator logic
                // below still runs, giving a bare query string.
                var url =
                    ConfigManager.getModuleConfigPref().get()?.tt_ab_switch?.anchor_settlement_set?.family_task_reward_url
                        ?: ""
                // Picks the separator so member_id joins an existing query. Example: "…/task"
                // becomes "…/task?member_id=42", and "…/task?a=1" becomes
                // "…/task?a=1&member_id=42".
                if (url.contains("?")) {
                    url += "&";
                } else {
                    url += "?";
                }
                url += "member_id=${UserSession.getMemberId()}"
                Router2.build3("/webview")
                    .addParameter("url", url).execute()
            }
        })

        mBinding?.svgaEffect?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                var url =
                    ConfigManager.getModuleConfigPref().get()?.ktv_score?.ktv_week_rank_link
                        ?: ""
                // A missing or empty configured link falls back to a built-in rank page, with the
                // test or production host chosen by AppContext.isTestMode().
                if (url.isNullOrEmpty()) {
                    url = if (AppContext.isTestMode()) {
                        "https://h5-test.app.example/webview/page/social/view/rank/index.html"
                    } else
                        "https://h5.app.example/webview/page/social/view/rank/index.html"
                }
                Router2.build3("/webview").addParameter("url", url).execute()
            }
        })

        // Opens room creation with a fixed room type and entry tag; the button's visibility is set
        // in onResume from the member's can_create_room flag.
        mBinding?.stateContainer?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                ServiceLocator.get(MomentTracker::class.java)?.track(
                    TrackEvent("app_click")
                        .put("\$title", "public_tab")
                        .put("\$element_content", "creat_room")
                )
                val liveParamsBean = LiveParamsBean()
                liveParamsBean.n_type = 1
                liveParamsBean.room_type = 20001
                liveParamsBean.enter_type = "self_create_home"
                Router2.build3("/live/create")
                    .addParameter("live_params", liveParamsBean)
                    .execute()
            }
        })
    }


    /**
     * The switch defaults to 1 when never stored, which selects the first label; any other stored
     * value selects the second.
     */
    private fun checkTitleName() {
        val switchNumber = KvStoreManager.getNotClearStore()
            .getInt("tourist_app_recommendation_switch", 1)
        val newName = if (switchNumber == 1) {
            "推荐搭子"
        } else {
            "热门房间"
        }
        mBinding?.hintText?.text = newName
    }

    private fun initView() {
        initOpMenu()
        initTopEnter()
        initZdzRooms()
    }

    /**
     * When the channel enables the game switch, both header bars are hidden and the early return
     * skips every listener below, including the app bar offset listener.
     */
    private fun initTopEnter() {
        mBinding?.let { binding ->
            val setting: ChannelSetting? = ChannelConfigProvider.getChannelSetting()
            if (setting?.game_enable?.switch == true) {
                binding.toolbar.visibility = View.GONE
                binding.containerNine.visibility = View.GONE
                return@let
            }
            binding.toolbar.visibility = View.VISIBLE
            binding.containerNine.visibility = View.VISIBLE

            //抱团
            binding.imageAvatar.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    quickAddCp()
                }
            })

            // Each container forwards its click to the matching image via performClick, so the
            // image's NoDoubleClickListener guard and single handler serve both targets, then
            // records the container click for auto-tracking.
            binding.containerTwo.setOnClickListener {
                binding.imageAvatar.performClick()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            binding.imageClose.setOnClickListener(object : NoDoubleClickListener() {
                // The same timestamp is sent to analytics and passed to findCp, so the click event
                // and the match screen share one time value, with -100 as the game type.
                override fun onNoDoubleClick(v: View?) {
                    val clickTime = TimeUtils.now()
                    AnalyticsTracker.trackMutualClick(
                        "cydanix_game_upper_icon", "-100",
                        clickTime.toString()
                    )
                    findCp(-100, clickTime)
                }
            })
            binding.containerThree.setOnClickListener {
                binding.imageClose.performClick()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            // 相遇
            binding.imageCover.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    ServiceLocator.get(MomentTracker::class.java)?.track(
                        TrackEvent("app_click")
                            .put("\$title", "public_tab")
                            .put("\$element_content", "meet_ring")
                    )
                    // The tag is set by refreshRemainCount; before that response arrives it is
                    // null, which reads as 0 and shows the daily-limit toast instead of opening
                    // the match screen.
                    var v = (mBinding?.titleText?.tag as? Int) ?: 0
                    if (v > 0) {
                        Router2.navigateUrl("/encounter/match")
                    } else {
                        ToastUtils.show("今日次数使用完毕，请明日再来")
                    }
                }
            })
            binding.containerFour.setOnClickListener {
                binding.imageCover.performClick()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            // 拼车
            binding.imageShare.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    // Game type 2 for this shortcut; the next one passes 1.
                    quickJoinFleet(2)
                }
            })
            binding.containerFive.setOnClickListener {
                binding.imageShare.performClick()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            // 包车
            binding.imageFilter.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    quickJoinFleet(1)
                }
            })

            // This forwards to imageFilter (quickJoinFleet(1)).
            binding.containerSix.setOnClickListener {
                binding.imageFilter.performClick()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            // Cross-fades the toolbar against containerNine as the header collapses, and logs each
            // offset for diagnosis.
            binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                val totalScrollRange = appBarLayout.totalScrollRange

                val toolBarHeight = binding.toolbar.measuredHeight
                val offAbs = abs(verticalOffset)
                // With a measured toolbar, the fade starts only past 80% of the scroll range.
                // Example: range 500 and toolbar 100 give a threshold of 400; offset 450 yields
                // (450 - 400) / 100 = 0.5, so the toolbar is at 0.5 and containerNine at 0.5; at
                // 400 or less the toolbar is hidden and containerNine is fully opaque.
                if (toolBarHeight > 0 && totalScrollRange > 0) {
                    // 滑过80%之后，按剩余的标题栏高度渐变透明度
                    if (offAbs > totalScrollRange * 0.8f) {
                        // When the toolbar is shorter than 20% of the range, the numerator can be
                        // negative just past the threshold (range 500, toolbar 50, offset 420
                        // gives -30 / 50), and coerceIn clamps it to 0.
                        val alpha = ((offAbs - (totalScrollRange - toolBarHeight))
                            .toFloat() / toolBarHeight).coerceIn(0f, 1f)
                        binding.toolbar.alpha = alpha
                        binding.toolbar.visibility = View.VISIBLE
                        binding.containerNine.alpha = 1 - alpha
                    } else {
                        binding.toolbar.alpha = 0f
                        binding.toolbar.visibility = View.GONE
                        binding.containerNine.alpha = 1f
                    }
                } else {
                    // Before the toolbar has been measured, the fade is spread over the whole
                    // range instead. Example: offset 250 of 500 gives 0.5, and a zero range gives
                    // 0.
                    val alpha = if (totalScrollRange > 0)
                        (offAbs.toFloat() / totalScrollRange).coerceIn(0f, 1f) else 0f
                    binding.toolbar.alpha = alpha
                    binding.containerNine.alpha = 1-alpha
                }
                Logger2.info(
                    TAG,
                    "addOnOffsetChangedListener::totalScrollRange=" + totalScrollRange +
                            ",verticalOffset=" + verticalOffset +
                            ",alpha=" + binding.toolbar.alpha +
                            ",toolBarHeight=" + toolBarHeight +
                            ",layout_top_enter=" + binding.containerNine.height +
                            ",offset=" + offAbs
                )
            })
        }


    }


    /**
     * Slides the current frame out to the left while the other frame slides in from the right,
     * alternating between frameMiddle and frameExtra on each call.
     */
    private fun startFleetChangeAnimation() {
        if (mCurrentView == null) {
            mCurrentView = mBinding?.frameMiddle
        }
        val oldView: View? = mCurrentView
        val newView =
            if (mCurrentView == mBinding?.frameMiddle) mBinding?.frameExtra else mBinding?.frameMiddle
        // Both frames must be visible for the duration of the slide; the end listener hides the
        // old one afterwards.
        newView?.visibility = View.VISIBLE
        oldView?.visibility = View.VISIBLE
        val animatorSet = AnimatorSet()
        // Distances come from each view's current width. Example: width 300 moves the old frame
        // from 0 to -300 and the new frame from 300 to 0 over 300 ms.
        val moveOutAnimator = ObjectAnimator.ofFloat(oldView, "translationX", 0f, -(oldView?.width?.toFloat() ?: 0f))
        val moveInAnimator = ObjectAnimator.ofFloat(newView, "translationX", newView?.width?.toFloat() ?: 0f, 0f)
        animatorSet.playTogether(moveOutAnimator, moveInAnimator)
        animatorSet.duration = 300
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Resetting translationX puts the hidden frame back at the origin, ready to be the
                // incoming frame on the next swap.
                oldView?.visibility = View.GONE
                oldView?.translationX = 0f
                newView?.visibility = View.VISIBLE
            }
        })
        animatorSet.start()
        // Updated right away rather than in onAnimationEnd, so the next call already sees the new
        // frame as current.
        mCurrentView = newView
    }

    /**
     * Refuses to open for members in young mode and shows a toast; otherwise it tracks the click
     * and opens the match screen with the given game type and click time.
     */
    private fun findCp(gameTy: Int?, clickTopGameItemTimestamp: Long?) {
        if (UserSession.getInstance().getMember().is_young == true) {
            ToastUtils.show("未成年人模式下，该功能禁用")
            return
        }
        ServiceLocator.get(MomentTracker::class.java)?.track(
            TrackEvent("app_click")
                .put("\$title", "cydanix_tab_new")
                .put("\$element_content", "find_cp")
        )

        AnalyticsTracker.trackAppClick("public_tab", "ActivityTryst2CP")

        Router2.build3("/find/cp/match")
            .addParameter("event_source", "game_find_cp")
            .addParameter("game_ty", gameTy)
            .addParameter("click_timestamp", clickTopGameItemTimestamp)
            .execute()
    }


    /**
     * Sets up paging through the refresh layout, a two-column grid, item routing and exposure
     * reporting when scrolling stops.
     */
    private fun initZdzRooms() {
        mBinding?.refreshLayout?.setListener({
            loadRecomRooms(true)
        }, {
            loadRecomRooms(false)
        })
        mBinding?.recyclerView?.layoutManager = GridLayoutManager(context, 2)
        mAdapter = TtZdzRoomListAdapter()
        // A room with a positive related_id is entered through that related id together with its
        // pk_id; otherwise the room's own id and room_type are used. Both paths share the same
        // n_type and entry tag.
        mAdapter?.setOnItemClickListener { room ->
            ServiceLocator.get(MomentTracker::class.java)?.track(
                TrackEvent("cydanix_click")
                    .put("\$title", "cydanix_page_room_list")
                    .put("\$element_content", "room_item")
                    .put("related_id", room.ext?.related_id ?: -1)
                    .put("room_id", room.id ?: -1)
            )
            if ((room.ext?.related_id ?: 0) > 0) {
                val liveParamsBean = LiveParamsBean()
                liveParamsBean.room_id = room.ext?.related_id
                liveParamsBean.n_type = 1
                liveParamsBean.enter_type = "cydanix_page_room_list"
                liveParamsBean.fleet_pk_id = room.ext?.pk_id
                Router2.build3("/friend/live")
                    .addParameter("live_params", liveParamsBean).execute()
            } else {
                val liveParamsBean = LiveParamsBean()
                liveParamsBean.room_id = room.id
                liveParamsBean.n_type = 1
                liveParamsBean.room_type = room.room_type
                liveParamsBean.enter_type = "cydanix_page_room_list"
                Router2.build3("/friend/live").addParameter("live_params", liveParamsBean)
                    .execute()
            }
        }
        mBinding?.recyclerView?.adapter = mAdapter
        mBinding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Reports only once scrolling settles, so rows that merely fly past during a fling
                // are not counted as exposed.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    sensorExpose()
                }
            }
        })

    }

    /**
     * Refresh restarts at page 1; load-more reuses the current mRoomPage, which the previous
     * response already advanced.
     */
    private fun loadRecomRooms(isRefresh: Boolean) {
        if(isRefresh)
            mRoomPage = 1
        val api = Api.getDefaultService(EchoApi::class.java)
        val zdzListCall = api.getRecommendRooms(mRoomPage)
        // The callback ends both the refresh and load-more indicators, whichever one is active.
        request(
            zdzListCall,
            false
        ) {
            setOnResponse({ call, body: PublicLiveRoomListBean? ->
                mBinding?.refreshLayout?.finishRefresh();
                mBinding?.refreshLayout?.finishLoadMore();
                (mBinding?.recyclerView?.adapter as? TtZdzRoomListAdapter)?.updateRooms(
                    mRoomPage == 1,
                    body?.room_list ?: emptyList()
                )
                // After a refresh, the exposure history is cleared and a report is posted to run
                // after the grid lays out the new rows, so visible positions reflect the fresh
                // data.
                if (isRefresh) {
                    mSensorMap.clear()
                    mBinding?.recyclerView?.post {
                        sensorExpose()
                    }
                }
                mBinding?.refreshLayout?.setLoadMoreEnable(body?.has_more ?: false)
                // The page advances only when more data exists and rows arrived. Example: page 1
                // with has_more true and 10 rooms moves to page 2; if has_more is true but the
                // list is empty, the page stays and the next load-more asks for the same page.
                if (body?.has_more == true) {
                    if (!body?.room_list.isNullOrEmpty()) {
                        mRoomPage ++
                    }
                }
                (mBinding?.recyclerView?.adapter as? TtZdzRoomListAdapter)?.apply {
                    // The header placeholder is shown when the adapter holds no rooms after the
                    // update, covering both an empty first page and a null body.
                    mBinding?.headerLayout?.visibility = if (rooms.isNullOrEmpty()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            })
        }
    }

    // 快速加抱团
    private fun quickAddCp() {
        // Asks the server for a room to join directly; a null or zero room_id shows a toast and
        // routes nowhere.
        val api = Api.getDefaultService(EchoApi::class.java)
        val quickAddCpCall = api.getRoomQuickEntry()
        request(
            quickAddCpCall,
            false
        ) {
            setOnResponse({ call, data: EchoQuickAddCpBean? ->
                if (data?.room_id == null || data?.room_id  == 0) {
                    ToastUtils.show("当前暂无合适房间~")
                    return@setOnResponse
                }
                val liveParamsBean = LiveParamsBean();
                liveParamsBean.room_id = data?.room_id;
                liveParamsBean.n_type = 1;
                // ensure_join is set for quick entry, and the params are sent as JSON, unlike the
                // list's item clicks.
                liveParamsBean.ensure_join = true;
                liveParamsBean.room_type = data?.room_type;
                liveParamsBean.come_from = "cydanix_quick_cp"
                liveParamsBean.enter_type = "cydanix_quick_cp";
                Router2.build3("/friend/live")
                    .addParameter("live_params", liveParamsBean, ParamType.JSON).execute()
            })
        }
    }

    /**
     * Joins the first room of the returned list for the given game type; an empty list or a first
     * room with id 0 shows a toast instead.
     */
    private fun quickJoinFleet(gameType: Int) {
        val api = Api.getDefaultService(EchoApi::class.java)
        val quickJoinFleetCall = api.getMotorcadeRooms(gameType)
        request(
            quickJoinFleetCall,
            false
        ) {
            setOnResponse({ call, data: FleetQuickMatchResult? ->
                // 从room_list中取第一个房间跳转
                val roomList = data?.room_list
                if (roomList.isNullOrEmpty() || roomList.firstOrNull()?.id == 0) {
                    ToastUtils.show("当前暂无合适车队~")
                    return@setOnResponse
                }
                val data2 = roomList.firstOrNull()
                val liveParamsBean = LiveParamsBean();
                liveParamsBean.room_id = data2?.id;
                liveParamsBean.n_type = 1;
                liveParamsBean.ensure_join = true;
                liveParamsBean.come_from = "play_with_friends";
                liveParamsBean.enter_type = "play_with_friends";
                Router2.build3("/friend/live")
                    .addParameter("live_params", liveParamsBean, ParamType.JSON).execute()
            })
        }
    }

    /**
     * Fills three avatar strips from one response: up to 3 avatars at the top without a trailing
     * icon, and up to 5 in each side strip followed by the "more" icon.
     */
    private fun refreshAvatars() {
        val api = Api.getDefaultService(EchoApi::class.java)
        val randomAvatarsCall = api.getRandomAvatars()
        request(randomAvatarsCall, false) {
            setOnResponse({ call: ApiCall<ResponseBaseBean<EchoRandomAvatarsWrapper>>, datas: EchoRandomAvatarsWrapper? ->
                addAvatars(
                    mBinding?.frameTop,
                    datas?.make_cps_avatar_list?.take(3),
                    false
                )
                addAvatars(
                    mBinding?.frameLeft,
                    datas?.motorcade_avatar_list_tag1?.take(5),
                    true
                )
                addAvatars(
                    mBinding?.frameRight,
                    datas?.motorcade_avatar_list_tag2?.take(5),
                    true
                )

            })
        }
    }


    // 添加头像的函数
    fun addAvatars(container: FrameLayout?, avatars: List<String>?, circleIcon: Boolean = false) {
        // Leaves the strip untouched when the context is no longer usable, for example when the
        // response lands after the fragment has detached.
        if (!AppInfo.isContextValid(context)) {
            return
        }
        // Clearing first makes repeated calls from onResume replace the avatars rather than stack
        // new ones on top.
        container?.removeAllViews()
        avatars?.forEachIndexed { index, avatarUrl ->
            val imageView = ImageView(context)
            imageView.setPadding(1.dp2pxInt(), 1.dp2pxInt(), 1.dp2pxInt(), 1.dp2pxInt())
            imageView.setBackgroundResource(ResourceIdsB.avatarBackground)
            ImageLoader.loadUrl(imageView, avatarUrl, circle = true)
            val params = FrameLayout.LayoutParams(
                16.dp2pxInt(),
                16.dp2pxInt()
            )

            // Each 16 dp avatar starts 12 dp after the previous one, so neighbours overlap by 4
            // dp. Example: index 2 starts at 24 dp.
            params.marginStart = 12.dp2pxInt() * index
            container?.addView(imageView, params)
        }
        if (circleIcon) {
            val imageView = ImageView(context)
            imageView.setImageResource(ResourceIdsB.avatarMoreIcon)
            val params = FrameLayout.LayoutParams(
                16.dp2pxInt(),
                16.dp2pxInt()
            )

            // The icon sits in the slot after the last avatar; with 5 avatars it starts at 60 dp,
            // and with none it starts at 0.
            params.marginStart = 12.dp2pxInt() * ( avatars?.size ?: 0)
            container?.addView(imageView, params)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun refreshRemainCount() {
        // Shows the remaining meet count and stores the same number in the view's tag, which the
        // encounter button reads to decide between opening the match screen and the limit toast.
        val encounterMatchInfoCall = Api.getDefaultService(EchoApi::class.java).getMeetCount()
        request(encounterMatchInfoCall, false) {
            setOnResponse({ call: ApiCall<ResponseBaseBean<EncounterRemainCount>>, data: EncounterRemainCount? ->
                mBinding?.let {
                    it.titleText.visibility = View.VISIBLE
                    it.titleText.text = "剩余${data?.left_num ?: 0}次"
                    it.titleText.tag = data?.left_num ?: 0
                }
            })
        }
    }

    /**
     * Reports each visible room once per ten minutes. Calls within 100 ms of the previous accepted
     * call are dropped, which absorbs the onResume call and the idle-scroll call arriving
     * together.
     */
    fun sensorExpose() {
        Logger2.info(TAG, "sensorExpose")
        if (System.currentTimeMillis() - mLastSensorTime < 100) {
            return
        }
        mLastSensorTime = System.currentTimeMillis()
        val layoutManager = mBinding?.recyclerView?.layoutManager
        if (layoutManager is GridLayoutManager) {
            val linearLayoutManager = layoutManager as LinearLayoutManager
            val firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition()
            val lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition()

            // NO_POSITION means no rows are laid out yet, for example while the list is empty, so
            // nothing is reported.
            if (firstVisiblePosition != RecyclerView.NO_POSITION && lastVisiblePosition != RecyclerView.NO_POSITION) {
                Logger2.info(
                    TAG,
                    "LinearLayoutManager firstVisiblePosition: $firstVisiblePosition lastVisiblePosition: $lastVisiblePosition"
                )
                for (i in firstVisiblePosition..lastVisiblePosition) {
                    // 获取该位置的数据
                    val exposureToken = mAdapter?.rooms?.let {
                        it.getOrNull(
                            i
                        )
                    }?.id.toString()
                    Logger2.info(
                        TAG,
                        "是否是重复数据 ${mSensorMap.containsKey(exposureToken)}  上次曝光时间 ${mSensorMap.get(
                            exposureToken
                        ).toString()}"
                    )
                    // 10分钟内曝光过的房间不再上报
                    val repeat = mSensorMap.containsKey(exposureToken) &&
                            (System.currentTimeMillis() -
                                    (mSensorMap.get(
                                        exposureToken
                                    )
                                        ?: 0)) < 1000 * 60 * 10

                    if (mAdapter?.rooms?.let {
                            it.getOrNull(
                                i
                            )
                        }?.id != null && !repeat) {

                        var item = mAdapter?.rooms?.let { it.getOrNull(i) }
                        Logger2.info(
                            TAG,
                            "上报房间ID${item?.id}  房主${item?.ext?.leader?.nickname}"
                        )

                        ServiceLocator.get(MomentTracker::class.java)?.track(
                            TrackEvent("room_list_expose")
                                .put("\$title", "room_list")
                                .put("tab", "cydanix")
                                .put("\$element_content", AnalyticsTracker.resolveRoomType(item?.mode ?: 0))
                                .put("room_id", item?.id.toString())
                        )
                        // The stored timestamp restarts the ten-minute window for this room;
                        // clearing the map on refresh or resume reopens every window.
                        mSensorMap.put(exposureToken, System.currentTimeMillis())
                    }else {
                        var item = mAdapter?.rooms?.let { it.getOrNull(i) }
                        Logger2.info(
                            TAG,
                            "上报过的${item?.id}，不再重复上报"
                        )
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated only once per fragment instance, so listeners are wired and page
        // one is loaded a single time; later calls return the same root view.
        if (mBinding == null) {
            mBinding = EchoFragmentTabZdzBinding.inflate(inflater, container, false)
            initView()
            loadRecomRooms(true)
        }
        return mBinding?.root
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the runnable stops the self-reposting swap loop so it does not keep running
        // after the fragment is gone.
        mHandler.removeCallbacks(mDelayAnimationRunnable)
    }

    override fun onPause() {
        super.onPause()
        // Stops the swap loop while the screen is not visible; onResume starts it again.
        mHandler?.removeCallbacks(mDelayAnimationRunnable)
    }

    override fun onResume() {
        super.onResume()
        // The create-room button is updated after a 500 ms delay from the member's can_create_room
        // flag, and hidden when the flag is not true.
        MainDispatcher.postDelayed(500) {
            UserSession.getInstance().getMember().let {
                mBinding?.stateContainer?.visibility =
                    if (it?.can_create_room == true) View.VISIBLE else View.GONE
            }
        }

        refreshRemainCount()
        // Removing before posting keeps a single swap chain alive across repeated resumes; the
        // first swap comes after 3000 ms and the following ones every 3300 ms.
        mHandler?.removeCallbacks(mDelayAnimationRunnable)
        mHandler?.postDelayed(mDelayAnimationRunnable, 3000)
        refreshAvatars()
        // On a resume after the first, the exposure history is cleared and visible rooms are
        // reported again before the adapter rebinds its rows.
        if (mAdapter != null) {
            Logger2.info(TAG, "onResume :: 真实可见")
            mSensorMap.clear()
            sensorExpose()
            mAdapter?.notifyDataSetChanged()
        }
        checkTitleName()
        // A loop count of -1 is set before the effect is shown.
        mBinding?.svgaEffect?.setmLoops(-1)
        mBinding?.svgaEffect?.let {
            it.showEffect(
                "echo_top_rank_enter.svga"
            )
        }
    }
}
