/*
 * Turns one Moment into a RecyclerView card item. createView builds a MomentCardView, and bindView
 * connects that card's bindings to the moment, the card mode and the come-from page string.
 * bindView stores the position and the card, header and footer bindings in fields, and every later
 * click, gesture, like and dialog handler reads those fields, so a handler acts on whatever this
 * item last bound. Likes take two routes: the footer laud buttons run their own request and report
 * back through callbacks that adjust a cached footer count, while double taps go through
 * praiseMoment and then toggleLikeState. Actions that leave the card, such as opening detail,
 * comment, image or video views, or deleting, are passed to the MomentActionListener with the
 * stored position, and click and like events are tracked along the way.
 */
package com.daltavia.business.moment.ui.adapter

import session.UserSession as AccountManager
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.text.TextUtils
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import bririrex.BririRexService
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.feature.config.bean.MomentLikeEmojiBean
import com.cydanix.hide
import com.cydanix.show
import com.daltavia.business.moment.bean.PopupMenuEntry
import com.daltavia.business.moment.databinding.MomentCardBinding
import com.daltavia.business.moment.databinding.MomentCardFooterBinding
import com.daltavia.business.moment.databinding.MomentCardHeaderBinding
import com.daltavia.business.moment.utils.PopupMenuUtils
import com.daltavia.business.moment.view.ClickThrottle
import com.daltavia.business.moment.view.CustomDialog
import com.daltavia.business.moment.view.CustomDialogContentView
import com.daltavia.business.moment.view.DefaultListener
import com.daltavia.business.moment.view.MomentCardHeaderView
import com.daltavia.business.moment.view.MomentCardView
import com.daltavia.business.moment.view.MomentCardView.MomentCardMode
import com.daltavia.business.moment.view.MomentDragImageViewLayout
import com.daltavia.business.moment.view.NewMultiImageViewLayout
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.uikit.component.hintDialog
import com.daltavia.feature.moment.common.bean.Moment
import app.config6.ConfigManager
import app.common.ScreenUtils2 as DensityUtil
import app.common.ScreenUtils2 as DimenUtil
import app.ui.adapter.AdapterItem
import laud.LaudChangeListener
import app.moment.TitlePageMapper
import app.moment.tracking.MomentTracker
import app.moment.im.MomentVisibilityHelper as LiveBadgeHelper
import app.generated.AppLogger
import moment.R
import app.moment.api.MomentApi
import app.api.friend.MomentApi as FriendMomentApi
import momentapi.MomentApiCallback
import app.moment2.MomentTabProvider as MomentTabManager
import app.moment.track.LikingMomentEvent
import app.moment.track.MomentClickEvent
import app.moment.track.UnlikingMomentEvent
import app.live.cpgift.NavManager
import app.network.ApiClient
import app.net.request.CallbackBuilder
import app.net.request.request
import router.Router
import app.services.ServiceLocator
import app.recommend.RecommendContextProvider
import app.base2.EventBus
import app.svga.ScreenSvgaEvent
import app.analytics.EventDispatcher
import app.tracking5.TrackEvent
import app.video.manager.VideoPlayerManager

/**
 * MomentType 对应的 item 是 MomentCardView
 */
