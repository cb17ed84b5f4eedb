/*
 * Runs the shared moment list: it builds a UiKitRecyclerViewPage that uses this fragment as its
 * data source, so subclasses only supply each page's rows through getDataObservable. The page
 * listener counts pages in mPage, shows the loading and empty views, and after the first page can
 * put a fetched moment on top. MomentVideoAutoPlay, keyed by videoManagerKey, plays the first
 * visible video after each load and follows the fragment's resume, pause and destroy. Card taps
 * arrive through MomentActionListener and open detail, preview or comment screens. A video preview
 * result with code 217 writes the returned moment back into the row it came from.
 */
package com.daltavia.business.moment.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventDispatcher
import app.base2.EventBus as EventBusManager
import app.callback.DataCallback
import app.coroutine2.Globals.ToastUtils
import app.datasource.ListDataSource
import app.generated.AppLogger
import app.moment.api.MomentApi
import app.moment.im.MomentVideoAutoPlay
import app.moment.track.MomentClickEvent
import app.net.request.ApiErrorHandler
import app.network.ApiClient
import app.recommend.RecommendContextProvider
import app.router.init
import app.services.ServiceLocator
import app.storage4.KvStoreManager
import app.svga.ScreenSvgaEvent
import app.tracking5.TrackEvent
import app.ui.adapter.AdapterItem
import app.util.AppInfo
import app.video.manager.VideoPlayerManager
import com.daltavia.business.moment.databinding.MomentFragmentListBinding
import com.daltavia.business.moment.ui.adapter.MomentType
import com.daltavia.business.moment.utils.CommonUiUtil
import com.daltavia.business.moment.view.MomentCardView
import com.daltavia.core.uikit.view.recycleview.UiKitRecyclerViewPage
import com.daltavia.feature.moment.common.bean.Moment
import com.daltavia.feature.moment.common.bean.VideoInfo
import com.google.gson.Gson
import intentextra.Extra
import io.reactivex.Observable
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import org.greenrobot.eventbus.ThreadMode
import router.Router
import scheduler.SchedulerSet
import app.param.ParamType
import java.net.URL

/**
 * 动态列表基类: the moment lists (recommended feed, member moments, liked and close-friend lists)
 * share this page, its paging, video autoplay and the card actions.
 */
abstract class BaseMomentFragment : BaseFragment(), ListDataSource, MomentType.MomentActionListener {
    /**
     * Kept across view recreation: it is null until the first onCreateView, and initView runs once
     * per binding.
     */
    var mView: MomentFragmentListBinding? = null
    open var isMomentType = false
    var mIsSelectMoment = false
    /**
     * Always the name of BaseMomentFragment, not of the subclass; it tags the logs and starts
     * videoManagerKey.
     */
    private val TAG: String = BaseMomentFragment::class.java.name
    /**
     * Built in initView; it stays null if the context or the list views were missing, so every use
     * is null-safe.
     */
    var page: UiKitRecyclerViewPage? = null
    open var createMomentBtnVisible = false
    /**
     * Set by the scroll callback: true while the last fully visible position is above 1.
     */
    var showedJumpTopButton = false
    var showLikeButton = false

    /**
     * Drives video autoplay and exposure for this list; built at the end of initView.
     */
    var manager: MomentVideoAutoPlay? = null

    /**
     * Starts as TAG, and initView puts the host's simple class name in front of it: a host named
     * Foo gives "Foo" + TAG. Later reads use !!, so it must never be set to null.
     */
    var videoManagerKey: String? = TAG

    /** A moment to fetch and show first after the next first page (see refreshWithTopMoment). */
    var topMomentId: String? = null

    /**
     * Next page to load. It starts at 1 and onSuccess adds one per successful load, so 2 means the
     * first page has just arrived.
     */
    var mPage = 1
    var handler: Handler? = Handler(Looper.getMainLooper())

