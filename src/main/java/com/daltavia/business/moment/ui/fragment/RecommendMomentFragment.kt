/*
 * Shows a feed of recommended moments on top of BaseMomentFragment. getDataObservable builds each
 * page from an optional risk banner, a recent-mood or recommended-member row on some tabs, and the
 * fetched moments, and getItemType maps each item to its adapter row type. EventBus subscriptions,
 * registered in onCreate and removed in onDestroy, insert or remove the user's own new moment,
 * refresh the list or hide the empty view. Lifecycle hooks time each visit, schedule guide dialogs
 * and ask the server whether personalized recommendation is on. Exposure is reported from
 * scroll-idle, first load and resume, and exposedMomentIds stops a moment from being reported
 * twice until a RefreshEvent clears it.
 */
package com.daltavia.business.moment.ui.fragment

import app.guide.DialogDismissListener
import app.services.ServiceLocator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventDispatcher
import app.analytics.EventTracker
import app.base2.EventBus
import app.config6.ConfigManager
import app.coroutine2.Globals.ToastUtils
import app.log4.Logger2
import app.moment.api.MomentApi
import app.net.request.ApiErrorHandler
import app.network.ApiClient
import app.result.fallback.FallbackResultA
import app.result.fallback.FallbackResultB
import app.scheduling.MainDispatcher
import app.storage4.KvStoreManager
import app.text.isNullish
import app.tracking3.DurationEvent
import app.tracking3.TrackEvent
import app.ui.adapter.AdapterItem
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import com.daltavia.base.network.utils.NetPageUtil
import com.daltavia.business.moment.bean.MomentRecentMoodWrapper
import com.daltavia.business.moment.bean.RiskBannerBean
import com.daltavia.business.moment.bean.UserSetting
import com.daltavia.business.moment.ui.adapter.MomentMemberType
import com.daltavia.business.moment.ui.adapter.MomentRecomMembersType
import com.daltavia.business.moment.ui.adapter.MomentType
import com.daltavia.business.moment.ui.adapter.RecentMoodAdapter
import com.daltavia.business.moment.ui.adapter.RiskBannerType
import com.daltavia.business.moment.utils.CommonUiUtil
import com.daltavia.business.moment.view.RecommendationTopTipView
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import com.daltavia.feature.moment.common.bean.Moment
import com.daltavia.feature.moment.common.bean.MomentMember
import com.daltavia.feature.moment.common.bean.MomentRecomMembersWrapper
import retrofit2.Call as ApiCall
import retrofit2.Callback
import retrofit2.Response as Response2
import app.callback.DataCallback
import io.reactivex.Observable
import session.UserSession
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import app.moment.event.AnalysisHelper
import app.moment.event.HideEvent
import app.moment.event.MomentActionEvent
import app.base2.RefreshEvent
import app.reply.ConfessionSendData
import bririrex.BririRexService
import org.greenrobot.eventbus.ThreadMode
import java.util.UUID

class RecommendMomentFragment : BaseMomentFragment() {

    private val TAG = "RecommendMomentFragment"

    /**
     * The timer is reset in onResume and read in onPause, so each reported view_duration covers
     * one resumed-to-paused span.
     */
    private val mBrowseEvent = DurationEvent("find_page_view", "view_duration")