class MomentType(
    val context: Context,
    data: Moment,
    private var pageType: Int? = -1,
    private val videoManagerKey: String,
    private var mComeFrom: String? = "page_recom_moment",
    private var model: MomentCardMode? = MomentCardMode.RECOMMEND_MOMENT,
    private var isSelectMoment: Boolean = false,
    private var showLike: Boolean = true,
    private var sensorTitle: String? = null,
    private var isMomentClickable: Boolean = true,
    private var listener: MomentActionListener?,
    private var isGuest: Boolean = false
) :
    AdapterItem<Moment, RecyclerView.ViewHolder>(data) {
    /**
     * The card, footer and header bindings and the card view stay null until bindView runs and are
     * replaced on each bind, so handlers registered later read the most recently bound view.
     */
    var cardBinding: MomentCardBinding? = null
        private set
    var footerBinding: MomentCardFooterBinding? = null
        private set
    /**
     * The action dialog is created on the first call to showActionDialog and is then reused by
     * later long presses or header clicks on this item.
     */
    private var dialog: CustomDialog? = null
    var cardView: MomentCardView? = null
        private set
    var headerBinding: MomentCardHeaderBinding? = null
        private set

    private val TAG = MomentType::class.java.simpleName
    /**
     * Guard for deleteMoment. It is set to false while a delete request is in flight and set back
     * to true on success, error or failure, so a second confirm during the request returns early
     * instead of sending a duplicate delete.
     */
    internal var canDelete = true
    /**
     * Adapter position from the latest bindView, or -1 before any bind. The listener callbacks and
     * the delete and ignore paths pass this value to the host.
     */
    internal var position = -1
    /**
     * Cached like count shown in the footer. -1 means it has not been seeded yet, and the laud
     * listeners copy like_count into it on the first change before adding or subtracting. Example:
     * with like_count 5, a first like makes it 6.
     */
    private var footerLikeCount = -1


    /**
     * Callbacks to the hosting screen. Each one receives the moment and the bound position.
     * onOverlayClick has an empty default body, so implementers may leave it out.
     */
    interface MomentActionListener {
        fun onCommentMoment(moment: Moment, position: Int, view: View?)
        fun onDeleteMoment(moment: Moment, position: Int)
        fun onImageDetail(moment: Moment, position: Int, index: Int, imageWidth: Int, imageHeight: Int)
        fun onMomentDetail(moment: Moment, position: Int)
        fun onOverlayClick() {}
        fun onSelectMoment(moment: Moment, position: Int)
        fun onVideoDetail(moment: Moment, position: Int, lastPlayedMillis: Int, canDetail: Boolean)
    }

    // UiKitRecyclerViewAdapter calls onViewRecycled when the item view is attached to the window.
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        AppLogger.logger.d(TAG, "onViewAttachedToWindow::$position ${data?.member?.nickname}")

        // The live badge animations start here only when the helper decides that the mode and
        // moment call for them. Both SVGA views are made visible, given a loop count of -1 and
        // play the same asset.
        if (LiveBadgeHelper.shouldShowLiveBadge(model, data)) {
            headerBinding?.svgaImageOne?.visibility = View.VISIBLE
            headerBinding?.svgaImageTwo?.visibility = View.VISIBLE
            headerBinding?.svgaImageOne?.setmLoops(-1)
            headerBinding?.svgaImageOne?.showEffect("live_status_white.svga", null)
            headerBinding?.svgaImageTwo?.setmLoops(-1)
            headerBinding?.svgaImageTwo?.showEffect("live_status_white.svga", null)
        }
    }

    // ... and onViewAttached when it is detached.
    override fun onViewAttached(holder: RecyclerView.ViewHolder) {
        super.onViewAttached(holder)
        AppLogger.logger.d(TAG, "onViewDetachedFromWindow::$position ${data?.member?.nickname} ")
        // Both badge views are hidden without any check, so a badge shown on a card does not carry
        // over to a reused card until the other callback shows it again.
        headerBinding?.svgaImageOne?.visibility = View.GONE
        headerBinding?.svgaImageTwo?.visibility = View.GONE
    }

    /**
     * Builds a new MomentCardView with match-parent width and wrap-content height. bindView
     * returns early for any holder whose item view is not this type.
     */
    override fun createView(parent: ViewGroup): View {
        return MomentCardView(parent.context)
            .apply { this.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT) }
    }


    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        // The position is stored before the type check, so it is updated even when the rest of the
        // binding is skipped.
        this.position = position
        if (holder.itemView !is MomentCardView) {
            return
        }

        // In the two member modes the last item gets a 16dp bottom margin and every other item
        // gets 0. Resetting to 0 matters because a recycled view keeps the margin from an earlier
        // bind. Example: with 3 items, only position 2 gets the margin.
        if (model == MomentCardMode.MEMBER_MOMENT || model == MomentCardMode.MEMBER_DETAIL_MOMENT) {
            // A missing adapter gives 0 items, so dataCount - 1 is -1 and no position gets the
            // margin. If the cast to RecyclerView.LayoutParams fails, no margin is set.
            val dataCount = adapter?.getDataCount() ?: 0
            val layoutParams = (holder.itemView.layoutParams as? RecyclerView.LayoutParams)

            // 列表最后一项留出底部间距
            if (position == dataCount - 1) {
                layoutParams?.bottomMargin = DensityUtil.dp2px(16f)
            } else {
                layoutParams?.bottomMargin = 0
            }
        }
        AppLogger.logger.i(TAG, "onBindData :: guestMode = $isGuest")

        // Marks the moment as first when it sits at position 0. trackMomentClick later sends this
        // flag with the click event.
        data?.isFirstMoment = position == 0

        // for sensor data.
        when (model) {
            // Modes not listed in this when leave sensorType unchanged on the moment.
            MomentCardMode.RECOMMEND_MOMENT -> {
                data?.sensorType = "moment_page"
            }
            MomentCardMode.MOMENT_DETAIL -> {
                data?.sensorType = "personal_page"
            }
            MomentCardMode.MEMBER_MOMENT -> {
                data?.sensorType = "personal_page"
            }
            MomentCardMode.LIKED_MOMENT -> {
                data?.sensorType = "动态好友"
            }
            MomentCardMode.MEMBER_DETAIL_MOMENT -> {
                data?.sensorType = "personal_page"
            }
            else -> {}
        }

        // This cast cannot fail because of the type check above. The bindings fetched next are the
        // ones every handler registered afterwards reads.
        cardView = holder.itemView as MomentCardView
        cardBinding = cardView?.getBinding()
        footerBinding = cardBinding?.footerView?.binding
        headerBinding = cardBinding?.headerView?.getBinding()

        cardBinding?.let { binding ->
            run {
                // A tap on the image grid passes the image index and the measured size of the
                // tapped view to onImageDetail, using 0 when there is no view. The third
                // argument's onEvent calls praiseMoment, so a like gesture on the grid likes the
                // moment.
                binding.multiImageLayout?.setOnItemClickListener(binding.contentFrame, object :
                    NewMultiImageViewLayout.ItemClickListener {
                    override fun onItemClick(clickView: View, index: Int) {
                        val moment = data ?: return
                        // 图片详情
                        listener?.onImageDetail(
                            moment, position, index,
                            clickView?.measuredWidth ?: 0, clickView?.measuredHeight ?: 0
                        )
                    }
                }, object : DefaultListener.Callback {
                    override fun onEvent() {
                        praiseMoment()
                    }
                })
            }
        }

        // The drag image layout reports taps the same way as the grid. Here the click view may be
        // null, which gives 0 for width and height.
        cardBinding?.dragImageLayout?.setItemClickListener(object :
            MomentDragImageViewLayout.OnItemClickListener {
            override fun onItemClick(clickView: View?, index: Int) {
                val moment = data ?: return
                // 图片详情
                listener?.onImageDetail(
                    moment,
                    position,
                    index,
                    clickView?.measuredWidth ?: 0,
                    clickView?.measuredHeight ?: 0
                )
            }
        })

        // 需要判断是否是自己的动态
        val isSelfMoment = (data?.isCurrMemberMoment(AccountManager.getMemberId()) ?: false) &&
            mComeFrom == "page_close_friend_list"

        // isSelfMoment is true only for the current member's own moment on the close friend list
        // page. A null moment counts as not own.
        cardView?.bindData(data, mComeFrom, videoManagerKey, model, position, isSelfMoment, pageType)
        // Listeners are bound before views, and both run after bindData so that they act on the
        // card that was just bound.
        bindListeners()
        bindViews()

        // Handler for the video thumbnail. A double tap likes the moment. A single tap, allowed at
        // most once per 1000 ms, reads the playback position and the playing state, releases the
        // shared player for videoManagerKey and opens video detail with the two values. Both
        // values are read before releaseMediaPlayer is called.
        val thumbCallback = object : DefaultListener.GestureCallback {
            override fun onDoubleClick() {
                praiseMoment()
            }

            override fun onLongPress() {}

            override fun onSingleClick(e: MotionEvent) {
                if (ClickThrottle.isClickAllowed(1000L)) {
                    val moment = data
                    if (moment != null) {
                        val lastPlayed = cardBinding?.videoView?.currentPositionWhenPlaying ?: 0
                        val wasPlaying = cardBinding?.videoView?.isInPlayingState() ?: false
                        VideoPlayerManager.getPlayer(videoManagerKey)?.releaseMediaPlayer()
                        listener?.onVideoDetail(
                            moment,
                            position,
                            lastPlayed,
                            wasPlaying
                        )
                    }
                }
            }
        }
        // The last argument is false only in MEMBER_DETAIL_MOMENT mode, the same mode in which
        // praiseMoment returns early.
        val thumbListener = DefaultListener(
            cardBinding?.videoView?.thumbView,
            cardBinding?.contentFrame,
            thumbCallback,
            model != MomentCardMode.MEMBER_DETAIL_MOMENT
        )
        // The GestureDetector turns the raw touches that DefaultListener receives into taps and
        // long presses. Its boolean result is returned from the touch listener and decides whether
        // the event counts as consumed.
        val thumbDetector = GestureDetector(context, thumbListener)
        cardBinding?.videoView?.thumbView?.setOnTouchListener { _, event ->
            thumbDetector.onTouchEvent(event)
        }

        // The fullscreen button passes the current position and true for canDetail. Unlike the tap
        // path, it is not throttled and does not release the player before calling back. A null
        // moment makes the lambda return without calling.
        cardBinding?.videoView?.fullscreenButton?.setOnClickListener {
            listener?.onVideoDetail(
                data ?: return@setOnClickListener,
                position,
                cardBinding?.videoView?.currentPositionWhenPlaying ?: 0,
                true
            )
        }

        // Same steps as the thumbnail handler, attached to the surface container so that taps on a
        // playing video follow the same path.
        val surfaceCallback = object : DefaultListener.GestureCallback {
            override fun onDoubleClick() {
                praiseMoment()
            }

            override fun onLongPress() {}

            override fun onSingleClick(e: MotionEvent) {
                if (ClickThrottle.isClickAllowed(1000L)) {
                    val moment = data
                    if (moment != null) {
                        val lastPlayed = cardBinding?.videoView?.currentPositionWhenPlaying ?: 0
                        val wasPlaying = cardBinding?.videoView?.isInPlayingState() ?: false
                        VideoPlayerManager.getPlayer(videoManagerKey)?.releaseMediaPlayer()
                        listener?.onVideoDetail(
                            moment,
                            position,
                            lastPlayed,
                            wasPlaying
                        )
                    }
                }
            }
        }
        val surfaceListener = DefaultListener(
            cardBinding?.videoView?.surfaceContainer,
            cardBinding?.contentFrame,
            surfaceCallback,
            model != MomentCardMode.MEMBER_DETAIL_MOMENT
        )
        val surfaceDetector = GestureDetector(context, surfaceListener)
        cardBinding?.videoView?.surfaceContainer?.setOnTouchListener { _, event ->
            surfaceDetector.onTouchEvent(event)
        }

        // Gesture handler for the card body. It is given a null first view, unlike the two video
        // handlers.
        val detailCallback = object : DefaultListener.GestureCallback {
            override fun onDoubleClick() {
                praiseMoment()
            }

            // 长按自己的动态弹出操作菜单
            override fun onLongPress() {
                // A long press opens the delete dialog only outside select mode, and only when the
                // author id equals the current member id.
                if (!isSelectMoment) {
                    if (data?.member?.id == AccountManager.getMemberId()) {
                        showActionDialog(context, data!!, mComeFrom, listener)
                    }
                }
            }

            override fun onSingleClick(e: MotionEvent) {
                // In select mode a single tap reports the selection and does not open detail.
                if (isSelectMoment) {
                    val moment = data
                    if (moment != null) {
                        listener?.onSelectMoment(moment, position)
                    }
                } else {
                    val moment = data
                    if (moment != null) {
                        // The size of the picture layout is saved on the moment before detail
                        // opens, with 0 when there are no layout params, so the detail page
                        // receives the card's picture width and height.
                        val picLayoutParam = cardView?.getMomentItemPicLayoutParam()
                        moment.fromPageMomentWidth = picLayoutParam?.width ?: 0
                        moment.fromPageMomentHeight = picLayoutParam?.height ?: 0
                        if (model == MomentCardMode.RECOMMEND_MOMENT) {
                            BririRexService.track("recom_moment", "click_card", moment.batchRecomId ?: "") { }
                        }
                        listener?.onMomentDetail(moment, position)
                        // A blank-area click is tracked only for an ACTION_DOWN event whose raw
                        // point falls outside the header emoji text view. The check compares the
                        // raw point with that view's global visible rect.
                        if (e.action == MotionEvent.ACTION_DOWN &&
                            !isClickTextOrCommentView(e.rawX.toInt(), e.rawY.toInt())
                        ) {
                            trackMomentClick("blank")
                        }
                    }
                }
            }
        }
        val detailListener = DefaultListener(
            null,
            cardBinding?.contentFrame,
            detailCallback,
            model != MomentCardMode.MEMBER_DETAIL_MOMENT
        )
        val detailDetector = GestureDetector(context, detailListener)
        // In select mode the custom layout is told to intercept touch events. Otherwise it is made
        // non-clickable. In both cases its touches go to the detail gesture detector set just
        // below.
        if (isSelectMoment) {
            cardBinding?.customLayout?.setOnInterceptTouchEvent(true)
        } else {
            cardBinding?.customLayout?.isClickable = false
        }
        cardBinding?.customLayout?.setOnTouchListener { _, event ->
            detailDetector.onTouchEvent(event)
        }

        // Guests see the extra text overlay, and a click on it goes to onOverlayClick. For
        // everyone else the overlay is hidden, and its click listener from an earlier bind is left
        // in place but cannot be reached.
        if (isGuest) {
            cardBinding?.extraText?.visibility = View.VISIBLE
            cardBinding?.extraText?.setOnClickListener {
                listener?.onOverlayClick()
            }
        } else {
            cardBinding?.extraText?.visibility = View.GONE
        }
    }

    private fun onSayHiClick() {
        // A missing conversation id defaults to "0", and both a blank id and "0" count as having
        // no conversation. With a conversation, the chat page opens and is asked to sync. Without
        // one, sayHi creates a conversation, and the returned id is stored on the member.
        val conversationId = data?.member?.conversation_id ?: "0"
        if (!conversationId.isBlank() && conversationId != "0") {
            // 直接跳到聊天页
            Router.build("/msg/conversation_detail")
                .withParam("conversation_id", conversationId)
                .withParam("conversation_sync", true)
                .navigate()
        } else {
            // 打招呼
            sayHi { newConversationId ->
                data?.member?.conversation_id = newConversationId
                // Rebinding after storing the new id turns the button into the send message style,
                // so the next click opens the chat.
                bindSayHiButton()
            }
        }
    }

    /**
     * 判断点击位置是否在 view 的可见区域内
     */
    private fun isTouchPointInView(title: String, view: View?, x: Int, y: Int): Boolean {
        val rect = Rect()
        var isIn = false
        // A null or invisible view gives false, and no point test is done. A visible view gives
        // true when the point lies inside its rect, edges included. Example: with rect left 10 and
        // right 100, x = 100 counts as inside.
        val isVisible = view?.getGlobalVisibleRect(rect) ?: false
        AppLogger.logger.i(
            TAG,
            "isTouchPointInView::$title x=$x, y = $y, rect left=${rect.left} top= ${rect.top} right=${rect.right} bottom=${rect.bottom}"
        )
        if (isVisible) {
            if (y <= rect.bottom && rect.top <= y && x <= rect.right && rect.left <= x) {
                isIn = true
            }
        }
        AppLogger.logger.i(TAG, "isTouchPointInView :: $title isIn =$isIn")
        return isIn
    }

    /**
     * Runs the footer and header binders in a fixed order. Each binder reads the bindings stored
     * by bindView, so this must run after those fields are set.
     */
    private fun bindViews() {
        bindLikeButton()
        bindCommentClick()
        bindHeaderMenu()
        setAiTag()
    }

    private fun setAiTag() {
        // Each bind attaches a new share click listener, replacing the one from the previous bind.
        footerBinding?.shareLayout?.setOnClickListener(MomentTypeAiTagClickListener())
    }

    private fun bindHeaderMenu() {
        // 密友列表页不展示更多按钮
        val visibility = when (mComeFrom) {
            "page_close_friend_list" -> View.GONE
            else -> View.VISIBLE
        }
        // The more button is hidden on the close friend list page and shown on every other page.
        headerBinding?.imageViewThree?.visibility = visibility
        // textViewEight is shown only in the two member modes, and only for the current member's
        // own moment.
        if ((model == MomentCardMode.MEMBER_DETAIL_MOMENT || model == MomentCardMode.MEMBER_MOMENT) &&
            data?.isCurrMemberMoment(AccountManager.getMemberId()) == true
        ) {
            headerBinding?.textViewEight?.visibility = View.VISIBLE
        } else {
            headerBinding?.textViewEight?.visibility = View.GONE
        }
        // The click listener is attached even when the button is hidden. It cannot fire until the
        // button is shown.
        headerBinding?.imageViewThree?.setOnClickListener {
            onHeaderClick()
        }
    }


    private fun onHeaderClick() {
        val moment = data
        val isCurrMemberMoment = moment?.isCurrMemberMoment(AccountManager.getMemberId())
        if (isCurrMemberMoment == true) { // 动态是当前用户发的话，弹出删除动态菜单
            showActionDialog(context, data!!, mComeFrom, listener)
        } else {
            // For another member's moment, a popup with two entries is built, using ids 1 and 2.
            val list = arrayListOf<PopupMenuEntry>()
            list.add(
                PopupMenuEntry(
                    1,
                    context.resources.getString(R.string.dont_see_his_dynamic)
                )
            )
            list.add(
                PopupMenuEntry(
                    2,
                    context.resources.getString(R.string.dont_see_andorid_teams_dynamic)
                )
            )
            val popupWindow = PopupMenuUtils.createPopupMenu(
                context, list, DensityUtil.dp2px(100f),
                object : PopupMenuListAdapter.OnItemClickListener {
                    // Either entry sends the same request: postMomentsIgnore with false, which
                    // sends set for the author's id. On success the host is told to delete the
                    // moment at this item's position, so the card leaves the list.
                    override fun onItemClick(position: Int, entry: PopupMenuEntry?) {
                        postMomentsIgnore(false, data?.member?.id) {
                            onSuccess { _, _ ->
                                data?.let { listener?.onDeleteMoment(it, this@MomentType.position) }
                            }
                        }
                    }
                })
            // Window alpha is set back to 1 when the popup is dismissed, and only when the context
            // is an Activity.
            popupWindow.setOnDismissListener {
                if (context is Activity) {
                    PopupMenuUtils.setWindowAlpha(context, 1f)
                }
            }

            // 靠近屏幕底部时菜单向上弹出
            val yOffset: Int =
                if (isNearScreenBottom(headerBinding?.imageViewThree, 100f)) {
                    -(headerBinding?.imageViewThree?.measuredHeight
                        ?: DensityUtil.dp2px(60f))
                } else 0
            // When the more button is within 100dp of the screen bottom, the popup moves up by the
            // button's measured height, or by 60dp if the header binding is absent. The x offset
            // moves it left by that measured height, or by 20dp when absent. isNearScreenBottom
            // calls measure on the view first, so measuredHeight is filled in here.
            popupWindow.showAsDropDown(
                headerBinding?.imageViewThree,
                -(headerBinding?.imageViewThree?.measuredHeight ?: DensityUtil.dp2px(20f)),
                yOffset
            )
        }
    }


    private fun bindAvatarClick() {
        headerBinding?.relativeLayoutOne?.setOnClickListener {
            when (model) {
                // In the two member modes an avatar click does not navigate. In other modes it
                // opens the member page for authors who are not anonymous, with from set to
                // world_feed in recommend mode and empty otherwise.
                MomentCardMode.MEMBER_MOMENT, MomentCardMode.MEMBER_DETAIL_MOMENT -> {}
                else -> {
                    // 跳转成员详情
                    if (data?.member?.is_anonymous != 1) {
                        BririRexService.track("moment", "click_avatar") { }

                        Router.build("/member/info")
                            .withParam("id", data?.member?.id)
                            .withParam(
                                "from",
                                if (model == MomentCardMode.RECOMMEND_MOMENT) "world_feed" else ""
                            )
                            .navigate()
                    }
                }
            }
            // The avatar click is tracked in every mode, including for anonymous authors where no
            // navigation happens.
            trackMomentClick("avatar")
        }
    }


    private fun bindListeners() {
        // Binds the avatar, say hi and header text handlers. bindSayHiButton is also called again
        // after sayHi returns a new conversation.
        bindAvatarClick()
        bindSayHiButton()
        bindHeaderListener()
    }

    private fun bindCommentClick() {
        footerBinding?.commentLayout?.setOnClickListener {
            val moment = data
            if (moment != null) {
                // The comment callback receives the card view as its view argument. Nothing is
                // sent when data is null.
                listener?.onCommentMoment(moment, position, cardView)
            }
        }
    }

    private fun bindHeaderListener() {
        cardBinding?.headerView?.setOnClickViewListener(object :
            MomentCardHeaderView.OnHeaderActionListener {
            override fun onExpandStateChanged(isExpand: Boolean, moment: Moment?) {
                // Only an expand, not a collapse, on the recommend, member detail or close friend
                // pages is tracked and reported to the server. The unfold request ignores both its
                // result and its error.
                if ((mComeFrom == "page_recom_moment"
                        || mComeFrom == "page_member_detail"
                        || mComeFrom == "page_close_friend_list") && isExpand
                ) {
                    trackMomentClick("unfold")
                    val api = ApiClient.getDefaultService(MomentApi::class.java)
                    // Each id is put on the event only when it is non-empty. The recommend context
                    // string built from the event is sent with the unfold post, or an empty string
                    // when no provider is registered.
                    val trackEvent = TrackEvent().setPage("dt_blog")
                    if (!TextUtils.isEmpty(moment?.recomId)) {
                        trackEvent.setRecomId(moment?.recomId)
                    }
                    if (!TextUtils.isEmpty(moment?.member?.id)) {
                        trackEvent.setExtId(moment?.member?.id)
                    }
                    if (!TextUtils.isEmpty(moment?.recomId)) {
                        trackEvent.setExtId(moment?.member?.id)
                    }
                    if (!TextUtils.isEmpty(moment?.exptRecomId)) {
                        trackEvent.setResId(moment?.exptRecomId)
                    }
                    val params = ServiceLocator.getService(RecommendContextProvider::class.java)?.getRecommendContext(trackEvent)
                    api.postMomentUnfold(moment?.moment_id, 0, params ?: "")
                        .subscribe({ }, { })
                }
            }

            override fun onContentClicked(moment: Moment?) {
                // Text clicks are tracked for the same three pages as expansion.
                if (mComeFrom == "page_recom_moment"
                    || mComeFrom == "page_member_detail"
                    || mComeFrom == "page_close_friend_list"
                ) {
                    trackMomentClick("text")
                }
            }
        })
    }

    private fun bindSayHiButton() {
        // The button shows only in recommend mode, for another member's moment that is not
        // anonymous, and when the module config lists this app's package in
        // enable_moment_say_hi_apps. A missing config or a missing list hides the button.
        val showSayHi = model == MomentCardMode.RECOMMEND_MOMENT &&
            data?.isCurrMemberMoment(AccountManager.getMemberId()) != true &&
            ConfigManager.getModuleConfigPref().get()
                ?.enable_moment_say_hi_apps?.contains(context.packageName) == true &&
            data?.member?.is_anonymous != 1
        if (showSayHi) {
            headerBinding?.textViewFour?.visibility = View.VISIBLE
            val conversationId = data?.member?.conversation_id
            // 已有会话时显示发消息，否则显示打招呼
            if (!TextUtils.isEmpty(conversationId) && "0" != conversationId) {
                headerBinding?.textViewFour?.text = "发消息"
                headerBinding?.textViewFour?.setBackgroundResource(R.drawable.moment_send_msg_bg)
                headerBinding?.textViewFour?.setTextColor(Color.parseColor("#FFB700"))
            } else {
                headerBinding?.textViewFour?.text = "打招呼"
                headerBinding?.textViewFour?.setBackgroundResource(R.drawable.moment_say_hi_bg)
                headerBinding?.textViewFour?.setTextColor(Color.parseColor("#0089FF"))
            }
        } else {
            headerBinding?.textViewFour?.visibility = View.GONE
        }
        // The click listener is attached even when the button is hidden.
        headerBinding?.textViewFour?.setOnClickListener {
            onSayHiClick()
        }
    }


    private fun bindLikeButton() {
        // Sets emoji data only when there is none. An empty emoji_url takes the first configured
        // like emoji, which is null when the config or its list is missing or empty. Otherwise a
        // bean is built that carries emoji_url.
        if (data?.emojiData == null) { // emojiData 为空时设置一个默认的数据
            if (data?.emoji_url.isNullOrEmpty()) {
                data?.emojiData = ConfigManager.getModuleConfigPref()
                    .get()
                    ?.moment_like_emoji
                    ?.firstOrNull()
            } else {
                data?.emojiData = MomentLikeEmojiBean().apply { this.url = data?.emoji_url }
            }
        }
        // A viewer who is neither the author nor a friend gets the plain laud button. The author
        // and friends get the emoji laud button.
        val isMe = data?.member?.id == AccountManager.getCurrentMember().id
        val isFriend = data?.is_friend ?: false
        if (!isMe && !isFriend) {
            footerBinding?.newLaudButton?.show()
            footerBinding?.emojiLaudButton?.hide()
            footerBinding?.newLaudButton?.let { laudButton ->
                val callback = object : MomentApiCallback<Moment> {
                    override fun onSuccess(result: Moment?) {
                        // On success, toggleLikeState flips is_like and like_count without
                        // refreshing the item. The footer count is handled separately by the laud
                        // listener.
                        toggleLikeState(false)
                    }

                    override fun onFinish() {}

                    override fun onError(error: String) {
                        // toggleLikeState runs only on success, so this branch reverses the footer
                        // change that onLikeChanged made, based on is_like: a moment still marked
                        // liked gets one back, and otherwise the count drops by one, floored at 0
                        // in decreaseLikeCount.
                        if (data?.is_like == true) {
                            footerLikeCount += 1
                            cardView?.refreshFooterView(footerLikeCount)
                        } else {
                            decreaseLikeCount()
                        }
                    }

                    override fun onStart() {}
                }
                val laudListener = object : LaudChangeListener {
                    override fun onLikeChanged(isLike: Boolean) {
                        if (data?.member != null) {
                            // Seeds the cached count from like_count on the first change, then
                            // steps it by one and floors it at 0. Example: with like_count 0, an
                            // unlike gives -1, which is stored as 0.
                            if (footerLikeCount == -1) {
                                footerLikeCount = data?.like_count ?: 0
                            }
                            if (isLike) {
                                footerLikeCount += 1
                            } else {
                                footerLikeCount -= 1
                            }
                            if (footerLikeCount < 0) {
                                footerLikeCount = 0
                            }
                            cardView?.refreshFooterView(footerLikeCount)
                        }
                    }
                }
                // Recommend mode passes the second tab's id as a string, or "0" when there is no
                // tab. Other modes pass null.
                val tabId = if (model == MomentCardMode.RECOMMEND_MOMENT) {
                    (MomentTabManager.getSecondTab()?.tab_id ?: 0).toString()
                } else null
                laudButton.setView(
                    context,
                    data,
                    mComeFrom,
                    2,
                    callback,
                    laudListener,
                    R.drawable.moment_like_icon_off,
                    true,
                    tabId = tabId
                )
            }
        } else {
            footerBinding?.newLaudButton?.hide()
            footerBinding?.emojiLaudButton?.show()
            footerBinding?.emojiLaudButton?.setView(
                context,
                data,
                mComeFrom,
                2,
                object : MomentApiCallback<Moment> {
                    override fun onSuccess(result: Moment?) {
                        // After a successful emoji request the like state is flipped. If the
                        // moment ends up unliked, the emoji url is cleared. The like event is
                        // tracked from the result's is_like, with the type emoji_add.
                        toggleLikeState(false)
                        if (data?.is_like != true) {
                            data?.emoji_url = ""
                        }
                        trackLikeEvent(result?.is_like == true, "emoji_add")
                    }

                    override fun onFinish() {}

                    override fun onError(error: String) {
                        if (data?.is_like == true) {
                            footerLikeCount += 1
                            cardView?.refreshFooterView(footerLikeCount)
                        } else {
                            decreaseLikeCount()
                        }
                    }

                    override fun onStart() {}
                },
                object : LaudChangeListener {
                    override fun onLikeChanged(isEmojiLike: Boolean) {
                        if (data?.member != null) {
                            if (footerLikeCount == -1) {
                                footerLikeCount = data?.like_count ?: 0
                            }
                            // An emoji like does not change the count here. It opens the emoji
                            // picker, and the picker's item click adds the one. An unlike
                            // subtracts one right away, floored at 0.
                            if (isEmojiLike) {
                                trackMomentClick("like")
                                showEmojiPraisePopWindow()
                            } else {
                                trackMomentClick("unlike")
                                footerLikeCount -= 1
                                if (footerLikeCount < 0) {
                                    footerLikeCount = 0
                                }
                                cardView?.refreshFooterView(footerLikeCount)
                            }
                        }
                    }
                },
                R.drawable.moment_like_icon_off,
                true
            )
        }
    }


    /**
     * 是否点击了文字
     */
    private fun isClickTextOrCommentView(x: Int, y: Int): Boolean {
        // Only the header's emojiTextView is checked.
        val textView = headerBinding?.emojiTextView
        val isIn = isTouchPointInView("textView", textView, x, y)
        AppLogger.logger.i(TAG, "isClickTextOrCommentView ::  isIn = $isIn")
        return isIn
    }


    /**
     * 切换点赞状态并修改点赞数
     */
    fun toggleLikeState(refreshAll: Boolean) {
        // Flips is_like and moves like_count one step the other way, using the old is_like for the
        // direction and clamping at 0. Example: liked with 3 becomes unliked with 2, and unliked
        // with 0 becomes liked with 1. footerLikeCount is not touched.
        val likeCount = data?.like_count ?: 0
        data?.like_count = if (data?.is_like == true) likeCount - 1 else likeCount + 1
        if ((data?.like_count ?: 0) < 0) {
            data?.like_count = 0
        }
        data?.is_like = !(data?.is_like ?: false)
        if (data?.member != null) {
            // The full item refresh happens only when refreshAll is true and the moment has a
            // member.
            if (refreshAll) {
                refreshItem()
            }
        }
    }

    private fun showEmojiPraisePopWindow() {
        val modelConfig = ConfigManager.getModuleConfigPref().get()
        var emojiList = modelConfig?.moment_like_emoji
        // mapIndexed is used here only to log each configured emoji, and its result is not kept.
        emojiList?.mapIndexed { index, bean ->
            Log.d(TAG, "showEmojiPraisePopWindow index =$index, url =${bean.url}")
        }
        // needPlayLikeSVGA is set as soon as the picker is about to open, before any emoji is
        // chosen.
        data?.needPlayLikeSVGA = true
        // An empty or missing config list is replaced by one bean with id 0 and an empty url, so
        // the picker is given at least one entry.
        if (emojiList.isNullOrEmpty()) {
            val emoji = MomentLikeEmojiBean()
            emoji.id = 0
            emoji.url = ""
            emojiList = listOf(emoji)
        }
        val width = DensityUtil.dp2px(310f)
        val popupWindow =
            PopupMenuUtils.createEmojiPopupMenu(
                context,
                emojiList,
                width,
                object : EmojiPopupMenuListAdapter.OnEmojiMenuItemClickListener {
                    // Choosing an emoji adds one to the footer count, stores the emoji on the
                    // moment and asks the emoji button to praise. A full-screen animation event is
                    // posted only when the emoji asks for the big SVGA and has a non-empty url for
                    // it.
                    override fun onItemClick(position: Int, emojiData: MomentLikeEmojiBean?) {
                        trackMomentClick("emoji")
                        footerLikeCount += 1
                        data?.emoji_url = emojiData?.url
                        data?.emojiData = emojiData
                        cardView?.refreshFooterView(footerLikeCount)
                        footerBinding?.emojiLaudButton?.doPraise(data)
                        // 需要时播放全屏点赞动画
                        if (emojiData?.is_shouldShow_big_svga == true) {
                            val url = emojiData.big_svga_url
                            if (!url.isNullOrEmpty()) {
                                EventBus.post(
                                    ScreenSvgaEvent(
                                        url,
                                        ImageView.ScaleType.FIT_CENTER
                                    )
                                )
                            }
                        }
                    }
                })
        popupWindow.setOnDismissListener {
            if (context is Activity) {
                PopupMenuUtils.setWindowAlpha(context, 1.0f)
            }
        }

        // The popup is pulled above the like layout by the layout's measured height plus 62dp, and
        // it moves 32dp to the left.
        val yOffset = (footerBinding?.likeLayout?.measuredHeight ?: 0) + DimenUtil.dp2px(62)
        popupWindow.showAsDropDown(footerBinding?.likeLayout, DimenUtil.dp2px(-32), -yOffset)
    }

    private fun showActionDialog(
        context: Context,
        moment: Moment,
        comeFrom: String?,
        listener: MomentActionListener?
    ) {
        // The dialog is reused. Each call shows it, reapplies the title style, the delete label
        // and the hidden first item, and replaces the item listener.
        if (dialog == null) {
            dialog = CustomDialog(context, CustomDialog.DialogType.NO_BUTTON, null)
        }
        dialog?.show()
        dialog?.viewContent?.setViewStyle(CustomDialogContentView.ContentStyle.ITEM_CONTENT, "操作")
        dialog?.viewContent?.secondItem?.text = "删除"
        dialog?.viewContent?.firstItem?.visibility = View.GONE
        dialog?.viewContent?.setOnItemClickListener(object : CustomDialogContentView.OnItemClickListener {
            override fun onItemClick(action: CustomDialogContentView.CustomDialogAction?) {
                dialog?.dismiss()
                // The dialog closes for any item, and only the DELETE action goes on to the
                // confirm dialog.
                if (action == CustomDialogContentView.CustomDialogAction.DELETE) {
                    showDeleteConfirmDialog()
                }
            }
        })
    }

    private fun showDeleteConfirmDialog() {
        // Confirming calls deleteMoment, and cancelling does nothing.
        NavManager.showDialog(hintDialog {
            content(context.getString(R.string.moment_delete_confirm))
            positiveButton("确定") { deleteMoment() }
            negativeButton("取消") { }
        })
    }

    private fun decreaseLikeCount() {
        // Steps the cached footer count down by one, floors it at 0 and redraws the footer. It
        // does not seed from like_count, so a count still at -1 becomes 0.
        footerLikeCount--
        if (footerLikeCount < 0) {
            footerLikeCount = 0
        }
        cardView?.refreshFooterView(footerLikeCount)
    }

    private fun isNearScreenBottom(view: View?, dpValue: Float): Boolean {
        // Returns true when the space between the view's bottom and the screen bottom is less than
        // the threshold. Example: a 2000px screen and a view at y 1800 with height 80 leave 120px,
        // which counts as near if 100dp converts to more than 120px. A null view gives false.
        val location = IntArray(2)
        view?.getLocationOnScreen(location)
        val height = view?.height
        val heightPixels = context.resources.displayMetrics.heightPixels
        // measure runs after height has been read, so it does not change this result. It fills in
        // measuredHeight, which onHeaderClick reads next.
        view?.measure(0, 0)
        val threshold = DensityUtil.dp2px(dpValue)
        return height != null && heightPixels - location[1] - height < threshold
    }

    /**
     * 双击点赞
     */
    private fun praiseMoment() {
        // A double-tap like does nothing in MEMBER_DETAIL_MOMENT mode, for a null moment, or when
        // the moment is already liked, so this path never unlikes.
        if (model == MomentCardMode.MEMBER_DETAIL_MOMENT) {
            return
        }
        if (data == null) {
            return
        }
        if (data!!.is_like) {
            return
        }
        val trackEvent = TrackEvent().setRecomId(data?.recomId)
        trackEvent.setReferPage(
            TitlePageMapper.getReferPage(ServiceLocator.getService(MomentTracker::class.java)?.getProfile()?.lastTitle)
        )
        // Page, ext id and res id are set, and a recommend context is built, only for four known
        // come-from pages. Every other page sends null params.
        val params: String? = when (mComeFrom) {
            "page_moment_detail" -> {
                trackEvent.setPage("dt_blog")
                trackEvent.setExtId(data?.member?.id)
                trackEvent.setResId(data?.exptRecomId)
                ServiceLocator.getService(RecommendContextProvider::class.java)?.getRecommendContext(trackEvent)
            }
            "page_recom_moment" -> {
                trackEvent.setPage("blog_recom")
                trackEvent.setExtId(data?.member?.id)
                trackEvent.setResId(data?.exptRecomId)
                ServiceLocator.getService(RecommendContextProvider::class.java)?.getRecommendContext(trackEvent)
            }
            "page_member_detail" -> {
                trackEvent.setPage("dt_user")
                trackEvent.setExtId(data?.member?.id)
                trackEvent.setResId(data?.exptRecomId)
                ServiceLocator.getService(RecommendContextProvider::class.java)?.getRecommendContext(trackEvent)
            }
            "page_friend_moment" -> {
                trackEvent.setPage("blog_friend")
                trackEvent.setExtId(data?.member?.id)
                trackEvent.setResId(data?.exptRecomId)
                ServiceLocator.getService(RecommendContextProvider::class.java)?.getRecommendContext(trackEvent)
            }
            else -> null
        }
        val api = ApiClient.getDefaultService(FriendMomentApi::class.java)
        // On success, toggleLikeState(true) flips the like and refreshes the whole item.
        // footerLikeCount is not changed on this path. A failure leaves the like state as it was.
        api.likeMoment(data!!.moment_id, "like", params).request {
            onSuccess { _, _ ->
                toggleLikeState(true)
            }
        }
    }

    private fun sayHi(callback: (String) -> Unit) {
        val api = ApiClient.getDefaultService(MomentApi::class.java)
        // The callback runs only when the response carries a conversation id. Errors and missing
        // ids leave the button unchanged.
        api.sayHi(data?.member?.id, "RecommMomentHello").request {
            onSuccess { _, result ->
                result?.conversation_id?.let { callback(it) }
            }
        }
    }

    private fun trackMomentClick(elementContent: String) {
        // The tab id is the second tab's id in recommend mode, or "0" when there is no tab, and
        // empty in other modes. A null moment sends no event, and is_real_user defaults to true
        // when it is missing.
        val tabId = when (model) {
            MomentCardMode.RECOMMEND_MOMENT -> {
                (MomentTabManager.getSecondTab()?.tab_id ?: 0).toString()
            }
            else -> ""
        }
        val moment = data ?: return
        val momentClickEvent = MomentClickEvent(
            sensorTitle,
            moment.moment_id,
            moment.exptRecomId,
            moment.member?.id,
            moment.member?.shadow_user_id,
            moment.isFirstMoment,
            moment.member?.is_real_user ?: true,
            tabId
        )
        momentClickEvent.setElementContent(elementContent)
        EventDispatcher.track(momentClickEvent)
    }

    private fun trackLikeEvent(isLiking: Boolean, likeType: String? = null) {
        val moment = data ?: return
        val tabId = when (model) {
            MomentCardMode.RECOMMEND_MOMENT -> {
                (MomentTabManager.getSecondTab()?.tab_id ?: 0).toString()
            }
            else -> ""
        }
        // Liking events carry likeType, and unliking events have no type.
        if (isLiking) {
            EventDispatcher.track(
                LikingMomentEvent(
                    sensorTitle,
                    moment.moment_id,
                    moment.exptRecomId,
                    moment.member?.id,
                    moment.member?.shadow_user_id,
                    likeType,
                    tabId
                )
            )
        } else {
            EventDispatcher.track(
                UnlikingMomentEvent(
                    sensorTitle,
                    moment.moment_id,
                    moment.exptRecomId,
                    moment.member?.id,
                    moment.member?.shadow_user_id,
                    tabId
                )
            )
        }
    }

    private fun deleteMoment() {
        val momentId = data?.moment_id
        // An empty moment id or a delete already in flight returns early, without a request.
        if (TextUtils.isEmpty(momentId)) {
            return
        }
        // 防止重复删除
        if (!canDelete) {
            return
        }
        // The flag is cleared before the request and restored on all three outcomes. On success
        // the host is told to remove the moment at the stored position.
        canDelete = false
        ApiClient.getDefaultService(MomentApi::class.java).deleteMoment(momentId).request(true) {
            onSuccess { _, _ ->
                canDelete = true
                data?.let { listener?.onDeleteMoment(it, position) }
                trackDeleteMomentEvent()
            }
            onError { _, _ ->
                canDelete = true
            }
            onFailure { _, _ ->
                canDelete = true
            }
        }
    }

    private fun trackDeleteMomentEvent() {
        // Only logs the moment and sends no tracking event.
        AppLogger.logger.i(TAG, "trackDeleteMomentEvent ::\nmoment = ${data}")
    }

    /**
     * 忽略/不忽略 Moment
     *
     * @param isIgnored 当前是否已忽略 true：取消忽略 false：忽略
     * @param memberId  忽略对象Id
     * @param block     接口回调
     */
    private fun postMomentsIgnore(
        isIgnored: Boolean,
        memberId: String?,
        block: CallbackBuilder<ApiResult>.() -> Unit
    ) {
        // isIgnored false sends set and true sends unset. The caller's block configures the
        // success and error callbacks of the request.
        val operation = if (isIgnored) "unset" else "set"
        ApiClient.getDefaultService(MomentApi::class.java).postMomentsIgnore(operation, memberId).request(true, block)
    }
}