    /**
     * Adapter index of the item opened in a detail or preview screen; -1 means none.
     */
    private var goMomentDetailPosition = -1
    /**
     * Compared with "page_recom_moment", "page_member_detail" and "page_close_friend_list" to
     * decide which taps are reported and routed; it is also sent as come_from and handed to each
     * card.
     */
    open var pageStat: String = "page_recom_moment"
    /**
     * Handed to the cards and to autoplay. MEMBER_MOMENT skips the first-page spinner, and
     * LIKED_MOMENT drops the remembered detail position.
     */
    var model: MomentCardView.MomentCardMode = MomentCardView.MomentCardMode.RECOMMEND_MOMENT
    /**
     * Cleared after the first first-page load, so the exposure refresh in onFinish is skipped only
     * on that very first load.
     */
    private var mIsFirstLoadData = true
    /**
     * Sent to the detail screen as delete_comment_from_page.
     */
    open var mDeleteCommentFromPage: String = "好友动态页"
    /**
     * When false, scrolling never shows the jump-to-top button but can still hide it;
     * setSelectMoment clears it.
     */
    var jumpTopButtonVisible = true
    private var mOnSelectMomentListener: OnSelectMomentListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The argument is read on every onCreateView, but the bottom layout's visibility is only
        // applied in initView.
        arguments?.let {
            createMomentBtnVisible = it.getBoolean("create_momentbtn_visible", false)
        }
        // initView runs only for a fresh binding; a recreated view reuses the existing list.
        if (null == mView) {
            mView = MomentFragmentListBinding.inflate(inflater, container, false)
            initView()
        }
        return mView?.root
    }

    /**
     * Only RESULT_OK results that carry data are handled; anything else leaves
     * goMomentDetailPosition as it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppLogger.logger.i(TAG, "onActivityResult :: requestCode = $requestCode, resultCode = $resultCode")
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                // 217: the video preview hands back its moment; it replaces the entry at the
                // remembered position when the ids still match.
                217 -> {
                    val moment = data.getSerializableExtra("backMoment") as? Moment
                    val items = page?.adapter?.getDataItemList()
                    if (moment != null && items != null && goMomentDetailPosition >= 0 && goMomentDetailPosition < items.size) {
                        val item = items[goMomentDetailPosition]
                        if (item is Moment && moment.moment_id == item.moment_id) {
                            items[goMomentDetailPosition] = moment
                            page?.adapter?.notifyDataSetChanged()
                        }
                    }
                    // Cleared whether or not a row was replaced, so a later result cannot patch a
                    // stale row.
                    goMomentDetailPosition = -1
                }
                // 216: back from the full-screen player; the card's player resumes from where it was.
                216 -> {
                    // Uses the same key the autoplay manager was built with, so the card's player
                    // is the one resumed.
                    VideoPlayerManager.getOrCreatePlayer(videoManagerKey!!)
                    VideoPlayerManager.resumeVideo(videoManagerKey!!, true)
                }
            }
        }
    }

    /**
     * Returns early, without page or manager, when the context or the list views are missing.
     * Subclasses that override it should call it to keep the list working.
     */
    open fun initView() {
        val simpleName = context?.javaClass?.simpleName ?: "activity"
        // The host name is added only once, so repeated initView calls keep the same key.
        if (!videoManagerKey!!.contains(simpleName)) {
            videoManagerKey = simpleName + videoManagerKey
        }
        AppLogger.logger.i(TAG, "initView :: videoManagerKey = $videoManagerKey")
        mView?.bottomLayout?.visibility = if (createMomentBtnVisible) View.VISIBLE else View.GONE
        mView?.bottomLayout?.setOnClickListener {
            createMoment()
        }
        val context = context
        val recyclerView = mView?.recyclerView
        val refreshLayout = mView?.refreshLayout
        if (null == context || null == recyclerView || null == refreshLayout) {
            return
        }
        // Passing this fragment as the data source makes the page call getDataObservable for every
        // refresh and load-more.
        page = UiKitRecyclerViewPage(recyclerView, LinearLayoutManager(context), this@BaseMomentFragment)
            .setRefreshLayout(refreshLayout)
            .setListener(object : UiKitRecyclerViewPage.Listener {
                override fun onStart() {
                    // The spinner shows only for the first page, and not on member moment lists.
                    if (mPage == 1 && model != MomentCardView.MomentCardMode.MEMBER_MOMENT) {
                        mView?.loadingView?.show()
                    }
                }

                override fun onSuccess(list: List<Any>) {
                    if (mPage == 1) {
                        (list.getOrNull(0) as? Moment)?.isFirstMoment = true
                    }
                    // A later page that brings no rows leaves a filled list as it is.
                    if (mPage == 1 || page?.adapter?.getDataItemList().isNullOrEmpty()) {
                        checkEmptyData("", list)
                    }
                    mView?.loadingView?.hide()
                    // Raised only on success, so after an error the next attempt asks for the same
                    // page again.
                    mPage++
                }

                override fun onError(throwable: Throwable) {
                    mView?.loadingView?.hide()
                    // With an invalid context it returns after hiding the loading view, with no
                    // toast and no empty-state update.
                    if (!AppInfo.isContextValid(context)) {
                        return
                    }
                    val message = ApiErrorHandler.getErrorMessage(context, throwable, "请求失败")
                    ToastUtils.showToast(message)
                    // The error text becomes the empty view's text, but the view only appears when
                    // the adapter holds no rows.
                    checkEmptyData(message, page?.adapter?.getDataItemList())
                }

                override fun onFinish(list: List<Any>) {
                    // Each finished load asks autoplay to start the first visible video after a
                    // short delay.
                    refreshPlay()
                    // 2 here means the load that just finished was the first page.
                    if (mPage == 2) {
                        onFirstPageLoadComplete()
                        // A pending top moment takes precedence: the list is rebuilt by
                        // addTopMoment, and the exposure refresh is not posted.
                        if (topMomentId != null) {
                            addTopMoment(topMomentId, list)
                        } else if (list.isNotEmpty() && !mIsFirstLoadData) {
                            // Posted so exposure is counted after the new rows are laid out.
                            mView?.recyclerView?.post {
                                this@BaseMomentFragment.manager?.notifyExposeChanged(false)
                            }
                        }
                        mIsFirstLoadData = false
                    }
                }
            })
        val itemAnimator = recyclerView.itemAnimator
        if (itemAnimator is DefaultItemAnimator) {
            // With change animations off, notifyDataSetChanged and notifyItemChanged rebind cards
            // in place without a cross-fade.
            itemAnimator.supportsChangeAnimations = false
        }
        // The first load starts before the autoplay manager exists. The callbacks reach the
        // manager only through null-safe calls and refreshPlay's 100 ms delay.
        page?.refresh()
        manager = MomentVideoAutoPlay(context, videoManagerKey!!, refreshLayout, recyclerView, page, getSensorTitle(),
            object : MomentVideoAutoPlay.ScrollCallback {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // On lists with a create button, scrolling down hides the publish button and
                    // scrolling up shows it again.
                    if (createMomentBtnVisible && dy > 0 && mView?.bottomLayout?.visibility == View.VISIBLE) {
                        mView?.publishButton?.hide()
                    } else if (createMomentBtnVisible && dy < 0 && mView?.publishButton?.visibility != View.VISIBLE) {
                        mView?.publishButton?.show()
                    }
                    // The cast relies on the LinearLayoutManager given to the page above.
                    val lastVisible = (recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                    // The jump-to-top button appears once the list is scrolled past its second item.
                    showedJumpTopButton = if (lastVisible > 1) {
                        if (jumpTopButtonVisible) {
                            mView?.addButton?.show()
                        }
                        true
                    } else {
                        mView?.addButton?.hide()
                        false
                    }
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {}
            }, model)
        // Jumps straight to the first row, without a smooth scroll.
        mView?.addButton?.setOnClickListener {
            mView?.recyclerView?.scrollToPosition(0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the whole fragment lifetime, not just while the view exists, so
        // showScreenSvga reaches mView only through null-safe calls.
        EventBusManager.register(this)
    }

    override fun onResume() {
        super.onResume()
        // Autoplay resumes with the fragment and releases its player on pause; onDestroy pauses
        // whatever is left.
        manager?.resumePlayer()
    }

    override fun onPause() {
        super.onPause()
        manager?.releaseVideoManager()
    }

    override fun onDestroy() {
        super.onDestroy()
        manager?.pausePlayer()
        EventBusManager.unregister(this)
    }

    fun refreshData() {
        // Resetting mPage before the refresh makes onStart and onSuccess treat the load as a first
        // page.
        mPage = 1
        page?.refresh()
    }

    override fun getDataWithRefresh() {
        mPage = 1
        page?.refresh()
    }

    /**
     * The id is stored before the refresh so that onFinish, when mPage is 2, finds it and calls
     * addTopMoment.
     */
    open fun refreshWithTopMoment(momentId: String?) {
        topMomentId = momentId
        mPage = 1
        page?.refresh()
    }

    /**
     * The fetched moment is put first, followed by the loaded rows without its old copy. A failed
     * request leaves the list as it is; either way the pending id is consumed.
     */
    private fun addTopMoment(momentId: String?, list: List<Any>?) {
        // The detail request carries a recommendation context built for the "blog_recom" page.
        val trackEvent = TrackEvent().setPage("blog_recom")
        val header = ServiceLocator.getService(RecommendContextProvider::class.java)?.getRecommendContext(trackEvent)
        ApiClient.getDefaultService(MomentApi::class.java).getMomentDetail(momentId, 0, header)
            .observeOn(SchedulerSet.mainThread()).subscribe({
                topMomentId = null
                // A reply without data leaves the loaded list unchanged; the pending id has
                // already been cleared.
                val top = it.data ?: return@subscribe
                top.isFirstMoment = true
                val results = mutableListOf<Any>(top)
                // Example: loaded rows A, B, C with top moment B give B (fresh copy, marked
                // first), A, C. Every other moment loses its first mark.
                list?.forEach { item ->
                    if (item is Moment) item.isFirstMoment = false
                    if (!(item is Moment && item.moment_id == top.moment_id)) results.add(item)
                }
                // The adapter's rows are replaced directly, then the empty state and autoplay are
                // checked again.
                page?.adapter?.getDataItemList()?.clear()
                page?.adapter?.getDataItemList()?.addAll(results)
                page?.adapter?.notifyDataSetChanged()
                checkEmptyData("", results)
                refreshPlay()
            }, {
                topMomentId = null
            })
    }

    /**
     * Before the moment at [position] leaves the list: the next moment takes its date divider (and
     * its top mark) when it is of the same day and has none, so the day keeps its header.
     */
    fun resetTopDateWhenDelete(moment: Moment?, position: Int) {
        // Example: if the deleted moment heads its day and the next moment was posted the same day
        // but has no divider, the next moment receives the divider text and the deleted one's top
        // mark.
        val date = moment?.divideDateStr
        val next = page?.getItem(position + 1) as? Moment
        if (date.isNullOrEmpty() || next == null || !next.divideDateStr.isNullOrEmpty()) return
        if (CommonUiUtil.formatMonthDay(next.created_at_unix) == date) {
            next.divideDateStr = date
            next.isTopMoment = moment.isTopMoment
        }
    }

    open fun checkEmptyData(text: String?, rows: List<Any>?) {
        // A header row counts as content, so a list with a header never shows the empty view.
        val empty = rows.isNullOrEmpty() && (page?.adapter?.getHeaderCount() ?: 0) == 0
        if (empty) {
            addEmptyDataView(mView?.errorLayout)
        }
        // Called even when rows exist, so a filled list hides an empty view left from earlier.
        showEmptyDataView(empty, text)
    }

    /**
     * Sent to detail as dot_page and to the comment input as recom_stat_page; subclasses return
     * their own value.
     */
    open fun getDotPage(): String? {
        return ""
    }

    /**
     * Autoplay runs 100 ms after the call, and only if the recycler view still exists.
     */
    fun refreshPlay() {
        // Delayed so autoplay measures the first visible item after the adapter change is laid out.
        mView?.recyclerView?.postDelayed({
            mView?.recyclerView?.let {
                this.manager?.autoPlayFirstVisible(it)
            }
        }, 100)
    }

    /**
     * Each moment card gets this list's key, pageStat, mode, select and like flags and sensor
     * title, with this fragment as its action listener.
     */
    override fun getItemType(context: Context, data: Any?, position: Int): AdapterItem<*, out RecyclerView.ViewHolder>? {
        // Moments get the card; anything else gets no view type.
        return if (data is Moment) {
            MomentType(context, data, -1, videoManagerKey!!, pageStat, model, mIsSelectMoment, showLikeButton,
                getSensorTitle(), true, this@BaseMomentFragment)
        } else {
            null
        }
    }

    open fun getSensorTitle(): String? {
        return ""
    }

    /**
     * Select mode turns off the create and jump-to-top buttons. The bottom layout only reflects
     * this if the call comes before initView.
     */
    fun setSelectMoment(mIsSelectMoment: Boolean) {
        this.mIsSelectMoment = mIsSelectMoment
        createMomentBtnVisible = false
        jumpTopButtonVisible = false
    }

    /**
     * Subclasses supply the rows of the page numbered [page]; the listener above counts pages
     * separately in mPage.
     */
    abstract override fun getDataObservable(context: Context, isLoadMore: Boolean, page: Int, args: Any?, listener: DataCallback<Unit>): Observable<out List<Any>>

    /**
     * The position is stored before gotoMomentDetailActivity, which reads it to mark the first
     * moment; after that the subclass hook runs.
     */
    override fun onMomentDetail(moment: Moment, position: Int) {
        if (!isAdded) {
            return
        }
        goMomentDetailPosition = position
        gotoMomentDetailActivity(moment)
        gotoMomentDetail(moment, position)
    }

    override fun onImageDetail(moment: Moment, position: Int, index: Int, imageWidth: Int, imageHeight: Int) {
        if (!isAdded) {
            return
        }
        goMomentDetailPosition = position
        // The image preview is opened without a request code, so no result patches the row even
        // though the position is stored.
        Router.build("/media/previewWrapperActivity")
            .addParameter("moment", moment, ParamType.SERIALIZABLE)
            .init("img_position", index)
            .init("container_status_color", -16777216)
            .init("container_immersive", true)
            .init("come_from", pageStat)
            .execute()
        // Image taps are reported on the recommended, member detail and close friend lists.
        if (pageStat == "page_recom_moment" || pageStat == "page_member_detail" || pageStat == "page_close_friend_list") {
            handleClickSensor(moment, "image")
            reportMomentClick(moment)
        }
    }

    /**
     * canDetail becomes the preview's isPlaying flag, and lastPlayedMillis is where playback
     * resumes. The preview answers with code 217, handled in onActivityResult.
     */
    override fun onVideoDetail(moment: Moment, position: Int, lastPlayedMillis: Int, canDetail: Boolean) {
        if (!isAdded) return
        goMomentDetailPosition = position
        val videoInfo = VideoInfo()
        videoInfo.videoProgress = lastPlayedMillis
        videoInfo.videoUrl = moment.moment_video?.url
        videoInfo.videoThumb = moment.moment_video?.image_url
        videoInfo.musicId = moment.moment_video?.song_original_id
        videoInfo.isPlaying = canDetail
        Router.build("/media/previewWrapperActivity")
            .addParameter("moment", moment, ParamType.SERIALIZABLE)
            .addParameter("video_info", videoInfo, ParamType.SERIALIZABLE)
            .init("container_status_color", -16777216)
            .init("container_immersive", true)
            .init("come_from", pageStat)
            .init("can_scroll_to_member_detail", pageStat == "page_recom_moment")
            .withExtra(Extra(requestCode = 217, resultReceiver = this))
            .execute()
        // Video taps are reported only on the recommended and member detail lists.
        if (pageStat == "page_recom_moment" || pageStat == "page_member_detail") {
            handleClickSensor(moment, "video")
            reportMomentClick(moment)
        }
    }

    /**
     * Asks for the moment once with the click's recommendation context; the answer is not used,
     * the request reports the click to the recommender.
     */
    private fun reportMomentClick(moment: Moment) {
        // Only the non-empty ids are added to the event.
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
        // Both the answer and any error are dropped.
        ApiClient.getDefaultService(MomentApi::class.java).getMomentDetail(moment.moment_id, 0, recommendContext ?: "")
            .subscribe({}, {})
    }

    /**
     * A hook for subclasses, called after the detail screen has been opened.
     */
    open fun gotoMomentDetail(moment: Moment, goMomentDetailPosition: Int) {}

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun showScreenSvga(screenSvgaEvent: ScreenSvgaEvent?) {
        screenSvgaEvent?.url?.let {
            // An unparsable url throws in the URL constructor; the error is swallowed and the
            // scale type is still applied.
            try {
                mView?.floatAnimView?.showEffect(URL(it), null)
            } catch (e: Throwable) {
            }
            mView?.floatAnimView?.scaleType = screenSvgaEvent.scaleType
        }
    }

    override fun onCommentMoment(moment: Moment, position: Int, view: View?) {
        val context = context ?: return
        if (!AppInfo.isContextValid(context)) {
            return
        }
        // Moments that already have comments open the detail page, except on the close friend
        // list; otherwise the input screen opens.
        if (moment.comment_count > 0 && pageStat != "page_close_friend_list") {
            goMomentDetailPosition = position
            gotoMomentDetailActivity(moment)
        } else {
            Router.build("/moment/input")
                .init("from_page", this.javaClass.simpleName)
                .init("moment", moment)
                .init("moment_position", position)
                .init("recom_stat_page", getDotPage())
                .init("recom_stat_id", if (pageStat == "page_recom_moment") moment.recomId else null)
                .init("rid", moment.member?.id)
                .init("exp_id", moment.exptRecomId)
                .execute()
            // On the recommended list, opening the input also reports the click to the
            // recommender.
            if (pageStat == "page_recom_moment") {
                reportMomentClick(moment)
            }
        }
        if (pageStat == "page_recom_moment" || pageStat == "page_member_detail" || pageStat == "page_close_friend_list") {
            handleClickSensor(moment, "comment")
        }
    }

    override fun onSelectMoment(moment: Moment, position: Int) {
        // Nothing happens when no listener has been set.
        mOnSelectMomentListener?.onSelectMoment(moment, position)
    }

    override fun onDeleteMoment(moment: Moment, position: Int) {
        // The row is removed by position, so position must still match the adapter's rows.
        page?.removeItemAt(position)
        page?.adapter?.notifyDataSetChanged()
        refreshPlay()
        // 删除的动态与暂存评论对应时清除暂存评论
        try {
            // A temporary comment that cannot be parsed is also cleared, through the catch below.
            val temporaryComment = Gson().fromJson(KvStoreManager.getStore().getString("my_temporary_comment"), Moment::class.java)
            if (temporaryComment != null && moment.moment_id == temporaryComment.moment_id) {
                KvStoreManager.getStore().putString("my_temporary_comment", null)
            }
        } catch (e: Throwable) {
            KvStoreManager.getStore().putString("my_temporary_comment", null)
        }
        // Deleting the last row shows the empty view.
        checkEmptyData("", page?.adapter?.getDataItemList())
    }

    fun setonSelectMomentListener(onSelectMomentListener: OnSelectMomentListener) {
        mOnSelectMomentListener = onSelectMomentListener
    }

    interface OnSelectMomentListener {
        fun onSelectMoment(moment: Moment, position: Int)
    }

    /**
     * Marks the moment first only when its stored position is 0, then opens detail with request
     * code 208.
     */
    private fun gotoMomentDetailActivity(moment: Moment) {
        // 点击进入详情，第一条返回true
        moment.isFirstMoment = goMomentDetailPosition == 0
        // The liked list drops the position, so detail results will not patch it.
        if (model == MomentCardView.MomentCardMode.LIKED_MOMENT) {
            goMomentDetailPosition = -1
        }
        Router.build("/moment/detail")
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
     * Does nothing for a null moment. A missing member or is_real_user flag is reported as a real
     * user.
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
                member?.is_real_user ?: true
            )
            clickEvent.setElementContent(info)
            EventDispatcher.track(clickEvent)
        }
    }

    /**
     * Called on each finished first-page load, before any top moment is fetched.
     */
    open fun onFirstPageLoadComplete() {
    }

    /**
     * By default opens the photo publisher with "member_moment" as the referring page; subclasses
     * may override it.
     */
    open fun createMoment() {
        Router.navigate("/moment/publish",
            "creat_moment_refer_page" to "member_moment",
            "type" to "photo")
    }
}