    companion object {
        // Lives in the companion object, so one flag is shared by every instance of this fragment.
        // It is set when the user's own moment has been inserted at firstMomentIndex, and cleared
        // on a first load, on deleting that row, or by delMyComment.
        private var mIsAddedMyComment = false

        private var KEY_PAGE_TYPE = "key_page_type"
        private var KEY_SUB_TAB_ID = "key_sub_tab_id"
        private var KEY_SUB_TAB_TITLE = "key_sub_tab_title"

        // Packs the arguments that onCreate reads back. The create-button flag is stored under a
        // literal key that this class never reads.
        fun newInstance(createBtn: Boolean, pageType: Int, subTabId: Int, subTabTitle: String?): RecommendMomentFragment {
            val fragment = RecommendMomentFragment()
            val bundle = Bundle()
            bundle.putInt(KEY_PAGE_TYPE, pageType)
            bundle.putInt(KEY_SUB_TAB_ID, subTabId)
            bundle.putString(KEY_SUB_TAB_TITLE, subTabTitle)
            bundle.putBoolean("create_momentbtn_visible", createBtn)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Sub tab 5 adds recent moods to the first page, tab 2 adds recommended members, and tab 0 is
     * the only tab with the 60-second guide.
     */
    private var mMomentSubTabId: Int? = null
    private var mMomentSubTabTitle: String? = null
    private var mPageType = 0
    /**
     * Row where the user's own moment is inserted, replaced and removed. Nothing in this class
     * changes it, so that row is always 0.
     */
    private var firstMomentIndex = 0
    private var mReplyEvent: ConfessionSendData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.register(this)
        NetPageUtil.observePage(this, "main_recommend_page")
        // Posted to the decor view so the navigation bar height is read after the window has been
        // attached, and then kept in the store that is not cleared.
        activity?.window?.decorView?.post {
            val statusHeight = CommonUiUtil.getNavigationBarHeight(activity)
            KvStoreManager.getNotClearStore().putInt("navBarHeight", statusHeight)
        }
        // Missing arguments fall back to 0, so mMomentSubTabId is 0 here rather than null.
        mPageType = arguments?.getInt(KEY_PAGE_TYPE, 0) ?: 0
        mMomentSubTabId = arguments?.getInt(KEY_SUB_TAB_ID, 0) ?: 0
        mMomentSubTabTitle = arguments?.getString(KEY_SUB_TAB_TITLE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Bundle.getInt gives 0 when "fragment_type" was not put, and newInstance does not put it.
        view?.tag = arguments?.getInt("fragment_type")
        return view
    }

    /**
     * Checks run in order. A Moment whose moment_id is null-ish or "0" becomes a MomentMemberType
     * row, while a real id such as "123" gets this tab's id stamped into tab_id and becomes a
     * MomentType row. videoManagerKey!! throws if that key is still null.
     */
    override fun getItemType(context: Context, data: Any?, position: Int): AdapterItem<*, out RecyclerView.ViewHolder>? = when {
        data is RiskBannerBean -> RiskBannerType(data)
        data is Moment && (data.moment_id.isNullish() || data.moment_id == "0") -> MomentMemberType(context, data)
        data is MomentRecentMoodWrapper -> RecentMoodAdapter(data)
        data is MomentRecomMembersWrapper -> MomentRecomMembersType(data)
        data is Moment && (!data.moment_id.isNullish() && data.moment_id != "0") -> {
            data.tab_id = mMomentSubTabId ?: 0
            MomentType(context, data, mPageType, videoManagerKey!!, pageStat, model
                , mIsSelectMoment, showLikeButton
                , getSensorTitle(), false, this)
        }
        else -> super.getItemType(context, data, position)
    }

    /**
     * 神策页面 title
     */
    override fun getSensorTitle(): String {
        return "moment_page"
    }

    override fun getDotPage(): String {
        return "blog_recom"
    }

    /**
     * Main-looper handler used only for the delayed guide dialogs. onPause and onDestroy clear its
     * queue so a pending dialog does not fire after the page is left.
     */
    private var mHandler = Handler(Looper.getMainLooper())

    override fun initView() {
        // These flags are set before super.initView(), so they are already in place while the base
        // setup runs.
        jumpTopButtonVisible = false
        isMomentType = true
        super.initView()
        // A pending reply event is handled once and then dropped.
        val event = mReplyEvent
        if (event != null) {
            createReplyNotificationTips(event)
            mReplyEvent = null
        }

        mView?.let {
            // The bottom layout is hidden, but scrollTopButton forwards its click to it, so both
            // paths reach createMoment. The 1000 ms guard ignores a second tap within one second.
            it.bottomLayout?.visibility = View.GONE
            it.bottomLayout?.setOnClickListener(object : NoDoubleClickListener(1000L) {
                override fun onNoDoubleClick(v: View?) {
                    createMoment()
                    mView?.scrollTopButton?.visibility = View.GONE
                }
            })
            it.toolbarLayout?.visibility = View.VISIBLE
            it.scrollTopButton?.setOnClickListener {
                mView?.bottomLayout?.performClick()
            }
            it.topTipView?.setOnClickChangeListener(object : RecommendationTopTipView.OnClickChangeListener {
                // Turning recommendation on hides the tip, jumps to the top and reloads. The
                // stored flags keep the tip from coming back after it was closed.
                override fun onSuccess() {
                    ToastUtils.showToastCentered("已开启")
                    mView?.topTipView?.visibility = View.GONE
                    page?.recyclerView?.scrollToPosition(0)
                    refreshData()
                    KvStoreManager.getNotClearStore().putBoolean("app_close_recommend_tip", false)
                    KvStoreManager.getNotClearStore().putInt("tourist_app_recommendation_switch", 1)
                    EventBus.post(AnalysisHelper())
                }

            })
            // Closing stores app_close_recommend_tip = true, which makes getTopRecommendStatus
            // keep the tip hidden even while the server switch stays off.
            it.topTipView?.ivClose?.setOnClickListener {
                mView?.topTipView?.visibility = View.GONE
                UserSession.getInstance().updateRecommendState()
                KvStoreManager.getNotClearStore().putBoolean("app_close_recommend_tip", true)
            }
        }
        page?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only the idle state triggers reporting, so exposure is computed once per scroll
                // instead of on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 上报推荐曝光数据
                    reportExposure(recyclerView)
                    // 朋友圈曝光埋点
                    trackMomentExposure(recyclerView)
                }
            }
        })
    }

    /**
     * 上报推荐曝光数据: the list's exposure tracker counts the items now on screen, each once.
     */
    private fun reportExposure(recyclerView: RecyclerView) {
        manager?.notifyExposeChanged(true)
    }

    /**
     * 记录已上报曝光的动态ID（接口级曝光），防止重复上报
     */
    private val exposedMomentIds = mutableSetOf<String>()

    /**
     * The request page comes from mPage, not from the page parameter, which only forces mPage back
     * to 1 when it is 0. For example, loading page 3 after the last moment "881" sends lastId
     * "881", while page 1 always sends "0". A first load also clears mIsAddedMyComment, because
     * the list is rebuilt without the user's inserted moment.
     */
    override fun getDataObservable(context: Context, isFirst: Boolean, page: Int, lastItem: Any?, callback: DataCallback<Unit>): Observable<out List<Any>> {
        Logger2.info(TAG, "getDataObservable :: isRefresh $isFirst , page ${mPage}")
        val momentService = ApiClient.getDefaultService(MomentApi::class.java)
        if (isFirst) {
            mIsAddedMyComment = false
        }
        if (isFirst || page == 0) {
            mPage = 1
        }
        val lastId = if (mPage != 1 && lastItem is Moment) lastItem.moment_id else "0"

        /**
         * 顶部数据集合
         */
        val infoList = arrayListOf<Any>()

        // banner
        if (mPage == 1 && mPageType == 0) {
            // The banner is added only to page 1 of page type 0, and only when the config shows it
            // and gives a non-empty image url, so it sits above every other entry.
            val appConfiguration = ConfigManager.getModuleConfigPref().get()
            val homeBanner = appConfiguration?.information_flow_risk_control_new?.home_banner
            if (homeBanner != null) {
                if (homeBanner.is_banner_show && !homeBanner.banner_img_url.isNullish()) {
                    val riskBannerBean = RiskBannerBean()
                    riskBannerBean.bannerUrl = homeBanner.banner_img_url
                    riskBannerBean.jumpUrl = homeBanner.banner_jump_url
                    infoList.add(riskBannerBean)
                }
            }
        }

        // 接口返回的动态
        val list = arrayListOf<Any>()

        // Picks one of three request shapes. On a first load, tab 5 zips the moments with recent
        // moods and tab 2 zips them with latest moments. Every other case maps the moments alone.
        // With Rx zip, an error from either source fails the combined load.
        return if (isFirst && mMomentSubTabId == 5) {
            Observable.zip(momentService.getRecommendMoments("recommend", lastId, "0", mPage, mPageType == 1, "${mMomentSubTabId ?: 0}"),
                    momentService.getRecentMoods(0),
                    { t1, t2 ->
                        var error = ""
                        // isFirst is always true in this branch, so only the pull_refresh event is
                        // sent here.
                        if (t1.isSuccessful()) {
                            if (isFirst) {
                                EventTracker.reportMomentPull("pull_refresh", "pull_down")
                            } else {
                                EventTracker.reportMomentPull("pull_up")
                            }
                            val momentList = t1.body()
                            if (momentList != null && momentList.code == 0) {
                                // One random id per fetched batch is stamped on each moment along
                                // with mPage. trackMomentExposure later sends both as batchRecomId
                                // and page.
                                val recomId = UUID.randomUUID().toString()
                                momentList.data?.moment_list?.onEach {
                                    it.batchRecomId = recomId
                                    it.batchPage = mPage
                                }?.let { momentList -> list.addAll(momentList) }
                            }
                        } else {
                            // On HTTP failure the list stays empty. checkEmptyData is posted to
                            // the main thread because the zip function may run off it.
                            ApiErrorHandler.handleResponse(context, t1)
                            error = "请求失败"
                            MainDispatcher.runOnMain { checkEmptyData(error, list) }
                        }

                        val recentMoodData = t2.body()?.data
                        // The mood row goes after the banner and before the moments, and only when
                        // mood_list has entries.
                        if (!recentMoodData?.mood_list.isNullOrEmpty()) {
                            recentMoodData?.let { infoList.add(it) }
                        }
                        infoList.addAll(list)
                        infoList
                    })
        } else if (isFirst && mMomentSubTabId == 2) {
            // Tab 2 pairs the first page with latest moments and keeps only their members for the
            // recommended-member row.
            Observable.zip(momentService.getRecommendMoments("recommend", lastId, "0", mPage, mPageType == 1, "${mMomentSubTabId ?: 0}"),
                    momentService.getLatestMoments(),
                    { t1, t2 ->
                        var error = ""
                        if (t1.isSuccessful()) {
                            if (isFirst) {
                                EventTracker.reportMomentPull("pull_refresh", "pull_down")
                            } else {
                                EventTracker.reportMomentPull("pull_up")
                            }
                            val momentList = t1.body()
                            if (momentList != null && momentList.code == 0) {
                                val recomId = UUID.randomUUID().toString()
                                momentList.data?.moment_list?.onEach {
                                    it.batchRecomId = recomId
                                    it.batchPage = mPage
                                }?.let { momentList -> list.addAll(momentList) }
                            }
                        } else {
                            ApiErrorHandler.handleResponse(context, t1)
                            error = "请求失败"
                            MainDispatcher.runOnMain {
                                checkEmptyData(error, list)
                            }
                        }
                        infoList.addAll(list)
                        // 推荐会员
                        var recomMemberList: ArrayList<MomentMember>? = null
                        val recomMomentData = t2.body()
                        val recomMoment = recomMomentData?.data?.moment_list
                        if (recomMoment != null) {
                            recomMemberList = ArrayList(recomMoment.map { it.member })
                        }
                        // The member row is inserted only when infoList has more than 3 entries.
                        // With a banner and 5 moments (6 entries), it lands at index 2, between
                        // the first two and the rest. With 3 or fewer entries it is dropped.
                        if (recomMemberList?.isNotEmpty() == true && infoList.size > 3) {
                            val momentRecomMembersType = MomentRecomMembersWrapper()
                            momentRecomMembersType.recom_list = recomMemberList
                            infoList.add(2, momentRecomMembersType)
                        }
                        infoList
                    })
        } else {
            // Covers later pages and first loads of tabs other than 2 and 5, and yields only the
            // banner (on page 1 of type 0) plus the fetched moments.
            val recomObservable = momentService.getRecommendMoments("recommend", lastId,
                "0", mPage, mPageType == 1, "${mMomentSubTabId ?: 0}")
            recomObservable.map {
                var error = ""
                if (it.isSuccessful()) {
                    if (isFirst) {
                        EventTracker.reportMomentPull("pull_refresh", "pull_down")
                    } else {
                        EventTracker.reportMomentPull("pull_up")
                    }
                    val momentList = it.body()
                    if (momentList != null && momentList.code == 0) {
                        val recomId = UUID.randomUUID().toString()
                        momentList.data?.moment_list?.onEach {
                            it.batchRecomId = recomId
                            it.batchPage = mPage
                        }?.let { momentList -> list.addAll(momentList) }
                    }
                } else {
                    ApiErrorHandler.handleResponse(context, it)
                    error = "请求失败"
                    MainDispatcher.runOnMain {
                        checkEmptyData(error, list)
                    }
                }
                infoList.addAll(list)
                infoList
            }
        }
    }

    override fun onFirstPageLoadComplete() {
        super.onFirstPageLoadComplete()
        Logger2.info(TAG, "onFirstPageLoadComplete :: userVisibleHint=${userVisibleHint}, " +
                "isResumed=${isResumed()}, tabId=$mMomentSubTabId")
        // Exposure is reported only when the page is both visible and resumed. The post waits for
        // layout so the visible positions are valid.
        if (userVisibleHint && isResumed()) {
            page?.recyclerView?.post {
                page?.recyclerView?.let { trackMomentExposure(it) }
            }
        }
    }


    override fun onDeleteMoment(moment: Moment, position: Int) {
        super.onDeleteMoment(moment, position)
        // Clearing the flag makes the next addMyComment insert a new row instead of overwriting
        // whatever now sits at that index.
        if (position == firstMomentIndex && mIsAddedMyComment) mIsAddedMyComment = false
    }

    /**
     * 动态置顶后滚动到列表顶部
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun createMomentPlacedTop(event: FallbackResultA) {
        mView?.recyclerView?.scrollToPosition(0)
    }

    /**
     * 观察“发动态”，并在动态置顶后刷新页面
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun addMomentPlacedTop(event: FallbackResultB) {
        refreshWithTopMoment(null)
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun createMomentRefresh(event: MomentActionEvent?) {
        // Only these two action strings are handled; any other action, or a null event, does
        // nothing.
        if (event?.action == "createNomalMoment") {
            addMyComment()
        }
        if (event?.action == "deleteMoment") {
            delMyComment()
        }
    }

    @EventSubscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun createReplyNotificationTips(replyEnvent: ConfessionSendData) {
        // Removing the sticky copy stops it from being delivered again on a later registration.
        EventBus.removeSticky(replyEnvent)
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun receiveHideEvent(event: HideEvent) {
        showEmptyDataView(false, "")
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun receiveRefresh(event: RefreshEvent) {
        // Clearing the set lets moments already seen be reported again after the refresh.
        exposedMomentIds.clear()
        mView?.loadingView?.show()
        refreshData()
        mView?.recyclerView?.scrollToPosition(0)
    }

    fun appPageViewEvent() {
        val event = TrackEvent("cydanix_page_view")
            .put("\$title", "moment_page")
            .put("tab", "${mMomentSubTabId ?: 0}")
        EventDispatcher.track(event)
    }

    /**
     * 把本地暂存的自己刚发布的动态插入到列表中
     */
    private fun addMyComment() {
        // Reads the moment the user just posted from the store. A parse error clears the stored
        // value and skips the insert.
        val json = KvStoreManager.getStore().getString("my_temporary_comment")
        val moment: Moment? = try {
            Gson().fromJson(json, Moment::class.java)
        } catch (e: Throwable) {
            KvStoreManager.getStore().putString("my_temporary_comment", null)
            null
        }
        if (moment != null) {
            // The first time, the moment is inserted at firstMomentIndex. Later calls replace that
            // row, so the list holds at most one such entry.
            if (!mIsAddedMyComment) {
                page?.getDataItems()?.add(firstMomentIndex, moment)
                mIsAddedMyComment = true
            } else {
                page?.getDataItems()?.set(firstMomentIndex, moment)
            }
            // The stored value is cleared after use so the same moment is not inserted twice.
            KvStoreManager.getStore().putString("my_temporary_comment", null)
            page?.adapter?.notifyDataSetChanged()
            mView?.recyclerView?.scrollToPosition(0)
            refreshPlay()
        }
    }

    /**
     * 删除列表中自己的动态
     */
    private fun delMyComment() {
        // Elvis binds tighter than the comparison, so an empty or missing page gives 0 > 0 and
        // nothing happens.
        if (page?.getDataCount() ?: 0 > firstMomentIndex) {
            val moment = page?.getItem(firstMomentIndex) as? Moment
            if (moment != null) {
                // A row is removed only if it belongs to the current member, so someone else's
                // moment at index 0 is left alone.
                if (moment.member?.id == UserSession.getMemberId()) {
                    page?.removeItemAt(firstMomentIndex)
                    mIsAddedMyComment = false
                    page?.adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        mBrowseEvent.recordDuration()
        // The title and is_same_city flag both depend on page type 1.
        val event = TrackEvent("find_page_view")
            .put("\$title", if(mPageType == 1) "old_find_page_same_city" else "old_find_page")
            .put("view_duration", mBrowseEvent.recordedDuration)
            .put("is_same_city", mPageType == 1)
            .put("tab","${mMomentSubTabId ?: 0}")

        EventDispatcher.track(event)
        // Dropping queued posts means a guide delay restarts from zero on the next resume.
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(this)
        // Any own moment still stored is discarded so a later instance does not insert it.
        KvStoreManager.getStore().putString("my_temporary_comment", null)
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        // Skipped before the view exists. Otherwise playback is refreshed and the whole list is
        // redrawn.
        if (mView != null) {
            refreshPlay()
            mView?.recyclerView?.adapter?.notifyDataSetChanged()
        }
        mBrowseEvent.resetTimer()
        // The server is asked again on each resume, so a switch changed elsewhere shows up here.
        getTopRecommendStatus()
        //60s弹窗
        if (mMomentSubTabId == 0 && canShowGuideInDefault()) {
            mHandler.postDelayed({
                EventBus.post(DialogDismissListener(true))
            }, 60 * 1000L)
        }
        //3s弹窗
        if (mMomentSubTabId == 5 && canShowGuideInMood()) {
            mHandler.postDelayed({
                EventBus.post(DialogDismissListener(true))
            }, 3 * 1000L)
        }

        appPageViewEvent()
        //上报momentTab的曝光数据
        if (userVisibleHint) {
            page?.recyclerView?.post {
                page?.recyclerView?.let {
                    trackMomentExposure(it)
                }
            }
        }
    }

    private fun canShowGuideInDefault(): Boolean {
        // Never true again after 3 closes. Otherwise it requires 72 hours since the last close and
        // 24 hours since the last show. For example, 2 closes, last close 80 h ago and last show
        // 30 h ago gives true.
        if (KvStoreManager.getStore().getInt("close_in_all_count", 0) >= 3) return false
        val close3DayTime =
            System.currentTimeMillis() - KvStoreManager.getStore().getLong("close_in_all_time") < (1000 * 60 * 60 * 72).toLong()
        val hasShowToday =
            System.currentTimeMillis() - KvStoreManager.getStore().getLong("show_in_all_time") < (1000 * 60 * 60 * 24).toLong()
        return !close3DayTime && !hasShowToday
    }

    private fun canShowGuideInMood(): Boolean {
        val isKey_show_guide_in_mood_tab_day_Today = KvStoreManager.getStore().getLong("show_in_mood_day_time", 0L)
        val isKey_show_guide_in_mood_tab_time = KvStoreManager.getStore().getLong("show_in_mood_last_time", 0L)
        val isKey_show_guide_in_mood_tab_count = KvStoreManager.getStore().getInt("show_in_mood_count", 0)

        val hasShow1HourInMood = System.currentTimeMillis() - isKey_show_guide_in_mood_tab_time < (1000 * 60 * 60).toLong()
        val hasShowTodayInMood = System.currentTimeMillis() - isKey_show_guide_in_mood_tab_day_Today < (1000 * 60 * 60 * 24).toLong()

        // True if the day stamp is over 24 h old. Otherwise it needs over an hour since the last
        // show and fewer than 5 shows. For example, shown 3 h ago with count 2 gives true; with
        // count 5 it stays false until the day stamp ages past 24 h.
        return !hasShowTodayInMood || (!hasShow1HourInMood && isKey_show_guide_in_mood_tab_count < 5)
    }

    private fun getTopRecommendStatus() {
        val retrofit = ApiClient.getDefaultService(MomentApi::class.java)
        // Only an explicit false for switch_personalized_recommendation can show the tip, and then
        // only if the user has not closed it. A true or null value hides the tip, and a failed
        // call leaves it as it was.
        retrofit.getUserSetting(0, "", 0)?.enqueue(object : Callback<ResponseBaseBean<UserSetting>> {
            override fun onResponse(
                call: ApiCall<ResponseBaseBean<UserSetting>>,
                response: Response2<ResponseBaseBean<UserSetting>>
            ) {
                if (response.isSuccessful()){
                    if (response.body()?.data?.switch_personalized_recommendation == false) {
                        UserSession.getInstance().updateRecommendState()
                        val show = KvStoreManager.getNotClearStore().getBoolean("app_close_recommend_tip", false)
                        mView?.topTipView?.visibility = if (show) View.GONE else View.VISIBLE
                    } else{
                        mView?.topTipView?.visibility = View.GONE
                    }
                }
            }

            override fun onFailure(call: ApiCall<ResponseBaseBean<UserSetting>>, t: Throwable) {
            }

        })
    }

    /**
     * 朋友圈曝光-埋点
     */
    private fun trackMomentExposure(recyclerView: RecyclerView) {
        // Any layout manager other than LinearLayoutManager, or an empty list (NO_POSITION),
        // reports nothing.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return

        val startPos = layoutManager.findFirstVisibleItemPosition()
        val endPos = layoutManager.findLastVisibleItemPosition()

        if (startPos == RecyclerView.NO_POSITION) return

        // Visible positions are used directly as indexes into the data items, and getOrNull skips
        // positions past the end. Banner, mood and member rows fail the Moment check.
        for (index in startPos..endPos) {
            val item = page?.getDataItems()?.getOrNull(index)
            if (item is Moment && !item.moment_id.isNullish() && item.moment_id != "0"){
                // Set.add returns false for an id already reported, so each moment is sent at most
                // once between refreshes.
                if (exposedMomentIds.add(item.moment_id)) { // add返回true表示新元素
                    BririRexService.track("recom_moment","exposure",item.batchRecomId ?: ""){
                        event = "dynamic_moment"
                        scene= mMomentSubTabTitle ?: ""
                        pageName = "发现"
                        operationType = "曝光"
                        targetId = item.member?.member_id
                        targetSex = item.member?.sex
                        targetPostId = item.moment_id
                        page = item.batchPage
                        // The reported index is 1-based, so the item at position 4 is sent as 5.
                        this.index = index + 1
                        // roomId is filled only when the member is in a room.
                        if (item.member?.member_in_room?.in_room_id != null) roomId = item.member?.member_in_room?.in_room_id.toString()
                    }
                }
            }
        }
    }

}
