/*
 * Binds one Moment into a MomentDetailCardView row of a RecyclerView and routes every touch target
 * on that card to a MomentActionListener supplied by the host. bindView caches the card's header,
 * core and footer bindings and the row position. initHeaderView and initFooterView then install
 * avatar, more-menu, like and comment handlers, all of which read the shared data, position and
 * praiseCount fields. Likes take two routes: the footer laud buttons adjust the local praiseCount
 * and refresh the footer, while a double tap calls the like API directly and flips like_count and
 * is_like once it succeeds. Deletion runs from an operation dialog through a confirmation dialog
 * to a guarded delete request, and only then is the listener told to remove the row. Every
 * bindView overwrites the cached bindings and position, so each handler acts on the view that was
 * bound last.
 */
package com.daltavia.business.moment.ui.adapter

import session.UserSession as AccountManager
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiClient
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.feature.config.bean.MomentLikeEmojiBean
import com.cydanix.hide as gone
import com.cydanix.show as visible
import com.daltavia.business.moment.bean.PopupMenuEntry
import com.daltavia.business.moment.databinding.MomentDetailCardBinding
import com.daltavia.business.moment.databinding.MomentDetailCardFooterBinding
import com.daltavia.business.moment.databinding.MomentDetailCardHeaderBinding
import com.daltavia.business.moment.utils.PopupMenuUtils
import com.daltavia.business.moment.view.ClickThrottle
import com.daltavia.business.moment.view.CustomDialog
import com.daltavia.business.moment.view.CustomDialogContentView
import com.daltavia.business.moment.view.DefaultListener
import com.daltavia.business.moment.view.MomentCardView
import com.daltavia.business.moment.view.MomentDetailCardView
import com.daltavia.business.moment.view.MomentDragImageViewLayout
import com.daltavia.business.moment.view.NewMultiImageViewLayout
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.uikit.component.hintDialog
import com.daltavia.feature.moment.common.bean.Moment
import app.config6.ConfigManager
import app.live.cpgift.NavManager
import app.common.ScreenUtils2 as DensityUtils
import app.base2.EventBus as EventBusManager
import app.ui.adapter.AdapterItem
import laud.LaudChangeListener
import app.moment.im.MomentVisibilityHelper
import moment.R
import app.generated.AppLogger
import app.moment.api.MomentApi
import app.api.friend.MomentApi as FriendMomentApi
import momentapi.MomentApiCallback
import app.moment.track.MomentClickEvent
import app.moment.track.LikingMomentEvent
import app.moment.track.UnlikingMomentEvent
import app.net.request.CallbackBuilder
import app.net.request.request
import app.recommend.RecommendContextProvider
import app.tracking5.TrackEvent
import router.Router
import app.analytics.EventDispatcher
import app.services.ServiceLocator
import app.svga.ScreenSvgaEvent
import app.moment.TitlePageMapper
import app.moment.tracking.MomentTracker
import app.text.isNullish
import app.common.ScreenUtils2 as ScreenUtils
import app.util.dpToPx
import app.util.isContextValid
import app.video.manager.VideoPlayerManager

/**
 * One adapter item per moment. comeFrom picks the tracking page for double-tap likes and is passed
 * to the card and to the member page. When isSelectMoment is true, single taps call
 * onSelectMoment, the long-press operation dialog is off and the video handlers are not installed.
 * isMomentClickable sets whether the text area is clickable, and a fromLoveSpace value of 1 hides
 * the more button on moments owned by other members.
 */
