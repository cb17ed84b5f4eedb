/*
 * Shows one moment's comments in a paged RecyclerView, optionally under a moment card header, and
 * keeps that list in step with replies, expansions, collapses, likes and deletions.
 * UiKitRecyclerViewPage pulls pages through getDataObservable, which flattens each top-level
 * comment and its level_two replies into one list, and getItemType turns each item into a row
 * type. Row callbacks come back here and edit mUiPage's data items in place before notifying the
 * adapter. The "more" and "put away" button texts and isLoadMoreFirstPage live on the comment
 * objects themselves, and they move between rows as replies are loaded, sent or removed. Sent
 * comments and keyboard height arrive over EventBus, registered in onCreate and unregistered in
 * onDestroy, and arguments or setters must be in place before onCreateView, since initView reads
 * them only once.
 */
package com.daltavia.business.moment.tourist.ui.fragment

import session.UserSession as AccountManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.MomentApi
import com.daltavia.business.moment.bean.MomentCommentRootBean
import com.daltavia.business.moment.bean.NoMoreDataBean
import com.daltavia.business.moment.databinding.MomentFragmentCommentBinding
import com.daltavia.business.moment.ui.adapter.MomentCommentAdapter as TouristMomentCommentType
import com.daltavia.business.moment.tourist.ui.adapter.TouristMomentDetailType
import com.daltavia.business.moment.view.comment.MomentCommentView
import com.daltavia.business.moment.ui.adapter.DeleteCommentHintType
import com.daltavia.business.moment.ui.adapter.TitleType as NoCommentType
import com.daltavia.business.moment.ui.adapter.NoMoreDataType
import app.common.ScreenUtils2 as ScreenUtils
import com.daltavia.business.moment.utils.isEmptyText
import com.daltavia.business.moment.utils.toBooleanValue
import com.daltavia.business.moment.view.MomentCardView
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.uikit.view.recycleview.UiKitRecyclerViewPage
import com.daltavia.feature.moment.common.bean.Moment
import com.daltavia.feature.moment.common.bean.MomentComment
import com.daltavia.feature.moment.common.bean.MomentMember
import com.daltavia.feature.moment.common.bean.VideoInfo
import event.MomentSentEvent as CommentSentEvent
import app.moment.event.InputViewVisibleEvent
import app.recommend.RecommendContextProvider as RecomParamsEncryptor
import app.base2.EventBus as EventBusManager
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import app.ui.adapter.AdapterItem as HItemType
import callback.MomentCommentFragmentCallback
import app.resources3.MomentLogs
import app.resources3.StyleIds
import event.MomentChangedEvent
import app.moment.track.MomentDurationTrack as MomentBrowseSensorEvent
import app.moment.track.ReplyOrCommentEvent as MomentCommentSensorEvent
import app.net.request.ApiErrorHandler as ResponseErrorHandler
import app.net.request.request
import app.network.ApiClient
import toast.showToast
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.datasource.ListDataSource as PageDataSource
import app.callback.DataCallback as ResultCallback
import moment.R
import app.param.ParamType
import recommend.RecomDurationEvent
import app.tracking5.TrackEvent as RecomParamsBuilder
import retrofit2.Response
import intentextra.Extra as RouteOptions
import router.Router
import app.analytics.EventTracker
import app.analytics.EventDispatcher as SensorsTracker
import app.moment.tracking.MomentTracker as SensorsService
import app.tracking3.DurationEvent
import app.tracking3.TrackEvent as SensorsEvent
import app.services.ServiceLocator
import app.storage4.KvStoreManager
import app.text.isNullish
import scheduling.runOnMainThread
import scheduling.postDelayed as runOnMainThreadDelayed
import app.coroutine2.Globals.ToastUtils
import app.util.isContextValid
import app.util.isFragmentValid
import app.video.manager.VideoPlayerManager

/**
 * 游客的Fragment
 */
