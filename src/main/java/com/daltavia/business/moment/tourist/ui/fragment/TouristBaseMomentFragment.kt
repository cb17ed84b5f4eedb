/*
 * Base fragment for a paged moment feed. onCreateView inflates the binding once, and initView
 * builds a UiKitRecyclerViewPage that loads rows through the abstract getDataObservable, tracking
 * the next page in mPage, plus a MomentVideoAutoPlay that autoplays video and toggles the floating
 * buttons while scrolling. Taps on rows come back through the MomentActionListener callbacks,
 * which record goMomentDetailPosition and route to the detail, preview or input screens. Results
 * then return through onActivityResult or event-bus events that patch only the row at that
 * recorded index. Event-bus subscriptions last from onCreate to onDestroy.
 */
package com.daltavia.business.moment.tourist.ui.fragment

import app.router.init
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.moment.api.MomentApi
import app.net.request.ApiErrorHandler
import app.moment.im.MomentVideoAutoPlay
import app.base2.EventBus as EventBusManager
import com.google.gson.Gson
import com.daltavia.business.moment.databinding.MomentFragmentListBinding
import com.daltavia.business.moment.tourist.ui.adapter.TouristMomentType
import com.daltavia.business.moment.ui.adapter.MomentTopicListType
import com.daltavia.business.moment.ui.fragment.BaseFragment
import com.daltavia.business.moment.utils.CommonUiUtil
import com.daltavia.business.moment.view.MomentCardView
import com.daltavia.core.uikit.view.recycleview.UiKitRecyclerViewPage
import com.daltavia.feature.moment.common.bean.Moment
import com.daltavia.feature.moment.common.bean.RecommendEntity
import com.daltavia.feature.moment.common.bean.VideoInfo
import app.moment.event.InputViewVisibleEvent
import event.MomentChangedEvent
import event.MomentSentEvent
import app.svga.ScreenSvgaEvent
import intentextra.Extra
import app.ui.adapter.AdapterItem
import app.datasource.ListDataSource
import app.generated.AppLogger
import app.network.ApiClient
import io.reactivex.Observable
import org.greenrobot.eventbus.ThreadMode
import app.callback.DataCallback
import app.param.ParamType
import app.recommend.RecommendContextProvider
import router.Router
import scheduler.SchedulerSet
import app.analytics.EventDispatcher
import app.moment.track.MomentClickEvent
import app.moment.track.ReplyOrCommentEvent
import app.services.ServiceLocator
import app.storage4.KvStoreManager
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import app.coroutine2.Globals.ToastUtils
import app.tracking5.TrackEvent
import app.util.isContextValid
import app.util.isFragmentValid
import app.video.manager.VideoPlayerManager
import java.net.URL

// 列表基类
abstract class TouristBaseMomentFragment : BaseFragment(), ListDataSource, TouristMomentType.MomentActionListener {
    /**
     * Kept across view recreation: onCreateView inflates and runs initView only while this is
     * null, so a returning fragment reuses the same view tree, page and autoplay manager.
     */
    private var mBinding: MomentFragmentListBinding? = null
    open var isMomentType = false
    var mIsSelectMoment = false
    private val TAG: String = TouristBaseMomentFragment::class.java.name
    var page: UiKitRecyclerViewPage? = null
    open var createMomentBtnVisible = false
    var showedJumpTopButton = false
    var showLikeButton = false
    var manager: MomentVideoAutoPlay? = null
    /**
     * Starts as the class name, and initView prefixes the host context's simple class name once.
     * The same key is shared by VideoPlayerManager, the autoplay manager and every
     * TouristMomentType row, so all of them address one player.
     */
    var videoManagerKey: String? = TAG
    private var topMomentId: String? = null
    /**
     * Next page number to load. The refresh methods reset it to 1 and onSuccess raises it after
     * every loaded page, so it reads 2 right after the first page succeeds.
     */
    var mPage = 1
    var handler: Handler? = Handler()
    private var mClickedItem: View? = null
    /**
     * Adapter index of the row whose detail, preview or input screen was opened, or -1 for none.
     * Results and change events touch that row only if its moment_id matches, and they always
     * reset this to -1 afterwards.
     */
    private var goMomentDetailPosition = -1
    open var pageStat: String = "page_recom_moment"
    var model: MomentCardView.MomentCardMode = MomentCardView.MomentCardMode.RECOMMEND_MOMENT
    /**
     * Cleared after the first page finishes, so the exposure notify in onFinish is skipped on the
     * very first load and runs on later first-page reloads.
     */
    private var mIsFirstLoadData = true
    open var mDeleteCommentFromPage: String = "好友动态页"
    /**
     * Gates only the showing of the jump-to-top button in onScrolled; the button is still hidden
     * near the top. setSelectMoment turns this off.
     */
    var jumpTopButtonVisible = true
    var mOnSelectMomentListener: OnSelectMomentListener?
        get() = null
        set(value) {}