class MomentDetailType(
    context: Context,
    data: Moment,
    private val videoManagerKey: String,
    private var comeFrom: String? = "page_recom_moment",
    private var model: MomentCardView.MomentCardMode? = MomentCardView.MomentCardMode.RECOMMEND_MOMENT,
    private var isSelectMoment: Boolean = false,
    private var showLike: Boolean = true,
    private var isMomentClickable: Boolean = true,
    private var listener: MomentActionListener?,
    private var fromLoveSpace: Int = 0
) : AdapterItem<Moment, RecyclerView.ViewHolder>(data) {
    var context = context
        private set
    private val TAG = MomentDetailType::class.java.simpleName
    /**
     * True while no delete request is in flight. requestDeleteMoment sets it to false when a
     * request starts and back to true on success, failure or error, so a second confirmation made
     * while waiting returns early.
     */
    private var pendingDelete = true//防重复删除
    /**
     * Row index from the latest bindView, or -1 before the first bind. Every listener callback
     * receives this value rather than the adapter's current position.
     */
    private var position = -1
    /**
     * A value of -1 means the count shown on screen has not been seeded yet. The laud change
     * listeners seed it from data.like_count on the first toggle. For example, with like_count 5,
     * a first like seeds 5 and then shows 6.
     */
    private var praiseCount = -1

    /**
     * Set in bindView when the holder's itemView is a MomentDetailCardView. Every praiseCount
     * change is pushed to the screen through its refreshFooterView.
     */
    var cardView: MomentDetailCardView? = null
        private set
    private var headerBinding: MomentDetailCardHeaderBinding? = null // 头部
    private var cardBinding: MomentDetailCardBinding? = null // 核心区域
    private var footerBinding: MomentDetailCardFooterBinding? = null // 底部

    /**
     * Created lazily on the first showOperationDialog and reused after that, so it keeps the
     * context it was built with.
     */
    private var dialog: CustomDialog? = null

    // UiKitRecyclerViewAdapter calls onViewRecycled when the item view is attached to the window.
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Restarts the header's live-status animation, with -1 loops, only for moments that
        // MomentVisibilityHelper reports as live from another member. For all other moments the
        // view is left as it was.
        if (MomentVisibilityHelper.isLiveMomentFromOther(data)) {
            headerBinding?.svgaImage?.visibility = View.VISIBLE
            headerBinding?.svgaImage?.setmLoops(-1)
            headerBinding?.svgaImage?.showEffect("live_status_white.svga", null)
        }
    }

    // ... and onViewAttached when it is detached.
    override fun onViewAttached(holder: RecyclerView.ViewHolder) {
        super.onViewAttached(holder)
        // Hides the live-status animation for every moment, live or not, so it only shows again
        // after onViewRecycled.
        headerBinding?.svgaImage?.visibility = View.GONE
    }

    /**
     * Each row gets a fresh card that fills the parent's width and wraps its content height.
     */
    override fun createView(parent: ViewGroup): View {
        val view = MomentDetailCardView(parent.context)
        view.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        return view
    }

    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        this.position = position
        val view = holder.itemView
        // Only MomentDetailCardView holders get wired. For any other view, the cached bindings
        // keep whatever the previous bind left in them.
        if (view is MomentDetailCardView) {
            cardView = view
            cardBinding = cardView?.mBinding
            footerBinding = cardBinding?.footerView?.mBinding
            headerBinding = cardBinding?.headerView?.mBinding

            // A single tap on an image reports its index together with the tapped view's width and
            // height. The Callback passed as the third argument runs the double-tap like.
            cardBinding?.multiImageView?.setOnItemClickListener(
                cardBinding?.rootView, object : NewMultiImageViewLayout.ItemClickListener {
                    override fun onItemClick(view: View, index: Int) {
                        data?.let {
                            listener?.onImageDetail(
                                it, position, index,
                                view.width, view.height,
                            )
                        }
                    }
                }, object : DefaultListener.Callback {
                    override fun onEvent() {
                        praiseByDoubleClick()
                    }

                })

            // This path uses the drag-image layout. When the tapped view is null, its width and
            // height are reported as 0.
            cardBinding?.momentDragImageLayout?.setItemClickListener(object :
                MomentDragImageViewLayout.OnItemClickListener {
                override fun onItemClick(v: View?, index: Int) {
                    data?.let {
                        listener?.onImageDetail(
                            it, position, index,
                            v?.width ?: 0, v?.height ?: 0
                        )
                    }
                }

            })
            // The card content is bound first, and then the header and footer handlers are
            // installed for the same data.
            cardView?.bindData(data, comeFrom, videoManagerKey, model)
            initHeaderView()
            initFooterView()

            // This handler covers the text and blank area. A double tap likes the moment. A long
            // press opens the operation dialog only on the viewer's own moment and only outside
            // select mode. A single tap either selects the moment or opens its detail page.
            val gestureListener = DefaultListener(null,
                cardBinding?.rootView,
                object : DefaultListener.SvgaListener {
                    override fun onAnimationStarted() {
                        praiseByDoubleClick()
                    }

                    override fun onLongPressed() {
                        if (!isSelectMoment && data?.member?.id == AccountManager.getCurrentMemberId()) {
                            showOperationDialog(context, data!!, comeFrom, listener)
                        }
                    }

                    override fun onSingleClick(e: MotionEvent) {
                        if (isSelectMoment) {
                            data?.let {
                                listener?.onSelectMoment(it, position)
                            }
                        } else {
                            data?.let {
                                listener?.onMomentDetail(it, position)
                            }
                        }
                    }
                })
            // A new detector is built on every bind. It is attached to the text container by the
            // touch listener set at the end of this method.
            val gestureDetector = GestureDetector(context, gestureListener)

            /**
             * 是否选择
             * */
            if (isSelectMoment) {
                // In select mode the text container intercepts its children's touches and no video
                // handlers are installed. Taps therefore reach the text container's gesture
                // detector, which sends single taps to onSelectMoment.
                cardBinding?.llFetchTextContainer?.setOnInterceptTouchEvent(true)
            } else {
                /**
                 * 是否可点击
                 * */
                cardBinding?.llFetchTextContainer?.isClickable = isMomentClickable

                /**
                 * 点击封面小区域
                 * */
                val thumbGestureListener = DefaultListener(
                    cardBinding?.videoView?.thumbView, // 封面层
                    cardBinding?.rootView,
                    object : DefaultListener.SvgaListener {
                        override fun onAnimationStarted() {
                            praiseByDoubleClick()
                        }

                        override fun onLongPressed() {
                        }

                        override fun onSingleClick(e: MotionEvent) {
                            // Both this tap and the surface tap below are gated by ClickThrottle
                            // with a 1000 ms window, which stops a burst of taps from opening the
                            // video detail page more than once.
                            if (ClickThrottle.isClickAllowed(1000L)) {
                                data?.let {
                                    // Playback stops before the detail page opens. The current
                                    // position and playing state are read first and passed so
                                    // the detail page can resume.
                                    val lastPlayed = cardBinding?.videoView?.currentPositionWhenPlaying ?: 0
                                    val wasPlaying = cardBinding?.videoView?.isInPlayingState() ?: false
                                    VideoPlayerManager.getPlayer(videoManagerKey)?.releaseMediaPlayer()
                                    listener?.onVideoDetail(
                                        it,
                                        position,
                                        lastPlayed,
                                        wasPlaying
                                    )
                                }
                            }
                        }
                    })
                val gtThumb = GestureDetector(context, thumbGestureListener)
                cardBinding?.videoView?.thumbView
                    ?.setOnTouchListener { _, event -> gtThumb.onTouchEvent(event) }
                // Unlike the thumbnail and surface taps, the fullscreen button is not throttled
                // and does not release the player. It passes the current playback position, or 0,
                // and the playing state straight to onVideoDetail.
                cardBinding?.videoView?.fullscreenButton?.setOnClickListener {
                    data?.let {
                        listener?.onVideoDetail(
                            it,
                            position,
                            cardBinding?.videoView?.currentPositionWhenPlaying ?: 0,
                            cardBinding?.videoView?.isInPlayingState() ?: false
                        )
                    }
                }

                // Same flow as the thumbnail tap, except that the playback position and playing
                // state are read before the null check on data.
                val surfaceGtListener = DefaultListener(
                    cardBinding?.videoView?.surfaceContainer, // 播放层
                    cardBinding?.rootView,
                    object : DefaultListener.SvgaListener {
                        override fun onAnimationStarted() {
                            praiseByDoubleClick()
                        }

                        override fun onLongPressed() {
                        }

                        override fun onSingleClick(e: MotionEvent) {
                            if (ClickThrottle.isClickAllowed(1000L)) {
                                val lastPlayed = cardBinding?.videoView?.currentPositionWhenPlaying ?: 0
                                val wasPlaying = cardBinding?.videoView?.isInPlayingState() ?: false
                                VideoPlayerManager.getPlayer(videoManagerKey)?.releaseMediaPlayer()
                                data?.let {
                                    listener?.onVideoDetail(
                                        it,
                                        position,
                                        lastPlayed,
                                        wasPlaying
                                    )
                                }
                            }
                        }

                    })
                val surfaceGt = GestureDetector(context, surfaceGtListener)
                cardBinding?.videoView?.surfaceContainer
                    ?.setOnTouchListener { _, event -> surfaceGt.onTouchEvent(event) }
            }

            /* 处理空白区域点击*/
            cardBinding?.llFetchTextContainer?.setOnTouchListener { v, event ->
                gestureDetector.onTouchEvent(
                    event
                )
            }
        }
    }

    private fun initHeaderView() {
        setAvatarClick() // 头像点击事件
        setMoreButton() // 更多按钮
    }

    private fun initFooterView() {
        setFooterPraise() // footer 点赞
        setFooterComment() // footer 评论
    }

    private fun setFooterComment() {
        // A tap on the comment area of the footer reports the moment and the bound position to
        // onCommentMoment.
        footerBinding?.linearLayout1?.setOnClickListener {
            data?.let { listener?.onCommentMoment(it, position) }
        }
    }

    private fun setFooterPraise() {
        Log.d(
            TAG, "setFooterPraise .. into emojin = ${
                data?.emojiData
            },emojin url = ${data?.emoji_url}"
        )
        // Works out which emoji the footer shows. With neither emojiData nor emoji_url set, the
        // first configured moment_like_emoji is used, which is null when the config or its list is
        // empty. With only a URL set, the URL is wrapped in a new MomentLikeEmojiBean. An existing
        // emojiData is kept as it is.
        if (data?.emojiData == null && data?.emoji_url.isNullOrEmpty()) {
            data?.emojiData =
                ConfigManager.getModuleConfigPref().get()?.moment_like_emoji?.getOrNull(0)
        } else if (data?.emojiData == null) {
            data?.emojiData = MomentLikeEmojiBean().apply {
                url = data?.emoji_url
            }
        }
        // Moments from strangers, which are neither the viewer's own nor a friend's, get the plain
        // laud button. The viewer's own moments and friends' moments get the emoji laud button. In
        // both cases a tap anywhere on the footer row is forwarded to the visible button.
        val isOwnMoment = data?.member?.id == AccountManager.getCurrentMember().id
        val isFriend = data?.is_friend ?: false
        if (!isOwnMoment && !isFriend) {
            footerBinding?.linearLayout?.setOnClickListener {
                footerBinding?.newLaud?.performClick()
            }
            footerBinding?.newLaud?.visible()
            footerBinding?.newEmojiLaud?.gone()
            footerBinding?.newLaud?.setView(
                context, data,
                comeFrom, 2, object : MomentApiCallback<Moment> {
                    override fun onSuccess(result: Moment?) {
                        // Once the server accepts the change, like_count and is_like on the moment
                        // are flipped to match. praiseCount was already moved by onLikeChanged.
                        toggleLikeState(false)
                    }

                    override fun onFinish() = Unit

                    override fun onError(error: String) {
                        // Undoes the optimistic count change. is_like still holds the state from
                        // before the attempt, so true means a failed unlike that had taken 1 off,
                        // and 1 is added back. For example, 5 shown while liked, an unlike shows
                        // 4, and an error brings it back to 5. Otherwise the attempt was a failed
                        // like, and the count goes down by 1.
                        if (data?.is_like == true) {
                            praiseCount += 1
                            cardView?.refreshFooterView(praiseCount)
                        } else {
                            decreasePraiseCount() // 点赞失败
                        }
                    }

                    override fun onStart() = Unit
                }, object : LaudChangeListener {
                    override fun onLikeChanged(isPraise: Boolean) {
                        data?.member?.let {
                            // Seeds the count on first use and then clamps it at 0. For example,
                            // with like_count 0 and an unlike as the first change, the count goes
                            // to -1 and is clamped to 0.
                            if (this@MomentDetailType.praiseCount == -1) {
                                this@MomentDetailType.praiseCount = data?.like_count ?: 0
                            }
                            if (isPraise) this@MomentDetailType.praiseCount += 1
                            else this@MomentDetailType.praiseCount -= 1
                            if (this@MomentDetailType.praiseCount < 0) this@MomentDetailType.praiseCount =
                                0
                            cardView?.refreshFooterView(
                                this@MomentDetailType.praiseCount
                            )
                        }
                    }
                }, R.drawable.moment_like_icon_off, true
            )
        } else {
            footerBinding?.linearLayout?.setOnClickListener {
                footerBinding?.newEmojiLaud?.performClick()
            }

            footerBinding?.newLaud?.gone()
            footerBinding?.newEmojiLaud?.visible()
            // In emoji mode a like does not raise the count here. The count only rises once an
            // emoji is picked in showEmojiPraisePopWindow, which also calls doPraise.
            footerBinding?.newEmojiLaud?.setView(
                context, data,
                comeFrom, 2, object : MomentApiCallback<Moment> {
                    override fun onSuccess(result: Moment?) {
                        Log.d(
                            TAG,
                            "NewLaudButton onSuccess mMoment =${result?.is_like}"
                        )
                        toggleLikeState(false)
                        Log.d(
                            TAG,
                            "NewLaudButton onSuccess mData =${data?.is_like}"
                        )
                        // If the moment is no longer liked after the flip, its emoji URL is
                        // cleared. The tracking event then uses the server result's is_like, not
                        // the local flag.
                        if (data?.is_like != true) {
                            data?.emoji_url = ""
                        }
                        trackLikeEvent(result?.is_like == true, "emoji_add") // 点赞
                    }

                    override fun onFinish() = Unit

                    override fun onError(error: String) {
                        // Same rollback as for the plain laud button: add 1 back after a failed
                        // unlike, or take 1 off after a failed like.
                        if (data?.is_like == true) {
                            praiseCount += 1
                            cardView?.refreshFooterView(praiseCount)
                        } else {
                            decreasePraiseCount() // 点赞失败
                        }
                    }

                    override fun onStart() = Unit

                },
                object : LaudChangeListener {
                    override fun onLikeChanged(isPraise: Boolean) {
                        data?.member?.let {
                            if (this@MomentDetailType.praiseCount == -1) {
                                this@MomentDetailType.praiseCount = data?.like_count ?: 0
                            }
                            // Liking here opens the emoji picker without touching the count.
                            // Unliking takes 1 off at once, clamps at 0 and refreshes the footer.
                            if (isPraise) {
                                trackMomentClick("like")
                                showEmojiPraisePopWindow()
                            } else {
                                trackMomentClick("unlike")
                                this@MomentDetailType.praiseCount -= 1
                                if (this@MomentDetailType.praiseCount < 0) this@MomentDetailType.praiseCount =
                                    0
                                cardView?.refreshFooterView(
                                    this@MomentDetailType.praiseCount
                                )
                            }
                        }
                    }
                }, R.drawable.moment_like_icon_off, true
            )
        }
    }

    /**
     * Nothing is shown when isContextValid rejects the context. On confirm, the delete request is
     * sent first and the tracking runs after it. Cancel does nothing.
     */
    private fun showDeleteConfirmDialog() {
        if (context.isContextValid()) {
            NavManager.showDialog(
                hintDialog {
                    content(this@MomentDetailType.context.getString(R.string.moment_delete_confirm))
                    positiveButton("确定") {
                        requestDeleteMoment()
                        trackDeleteMomentEvent()
                    }
                    negativeButton("取消") {}
                }
            )
        }
    }

    /**
     * 赞一下埋点
     */
    private fun trackLikeEvent(isLiked: Boolean, exposureSource: String? = null) {
        // Sends nothing when sensorType is nullish. A like sends LikingMomentEvent with the
        // exposure source, and an unlike sends UnlikingMomentEvent without one.
        data?.let {
            if (!it.sensorType.isNullish()) {
                val mMember = it.member
                if (isLiked) {
                    EventDispatcher.track(
                        LikingMomentEvent(
                            it.sensorType,
                            it.moment_id,
                            it.exptRecomId,
                            mMember?.id,
                            mMember?.shadow_user_id,
                            exposureSource
                        )
                    )
                } else {
                    EventDispatcher.track(
                        UnlikingMomentEvent(
                            it.sensorType,
                            it.moment_id,
                            it.exptRecomId,
                            mMember?.id,
                            mMember?.shadow_user_id
                        )
                    )
                }
            }
        }
    }

    /**
     * Flips the like state on the moment based on its current is_like, and the parameter is not
     * read. For example, with like_count 3 and liked, the result is 2 and not liked. With
     * like_count 0 and liked, the count would go to -1 and is clamped to 0.
     */
    fun toggleLikeState(mIsLiked: Boolean) {
        val mLikeCount = data?.like_count ?: 0
        data?.like_count = if (data?.is_like == true) {
            mLikeCount - 1
        } else {
            mLikeCount + 1
        }
        if ((data?.like_count ?: 0) < 0) {
            data?.like_count = 0
        }
        data?.is_like = data?.is_like == false
    }

    /**
     * Takes 1 off the local count, keeps it at 0 or above and pushes the new value to the footer.
     */
    private fun decreasePraiseCount() {
        praiseCount -= 1
        if (praiseCount < 0) praiseCount = 0
        cardView?.refreshFooterView(praiseCount)
    }

    /**
     * Opens a 310 dp emoji picker over the footer. needPlayLikeSVGA is set before the picker
     * opens, whether or not an emoji is chosen. When the config has no emojis, one entry with id 0
     * and a blank URL is used, so the menu is never empty.
     */
    private fun showEmojiPraisePopWindow() {
        val config = ConfigManager.getModuleConfigPref().get()
        var dataList: List<MomentLikeEmojiBean>? = config?.moment_like_emoji
        dataList?.forEachIndexed { index, item ->
            Log.d(TAG, "showEmojiPraisePopWindow index =$index, url =${item.url}")
        }
        data?.needPlayLikeSVGA = true
        if (dataList.isNullOrEmpty()) {
            val dataBean = MomentLikeEmojiBean()
            dataBean.id = 0
            dataBean.url = ""
            dataList = listOf(dataBean)
        }
        val width = DensityUtils.dp2px(310f)
        val window = PopupMenuUtils.createEmojiPopupMenu(context, dataList,
            width, object : EmojiPopupMenuListAdapter.OnEmojiMenuItemClickListener {
                override fun onItemClick(p: Int, itemData: MomentLikeEmojiBean?) {
                    trackMomentClick("emoji")
                    val itemId = itemData?.id
                    val itemUrl = itemData?.url
                    Log.d(
                        TAG,
                        "Emoji id = $itemId, url = $itemUrl, itemData =$itemData"
                    )
                    // A pick raises the count by 1, stores the chosen emoji on the moment,
                    // refreshes the footer and sends the like through doPraise. A full-screen SVGA
                    // event is posted only when the item asks for one and has a non-empty URL.
                    praiseCount += 1
                    data?.emoji_url = itemData?.url
                    data?.emojiData = itemData
                    cardView?.refreshFooterView(praiseCount)
                    footerBinding?.newEmojiLaud?.doPraise(data)

                    if (itemData?.is_shouldShow_big_svga == true &&
                        !itemData.big_svga_url.isNullOrEmpty()
                    ) {
                        EventBusManager.post(ScreenSvgaEvent(itemData.big_svga_url, ImageView.ScaleType.FIT_CENTER))
                    }
                }
            })
        // When the picker closes, window alpha is set back to 1, but only if the context is an
        // Activity.
        window.setOnDismissListener {
            (context as? Activity)?.let {
                PopupMenuUtils.setWindowAlpha(it, 1f)
            }
        }
        val scale = ScreenUtils.pxToDp(ScreenUtils.screenWidth)
        val xOffSet = scale.toInt() - 310
        Log.d(
            TAG,
            "xOffSet =$xOffSet,  pixelToDp =$scale"
        )
        // The picker is anchored to the footer row, 16 dp from its left edge and raised by the
        // row's height plus 62 dp. For example, a row 120 px high at density 3 gives a y offset of
        // -(120 + 186) = -306 px.
        window.showAsDropDown(
            footerBinding?.linearLayout,
            dpToPx(16),
            -((footerBinding?.linearLayout?.measuredHeight ?: 0) + dpToPx(62 as Number))
        )
    }

    /**
     * Returns early for an empty moment id or while a previous delete is still pending.
     * onDeleteMoment is called only after the server reports success.
     */
    private fun requestDeleteMoment() {
        val momentId = data?.moment_id
        if (TextUtils.isEmpty(momentId)) {
            return
        }
        if (!pendingDelete) {
            return
        }
        pendingDelete = false
        val request = ApiClient.getDefaultService(MomentApi::class.java)
            .deleteMoment(momentId)
        request.request(true) {
            onSuccess { _, _ ->
                pendingDelete = true
                data?.let { listener?.onDeleteMoment(it, position) }
            }
            onFailure { _, _ ->
                pendingDelete = true
            }
            onError { _, _ ->
                pendingDelete = true
            }
        }
    }

    /**
     * The action string is the opposite of the flag: true sends "unset" and false sends "set". The
     * caller's callback builder is passed on as it is.
     */
    private fun requestMomentIgnore(
        isIgnored: Boolean,
        momentId: String?,
        callback: CallbackBuilder<ApiResult>.() -> Unit
    ) {
        val request = ApiClient.getDefaultService(MomentApi::class.java)
            .postMomentsIgnore(if (isIgnored) "unset" else "set", momentId)
        request.request(true, callback)
    }

    /**
     * Same flip and clamp as toggleLikeState. The row is redrawn with refreshItem only when the
     * moment has a member.
     */
    fun toggleLikeAndRefresh() {
        val mLikeCount = data?.like_count ?: 0
        data?.like_count = if (data?.is_like == true) {
            mLikeCount - 1
        } else {
            mLikeCount + 1
        }
        if ((data?.like_count ?: 0) < 0) {
            data?.like_count = 0
        }
        data?.is_like = data?.is_like == false
        if (data?.member != null) {
            refreshItem()
        }
    }

    // 双击点赞
    private fun praiseByDoubleClick() {
        // A double tap only ever likes and never unlikes, so an already liked moment is ignored.
        // The three known comeFrom values pick the tracking page and build a recommend context
        // string; any other value sends null. Local like state changes only through
        // toggleLikeAndRefresh on success, and a failed request leaves it as it was.
        if (data != null) {
            if (!data!!.is_like) {
                val trackEvent = TrackEvent().setRecomId(data?.recomId)
                trackEvent.setReferPage(
                    TitlePageMapper.getReferPage(ServiceLocator.getService(MomentTracker::class.java)?.getProfile()?.lastTitle)
                )
                val trackerStr: String? = when (comeFrom) {
                    "page_moment_detail" -> {
                        trackEvent.setPage("dt_blog")
                        trackEvent.setExtId(data?.member?.id)
                        trackEvent.setResId(data?.exptRecomId)
                        ServiceLocator.getService(RecommendContextProvider::class.java)
                            ?.getRecommendContext(trackEvent)
                    }
                    "page_recom_moment" -> {
                        trackEvent.setPage("blog_recom")
                        trackEvent.setExtId(data?.member?.id)
                        trackEvent.setResId(data?.exptRecomId)
                        ServiceLocator.getService(RecommendContextProvider::class.java)
                            ?.getRecommendContext(trackEvent)
                    }
                    "page_member_detail" -> {
                        trackEvent.setPage("dt_user")
                        trackEvent.setExtId(data?.member?.id)
                        trackEvent.setResId(data?.exptRecomId)
                        ServiceLocator.getService(RecommendContextProvider::class.java)
                            ?.getRecommendContext(trackEvent)
                    }
                    else -> null
                }
                val call = ApiClient.getDefaultService(FriendMomentApi::class.java)
                    .likeMoment(data!!.moment_id, "like", trackerStr)
                call.request {
                    onSuccess { _, _ ->
                        toggleLikeAndRefresh()
                    }
                }
            }
        }
    }

    /**
     * Taps on an anonymous avatar, where is_anonymous is 1, do nothing. For a live moment from
     * another member, the tap joins that member's room using member_in_room.in_room_id. For any
     * other moment it opens the member page with comeFrom and recomId. The "avatar" click is
     * tracked after either route.
     */
    private fun setAvatarClick() {
        // 点击头像进入个人主页
        headerBinding?.avatarImage?.setOnClickListener {
            // 匿名头像不允许点击
            if (data?.member?.is_anonymous == 1) {
                return@setOnClickListener
            }
            if (MomentVisibilityHelper.isLiveMomentFromOther(data)) {
                Router.build("/live/join")
                    .withParam(
                        "live_params", LiveParamsBean().apply {
                            room_id = data?.member?.member_in_room?.in_room_id
                            n_type = 1
                            room_type = 20001
                            enter_type = "moment_detail"
                        }
                    )
                    .navigate()
            } else {
                Router.build("/member/info")
                    .withParam("id", data?.member?.id)
                    .withParam("detail_from", comeFrom)
                    .withParam("recommend_id", data?.recomId)
                    .navigate()
            }
            trackMomentClick("avatar")
        }
    }

    // 更多按钮：自己的动态可删除，他人的动态可举报、屏蔽
    private fun setMoreButton() {
        // With fromLoveSpace set to 1, the more button is hidden on moments owned by other
        // members. Otherwise it is shown and wired.
        if (fromLoveSpace == 1 && data?.isCurrMemberMoment(AccountManager.getCurrentMemberId()) != true) {
            headerBinding?.vipImage?.visibility = View.GONE
        } else {
            headerBinding?.vipImage?.visibility = View.VISIBLE
            headerBinding?.vipImage?.setOnClickListener {
                // On the viewer's own moment the button opens the operation dialog. On another
                // member's moment it opens a popup menu with entries 1 and 2, which are left out
                // when fromLoveSpace is 1. The menu is not shown when the list is empty.
                if (data?.isCurrMemberMoment(AccountManager.getCurrentMemberId()) == true) {
                    //删除动态
                    showOperationDialog(context, data!!, comeFrom, listener)
                } else {
                    val actions: ArrayList<PopupMenuEntry> = arrayListOf()
                    if (fromLoveSpace != 1) {
                        val reportStr = context.resources.getString(R.string.moment_report)
                        actions.add(PopupMenuEntry(1, reportStr))
                        val shieldStr = context.resources.getString(R.string.moment_shield)
                        actions.add(PopupMenuEntry(2, shieldStr))
                    }

                    if (actions.isEmpty()) {
                        return@setOnClickListener
                    }
                    val popWindow = PopupMenuUtils.createPopupMenu(context, actions,
                        DensityUtils.dp2px(100f), object : PopupMenuListAdapter.OnItemClickListener {
                        override fun onItemClick(p: Int, menu: PopupMenuEntry?) {
                            // Entry 2 sends the ignore request with isIgnored false, which sends
                            // "set". On success the host is asked to remove the row through
                            // onDeleteMoment.
                            when (menu?.itemId) {
                                2 -> {
                                    requestMomentIgnore(false, data?.moment_id) {
                                        onSuccess { _, _ ->
                                            data?.let { listener?.onDeleteMoment(it, position) }
                                        }
                                    }
                                }
                            }
                        }
                    })
                    popWindow.setOnDismissListener {
                        (context as? Activity)?.let {
                            PopupMenuUtils.setWindowAlpha(it, 1f)
                        }
                    }
                    // When the button sits within 100 dp of the screen bottom, the menu is raised
                    // by the button's measured height, or by 60 dp if the button is null. The x
                    // offset shifts the menu left by the measured height, or by 20 dp.
                    val yoff = if (isCloseToScreenBottom(headerBinding?.vipImage, 100f)) {
                        -(headerBinding?.vipImage?.run { this.measuredHeight }
                            ?: DensityUtils.dp2px(60f))
                    } else {
                        0
                    }
                    val xoff = -(headerBinding?.vipImage?.run { this.measuredHeight }
                        ?: DensityUtils.dp2px(20f))
                    popWindow.showAsDropDown(headerBinding?.vipImage, xoff, yoff)
                }
            }
        }
    }

    // view 底部距屏幕底部的距离是否小于 offsetHeight(dp)
    private fun isCloseToScreenBottom(v: View?, offsetHeight: Float): Boolean {
        // Compares the gap below the view with the offset in pixels. For example, with a 2400 px
        // screen, a view top at 2200 and a height of 90, the gap is 110 px, which is less than 100
        // dp at density 3 (300 px), so the result is true. A null view always gives false.
        val location = IntArray(2)
        v?.getLocationOnScreen(location)
        val screenHeight = context.resources.displayMetrics.heightPixels
        v?.measure(0, 0)
        val offsetPx = DensityUtils.dp2px(offsetHeight)
        val viewHeight = v?.height
        return viewHeight != null && screenHeight - location[1] - viewHeight < offsetPx
    }

    /**
     * 动态公共逻辑
     * */
    private fun trackMomentClick(exposureSource: String) {
        // Sends nothing when sensorType is nullish. The click source becomes the element content,
        // and is_real_user defaults to true when the member has no value.
        data?.let { mData ->
            if (!mData.sensorType.isNullish()) {
                val targetId = mData.member?.id
                val builder = MomentClickEvent(
                    mData.sensorType,
                    mData.moment_id,
                    mData.exptRecomId,
                    targetId,
                    mData.member?.shadow_user_id,
                    mData.isFirstMoment,
                    mData.member?.is_real_user ?: true
                )
                builder.setElementContent(exposureSource)
                EventDispatcher.track(builder)
            }
        }
    }

    private fun trackDeleteMomentEvent() {
        // Writes the moment being deleted to the app log.
        AppLogger.logger.i(TAG, "trackDeleteMomentEvent ::\nmoment = ${data}")
        if (TextUtils.isEmpty(data?.moment_video?.url)) {
            data?.moment_images?.isEmpty()
        }
        if (data?.share_moment_tag == null) {
            data?.category == "0"
        }
    }

    private fun showOperationDialog(
        context: Context,
        moment: Moment,
        from: String?,
        actionListener: MomentActionListener?
    ) {
        // The shared dialog is shown first, then styled as an item list. Its second item is
        // relabelled and its first item is hidden. Its item listener is replaced on each call.
        // Choosing DELETE closes the dialog and moves on to the confirmation dialog.
        if (dialog == null) {
            dialog = CustomDialog(context, CustomDialog.DialogType.NO_BUTTON, null)
        }
        dialog!!.show()
        dialog!!.viewContent.setViewStyle(CustomDialogContentView.ContentStyle.ITEM_CONTENT, "操作")
        dialog!!.viewContent.secondItem?.text = "删除"
        dialog!!.viewContent.firstItem?.visibility = View.GONE
        dialog!!.viewContent.setOnItemClickListener(object : CustomDialogContentView.OnItemClickListener {
            override fun onItemClick(item: CustomDialogContentView.CustomDialogAction?) {
                dialog?.dismiss()
                if (item == CustomDialogContentView.CustomDialogAction.DELETE) {
                    showDeleteConfirmDialog()
                }
            }
        })
    }

    /**
     * Callbacks to the host screen. Every position argument is the row index recorded by the
     * latest bindView.
     */
    interface MomentActionListener {
        fun onMomentDetail(
            mMoment: Moment,
            itemPosition: Int
        )

        /**
         * localX and localY receive the tapped view's width and height, or 0 when the view is
         * null.
         */
        fun onImageDetail(
            mMoment: Moment,
            itemPosition: Int,
            imagePosition: Int,
            localX: Int,
            localY: Int,
        )

        /**
         * position is the video's playback position when the tap happened, or 0 without a video
         * view. resume tells the detail page whether playback was running.
         */
        fun onVideoDetail(
            mMoment: Moment,
            itemPosition: Int,
            position: Int,
            resume: Boolean
        )

        fun onSelectMoment(
            moment: Moment,
            position: Int,
        )

        fun onCommentMoment(
            moment: Moment,
            position: Int,
        )

        fun onDeleteMoment(
            moment: Moment,
            position: Int
        )
    }
}