class TouristMomentCommentFragment : Fragment(), PageDataSource,
    MomentCommentView.CommentActionListener, TouristMomentDetailType.OnMomentClickListener {

    /**
     * Log tag, and also the default value and the suffix of mVideoManagerKey.
     */
    private val TAG = TouristMomentCommentFragment::class.java.simpleName

    /** 当前页标题  */
    private var mPageTitle = "旧动态详情"

    /** 当前页神策统计类型  */
    private val mPageStat = "page_moment_detail"

    /** 浏览时长埋点  */
    private val mBrowseEvent = DurationEvent("moment_detail_view", "view_duration")

    /** 动态推荐统计时长埋点事件  */
    private val mRecomDurationEvent = RecomDurationEvent()

    /** 第一页展示数量  */
    private val MORE_FIRST_PAGE_COUNT = 3

    /** 非第一页展示数量  */
    private val MORE_OTHER_PAGE_COUNT = 10

    /** 定位的评论id  */
    private var mCommentId: String? = null

    /** 是否展示顶部动态卡片栏  */
    private var mShowMomentCard: String? = null

    /** 是否显示评论总条数  */
    private var mShowCommentTotal: String? = null

    /** 评论最新条数滚动到顶部  */
    private var mCommentTotalScroll: String? = null

    /** 埋点dot_page字段，用于区分从哪个页面进入  */
    private var dotPage: String? = null

    /** 记录推荐流中传过来的推荐流id  */
    private var recomId: String? = null

    /** 记录推荐流中传过来的rid  */
    private var rid: String? = null

    /** 记录推荐流中传过来的ext5  */
    private var ext5: String? = null

    /** 被跳转到的评论的id  */
    private var mJumpId: String? = null

    /** 展示的动态实体类  */
    private var mMoment: Moment? = null

    /** 是否已删除动态  */
    private var mDeletedMoment = false

    /** 页面回调  */
    private var mCallback: MomentCommentFragmentCallback? = null

    /** 控件  */
    internal var mView: MomentFragmentCommentBinding? = null

    /** 多媒体播放模块缓存  */
    private var mVideoManagerKey: String = TAG

    /** 分页加载工具类  */
    private var mUiPage: UiKitRecyclerViewPage? = null

    /** 要回复的评论（传评论可以是子评论，传子评论必须是二级评论）  */
    private var mReplyToComment: MomentComment? = null

    /** 动态详情相关环境  */
    private var mModel: MomentCardView.MomentCardMode = MomentCardView.MomentCardMode.RECOMMEND_MOMENT
    /**
     * Host activity, captured in onCreate; several callbacks return early while it is null.
     */
    internal var mContext: Context? = null

    /** 动态详情来源  */
    private var mIsFrom: String? = null

    /** 当前点击的view  */
    private var mClickedView: View? = null

    /** 键盘弹出距离  */
    private var mScrollOffsetY = 0

    /** 是否应该滚动  */
    private var mShouldScroll: Boolean = false

    /** 要滚动到的最终位置  */
    private var mToPosition: Int = 0

    /** 删除的评论所属页面  */
    private var mDeleteCommentFromPage: String = "旧动态详情"

    /** 加载完成后是否滚动到标题位置  */
    private var mScrollToTitlePosition: String? = null

    /** 动态数据类型  */
    private var mSensorType: String? = null

    /** 动态详情头部选择器  */
    private var mMomentHeadType: TouristMomentDetailType? = null

    /** 是否已处理评论高亮  */
    private var mShowedHighlight = false

    // 删除评论提示
    private var mDeleteCommentHintType: DeleteCommentHintType? = null

    /**
     * Data index of mReplyToComment when the reply began, checked by checkIsSameComment; -1 means
     * no reply is pending, and it is restored to -1 after each sent comment.
     */
    private var mReplyToCommentPosition = -1

    /**
     * Attached to the RecyclerView only inside initRecyclerView, so it must be set before the view
     * is first created; onResume also calls it directly after undoing the keyboard scroll.
     */
    private var onScrollListener: RecyclerView.OnScrollListener? = null

    /**
     * The callback gets onBack when the shown moment is deleted, and onMomentChanged after a
     * comment is sent (with false) or deleted (with true).
     */
    fun setMomentCommentFragmentCallback(callback: MomentCommentFragmentCallback?) {
        mCallback = callback
    }

    fun setOnScrollListener(onScrollListener: RecyclerView.OnScrollListener) {
        this.onScrollListener = onScrollListener
    }

    fun getMoment(): Moment? = mMoment

    /**
     * Returns the same field as getMoment.
     */
    fun getMMoment(): Moment? = mMoment

    fun setMMoment(moment: Moment?) {
        this.mMoment = moment
    }

    /**
     * Stays null unless the moment card is shown, because the header row is created only in that
     * case.
     */
    fun getHeaderType(): TouristMomentDetailType? = mMomentHeadType

    fun getRid(): String? = rid

    fun getExt5(): String? = ext5

    fun getMShowMomentCard(): String? = mShowMomentCard

    fun setMShowMomentCard(showMomentCard: String?) {
        mShowMomentCard = showMomentCard
    }

    fun setExt5(ext5: String?) {
        this.ext5 = ext5
    }

    fun setRid(rid: String?) {
        this.rid = rid
    }

    fun getRecomId(): String? = recomId

    fun setRecomId(recomId: String?) {
        this.recomId = recomId
    }

    fun getMCommentId(): String? = mCommentId

    fun setMCommentId(commentId: String?) {
        this.mCommentId = commentId
    }

    fun getMScrollToTitlePosition(): String? = mScrollToTitlePosition

    fun setMScrollToTitlePosition(scrollToTitlePosition: String?) {
        this.mScrollToTitlePosition = scrollToTitlePosition
    }

    /**
     * Becomes true in onDeleteMoment when the deleted moment is this one, just before
     * mCallback.onBack.
     */
    fun isDeletedMoment(): Boolean = mDeletedMoment

    fun setIsDeletedMoment(bool: Boolean) {
        mDeletedMoment = bool
    }

    fun getDotPage(): String? = dotPage

    fun setDotPage(dotPage: String?) {
        this.dotPage = dotPage
    }

    fun getMJumpId(): String? = mJumpId

    fun setMJumpId(mJumpId: String?) {
        this.mJumpId = mJumpId
    }

    fun getMModel(): MomentCardView.MomentCardMode = mModel

    fun setMModel(mModel: MomentCardView.MomentCardMode) {
        this.mModel = mModel
    }

    fun getMDeleteCommentFromPage(): String = mDeleteCommentFromPage

    fun setMDeleteCommentFromPage(deleteCommentFromPage: String) {
        this.mDeleteCommentFromPage = deleteCommentFromPage
    }

    fun getMIsFrom(): String? = mIsFrom

    fun setMIsFrom(isFrom: String?) {
        mIsFrom = isFrom
    }

    fun getMShowCommentTotal(): String? = mShowCommentTotal

    fun setMShowCommentTotal(showCommentTotal: String?) {
        mShowCommentTotal = showCommentTotal
    }

    fun getMCommentTotalScroll(): String? = mCommentTotalScroll

    fun setMCommentTotalScroll(commentTotalScroll: String?) {
        mCommentTotalScroll = commentTotalScroll
    }

    /**
     * Registering here pairs with unregister in onDestroy, so events are received across view
     * recreation. The video key joins the host activity's simple name with TAG; with no activity,
     * the string template writes "null" in front of TAG.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = activity
        EventBusManager.register(this)
        mVideoManagerKey = "${mContext?.javaClass?.simpleName}$TAG"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated once per fragment instance, so arguments are read and initView
        // runs only on the first call; later calls return the same root view with its list state
        // intact.
        if (mView == null) {
            mView = MomentFragmentCommentBinding.inflate(inflater, container, false)
            // When arguments exist, every field below is overwritten, with null for absent string
            // keys, so values given through the setters before this point are replaced. The moment
            // and model are read as Serializable; a missing or wrong-typed model falls back to
            // RECOMMEND_MOMENT.
            arguments?.let {
                mMoment = it.getSerializable("moment") as? Moment
                mModel = it.getSerializable("model") as? MomentCardView.MomentCardMode
                    ?: MomentCardView.MomentCardMode.RECOMMEND_MOMENT
                mCommentId = it.getString("comment_id")
                mShowMomentCard = it.getString("show_moment_card")
                mShowCommentTotal = it.getString("show_comment_total")
                mCommentTotalScroll = it.getString("comment_total_scroll")
                dotPage = it.getString("dot_page")
                recomId = it.getString("recom_id")
                rid = it.getString("rid")
                ext5 = it.getString("ext5")
                mIsFrom = it.getString("is_from")
                // Uses the given default when the key is absent, matching the field's initial
                // value.
                mDeleteCommentFromPage = it.getString("delete_comment_from_page", "旧动态详情")
                mScrollToTitlePosition = it.getString("scroll_to_title_position")
                MomentLogs.logger.i(
                    TAG,
                    "onCreateView :: momentId = ${mMoment?.moment_id},mIsFrom =$mIsFrom"
                )
            }
            initView()
        }
        return mView?.root
    }

    private fun initView() {
        // With no moment card the page gets the comments-only title; mPageTitle is otherwise only
        // logged in onPause.
        if (!mShowMomentCard.toBooleanValue()) {
            mPageTitle = "评论"
        }
        // Captured once here; it is re-applied to mMoment in every onResume and used as the
        // page-view name.
        mSensorType = mMoment?.sensorType
        // 评论总条数
        initCommentTotal()
        // RecyclerView
        initRecyclerView()
        // 评论窗口
        initCommentInputView()
    }

    /**
     * 评论总条数
     */
    private fun initCommentTotal() {
        // The three flags arrive as strings and are turned into booleans on each read.
        val hasMomentCard = mShowMomentCard.toBooleanValue()
        val canShow = mShowCommentTotal.toBooleanValue()
        val canScroll = mCommentTotalScroll.toBooleanValue()
        val moment = mMoment
        // The header title is hidden whenever counting is off, the moment card is on, the list
        // scrolls to the newest comment, or there is no moment; only the remaining case shows it.
        if (!canShow || hasMomentCard || canScroll || moment == null) {
            mView?.titleText?.visibility = View.GONE
            return
        }
        // A zero or negative count shows the fixed text; a count such as 12 is formatted into the
        // count resource instead.
        val titleText = if (moment.comment_count <= 0) {
            "最新评论"
        } else {
            getString(R.string.moment_comment_total_count, mMoment?.comment_count)
        }
        mView?.titleText?.text = titleText
        mView?.titleText?.visibility = View.VISIBLE
    }

    /**
     * 初始化 RecyclerView
     */
    private fun initRecyclerView() {
        // Fragment
        val initTag = this

        // LayoutManager
        val layoutManager = LinearLayoutManager(mContext)

        // recyclerViewPage
        mUiPage =
            UiKitRecyclerViewPage(mView!!.recyclerView, layoutManager, initTag)
                .setRefreshLayout(
                    mView!!.refreshLayout
                )
                .setListener(object : UiKitRecyclerViewPage.Listener {
                    // Shows the loading view only while the list is empty, so later page loads do
                    // not cover comments already on screen.
                    override fun onStart() {
                        if ((mUiPage?.getDataCount() ?: 0) == 0) mView?.loadingView?.let {
                            it.show()
                        }
                    }

                    // The loading view is hidden in every case, but the error is shown only while
                    // the context is still usable.
                    override fun onError(e: Throwable) {
                        mView?.loadingView?.hide()
                        if (mContext.isContextValid()) {
                            ResponseErrorHandler.showException(mContext, e, "请求失败")
                        }
                    }

                    // Hides loading after any page, then optionally scrolls past the first row.
                    override fun onSuccess(list: List<Any>) {
                        mView?.loadingView?.hide()
                        val isScrollToTitlePosition = mScrollToTitlePosition.toBooleanValue()
                        if (isScrollToTitlePosition) {
                            // Runs 200 ms later so the rows are laid out, then scrolls by the
                            // height of the first attached child (the card header while the list
                            // is at its top). For example, a 640 px header gives a 640 px scroll
                            // over 200 ms, so the comments start at the top. The flag is set to
                            // "false" only when rows exist and a card header was made, so this
                            // happens once; without a header nothing scrolls and the flag stays
                            // on.
                            mView?.recyclerView?.postDelayed({
                                val childCount = mView?.recyclerView?.childCount ?: 0
                                if (childCount > 0 && mMomentHeadType != null) {
                                    setMScrollToTitlePosition("false")
                                    val itemView =
                                        mView?.recyclerView?.getChildAt(0)
                                    mView?.recyclerView?.smoothScrollBy(
                                        0,
                                        itemView?.height ?: 0,
                                        LinearInterpolator(),
                                        200
                                    )
                                }
                            }, 200L)
                        }
                        Log.d(
                            TAG,
                            "load onSuccess size = ${list?.size}, thread = ${Thread.currentThread().name}"
                        )
                    }
                })

        // Precondition: mContext and mMoment must be non-null here, so a moment argument is needed
        // whenever show_moment_card is true.
        if (mShowMomentCard.toBooleanValue()) {
            mMomentHeadType = TouristMomentDetailType(
                mContext!!, mMoment!!, mVideoManagerKey, mPageStat, mModel,
                showMomentCard = true, isCloseFragmentDialog = false, clickListener = this
            )
            mMomentHeadType?.let {
                mUiPage?.addHeader(it)
            }
        }

        // The hint header stays until the user closes it; closing stores the flag, so later pages
        // skip the hint as well as removing it from this list.
        if (!KvStoreManager.getStore().getBoolean("closed_delete_comment_hint")) {
            // The owner wording is chosen only when the moment has an author id and it equals the
            // signed-in member id; a null author id takes the general wording.
            val hintText =
                if (mMoment?.member?.id != null && AccountManager.getMemberId() == mMoment?.member?.id) getString(
                    R.string.moment_delete_comment_hint_owner
                )
                else getString(R.string.moment_delete_comment_hint)

            mDeleteCommentHintType = DeleteCommentHintType(hintText, object : DeleteCommentHintType.CloseListener {
                override fun onCloseClick(view: View?) {
                    KvStoreManager.getStore().put("closed_delete_comment_hint", true)

                    mDeleteCommentHintType?.let {
                        mUiPage?.removeHeader(it)
                    }
                }
            })
            mDeleteCommentHintType?.let {
                mUiPage?.addHeader(it)
            }
        }

        (mView?.recyclerView?.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false

        // Called after both optional headers are added, and starts the first load.
        mUiPage?.refresh()

        // Pull-to-refresh is turned off; the refresh layout is still used for load-more, which
        // getDataObservable ends through stopLoadMore.
        mView?.refreshLayout?.setRefreshEnable(false)

        // Only a listener set before this point is attached.
        onScrollListener?.let { onScrollListener ->
            mView?.recyclerView?.addOnScrollListener(onScrollListener)
        }
    }

    /** 评论窗口 */
    private fun initCommentInputView() {
        mView?.inputView?.run {
            setHintText("主动评论，才能相识")
        }

        // The fragment's simple name is the page key for the input view.
        // receiveInputViewVisibleEvent and receiveMomentSentMessage drop events whose fromPage
        // differs, so the two names must stay the same. "dt_blog" matches the default page used
        // for the recommendation params.
        mView?.inputView?.run {
            val fragmentSimpleName = TouristMomentCommentFragment::class.java.simpleName
            setView(
                fragmentSimpleName,
                mMoment,
                0,
                "dt_blog",
                mMoment?.recomId,
                mMoment?.member?.id,
                mMoment?.exptRecomId
            )
        }
    }

    /**
     * Reacts only to the moment shown here; a null moment_id never matches, so the page is not
     * closed for it.
     */
    override fun onDeleteMoment(moment: Moment, position: Int) {
        if (this.mMoment?.moment_id != null && this.mMoment?.moment_id == moment.moment_id) {
            mDeletedMoment = true
            mCallback?.onBack()
        }
    }

    /**
     * Once the host context exists, opens the input on mMoment rather than on the moment passed
     * in.
     */
    override fun onCommentMoment(moment: Moment, position: Int) {
        if (mContext == null) {
            return
        }
        mView?.inputView?.commentToMoment(mMoment)
    }

    /**
     * Has an empty body and no override modifier.
     */
    fun onCommentDetail(comment: MomentComment, position: Int) {
    }


    /**
     * Builds the request for one page. loadType 0 takes the first-load path, and any other value
     * pages on from lastData. The returned list holds MomentComment rows in display order, or a
     * single String placeholder that getItemType shows as the no-comment row.
     */
    override fun getDataObservable(
        context: Context,
        hasData: Boolean,
        loadType: Int,
        lastData: Any?,
        compassCallback: ResultCallback<Unit>)
            : Observable<out MutableList<Any>> {
        //请求参数
        var lastCommentId = "0"
        // Collects this page's rows; each branch returns this same list.
        val service = ApiClient.getDefaultService(MomentApi::class.java)
        val data = ArrayList<Any>()
        // When paging from a loaded comment, the cursor is that comment's parent_id; a null or "0"
        // cursor ends paging at once, with an empty list and load-more stopped. Any other
        // lastData, such as the placeholder String or null, leaves the cursor at "0" and the
        // request runs.
        if (loadType != 0 && lastData != null && lastData is MomentComment) {
            lastCommentId = lastData.parent_id ?: "0"
            if (lastCommentId == "0") {
                runOnMainThread {
                    mView?.refreshLayout?.stopLoadMore()
                }
                return Observable.just(data)
            }
        }
        // Holds either a zip of moment detail and comments, or the comment request alone.
        val request: Observable<out MutableList<Any>>
        // Only the first load with a moment card also refreshes the moment, so the header shows
        // current data.
        if (mShowMomentCard.toBooleanValue() && loadType == 0) {
            MomentLogs.logger.i(TAG, "getDataObservable :: getMomentDetail -> momentId = ${mMoment?.moment_id}, lastId = $lastCommentId, mCommentId = $mCommentId，rid=${rid}, ext5=${ext5}")
            // The page falls back to "dt_blog" when dotPage is empty; each optional id is added
            // only when it is non-empty.
            val builder = RecomParamsBuilder()
                .setPage(if (TextUtils.isEmpty(dotPage)) "dt_blog" else dotPage)
            if (!TextUtils.isEmpty(recomId)) {
                builder.setRecomId(recomId)
            }
            if (!TextUtils.isEmpty(rid)) {
                builder.setResId(rid)
            }
            if (!TextUtils.isEmpty(ext5)) {
                builder.setExtId(ext5)
            }

            // Null when no provider is registered or it returns null; the detail call then gets an
            // empty string.
            val encryId = ServiceLocator.get(RecomParamsEncryptor::class.java)?.getRecommendContext(builder)

            MomentLogs.logger.i(
                TAG, "getDataObservable: dotPage is $dotPage, mCommentId is $mCommentId"
            )

            // Both calls run on io threads in parallel, and zip emits once both have answered. The
            // combiner therefore runs off the main thread, which is why view calls inside it are
            // posted with runOnMainThread.
            request = Observable.zip(
                service.getMomentDetail(mMoment?.moment_id, 0, encryId ?: "").subscribeOn(
                    Schedulers.io()
                ),
                service.getCommentList(mMoment?.moment_id, lastCommentId, mCommentId, 0).subscribeOn(
                    Schedulers.io()
                ),
                BiFunction<Response<*>, Response<*>, ArrayList<Any>> { momentResponse, commentResponse ->
                    if (momentResponse.isSuccessful) {
                        // A body with code 0 is merged through setMoment, then recomId and
                        // exptRecomId fall back to the values from the arguments when the server
                        // left them empty. A failed detail call is only logged and does not stop
                        // the comment rows.
                        val momentBody =
                            momentResponse.body() as ResponseBaseBean<*>?
                        if (momentBody != null && momentBody.code == 0) {
                            setMoment(momentBody.data as Moment?)
                            if (TextUtils.isEmpty(mMoment?.recomId)) {
                                mMoment?.recomId = recomId
                            }
                            if (TextUtils.isEmpty(mMoment?.exptRecomId)) {
                                mMoment?.exptRecomId = ext5
                            }
                            // Load-more is stopped on the main thread after a good detail
                            // response.
                            runOnMainThread {
                                mView?.refreshLayout?.stopLoadMore()
                            }
                        }
                    } else {
                        val errorText: String? = ResponseErrorHandler.getResponseErrorText(
                            mContext, momentResponse
                        )
                        MomentLogs.logger.i(
                            TAG,
                            "getDataObservable :: getMomentDetail -> error body = $errorText"
                        )
                    }
                    if (commentResponse.isSuccessful) {
                        // The unchecked cast only fixes the generic type; data is then read as
                        // MomentCommentRootBean below.
                        @Suppress("UNCHECKED_CAST")
                        val body = commentResponse.body() as ResponseBaseBean<MomentCommentRootBean>?
                        if (!isNullish(body?.data?.jump_comment_toast)) {
                            ToastUtils.showToast(body?.data?.jump_comment_toast)
                        }
                        // In this first-load branch, every empty or failed result adds the
                        // placeholder, so the first page is never returned empty.
                        if (body != null && body.code == 0) {
                            val commentList = body.data?.comments
                            if (!commentList.isNullOrEmpty()) {
                                MomentLogs.logger.i(
                                    TAG,
                                    "getDataObservable :: getMomentDetail -> lastId = ${commentList.lastOrNull()?.id}"
                                )

                                // Only the page's first comment and that comment's first reply can
                                // be highlighted; see checkShowHighlightBean.
                                checkShowHighlightBean(commentList[0])

                                // sortOneLevelToList returns null only for a null or empty list,
                                // which the check above rules out.
                                data.addAll(sortOneLevelToList(body.data?.comments)!!)
                            } else {
                                //无评论
                                data.add("没有评论")
                            }
                        } else {
                            //无评论
                            data.add("没有评论")
                        }
                    } else {
                        //无评论
                        data.add("没有评论")
                        val errorText: String? = ResponseErrorHandler.getResponseErrorText(mContext, commentResponse)
                        MomentLogs.logger.i(TAG, "getDataObservable :: getCommentList -> error body = $errorText")
                    }
                    data
                })
        } else {
            // Handles paging, or a first load without the card, with comments only; it requests
            // the page after lastCommentId and passes mCommentId through as well.
            MomentLogs.logger.i(TAG, "getDataObservable :: getCommentList -> momentId = ${mMoment?.moment_id}, lastId = $lastCommentId, mCommentId = $mCommentId, 00002")
            request = service.getCommentList(mMoment?.moment_id, lastCommentId, mCommentId, 0)
                .map { commentResponse ->
                    if (commentResponse.isSuccessful) {
                        val body = commentResponse.body()
                        if (body != null) {
                            if (!isNullish(body.data?.jump_comment_toast)) {
                                ToastUtils.showToast(body.data?.jump_comment_toast)
                            }

                            MomentLogs.logger.i(
                                TAG,
                                "getDataObservable :: getCommentList -> list code = ${body.code}, dataList = ${mUiPage?.getDataItems()}, _list comments = ${body.data?.comments}"
                            )
                            // Only code 0 adds rows; any other code, or a null body, returns an
                            // empty list without the placeholder.
                            if (body.code == 0) {
                                // Load-more is stopped for every code-0 page, even an empty one.
                                runOnMainThread {
                                    mView?.refreshLayout?.stopLoadMore()
                                }

                                // takeIf skips empty pages, so no highlight check or flattening
                                // runs for them.
                                body.data?.comments?.takeIf { it.isNotEmpty() }?.let {
                                    MomentLogs.logger.i(
                                        TAG,
                                        "getDataObservable :: getCommentList -> lastId = ${it.lastOrNull()?.id}"
                                    )

                                    checkShowHighlightBean(body.data?.comments?.get(0))

                                    data.addAll(sortOneLevelToList(body.data?.comments)!!)
                                }
                                // The placeholder is added only when the list on screen and this
                                // page are both empty, so an empty last page under existing
                                // comments adds nothing.
                                if (mUiPage?.getDataItems()
                                        .isNullOrEmpty() && body.data?.comments.isNullOrEmpty()
                                ) {
                                    MomentLogs.logger.i(
                                        TAG,
                                        "getDataObservable :: getCommentList -> add no comment!!"
                                    )
                                    data.add("没有评论")
                                }
                            }
                        }
                    } else {
                        // A failed response is logged and yields an empty page.
                        val errorText: String? = ResponseErrorHandler.getResponseErrorText(mContext, commentResponse)
                        MomentLogs.logger.i(TAG, "getDataObservable :: getCommentList -> error body = $errorText")
                    }
                    data
                }
        }
        return request
    }

    /**
     * Takes server data for the shown moment while keeping three client-side values. A moment with
     * another id is ignored when mMoment already has an id, and a null argument is ignored.
     */
    private fun setMoment(moment: Moment?) {
        moment?.let {
            if (!isNullish(mMoment?.moment_id) && mMoment?.moment_id != moment.moment_id) {
                return
            }
            // exptRecomId, sensorType and isFirstMoment always take the old moment's values, even
            // null ones, overriding what the new object carried; with no old moment, isFirstMoment
            // becomes false.
            val exptRecomId = mMoment?.exptRecomId
            val sensorType = mMoment?.sensorType
            val isFirstMoment = mMoment?.isFirstMoment ?: false
            MomentLogs.logger.i(
                TAG,
                "setMoment :: exptRecomId = $exptRecomId, sensorType = $sensorType, isFirstMoment = $isFirstMoment"
            )
            // The new object replaces mMoment. The header is not touched here; callers that need
            // it refreshed do so themselves, as onMomentChanged does.
            mMoment = it.apply {
                this.exptRecomId = exptRecomId
                this.sensorType = sensorType
                this.isFirstMoment = isFirstMoment
            }
        }
    }

    /**
     * 评论列表
     */
    override fun getItemType(
        context: Context,
        data: Any?,
        position: Int
    ): HItemType<*, out RecyclerView.ViewHolder>? {

        MomentLogs.logger.d(TAG, "getItemType: data is $data, mCommentId is $mCommentId")
        var itemType: HItemType<*, out RecyclerView.ViewHolder>? = null

        // The placeholder String becomes the no-comment row; its flag is true only when the page
        // was opened from the comment sheet dialog.
        if (data is String) {
            itemType = NoCommentType(data, mIsFrom == "MomentCommentSheetDialog")
        }

        // needCheckScroll is true only when both the total-count flag and the scroll-to-newest
        // flag are on. Each comment row gets this fragment as its action listener.
        if (data is MomentComment) {
            val needCheckScroll =
                mShowCommentTotal.toBooleanValue() && mCommentTotalScroll.toBooleanValue()
            itemType = TouristMomentCommentType(
                data,
                mMoment,
                mDeleteCommentFromPage,
                mIsFrom, this, needCheckScroll
            )
        }

        // Any other kind of item yields null.
        if (data is NoMoreDataBean) {
            itemType = NoMoreDataType(data)
        }
        MomentLogs.logger.d(TAG, "getItemType :: type = ${itemType?.javaClass?.simpleName}")
        return itemType
    }

    /**
     * 排序一级评论列表, 一级和二级做UI处理
     */
    private fun sortOneLevelToList(oneLevelComments: List<MomentComment>?): ArrayList<Any>? {

        MomentLogs.logger.i(TAG, "sortOneLevelToList :: oneLevelComments size = ${oneLevelComments?.size}")
        // Returns null for a null or empty input; the callers in this class pass only non-empty
        // lists.
        if (oneLevelComments.isNullOrEmpty()) {
            return null
        }
        val data = ArrayList<Any>()
        // The output order is each top-level comment, marked isOneLevel, followed directly by its
        // level_two replies.
        oneLevelComments.forEach { oneLevelComment ->
            oneLevelComment.isOneLevel = true
            data.add(oneLevelComment)
            if (!oneLevelComment.level_two.isNullOrEmpty()) {
                data.addAll(oneLevelComment.level_two!!)
            }

            MomentLogs.logger.i(TAG, "sortOneLevelToList :: sub_comment_count size = ${oneLevelComment.sub_comment_count},level_two  size =${oneLevelComment.level_two?.size}, comment =$oneLevelComment")
            // Counts the replies not yet shown. For example, sub_comment_count 8 with 2 level_two
            // replies gives 6 and the counted "more" text. With has_more, a count of 0 or less
            // gives the plain text; has_more false gives no button.
            val moreCommentCount = oneLevelComment.sub_comment_count - (oneLevelComment.level_two?.size ?: 0)
            val moreButtonText = if (!oneLevelComment.has_more) {
                null
            } else if (moreCommentCount > 0) {
                getString(R.string.moment_more_comment_count, moreCommentCount)
            } else {
                getString(R.string.moment_more_comment)
            }
            // 有二级评论时按钮放在最后一条二级评论上，否则放在一级评论上
            val lastComment = if (!oneLevelComment.level_two.isNullOrEmpty()) {
                oneLevelComment.level_two?.lastOrNull()
            } else {
                oneLevelComment
            }
            // The button goes on the last shown reply, or on the top-level comment when it has
            // none. isLoadMoreFirstPage true tells sortTwoLevelToList that the next expand is the
            // group's first, which shows at most MORE_FIRST_PAGE_COUNT replies.
            lastComment?.moreCommentBtnText = moreButtonText
            lastComment?.putAwayBtnText = null
            lastComment?.isLoadMoreFirstPage = true
        }

        return data
    }

    /**
     * 处理二级评论列表， 最后一个做UI处理
     * @param currLoadMoreId  点击展开的评论
     * @param currLoadMorePosition  点击展开的评论的位置
     */
    internal fun sortTwoLevelToList(
        twoLevelComments: List<MomentComment>?,
        currLoadMoreId: MomentComment?,
        currLoadMorePosition: Int
    ) {
        // Applies a page of replies fetched for the comment at currLoadMorePosition, a data index
        // that excludes headers. Nothing changes unless that index still holds a comment with the
        // same id, so a list that changed while the request ran is left alone.
        val currCommentParentId = currLoadMoreId?.id

        MomentLogs.logger.i(
            TAG,
            "sortTwoLevelToList :: currLoadMoreId = $currCommentParentId, currLoadMorePosition = $currLoadMorePosition, twoLevelComments size = ${twoLevelComments?.size}"
        )

        if (currCommentParentId.isEmptyText()) {
            return
        }
        val currComments = mUiPage?.getDataItems()
        if (currComments.isNullOrEmpty()) {
            return
        }
        //没有二级评论 或者 到最后一页的时候的处理
        if (twoLevelComments.isNullOrEmpty()) {
            // An empty or missing page means the group is at its end, so the more button is
            // cleared. A put-away button is offered only when earlier expands added replies, that
            // is, when this was not the first expand.
            if (currLoadMorePosition >= 0 && currLoadMorePosition < currComments.size) {
                (currComments[currLoadMorePosition] as? MomentComment)?.let {
                    if (it.id == currCommentParentId) {
                        it.moreCommentBtnText = null
                        it.putAwayBtnText =
                            if (currLoadMoreId?.isLoadMoreFirstPage == true) null else getString(R.string.moment_put_away_comment)
                        it.isLoadMoreFirstPage = false

                        // Adapter positions count header rows and data indices do not; with both
                        // the card and hint headers, data index 4 is adapter position 6.
                        val headerCount = mUiPage?.getAdapter()?.getHeaderCount() ?: 0
                        mUiPage?.getAdapter()?.notifyItemChanged(
                            headerCount + currLoadMorePosition
                        )
                    }
                }
            }
            return
        }
        //有二级评论的处理
        if (currLoadMorePosition >= 0 && currLoadMorePosition < currComments.size) {
            (currComments[currLoadMorePosition] as? MomentComment)?.let { oldComment ->
                // 找到指定评论id 并全置空 展开收起按钮
                if (oldComment.id == currCommentParentId) {
                    var moreButtonText: String? = null

                    // Read from the comment passed in, which onClickMoreComment may have
                    // redirected to an earlier row.
                    val isLoadMoreFirstPage = currLoadMoreId?.isLoadMoreFirstPage == true
                    MomentLogs.logger.i(
                        TAG,
                        "sortTwoLevelToList :: twoLevelComments size = ${twoLevelComments.size}, isLoadMoreFirstPage = $isLoadMoreFirstPage"
                    )
                    val realTwoLevelComments = ArrayList<MomentComment>()

                    //第一次展示
                    if (isLoadMoreFirstPage) {
                        // The first expand shows at most MORE_FIRST_PAGE_COUNT replies. The rest
                        // are dropped and fetched again later, because the next request uses the
                        // last shown reply as its cursor.
                        if (twoLevelComments.size > MORE_FIRST_PAGE_COUNT) {
                            // 超过第一页数量时只展示第一页数量
                            for (i in 0 until MORE_FIRST_PAGE_COUNT) {
                                realTwoLevelComments.add(twoLevelComments[i])
                            }

                        } else {
                            // 展示所有
                            realTwoLevelComments.addAll(twoLevelComments)
                        }
                    } else /*非第一次*/ {
                        // 展示返回的所有
                        realTwoLevelComments.addAll(twoLevelComments)
                    }

                    // A more button follows a truncated first expand, or a later page that came
                    // back with at least MORE_OTHER_PAGE_COUNT replies. For example, a first
                    // expand returning 7 shows 3 with a button, a later page of 10 shows 10 with a
                    // button, and a later page of 4 shows 4 with a put-away button instead.
                    MomentLogs.logger.i(
                        TAG,
                        "sortTwoLevelToList :: list size = ${realTwoLevelComments.size}"
                    )
                    //展示查看更多按钮
                    if (isLoadMoreFirstPage && twoLevelComments.size > MORE_FIRST_PAGE_COUNT) {
                        //展示更多按钮
                        moreButtonText = getString(R.string.moment_more_comment)
                    } else if (!isLoadMoreFirstPage && realTwoLevelComments.size >= MORE_OTHER_PAGE_COUNT) {
                        //展示更多按钮
                        moreButtonText = getString(R.string.moment_more_comment)
                    }

                    MomentLogs.logger.i(
                        TAG,
                        "sortTwoLevelToList :: moreButtonText = $moreButtonText, list size =${realTwoLevelComments.size}"
                    )
                    // The last new reply carries the button and marks later expands as non-first;
                    // when there is no more button, it offers put-away instead.
                    if (realTwoLevelComments.isNotEmpty()) {
                        val lastComment = realTwoLevelComments.last()
                        lastComment.moreCommentBtnText = moreButtonText
                        lastComment.isLoadMoreFirstPage = false

                        //收起按钮
                        if (moreButtonText == null) {
                            lastComment.putAwayBtnText =
                                getString(R.string.moment_put_away_comment)
                        }
                    }

                    // The row that carried the button gives it up, since the button now sits on
                    // the newest reply.
                    oldComment.moreCommentBtnText = null
                    oldComment.putAwayBtnText = null
                    oldComment.isLoadMoreFirstPage = false

                    // New replies go directly after the carrier, but after any locally sent
                    // comments that follow it. For example, with the carrier at 4 and sent
                    // comments at 5 and 6, the page goes in at 7. The first server-backed comment
                    // stops the scan, and non-comment items are skipped without being counted.
                    var newCommentInsertPosition = currLoadMorePosition + 1

                    //重置指定位置的后续子评论状态
                    if (currComments.isNotEmpty() && newCommentInsertPosition < currComments.size) {
                        var tempCount = 0
                        for (i in newCommentInsertPosition until currComments.size) {
                            val currComment = currComments[i] as? MomentComment
                            if (currComment != null) {
                                MomentLogs.logger.i(
                                    TAG,
                                    "sortTwoLevelToList :: next_comment_id = ${currComment.id}"
                                )
                                // Sent comments passed over here lose any button, so only the new
                                // last reply carries one.
                                if (isSentComment(currComment)) {
                                    currComment.moreCommentBtnText = null
                                    currComment.putAwayBtnText = null
                                    currComment.isLoadMoreFirstPage = false
                                    tempCount++
                                } else {
                                    break
                                }
                            }
                        }
                        newCommentInsertPosition += tempCount
                    }

                    // Edits mUiPage's data list in place; a full refresh follows because the
                    // number of inserted rows varies and several rows changed.
                    currComments.addAll(
                        newCommentInsertPosition,
                        realTwoLevelComments
                    )

                    mUiPage?.getAdapter()?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * 判断评论是否为本地发出的评论
     * @param comment 评论
     * @return 是否为本地发出的评论
     */
    private fun isSentComment(comment: MomentComment?): Boolean {
        // A comment with an empty id, or one flagged isSentSubComment by receiveMomentSentMessage,
        // counts as locally sent.
        return comment?.id.isEmptyText() || comment?.isSentSubComment == true
    }

    /**
     * 删除对应评论, 更新头布局的评论总数和下面的列表
     */
    private fun notifyViewWithDeleteComment(deletedComment: MomentComment?, position: Int) {

        // position is the data index of the deleted row, without headers. An out-of-range position
        // changes no rows but still runs the empty check and refresh below.
        if (deletedComment == null) {
            return
        }

        val mComments = mUiPage?.getDataItems()
        if (mComments.isNullOrEmpty()) {
            return
        }

        if (position in 0 until mComments.size) {
            var isTwoLevel = false
            // Deleting a top-level comment removes its whole group: every comment whose id or
            // parent_id equals the deleted id, plus the objects in their level_two lists.
            if (deletedComment.isOneLevel) {
                val removeComments = ArrayList<Any>()
                val commentSize = mComments.size
                Log.d(
                    TAG,
                    " notifyViewWithDeleteComment  删除一级评论 currComments size =$commentSize"
                )
                // Rows are taken in order, and after the first match, the first non-matching
                // comment ends the scan, so only the contiguous group is touched.
                loop@ for (comment in mComments) {
                    if (comment is MomentComment) {
                        Log.d(
                            TAG,
                            "testMoment notifyViewWithDeleteComment  删除一级评论 comment.parent_id = ${comment.parent_id},deletedComment id =${deletedComment.id}, isTwoLevel = $isTwoLevel,comment id = ${comment.id}" +
                                    ", comment level_two size = ${comment.level_two?.size}, delet leve_two = ${deletedComment.level_two?.size},comment count = ${comment.comment_count}"
                        )
                        if ((comment.parent_id == deletedComment.id || comment.id == deletedComment.id)) {
                            removeComments.add(comment)
                            comment.level_two?.let {
                                it.forEach {
                                    removeComments.add(it)
                                }
                            }
                            isTwoLevel = true
                        } else if (isTwoLevel) {
                            break@loop
                        }
                    }
                }
                // The total drops by the deleted comment's level_two count plus one; for example,
                // a comment with two level_two replies lowers it by 3.
                mMoment?.let { moment ->
                    moment.comment_count -= ((deletedComment.level_two?.size ?: 0) + 1)
                }
                Log.d(
                    TAG,
                    "testMoment notifyViewWithDeleteComment after 删除一级评论 comment_count = ${mMoment?.comment_count},removeComments size =${removeComments.size}"
                )
                mComments.removeAll(removeComments)
            } else {
                // A deleted reply that carried a button hands it to the row above. A top-level row
                // above takes the more text and the first-page flag, but never a put-away text.
                if (!TextUtils.isEmpty(deletedComment.moreCommentBtnText) || !TextUtils.isEmpty(
                        deletedComment.putAwayBtnText
                    )
                ) {
                    val comment =
                        mComments[position - 1] as? MomentComment
                    if (comment != null) {
                        comment.moreCommentBtnText = deletedComment.moreCommentBtnText
                        if (!comment.isOneLevel) {
                            comment.putAwayBtnText =
                                deletedComment.putAwayBtnText
                        }
                        comment.isLoadMoreFirstPage = deletedComment.isLoadMoreFirstPage
                    }
                }

                // The parent's sub_comment_count drops by one so later "more" counts start from
                // the new total.
                mComments.forEach {
                    if (it is MomentComment && deletedComment.parent_id == it.id) {
                        Log.d(TAG, "testMoment notifyViewWithDeleteComment 删除二级评论 命中 comment= ${it.sub_comment_count}")
                        it.sub_comment_count = it.sub_comment_count.minus(1)
                        Log.d(TAG, "testMoment notifyViewWithDeleteComment 删除二级评论 命中 after comment= ${it.sub_comment_count}")
                    }
                }
                mMoment?.let { moment ->
                    moment.comment_count -= 1
                }
                Log.d(
                    TAG,
                    "testMoment notifyViewWithDeleteComment 删除二级评论 comment_count = ${mMoment?.comment_count},position = $position"
                )
                // Only the deleted row is removed, and the moment total has dropped by one.
                mComments.removeAt(position)
            }
        }

        // An emptied list gets the placeholder so the no-comment row shows.
        if (mComments.isNullOrEmpty()) {
            mUiPage?.updateDataItem(
                "没有评论", true
            )
        }
        Log.d(
            TAG,
            "testMoment notifyViewWithDeleteComment data size = ${mUiPage?.getDataItems()?.size},"
        )
        mUiPage?.getAdapter()?.notifyDataSetChanged()
    }

    /**
     * 发送评论, 更新头布局的评论总数和下面的列表(主要处理是否置顶)
     */
    private fun notifyViewWithSendComment(event: CommentSentEvent?) {
        // Adds a comment just sent from this page's input view, using the reply target saved by
        // onReplyToComment or onCommentToSubComment.
        val comment = event?.comment

        if (comment == null) {
            return
        }

        val replyToComment = mReplyToComment
        // No target, or a target with neither id nor parent_id, means a comment on the moment
        // itself: it goes to the top of the list and becomes mMoment.comment.
        if (replyToComment == null || (replyToComment.id.isEmptyText() && replyToComment.parent_id.isEmptyText())) {
            notifyCommentListSetCreate(comment)
            mMoment?.comment = comment
            handleMomentCommentSensor(event.moment)
        } else {
            // A reply is placed only if the saved target still sits at its saved index, or if it
            // has an empty id.
            if (checkIsSameComment(mReplyToComment, mReplyToCommentPosition)) {
                val mComments = mUiPage?.getDataItems()
                var insertPosition = -1
                if (!mComments.isNullOrEmpty()) {
                    var isReplay = false
                    // 同组评论在列表末尾时的插入位置
                    var sencondPosition = -1
                    var lastLevelTwoComment: MomentComment? = null
                    var index = 0
                    // The loop makes one pass. Rows sharing the target's parent_id form its group,
                    // and the new comment goes in at the first comment row after the group, or at
                    // the end when the group ends the list. For example, with the group at 3 and 4
                    // and another group at 5, it goes in at 5. If no row matches, the pass ends
                    // with -1 and nothing is inserted.
                    while (true) {
                        if (index < mComments.size) {
                            val tempComment = mComments[index] as? MomentComment
                            if (tempComment == null) {
                                index++
                                continue
                            }
                            MomentLogs.logger.d(TAG, "notifyViewWithSendComment :: 相等 mReplyToComment id =${this.mReplyToComment?.id}, replayParentId = ${this.mReplyToComment?.parent_id}, commentId = ${tempComment.id}, commentParentId = ${tempComment.parent_id}, comment.isOneLevel =${tempComment.isOneLevel}" +
                                    "mReplyToComment replied_member = ${mReplyToComment?.replied_member} mReplyToComment nickname =${mReplyToComment?.member?.nickname} comment nickname = ${tempComment.member?.nickname}, index = $index")
                            if (tempComment.parent_id == mReplyToComment?.parent_id) {
                                // A top-level row in the group gets its comment_count raised; for
                                // reply rows, the new comment is labelled as replying to the
                                // target's author.
                                if (tempComment.isOneLevel) {
                                    tempComment.comment_count++
                                } else {
                                    if (comment.replied_member != null) {
                                        comment.replied_member?.nickname = mReplyToComment?.member?.nickname
                                    } else {
                                        val mom = MomentMember()
                                        mom.nickname = mReplyToComment?.member?.nickname
                                        comment.replied_member = mom
                                    }
                                }
                                // Records the end of the list as the insert point when the group
                                // reaches the last row.
                                if (index == mComments.lastIndex) {
                                    sencondPosition = index + 1
                                }
                                lastLevelTwoComment = tempComment
                                isReplay = true
                                index++
                                continue
                            }
                            // Rows before the group are skipped.
                            if (!isReplay) {
                                index++
                                continue
                            }
                            MomentLogs.logger.d(TAG, "notifyViewWithSendComment :: 不相等 mReplyToComment replied_member = ${mReplyToComment?.replied_member}, mReplyToComment nickname =${mReplyToComment?.member?.nickname}, comment nickname = ${tempComment.member?.nickname}, index = $index")
                            if (comment.replied_member != null) {
                                comment.replied_member?.nickname = mReplyToComment?.member?.nickname
                            } else {
                                val mom = MomentMember()
                                mom.nickname = mReplyToComment?.member?.nickname
                                comment.replied_member = mom
                            }
                            insertPosition = index
                        } else {
                            insertPosition = sencondPosition
                        }

                        // The new comment takes over the button state of the group's last row,
                        // which then loses it, so the button stays on the group's final row.
                        comment.moreCommentBtnText = lastLevelTwoComment?.moreCommentBtnText
                        comment.putAwayBtnText = lastLevelTwoComment?.putAwayBtnText
                        comment.isLoadMoreFirstPage = lastLevelTwoComment?.isLoadMoreFirstPage ?: false

                        lastLevelTwoComment?.moreCommentBtnText = null
                        lastLevelTwoComment?.putAwayBtnText = null
                        lastLevelTwoComment?.isLoadMoreFirstPage = false
                        break
                    }
                }
                // Analytics fire only for an inserted reply.
                if (insertPosition >= 0) {
                    mComments?.add(insertPosition, comment)
                    handleMomentCommentSensor(event.moment)
                }
            }
        }
        // Runs for every comment that got past the null check, including when no row was inserted,
        // then refreshes the list and clears the reply target.
        mMoment?.let { it.comment_count++ }
        mCallback?.onMomentChanged(mMoment, false)
        mUiPage?.notifyDataSetChanged()
        mReplyToComment = null
        mReplyToCommentPosition = -1
    }

    /** 处理神策发评论埋点 */
    private fun handleMomentCommentSensor(moment: Moment?) {
        // Tracked only when the moment has a sensor type.
        if (moment != null && !isNullish(moment.sensorType)) {
            SensorsTracker.track(
                MomentCommentSensorEvent(
                    moment.sensorType,
                    moment.moment_id,
                    moment.exptRecomId,
                    moment.member?.id,
                    moment.member?.getShadowId()
                )
            )
        }
    }

    /** 在列表头部插入新的一级评论，先移除“没有评论”条目 */
    private fun notifyCommentListSetCreate(comment: MomentComment) {
        // A String at index 0 is the no-comment placeholder; it is removed first so the new
        // comment does not sit next to it.
        val hasNoMoreDataBean = (mUiPage?.getDataCount() ?: 0) > 0
                && mUiPage?.getAdapter()?.getDataItemList()?.get(0) is String
        if (hasNoMoreDataBean) mUiPage?.removeItemAt(0, true)
        // Marked top-level so the delete and reply handling treat it as a group head.
        comment.isOneLevel = true
        // Inserted through mUiPage at data index 0, above all existing comments.
        mUiPage?.insertItem(0, comment)
    }

    override fun onMomentDetail(moment: Moment, position: Int) {}

    /**
     * 评论了一个评论
     * @param comment 被回复的评论
     * @param position 位置索引
     * @param clickedView 点击的view
     */
    override fun onReplyToComment(comment: MomentComment, position: Int, clickedView: View?) {
        // The clicked row is kept for getScrollOffsetY when the keyboard opens.
        mClickedView = clickedView
        // A reply needs the author, whose nickname titles the input.
        if (comment.member == null) {
            ToastUtils.showToast("操作失败，未获取到回复人id")
            return
        }

        // The target is saved before the context check, so it stays set even when the early return
        // below is taken.
        mReplyToComment = comment
        mReplyToCommentPosition = position
        val title = getString(R.string.moment_reply_to_nickname, comment.member!!.nickname)

        MomentLogs.logger.d(
            TAG,
            "onReplyToComment :: mReplyToComment id = ${mReplyToComment?.id}, comm"
        )

        if (mContext == null) {
            return
        }

        // Brings the row into view before the keyboard appears; receiveInputViewVisibleEvent
        // applies the keyboard offset later.
        smoothMoveToPosition(mView?.recyclerView, position)
        mView?.inputView?.run {
            replayToComment(mMoment, comment, title)
        }
        // Extra click tracking happens only when the page was opened from the comment sheet
        // dialog.
        if (mIsFrom == "MomentCommentSheetDialog") {
            ServiceLocator.get(SensorsService::class.java)?.track(
                SensorsEvent("mutual_click_template")
                    .put("\$title", "full_moment_detail")
                    .put("\$element_content", "comments")
                    .put("mutual_click_is_success", true)
                    .put("attachment_id", mMoment?.moment_id)
            )
        }
    }

    /**
     * 一级评论或发表评论
     * @param comment 被回复的评论
     * @param position 位置索引
     */
    override fun onCommentToSubComment(comment: MomentComment, position: Int, clickedView: View?) {
        // Works like onReplyToComment but without the author check, so the hint may carry a null
        // nickname, and the input opens in sub-comment mode.
        mClickedView = clickedView
        mReplyToComment = comment
        mReplyToCommentPosition = position
        val commentHint = getString(
            R.string.moment_reply_to_nickname, comment.member?.nickname
        )

        if (mContext == null) {
            return
        }

        // Uses the saved index, which is the same position just passed in.
        smoothMoveToPosition(mView?.recyclerView, mReplyToCommentPosition)

        mView?.inputView?.commentToSubComment(
            mMoment,
            comment,
            commentHint
        )
        if (mIsFrom == "MomentCommentSheetDialog") {
            ServiceLocator.get(SensorsService::class.java)?.track(
                SensorsEvent("mutual_click_template")
                    .put("\$title", "full_moment_detail")
                    .put("\$element_content", "comments")
                    .put("mutual_click_is_success", true)
                    .put("attachment_id", mMoment?.moment_id)
            )
        }
    }

    /**
     * View点击响应
     */
    override fun onClickMoreComment(comment: MomentComment?, position: Int) {

        // Expands more replies for the group whose button was tapped.
        var lastComment: MomentComment? = comment
        var lastPosition: Int = position
        // A locally sent row may have an empty id, and getSubCommentList needs one. The search
        // therefore walks up to the nearest server-backed comment, or to the group's top-level
        // comment. For example, tapping a sent row at 6, with a sent row at 5 and a server reply
        // at 4, loads after 4.
        if (isSentComment(comment)) {
            val itemCount = mUiPage?.getDataItems()
            if (!itemCount.isNullOrEmpty() && position >= 0 && position < itemCount.size) {
                for (index in position - 1 downTo 0) {
                    val tempComment = itemCount[index] as? MomentComment
                    if (tempComment == null) {
                        continue
                    }
                    if (!isSentComment(tempComment) ||
                        (tempComment.isOneLevel && tempComment.id == comment?.parent_id)
                    ) {
                        // The chosen comment inherits the tapped row's first-page flag, so
                        // sortTwoLevelToList applies the right page size.
                        tempComment.isLoadMoreFirstPage = comment?.isLoadMoreFirstPage ?: false
                        lastComment = tempComment
                        lastPosition = index
                        break
                    }
                }
            }
        }

        MomentLogs.logger.i(
            TAG,
            "onClickMoreComment :: lastCommentId = ${lastComment?.id}, lastPosition = ${lastPosition}"
        )

        //加载更多子评论
        getSubCommentList(lastComment, lastPosition)

    }

    /**
     * The put-away button sits on a reply, so its parent_id names the group to collapse.
     */
    override fun onClickPutAway(comment: MomentComment?, position: Int) {
        putTwoLevelAway(comment?.parent_id)
    }

    /**
     * Collapses a group back to what the first load showed: the first level_two-count replies
     * stay, later ones are removed, and the "more" button is rebuilt as in sortOneLevelToList.
     */
    private fun putTwoLevelAway(currCommentParentId: String?) {
        if (currCommentParentId.isEmptyText()) {
            return
        }
        val currComments = mUiPage?.getDataItems()
        if (currComments.isNullOrEmpty()) {
            return
        }

        // Set once a reply of the group is seen; the first comment row after that ends the scan.
        var parentCommentFound = false

        var parentComment: MomentComment? = null

        var iteratorTwoLevelCount = 0

        val currTwoLevelComments: MutableList<Any> = ArrayList()

        MomentLogs.logger.i(TAG, "putTwoLevelAway :: currComments size = ${currComments.size}")
        // Relies on the top-level comment appearing before its replies, so parentComment is known
        // when they are reached.
        for (item in currComments) {
            val tempComment = item as? MomentComment ?: continue
            //找到一级评论赋值给parentComment
            if (currCommentParentId == tempComment.id) {
                MomentLogs.logger.i(
                    TAG,
                    "putTwoLevelAway :: match  Id parentComment = $tempComment"
                )
                parentComment = tempComment
                continue
            }
            if (currCommentParentId == tempComment.parent_id) {
                MomentLogs.logger.i(TAG, "putTwoLevelAway :: into parentComment =$parentComment")

                // Gives the 1-based index of this reply within the group.
                iteratorTwoLevelCount++
                val defaultShowCount = parentComment?.level_two?.size ?: 0
                val moreCommentCount = (parentComment
                    ?.sub_comment_count ?: 0) - defaultShowCount
                // Uses the same rule as sortOneLevelToList, based on the parent's
                // sub_comment_count and level_two size.
                val moreButtonText = if (parentComment?.has_more != true) {
                    null
                } else if (moreCommentCount > 0) {
                    getString(R.string.moment_more_comment_count, moreCommentCount)
                } else {
                    getString(R.string.moment_more_comment)
                }

                // 默认展示的最后一条子评论承载按钮，没有默认展示的子评论时由一级评论承载
                var buttonComment: MomentComment? = tempComment
                // The parent carries the button only when the first load showed no replies.
                val emptyDefaultParent = if (defaultShowCount == 0) parentComment else null
                //超出默认展示数量的子评论才移除
                if (iteratorTwoLevelCount > defaultShowCount) {
                    // Replies past the default count are queued for removal, and the button passes
                    // to the parent, or to no row when there were default replies.
                    currTwoLevelComments.add(item)
                    buttonComment = emptyDefaultParent
                } else if (iteratorTwoLevelCount != defaultShowCount) {
                    // Replies before the last default one carry no button unless there were no
                    // defaults. For example, with 2 defaults, 8 in total and 5 loaded, reply 1
                    // gets nothing, reply 2 gets the "6 more" text, and replies 3 to 5 are
                    // removed.
                    buttonComment = emptyDefaultParent
                }
                MomentLogs.logger.i(
                    TAG,
                    "putTwoLevelAway :: sub_comment_count = ${parentComment?.sub_comment_count}" +
                            ", defaultShowCount = $defaultShowCount, moreCommentCount = $moreCommentCount" +
                            ",iteratorTwoLevelCount =$iteratorTwoLevelCount" +
                            ", moreButtonText=$moreButtonText"
                )
                // A null buttonComment leaves the row's existing texts as they are.
                buttonComment?.moreCommentBtnText = moreButtonText
                buttonComment?.putAwayBtnText = null
                buttonComment?.isLoadMoreFirstPage = true
                parentCommentFound = true
                continue
            }
            if (parentCommentFound) {
                break
            }
        }
        // Removal happens after the scan, so the loop never changes the list it walks.
        if (currTwoLevelComments.isNotEmpty()) {
            currComments.removeAll(currTwoLevelComments.toList())
        }
        mUiPage?.getAdapter()?.notifyDataSetChanged()
    }

    /**
     * recyclerView 分页子评论
     */
    private fun getSubCommentList(
        lastComment: MomentComment?,
        lastPosition: Int
    ) {
        // Fetches the next page of replies for a group; a comment with no id stops here.
        val lastCommentId = lastComment?.id
        if (lastCommentId.isEmptyText()) {
            return
        }

        // A top-level comment asks from the start of its group with cursor "0"; a reply asks for
        // the page after itself within its parent's group.
        val parentId =
            if (lastComment?.isOneLevel == true) lastCommentId else lastComment?.parent_id
        val lastSubCommentId =
            if (lastComment?.isOneLevel == false) lastComment.id ?: "0" else "0"
        mView?.loadingView?.show()
        // Both success and error end in sortTwoLevelToList, with an error counted as an empty page
        // that closes the group; a failure only hides loading and leaves the buttons as they were.
        ApiClient.getDefaultService(MomentApi::class.java).getSubCommentListWithCall(
            parentId, lastSubCommentId, mCommentId
        ).request(true) {
            onSuccess { _, data ->
                mView?.loadingView?.hide()
                sortTwoLevelToList(data, lastComment, lastPosition)
            }

            onError { _, _ ->
                mView?.loadingView?.hide()
                sortTwoLevelToList(null, lastComment, lastPosition)
            }

            onFailure { _, _ ->
                mView?.loadingView?.hide()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate.
        EventBusManager.unregister(this)

        // Videos in the host context are released only when a card header was made.
        if (mContext != null) {
            mMomentHeadType?.let { VideoPlayerManager.releaseAllVideosInContext(mContext!!, true) }
        }
    }

    override fun onResume() {
        super.onResume()

        // 设置恢复播放状态
        VideoPlayerManager.resumeVideoByKey(VideoPlayerManager.TAG)

        // 页面计量
        EventTracker.reportPageView(mSensorType ?: "moment_detail", AccountManager.isLoggedIn())

        // 浏览时间开始计量
        mBrowseEvent.resetTimer()

        //记录动态推荐点击埋点事件
        mRecomDurationEvent.start()

        // A keyboard scroll saved by receiveInputViewVisibleEvent is undone here, and the outer
        // scroll listener is called with a zero delta so it can recheck the position. The offset
        // is cleared in every case.
        if (mScrollOffsetY != 0) {
            mView?.recyclerView?.run {
                smoothScrollBy(0, -mScrollOffsetY)
            }
            mView?.recyclerView?.let {
                onScrollListener?.onScrolled(it, 0, 0)
            }
            mClickedView = null
        }
        mScrollOffsetY = 0
        // Puts the sensor type captured in initView back onto the current moment.
        mSensorType?.let { sensorType ->
            mMoment?.also {
                it.sensorType = sensorType
            }
        }
        // Refreshes the first row half a second after resuming.
        runOnMainThreadDelayed(500L) {
            mUiPage?.notifyItemChanged(0)
        }
    }

    /**
     * Stops playback and closes the browse timer; the browse event is sent only when a moment is
     * shown.
     */
    override fun onPause() {
        super.onPause()
        VideoPlayerManager.pauseVideo(VideoPlayerManager.TAG)

        // 浏览时间事件完成计量
        mBrowseEvent.recordDuration()
        mMoment?.also { moment ->
            // 神策发送页面浏览事件
            SensorsTracker.track(
                MomentBrowseSensorEvent(
                    mBrowseEvent,
                    moment.sensorType,
                    moment.moment_id,
                    moment.exptRecomId,
                    moment.member?.id,
                    moment.member?.getShadowId(),
                    moment.isFirstMoment,
                    moment.member?.is_real_user ?: true
                ).durationEvent
            )
        }

        // 动态推荐计量事件提交
        mRecomDurationEvent.end()

        MomentLogs.logger.i(TAG, "onPause :: mPageTitle = $mPageTitle, momentId = ${mMoment?.moment_id}, recomId = ${mMoment?.recomId}, targetId = ${mMoment?.member?.id}")
    }

    /**
     * Copies the like state from the row's comment into the list item and redraws that row;
     * position is a data index, offset by the header count for the adapter.
     */
    override fun onLaudComment(comment: MomentComment, position: Int) {

        val origin = mUiPage?.getAdapter()?.getDataItemList()?.get(position)

        if (origin != null && origin is MomentComment) {
            origin.also {
                it.is_like = comment.is_like
                it.like_count = comment.like_count
                it.moment_author_like = comment.moment_author_like
            }

            val headerCount = mUiPage?.getAdapter()?.getHeaderCount() ?: 0
            mUiPage?.getAdapter()?.notifyItemChanged(headerCount + position)
        }
    }

    override fun onDelete(comment: MomentComment, position: Int) {
        notifyViewWithDeleteComment(comment, position)
        // Tells the host only after the list is updated, with true marking a deletion.
        mCallback?.onMomentChanged(mMoment, true)
    }

    /**
     * Merges the liked moment the way the detail load does, with the same fallback to the argument
     * recomId and ext5.
     */
    fun onLikeMoment(moment: Moment) {
        setMoment(moment)
        if (TextUtils.isEmpty(mMoment?.recomId)) {
            mMoment?.recomId = recomId
        }
        if (TextUtils.isEmpty(mMoment?.exptRecomId)) {
            mMoment?.exptRecomId = ext5
        }
    }

    override fun onSelectMoment(moment: Moment, position: Int) {
    }

    override fun onImageDetail(
        moment: Moment,
        defaultImageIndex: Int,
        defaultImagePosition: Int
    ) {
        // Navigation waits until the fragment is attached, since results come back to it as
        // resultReceiver.
        if (!isAdded) {
            return
        }
        // 跳转媒体资源预览
        Router.build("/tourist/media/previewWrapperActivity")
            .withTypedParam("moment", moment, ParamType.SERIALIZABLE)
            .withParam("img_position", defaultImagePosition)
            .withParam("container_status_color", Color.BLACK)
            .withParam("container_immersive", true)
            .withParam("come_from", "page_moment_detail")
            .withExtra(RouteOptions(requestCode = 217, resultReceiver = this))
            .navigate()
    }

    override fun onVideoDetail(
        moment: Moment,
        position: Int,
        progress: Int,
        isPlaying: Boolean
    ) {
        if (!isAdded) {
            return
        }
        // Passes the current playback position and state so the preview can continue the same
        // video.
        val videoInfo = VideoInfo()
        videoInfo.videoProgress = progress
        videoInfo.videoUrl = moment.moment_video?.url
        videoInfo.videoThumb = moment.moment_video?.image_url
        videoInfo.musicId = moment.moment_video?.song_original_id
        videoInfo.isPlaying = isPlaying

        Router.build("/tourist/media/previewWrapperActivity")
            .withTypedParam("moment", moment, ParamType.SERIALIZABLE)
            .withTypedParam("video_info", videoInfo, ParamType.SERIALIZABLE)
            .withParam("container_status_color", Color.BLACK)
            .withParam("container_immersive", true)
            .withParam("come_from", "page_moment_detail")
            .withExtra(RouteOptions(requestCode = 217, resultReceiver = this))
            .navigate()
    }

    /**
     * Type 0 shows the loading view; every other value hides it.
     */
    override fun onLoading(type: Int) {
        if (type == 0) {
            mView?.loadingView?.let {
                it.show()
            }
        } else {
            mView?.loadingView?.let {
                it.hide()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMomentChanged(event: MomentChangedEvent) {
        // Events for other moments are ignored; when both ids are null, they count as equal.
        event.moment?.let { moment ->
            val momentId = mMoment?.moment_id
            val eventMomentId = event.moment?.moment_id

            if (momentId != eventMomentId) {
                return
            }

            // Merges first, then refreshes the header and every row.
            setMoment(moment)

            if (TextUtils.isEmpty(mMoment?.recomId)) {
                mMoment?.recomId = recomId
            }

            if (TextUtils.isEmpty(mMoment?.exptRecomId)) {
                mMoment?.exptRecomId = ext5
            }

            // 刷新控件数据
            mMomentHeadType?.updateData(mMoment)

            // 刷新控件显示状态
            mUiPage?.notifyDataSetChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveInputViewVisibleEvent(event: InputViewVisibleEvent?) {
        MomentLogs.logger.i(
            TAG,
            "receiveInputViewVisibleEvent :: fromPage = ${event?.fromPage}, showHeight = ${event?.showHeight}"
        )
        // Events that arrive after the fragment stops being valid are ignored.
        if (!this@TouristMomentCommentFragment.isFragmentValid()) {
            return
        }
        if (event?.fromPage == TouristMomentCommentFragment::class.java.simpleName) {
            // Scrolls the list so the tapped row clears the keyboard. A scroll the list cannot
            // make in that direction is dropped, and nothing is saved for onResume.
            mScrollOffsetY = getScrollOffsetY(event?.showHeight ?: 0)
            if (mScrollOffsetY < 0 && mView?.recyclerView?.canScrollVertically(-1) != true) {
                mScrollOffsetY = 0
                return
            }
            if (mScrollOffsetY > 0 && mView?.recyclerView?.canScrollVertically(1) != true) {
                mScrollOffsetY = 0
                return
            }

            if (mScrollOffsetY != 0) {
                mView?.recyclerView?.run {
                    smoothScrollBy(0, mScrollOffsetY)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveMomentSentMessage(event: CommentSentEvent?) {
        if (!this@TouristMomentCommentFragment.isFragmentValid()) {
            return
        }

        // Accepts only comments sent from this page's input view and, when the event names a
        // moment, only those for this moment.
        if (event?.comment == null || event.fromPage != TouristMomentCommentFragment::class.java.simpleName) return

        if (event.moment != null && mMoment?.moment_id != event.moment?.moment_id) return

        if (!event.isIgnored) {
            val comment = event.comment
            // Flagged before insertion so isSentComment treats it as local during later expands
            // and collapses. Ignored events skip the list but still reach the tracking below.
            comment?.isSentSubComment = true
            notifyViewWithSendComment(event)
        }

        if (mIsFrom == "MomentCommentSheetDialog") {
            ServiceLocator.get(SensorsService::class.java)?.track(
                SensorsEvent("reply_or_comment")
                    .put("\$title", "full_moment_detail")
                    .put("reply_or_comment_moment_id", event.moment?.moment_id)
                    .put("reply_or_comment_owner_id", event.moment?.member?.id)
            )
        }
    }

    /**
     * Works out how far to scroll so the clicked row sits above the input. The room below the row
     * is the screen height minus the status bar, minus the row's height and its top. The offset is
     * the input height minus that room: 2000 - 80 = 1920, a 100 px row at y 1500 leaves 320, and
     * an 800 px input gives 480. A negative result means the row already fits; no clicked row, or
     * no input height, gives 0.
     */
    private fun getScrollOffsetY(inputShowHeight: Int): Int {
        var scrollOffsetY = 0
        if (mClickedView != null && inputShowHeight > 0) {
            val screenHeight =
                ScreenUtils.getScreenHeight(mContext) - ScreenUtils.getStatusBarHeight(mContext)
            val clickedViewHeight = mClickedView?.height ?: 0
            val clickedItemY = getClickedItemY()
            val bottomHeight = screenHeight - clickedViewHeight - clickedItemY
            MomentLogs.logger.i(
                TAG,
                "getScrollOffsetY :: screenHeight = $screenHeight, clickedViewHeight = $clickedViewHeight, clickedItemY = $clickedItemY, bottomHeight = $bottomHeight"
            )
            scrollOffsetY = inputShowHeight - bottomHeight
            MomentLogs.logger.i(
                TAG,
                "getScrollOffsetY :: inputShowHeight = $inputShowHeight, bottomHeight = $bottomHeight, scrollOffsetY = $scrollOffsetY"
            )
        }
        return scrollOffsetY
    }

    private fun getClickedItemY(): Int {
        val location = IntArray(2)
        mClickedView?.getLocationOnScreen(location)
        // Gives the screen y of the clicked view, or 0 when none is set.
        return location[1]
    }


    /**
     * 滑动置顶
     */
    private fun smoothMoveToPosition(mRecyclerView: RecyclerView?, position: Int) {
        // Brings position to the top. Above the view, it scrolls there; inside the view, it
        // scrolls by that child's top offset; below the view, it scrolls until the row is visible
        // and records the target. Assumes the LinearLayoutManager set in initRecyclerView.
        if (null == mRecyclerView) {
            return
        }
        // 第一个可见位置
        val firstItemPosition =
            (mRecyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        // 最后一个可见位置
        val lastItemPosition =
            (mRecyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()

        Log.d(TAG, "smoothMoveToPosition firstItemPosition =$firstItemPosition, lastItemPosition = $lastItemPosition, position =$position")
        Log.i(TAG, "smoothMoveToPosition: firstItemPosition::$firstItemPosition lastItemPosition::$lastItemPosition\n")
        if (position < firstItemPosition) {
            mRecyclerView.smoothScrollToPosition(position)
        } else if (position <= lastItemPosition) { // 在可见范围内
            // For example, with rows 5 to 12 visible and position 8, child 3's top is the distance
            // to scroll.
            val movePosition = position - firstItemPosition
            if (movePosition >= 0 && movePosition < mRecyclerView.childCount) {
                val top = mRecyclerView.getChildAt(movePosition).top
                MomentLogs.logger.d(TAG, "smoothMoveToPosition :: movePosition =$movePosition,, top =$top")
                mRecyclerView.smoothScrollBy(0, top)
            }
        } else {
            // 在最后一个之后
            mRecyclerView.smoothScrollToPosition(position)
            mToPosition = position
            mShouldScroll = true
        }
    }

    /**
     * 检查是否是同一条评论
     * @param comment MomentComment
     * @return Boolean
     */
    private fun checkIsSameComment(comment: MomentComment?, position: Int): Boolean {
        // Confirms the saved reply target is still the row at its saved data index. A target with
        // an empty id is accepted without lookup, since there is no id to compare.
        if (comment == null) {
            return false
        }

        if (comment.id.isEmptyText()) {
            return true
        }
        val commentCount = mUiPage?.getAdapter()?.getDataCount() ?: 0
        if (position >= 0 && position < commentCount) {
            val tempComment = mUiPage?.getAdapter()?.getDataItemList()?.get(position)
            if (tempComment is MomentComment && tempComment.id == comment.id) {
                return true
            }
        }
        return false
    }

    // 标记需要高亮显示的评论
    private fun checkShowHighlightBean(firstComment: MomentComment?) {
        MomentLogs.logger.d(
            TAG,
            "checkShowHighlightBean :: firstComment = $firstComment, mCommentId = $mCommentId, mShowedHighlight=$mShowedHighlight"
        )
        // Runs at most once per fragment, and only when a comment id to locate was given. The flag
        // is set even when nothing matched, so later pages never highlight.
        if (mCommentId.isEmptyText() || firstComment == null || mShowedHighlight) {
            return
        }

        MomentLogs.logger.i(
            TAG,
            "checkShowHighlightBean :: mCommentId = $mCommentId, firstCommentId = ${firstComment.id}"
        )
        // Only the page's first comment, or its first level_two reply, is compared with
        // mCommentId.
        if (mCommentId == firstComment.id) {
            firstComment.showHighlight = true

        } else if (firstComment.level_two?.isNullOrEmpty() == false) {
            val firstChildCommentId = firstComment.level_two!![0]
            MomentLogs.logger.i(
                TAG,
                "checkShowHighlightBean :: mCommentId = $mCommentId, firstChildCommentId = ${firstChildCommentId.id}"
            )
            if (mCommentId == firstChildCommentId.id) {
                firstChildCommentId.showHighlight = true
            }
        }
        mShowedHighlight = true
    }

}