    /**
     * Arguments are read before the inflation check, so createMomentBtnVisible already holds its
     * argument value when initView first reads it. The root tag carries the fragment_type argument
     * on every call.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        arguments?.let {
            createMomentBtnVisible = it.getBoolean("create_momentbtn_visible", false)
        }
        if (null == mBinding) {
            mBinding = MomentFragmentListBinding.inflate(inflater, container, false)
            initView()
        }
        mBinding?.root?.tag = arguments?.getInt("fragment_type")
        return mBinding?.root
    }

    /**
     * Acts only on RESULT_OK with data. Code 217 matches the request code onVideoDetail passes. It
     * swaps the returned backMoment into the recorded row when moment_id agrees. Code 216 logs the
     * returned video progress and resumes the shared player.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        AppLogger.logger.i(TAG, "onActivityResult :: requestCode = $requestCode, resultCode = $resultCode, data = $data")
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                217 -> {
                    val moment = data.getSerializableExtra("backMoment") as? Moment
                    // itemCount falls back to 0 without a page or adapter, so no index passes the
                    // check and nothing is indexed.
                    if (goMomentDetailPosition >= 0 && goMomentDetailPosition < (page?.adapter?.itemCount
                            ?: 0)) {
                        val item = page?.adapter?.getDataItemList()?.get(goMomentDetailPosition)
                        if (item is Moment && moment?.moment_id == item.moment_id) {
                            page?.adapter?.getDataItemList()?.removeAt(goMomentDetailPosition)
                            page?.adapter?.getDataItemList()?.add(goMomentDetailPosition, moment!!)
                            page?.adapter?.notifyDataSetChanged()
                        }
                    }
                    // Reset whether or not a swap happened, so a later result cannot reuse a stale
                    // index.
                    goMomentDetailPosition = -1
                }
                216 -> {
                    val videoInfo = data.getSerializableExtra("video_info") as? VideoInfo
                    val videoView = VideoPlayerManager.getOrCreatePlayer(videoManagerKey!!)
                    videoInfo?.apply {
                        videoView.let {
                            val progress = videoInfo.videoProgress
                            AppLogger.logger.i(TAG, "onActivityResult :: back from video at $progress")
                        }
                    }
                    // Runs even when no video_info came back, since the player is looked up only
                    // by videoManagerKey.
                    VideoPlayerManager.resumeVideo(videoManagerKey!!, true)
                }
            }
        }
    }

    /**
     * Runs once per inflated binding. The order matters: createMomentBtnVisible must already be
     * set, and page must exist before MomentVideoAutoPlay is built with it. Without a context,
     * recycler or refresh layout it returns early, so page and manager stay null and the later ?.
     * calls do nothing.
     */
    open fun initView() {
        val simpleName = context?.javaClass?.simpleName ?: "activity"
        // The contains check stops the prefix from being added a second time when initView runs
        // again under the same host.
        if (!videoManagerKey!!.contains(simpleName)) {
            videoManagerKey = simpleName + videoManagerKey
        }
        AppLogger.logger.i(TAG, "initView :: videoManagerKey = $videoManagerKey")
        if (createMomentBtnVisible) {
            mBinding?.bottomLayout?.visibility = View.VISIBLE
        } else {
            mBinding?.bottomLayout?.visibility = View.GONE
        }
        mBinding?.bottomLayout?.setOnClickListener {
            createMoment()
        }
        val context = context
        val recyclerView = mBinding?.recyclerView
        val refreshLayout = mBinding?.refreshLayout
        if (null == context || null == recyclerView || null == refreshLayout) {
            return
        }
        val manager = LinearLayoutManager(context)
        page = UiKitRecyclerViewPage(recyclerView, manager, this@TouristBaseMomentFragment)
            .setRefreshLayout(refreshLayout)
            .setListener(object : UiKitRecyclerViewPage.Listener {
                // Restarts autoplay after every load. mPage == 2 is taken as the end of the first
                // page, the value onSuccess leaves after loading page 1. In that case a pending
                // topMomentId rebuilds the list with that moment in front.
                override fun onFinish(datas: List<Any>) {
                    refreshPlay()
                    if (mPage == 2) {
                        onFirstPageLoadComplete()
                        if (topMomentId != null) {
                            addTopMoment(topMomentId, datas)
                        } else if (datas.isNotEmpty() && !mIsFirstLoadData) {
                            // Posted so the exposure update runs after the recycler has handled
                            // the new rows.
                            mBinding?.recyclerView?.post {
                                this@TouristBaseMomentFragment.manager?.notifyExposeChanged(false)
                            }
                        }
                        mIsFirstLoadData = false
                    }
                }

                override fun onStart() {
                    AppLogger.logger.i(TAG, "recyclerViewPage :: onPreload")
                    // Shows the full loading view only for the first page, and never in
                    // MEMBER_MOMENT mode.
                    if (mPage == 1 && model != MomentCardView.MomentCardMode.MEMBER_MOMENT) {
                        mBinding?.loadingView?.show()
                    }
                }

                override fun onError(t: Throwable) {
                    AppLogger.logger.i(TAG, "recyclerViewPage :: onError")
                    mBinding?.loadingView?.hide()
                    // The loading view is hidden first either way. The toast and the empty-state
                    // check are skipped when the context is no longer valid.
                    if (!context.isContextValid()) {
                        return
                    }
                    val message = ApiErrorHandler.getErrorMessage(context, t, "请求失败")
                    ToastUtils.showToast(message)
                    // Passes the rows already in the adapter, so the error text replaces the list
                    // only when nothing is shown and there is no header.
                    checkEmptyData(message, page?.adapter?.getDataItemList())
                }

                override fun onSuccess(rows: List<Any>) {
                    AppLogger.logger.i(TAG, "recyclerViewPage :: onSuccess")
                    // Marks the first row of page 1. handleClickSensor later reports this flag,
                    // and gotoMomentDetailActivity resets it from the opened position.
                    if (mPage == 1) {
                        (rows.getOrNull(0) as? Moment)?.isFirstMoment = true
                    }
                    // An empty text here means a plain empty state rather than an error message.
                    // The check runs for page 1, or when the adapter still holds no rows.
                    if (mPage == 1 || page?.adapter?.getDataItemList().isNullOrEmpty()) {
                        checkEmptyData("", rows)
                    }
                    mBinding?.loadingView?.hide()
                    // Advances the page counter after every success, including an empty page.
                    mPage++
                }
            })
        val itemAnimator = mBinding?.recyclerView?.itemAnimator
        // With change animations off, the rows updated by notifyDataSetChanged or updateDataItem
        // are rebound in place without a cross-fade.
        if (itemAnimator is DefaultItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }
        // Starts the first load before this.manager is assigned below. The load callbacks
        // therefore reach the manager only through ?. calls.
        page?.refresh()
        val context1 = context
        val videoKey = videoManagerKey!!
        val refreshLayout1 = mBinding?.refreshLayout
        val recyclerView1 = mBinding?.recyclerView
        // One scroll callback drives both floating controls: the publish button hides on downward
        // scroll and shows on upward scroll, and the jump-to-top button follows the scroll depth.
        this.manager = MomentVideoAutoPlay(context1, videoKey, refreshLayout1, recyclerView1, page, getSensorTitle(), object : MomentVideoAutoPlay.ScrollCallback {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (createMomentBtnVisible) {
                    // 向下滑动且按钮展示时
                    if (dy > 0 && mBinding?.bottomLayout?.visibility == View.VISIBLE) {
                        mBinding?.publishButton?.hide()
                        // 向上滑动且按钮隐藏时
                    } else if (dy < 0 && mBinding?.publishButton?.visibility != View.VISIBLE) {
                        mBinding?.publishButton?.show()
                    }
                }
                // The cast holds because initView always installs a LinearLayoutManager.
                val lastCompletelyVisibleItemPosition = (recyclerView.layoutManager as LinearLayoutManager)
                    .findLastCompletelyVisibleItemPosition()
                // Shown once any row past index 1 is fully visible. For example, a last fully
                // visible position of 2 shows the button and a position of 1 hides it.
                // showedJumpTopButton records the state even when jumpTopButtonVisible stops the
                // showing.
                showedJumpTopButton = if (lastCompletelyVisibleItemPosition > 1) {
                    if (jumpTopButtonVisible) {
                        mBinding?.addButton?.show()
                    }
                    true
                } else {
                    mBinding?.addButton?.hide()
                    false
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {}
        })
        // Jumps straight to the first row without a smooth scroll.
        mBinding?.addButton?.setOnClickListener {
            mBinding?.recyclerView?.scrollToPosition(0)
        }
    }

    /**
     * Applies the same position-and-id match as onActivityResult, but for changes posted on the
     * bus. An update keeps the old row's location label, member brand, divider date and top flag
     * on the new moment, so the list grouping stays as it was. A delete first fixes the date
     * divider and then removes the row.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onMomentChangedEvent(momentChangedEvent: MomentChangedEvent) {
        val isDeleted = momentChangedEvent.isDeleted
        AppLogger.logger.i(TAG, "onMomentChangedEvent :: isDeleted = $isDeleted, moment(after) = " + momentChangedEvent.moment?.moment_id)
        val goMomentDetailPosition = goMomentDetailPosition
        if (goMomentDetailPosition >= 0 && goMomentDetailPosition < (page?.adapter?.itemCount ?: 0)) {
            val item = page?.adapter?.getDataItemList()?.get(this.goMomentDetailPosition)
            if (item is Moment && momentChangedEvent.moment?.moment_id == item.moment_id) {
                if (!momentChangedEvent.isDeleted) {
                    page?.adapter?.getDataItemList()?.removeAt(this.goMomentDetailPosition)
                    momentChangedEvent.moment?.new_location_label = item.new_location_label
                    momentChangedEvent.moment?.member?.brand = item.member?.brand
                    momentChangedEvent.moment?.divideDateStr = item.divideDateStr
                    momentChangedEvent.moment?.isTopMoment = item.isTopMoment
                    page?.adapter?.getDataItemList()?.add(this.goMomentDetailPosition, momentChangedEvent.moment!!)
                } else {
                    // Must run before removeAt, because it reads the neighbours at index - 1 and
                    // index + 1 around the row that is still present.
                    resetTopDateWhenDelete(item, this.goMomentDetailPosition)
                    page?.adapter?.getDataItemList()?.removeAt(this.goMomentDetailPosition)
                }
                page?.adapter?.notifyDataSetChanged()
            }
        }
        this.goMomentDetailPosition = -1
    }

    /*
    *删除后,如果删除的是顶部 设置下一数据为顶部moment
     */
    fun resetTopDateWhenDelete(moment: Moment?, goMomentDetailPosition: Int) {
        // When the previous and next neighbours format to different month-days, the next row now
        // starts its day. It then gets its own divider date and inherits the deleted row's
        // isTopMoment. Example: previous on one day, deleted and next both on the following day
        // gives the next row that day's divider. If the previous row shares the day, nothing
        // changes.
        val lastItem = if (goMomentDetailPosition - 1 >= 0 && goMomentDetailPosition - 1 < (page?.adapter?.itemCount
                        ?: 0)) {
            val item = page?.adapter?.getDataItemList()?.get(goMomentDetailPosition - 1)
            item as? Moment
        } else {
            null
        }
        val lastTime = CommonUiUtil.formatMonthDay(lastItem?.created_at_unix)
        val nextItem = if (goMomentDetailPosition + 1 >= 0 && goMomentDetailPosition + 1 < (page?.adapter?.itemCount
                        ?: 0)) {
            val item = page?.adapter?.getDataItemList()?.get(goMomentDetailPosition + 1)
            item as? Moment
        } else {
            null
        }
        val nextTime = CommonUiUtil.formatMonthDay(nextItem?.created_at_unix)
        if (lastTime != nextTime && nextItem != null) {
            nextItem.divideDateStr = CommonUiUtil.formatMonthDay(nextItem.created_at_unix)
            nextItem.isTopMoment = moment?.isTopMoment ?: false
            AppLogger.logger.i(TAG, "resetTopDateWhenDelete :: nextItem.divideDateStr = " + nextItem.divideDateStr + ",nextItem.isTopMoment = " + nextItem.isTopMoment)
            page?.adapter?.updateDataItem(nextItem)
        }
    }

    /**
     * Screen-space top edge of the view remembered from onCommentMoment, or 0 when none is
     * remembered.
     */
    private fun getClickedItemY(): Int {
        val location = intArrayOf(0, 0)
        mClickedItem?.getLocationOnScreen(location)
        return location[1]
    }

    /**
     * Pixels to scroll so the clicked view clears an input panel of the given height. Example: a
     * usable screen of 2000, a view top of 1500 and a height of 300 leave 200 below it. A panel of
     * 600 then gives 400. A negative result means there is room to spare. The result is 0 without
     * a remembered view or with a non-positive height.
     */
    private fun getScrollOffsetY(inputShowHeight: Int): Int {
        var scrollOffsetY = 0
        if (mClickedItem != null && inputShowHeight > 0) {
            val screenHeight = CommonUiUtil.getScreenHeight(context) - CommonUiUtil.getNavigationBarHeight(context)
            val clickedItemHeight = mClickedItem?.height ?: 0
            val clickedItemY = getClickedItemY()
            val bottomHeight = screenHeight - clickedItemHeight - clickedItemY
            AppLogger.logger.i(TAG, "getScrollOffsetY :: screenHeight = $screenHeight, clickedItemHeight = $clickedItemHeight, clickedItemY = $clickedItemY, bottomHeight = $bottomHeight")
            scrollOffsetY = inputShowHeight - bottomHeight
            AppLogger.logger.i(TAG, "getScrollOffsetY :: inputShowHeight = $inputShowHeight, bottomHeight = $bottomHeight, scrollOffsetY = $scrollOffsetY")
        }
        return scrollOffsetY
    }

    /**
     * Reacts only to panels opened by this class: onCommentMoment sends its simple class name as
     * from_page. The offset is stored so onResume can scroll back by the same amount. When the
     * list cannot move that way, the offset is zeroed so nothing is undone later.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun receiveInputViewVisibleEvent(inputViewVisibleEvent: InputViewVisibleEvent?) {
        val fromPage: String? = inputViewVisibleEvent?.fromPage
        val showHeight: Int? = inputViewVisibleEvent?.showHeight
        AppLogger.logger.i(TAG, "receiveInputViewVisibleEvent :: fromPage = $fromPage, showHeight = $showHeight")
        if (this.isFragmentValid() && fromPage == this.javaClass.simpleName) {
            mScrollOffsetY = getScrollOffsetY(showHeight ?: 0)
            if (mScrollOffsetY < 0 && mBinding?.recyclerView?.canScrollVertically(-1) != true) {
                mScrollOffsetY = 0
                return
            }
            if (mScrollOffsetY > 0 && mBinding?.recyclerView?.canScrollVertically(1) != true) {
                mScrollOffsetY = 0
                return
            }
            if (mScrollOffsetY != 0) {
                mBinding?.recyclerView?.smoothScrollBy(0, mScrollOffsetY)
            }
        }
    }

    /**
     * Applies a comment posted from the input screen to the row at the event's position. Only
     * non-ignored events from this class, in range and with a matching moment_id, count. The count
     * rises by one, the shown comment is replaced and the reply is tracked.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun receiveMomentSentMessage(momentSentEvent: MomentSentEvent?) {
        if (this.isFragmentValid()) {
            if (momentSentEvent?.comment != null) {
                if (momentSentEvent.fromPage == this.javaClass.simpleName) {
                    if (!momentSentEvent.isIgnored) {
                        val size = page?.adapter?.itemCount ?: 0
                        if (momentSentEvent.position >= 0 && momentSentEvent.position < size) {
                            val item = page?.adapter?.getDataItemList()?.get(momentSentEvent.position)
                            if (null != item && item is Moment && item.moment_id == momentSentEvent.moment?.moment_id) {
                                item.comment_count = item.comment_count + 1
                                item.comment = momentSentEvent.comment
                                page?.adapter?.notifyDataSetChanged()
                                momentSentEvent.moment?.let {
                                    EventDispatcher.track(
                                        ReplyOrCommentEvent(
                                            getSensorTitle(),
                                            it.moment_id,
                                            it.exptRecomId,
                                            it.member?.id,
                                            it.member?.shadow_user_id
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Subscribes the event handlers until onDestroy, beyond the span in which the view exists,
     * which is why they reach the binding and page only through ?. calls.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusManager.register(this)
    }

    /**
     * Undoes the scroll made for the input panel by scrolling the opposite way. The remembered
     * view is dropped only in that case, while the offset is always cleared.
     */
    override fun onResume() {
        super.onResume()
        AppLogger.logger.i(TAG, "onResume ::")
        manager?.resumePlayer()
        if (mScrollOffsetY != 0) {
            mBinding?.recyclerView?.smoothScrollBy(0, -mScrollOffsetY)
            mClickedItem = null
        }
        mScrollOffsetY = 0
    }

    /**
     * Releases the autoplay manager's video while paused; onResume resumes the player.
     */
    override fun onPause() {
        super.onPause()
        manager?.releaseVideoManager()
    }

    override fun onDestroy() {
        super.onDestroy()
        manager?.pausePlayer()
        EventBusManager.unregister(this)
    }

    /**
     * mPage must be reset before refresh, because the load callbacks decide first-page work from
     * it.
     */
    fun refreshData() {
        mPage = 1
        page?.refresh()
    }

    override fun getDataWithRefresh() {
        mPage = 1
        page?.refresh()
    }
    /**
     * The id stays in topMomentId and is consumed in onFinish once the first page finishes.
     */
    open fun refreshWithTopMoment(momentId: String?) {
        topMomentId = momentId
        mPage = 1
        page?.refresh()
    }

    /**
     * Fetches the moment's detail with a recommendation header and observes the response on the
     * main thread. It then replaces all adapter rows with that moment followed by the loaded rows.
     * A null body or an error leaves the list unchanged.
     */
    private fun addTopMoment(momentId: String?, list: List<Any>?) {
        val trackEvent = TrackEvent().setPage("blog_recom")
        val recommendContextProvider =
            ServiceLocator.getService(RecommendContextProvider::class.java)
        val header = recommendContextProvider?.getRecommendContext(trackEvent)
        val results = mutableListOf<Any>()
        ApiClient.getDefaultService(MomentApi::class.java).getMomentDetail(momentId, 0, header)
            .observeOn(SchedulerSet.mainThread()).subscribe({
                if (null == it.data) {
                    return@subscribe
                }
                val body = it.data
                if (body != null) {
                    results.add(body)
                }
                list?.let { it1 -> results.addAll(it1) }
                checkEmptyData("", results)
                results.let {
                    refreshPlay()
                    page?.adapter?.getDataItemList()?.clear()
                    page?.adapter?.getDataItemList()?.addAll(it)
                    page?.adapter?.notifyDataSetChanged()
                }
            }, {

            })
    }

    /**
     * Shows the empty view only when the rows are null or empty and the adapter has no header.
     * showEmptyDataView always gets the result, so it also receives false when rows exist.
     */
    open fun checkEmptyData(text: String?, rows: List<Any>?) {
        var correct = rows.isNullOrEmpty()
        if (correct) {
            correct = page?.adapter?.getHeaderCount() == 0
        }
        if (correct) {
            addEmptyDataView(mBinding?.errorLayout)
        }
        showEmptyDataView(correct, text)
    }

    open fun getDotPage(): String? {
        return ""
    }

    /**
     * Waits 100 ms after a data change, then asks the autoplay manager to start the first visible
     * video.
     */
    fun refreshPlay() {
        mBinding?.recyclerView?.postDelayed({
            mBinding?.recyclerView?.let {
                this.manager?.autoPlayFirstVisible(it)
            }
        }, 100)
    }

    /**
     * Two row kinds are mapped. A non-empty list whose first element is a RecommendEntity becomes
     * a topic row holding only its RecommendEntity elements. A Moment becomes a TouristMomentType
     * that calls back into this fragment. Anything else gets null.
     */
    override fun getItemType(context: Context, item: Any?, position: Int): AdapterItem<*, out RecyclerView.ViewHolder>? {
        return if (item is List<*> && item.isNotEmpty() && item.first() is RecommendEntity) {
            MomentTopicListType(context, item.filterIsInstance<RecommendEntity>())
        } else if (item is Moment) {
            TouristMomentType(context, item, videoManagerKey!!, pageStat, model, mIsSelectMoment, showLikeButton, getSensorTitle(), listener = this@TouristBaseMomentFragment)
        } else {
            null
        }
    }

    open fun getSensorTitle(): String? {
        return ""
    }

    /**
     * Select mode hides the create and jump-to-top buttons. createMomentBtnVisible is read by
     * initView and the scroll callback, and onCreateView reassigns it from arguments whenever
     * arguments exist.
     */
    fun setSelectMoment(mIsSelectMoment: Boolean) {
        this.mIsSelectMoment = mIsSelectMoment
        createMomentBtnVisible = false
        jumpTopButtonVisible = false
    }

    /**
     * Supplies the rows for each page requested by UiKitRecyclerViewPage.
     */
    abstract override fun getDataObservable(context: Context, isRefresh: Boolean, page: Int, lastData: Any?, callback: DataCallback<Unit>): Observable<out List<Any>>


    /**
     * Ignored once the fragment is not added. The position is stored before routing, because
     * gotoMomentDetailActivity derives isFirstMoment from it. gotoMomentDetail is then called as a
     * hook for subclasses.
     */
    override fun onMomentDetail(moment: Moment, goMomentDetailPosition: Int) {
        if (!isAdded) {
            return
        }
        this.goMomentDetailPosition = goMomentDetailPosition
        gotoMomentDetailActivity(moment)
        gotoMomentDetail(moment, goMomentDetailPosition)
    }

    /**
     * Opens the preview without a result receiver. On the listed pages it also tracks the click
     * and sends a detail request carrying the recommendation context, ignoring its response.
     */
    override fun onImageDetail(moment: Moment, goMomentDetailPosition: Int, imagePosition: Int) {
        if (!isAdded) {
            return
        }
        this.goMomentDetailPosition = goMomentDetailPosition
        Router.build("/tourist/media/previewWrapperActivity")
            .addParameter("moment", moment, ParamType.SERIALIZABLE)
            .init("img_position", imagePosition)
            .init("container_status_color", -16777216)
            .init("container_immersive", true)
            .init("come_from", pageStat)
            .execute()
        // This page set includes the close-friend list, while onVideoDetail's check covers only
        // the recommend and member detail pages.
        if (pageStat == "page_recom_moment" || pageStat == "page_member_detail" || pageStat == "page_close_friend_list") {
            handleClickSensor(moment, "image")
            val service = ApiClient.getDefaultService(MomentApi::class.java)
            val trackEvent = TrackEvent().setPage("dt_blog")
            if (!TextUtils.isEmpty(moment.recomId)) {
                trackEvent.setRecomId(moment.recomId)
            }
            if (!TextUtils.isEmpty(moment.member?.id)) {
                trackEvent.setExtId(moment.member?.id)
            }
            if (!TextUtils.isEmpty(moment.exptRecomId)) {
                trackEvent.setResId(moment.exptRecomId)
            }
            val recommendContext = ServiceLocator.getService(RecommendContextProvider::class.java)?.getRecommendContext(trackEvent)
            service.getMomentDetail(moment.moment_id, 0, recommendContext ?: "")
                .subscribe({
                }, {
                })
        }
    }

    /**
     * Packs the playback position and playing state into VideoInfo for the preview. Request code
     * 217 ties the returned backMoment to onActivityResult. Scrolling on to the member detail is
     * allowed only on the recommend page.
     */
    override fun onVideoDetail(moment: Moment, goMomentDetailPosition: Int, videoProgress: Int, isPlaying: Boolean) {
        if (!isAdded) return
        this.goMomentDetailPosition = goMomentDetailPosition
        val videoInfo = VideoInfo()
        videoInfo.videoProgress = videoProgress
        videoInfo.videoUrl = moment.moment_video?.url
        videoInfo.videoThumb = moment.moment_video?.image_url
        videoInfo.musicId = moment.moment_video?.song_original_id
        videoInfo.isPlaying = isPlaying
        Router.build("/tourist/media/previewWrapperActivity")
            .addParameter("moment", moment, ParamType.SERIALIZABLE)
            .addParameter("video_info", videoInfo, ParamType.SERIALIZABLE)
            .init("container_status_color", -16777216)
            .init("container_immersive", true)
            .init("come_from", pageStat)
            .init("can_scroll_to_member_detail", pageStat == "page_recom_moment")
            .withExtra(
                Extra(
                    requestCode = 217,
                    resultReceiver = this
                )
            )
            .execute().let {
                (it as? Fragment)?.let {}
            }
        if (pageStat == "page_recom_moment" || pageStat == "page_member_detail") {
            handleClickSensor(moment, "video")
            val service = ApiClient.getDefaultService(MomentApi::class.java)
            val trackEvent = TrackEvent().setPage("dt_blog")
            if (!TextUtils.isEmpty(moment.recomId)) {
                trackEvent.setRecomId(moment.recomId)
            }
            if (!TextUtils.isEmpty(moment.member?.id)) {
                trackEvent.setExtId(moment.member?.id)
            }
            if (!TextUtils.isEmpty(moment.exptRecomId)) {
                trackEvent.setResId(moment.exptRecomId)
            }
            val recommendContext = ServiceLocator.getService(RecommendContextProvider::class.java)?.getRecommendContext(trackEvent)
            service.getMomentDetail(moment.moment_id, 0, recommendContext ?: "")
                .subscribe({
                }, {
                })
        }
    }

    open fun gotoMomentDetail(moment: Moment, goMomentDetailPosition: Int) {}
    /**
     * Failures while building the URL or starting the effect are caught, and the scale type is
     * still applied afterwards.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun showScreenSvga(screenSvgaEvent: ScreenSvgaEvent?) {
        screenSvgaEvent?.url?.let {
            try {
                mBinding?.floatAnimView?.showEffect(URL(it), null)
            } catch (e: Throwable) {
            }
            mBinding?.floatAnimView?.scaleType = screenSvgaEvent.scaleType
        }
    }

    /**
     * A moment that already has comments opens its detail page, except on the close-friend list.
     * Otherwise the input box view is remembered for getScrollOffsetY, and the input screen opens
     * with this class's simple name as from_page, which the event handlers match. recom_stat_id is
     * sent only from the recommend page.
     */
    override fun onCommentMoment(moment: Moment, goMomentDetailPosition: Int, inputBox: View?) {
        context?.let {
            val isValid = it.isContextValid()
            if (!isValid) {
                return
            }
            if (moment.comment_count > 0 && pageStat != "page_close_friend_list") {
                this.goMomentDetailPosition = goMomentDetailPosition
                gotoMomentDetailActivity(moment)
            } else {
                mClickedItem = inputBox
                Router.build("/moment/input")
                    .init("from_page", this.javaClass.simpleName)
                    .init("moment", moment)
                    .init("moment_position", goMomentDetailPosition)
                    .init("recom_stat_page", getDotPage())
                    .init("recom_stat_id", if (pageStat == "page_recom_moment") moment.recomId else null)
                    .init("rid", moment.member?.id)
                    .init("exp_id", moment.exptRecomId)
                    .execute()
                if (pageStat == "page_recom_moment") {
                    val service = ApiClient.getDefaultService(MomentApi::class.java)
                    val trackEvent = TrackEvent().setPage("dt_blog")
                    if (!TextUtils.isEmpty(moment.recomId)) {
                        trackEvent.setRecomId(moment.recomId)
                    }
                    if (!TextUtils.isEmpty(moment.member?.id)) {
                        trackEvent.setExtId(moment.member?.id)
                    }
                    if (!TextUtils.isEmpty(moment.exptRecomId)) {
                        trackEvent.setResId(moment.exptRecomId)
                    }
                    val recommendContext = ServiceLocator.getService(RecommendContextProvider::class.java)?.getRecommendContext(trackEvent)
                    service.getMomentDetail(moment.moment_id, 0, recommendContext ?: "")
                        .subscribe({
                        }, {
                        })
                }
            }
            if (pageStat == "page_recom_moment" || pageStat == "page_member_detail" || pageStat == "page_close_friend_list") {
                handleClickSensor(moment, "comment")
            }
        }
    }

    override fun onSelectMoment(moment: Moment, goMomentDetailPosition: Int) {

    }

    /**
     * Removes the row and restarts autoplay. A stored draft comment is cleared when it belongs to
     * the deleted moment, and also whenever reading or parsing it throws. The empty state is then
     * rechecked.
     */
    override fun onDeleteMoment(moment: Moment, position: Int) {
        page?.removeItemAt(position)
        page?.adapter?.notifyDataSetChanged()
        refreshPlay()
        // 删除的动态与暂存评论对应时清除暂存评论
        try {
            val temporaryComment = Gson().fromJson(KvStoreManager.getStore().getString("my_temporary_comment"), Moment::class.java)
            if (temporaryComment != null && moment.moment_id == temporaryComment.moment_id) {
                KvStoreManager.getStore().putString("my_temporary_comment", null)
            }
        } catch (e: Throwable) {
            KvStoreManager.getStore().putString("my_temporary_comment", null)
        }
        checkEmptyData("", page?.adapter?.getDataItemList())
    }

    fun setonSelectMomentListener(onSelectMomentListener: OnSelectMomentListener) {

    }

    interface OnSelectMomentListener {
    }

    /**
     * isFirstMoment comes from the recorded position, so only row 0 is true. LIKED_MOMENT mode
     * drops the position, so later results and change events leave that list untouched.
     */
    private fun gotoMomentDetailActivity(moment: Moment) {
        // 点击进入详情，第一条返回true
        moment.isFirstMoment = goMomentDetailPosition == 0
        if (model == MomentCardView.MomentCardMode.LIKED_MOMENT) {
            goMomentDetailPosition = -1
        }
        Router.build("/tourist/moment/detail")
            .init("moment", moment)
            .init("model", MomentCardView.MomentCardMode.MOMENT_DETAIL)
            .init("dot_page", getDotPage())
            .init("recom_id", moment.recomId)
            .init("rid", moment.member?.id)
            .init("ext5", moment.exptRecomId)
            .init("delete_comment_from_page", mDeleteCommentFromPage)
            .withExtra(Extra(requestCode = 208, resultReceiver = this))
            .execute()
    }

    /**
     * Pixels scrolled to uncover the input panel; a positive value moves the content up.
     * receiveInputViewVisibleEvent sets it and onResume reverses it.
     */
    private var mScrollOffsetY = 0

    /**
     * A null is_real_user is reported as true. The element content names the tapped part, such as
     * image, video or comment.
     */
    private fun handleClickSensor(moment: Moment?, info: String) {
        moment?.apply {
            val clickEvent = MomentClickEvent(
                getSensorTitle(),
                moment_id,
                exptRecomId,
                member?.id,
                member?.shadow_user_id,
                isFirstMoment,
                if (null != member?.is_real_user) member?.is_real_user!! else true
            )
            clickEvent.setElementContent(info)
            EventDispatcher.track(clickEvent)
        }
    }

    /**
     * Hook called once the first page finishes loading, before any top moment is added.
     */
    open fun onFirstPageLoadComplete() {
    }

    /**
     * Returns null until onCreateView has inflated the binding.
     */
    fun getBinding(): MomentFragmentListBinding? {
        return mBinding
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    /**
     * Opened from the bottom layout that initView wires up.
     */
    open fun createMoment() {
        Router.navigate("/moment/publish",
            "creat_moment_refer_page" to "member_moment",
            "type" to "photo")
    }
}
