package com.daltavia.business.moment.ui.adapter

import account.AccountManager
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
import bizreport.BizReporter
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.feature.config.bean.MomentLikeEmojiBean
import com.cydanix.hide
import com.cydanix.show
import com.daltavia.business.moment.bean.PopupMenuEntry
import com.daltavia.business.moment.databinding.MomentCardBinding
import com.daltavia.business.moment.databinding.MomentCardFooterBinding
import com.daltavia.business.moment.databinding.MomentCardHeaderBinding
import com.daltavia.business.moment.utils.PopupMenuUtils
import com.daltavia.business.moment.view.ClickChecker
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
import density.DensityUtil
import dimen.DimenUtil
import extid.ExtIdHelper
import app.ui.adapter.AdapterItem
import laud.OnEmojiLaudListener
import laud.OnLaudListener
import lastevent.LastEventService
import livestatus.LiveBadgeHelper
import moment.MomentModule
import moment.R
import momentapi.MomentApi
import momentapi.MomentCallback
import momenttab.MomentTabManager
import app.moment.track.LikingMomentEvent
import app.moment.track.MomentClickEvent
import app.moment.track.UnlikingMomentEvent
import app.live.cpgift.Navigator
import app.network.ApiClient
import request.RequestCallback
import app.net.request.request
import router.Router
import service.ServiceManager
import svga.BigSvgaHelper
import svgaevent.BitmapObservable
import track.EventTracker
import trackevent.TrackEvent
import trackparams.TrackParamsService
import videomanager.VideoManager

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
    var cardBinding: MomentCardBinding? = null
        private set
    var footerBinding: MomentCardFooterBinding? = null
        private set
    private var dialog: CustomDialog? = null
    var cardView: MomentCardView? = null
        private set
    var headerBinding: MomentCardHeaderBinding? = null
        private set

    private val TAG = MomentType::class.java.simpleName
    private var canDelete = true
    private var position = -1
    private var footerLikeCount = -1


    interface MomentActionListener {
        fun onCommentMoment(moment: Moment, position: Int, view: View?)
        fun onDeleteMoment(moment: Moment, position: Int)
        fun onImageDetail(moment: Moment, position: Int, index: Int, imageWidth: Int, imageHeight: Int)
        fun onMomentDetail(moment: Moment, position: Int)
        fun onOverlayClick() {}
        fun onSelectMoment(moment: Moment, position: Int)
        fun onVideoDetail(moment: Moment, position: Int, lastPlayedMillis: Int, canDetail: Boolean)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        MomentModule.logger.d(TAG, "onViewAttachedToWindow::$position ${getData()?.member?.nickname}")

        // The live badge animation is started on attach and hidden again on detach. This keeps it
        // from running while the card is off screen.
        if (LiveBadgeHelper.shouldShowLiveBadge(model, getData())) {
            headerBinding?.itemAvatarCardMomentHeaderViewInclude?.visibility = View.VISIBLE
            headerBinding?.cardHeaderAvatarLiveView?.visibility = View.VISIBLE
            // A loop count of -1 makes the animation repeat for as long as the card stays visible.
            headerBinding?.itemAvatarCardMomentHeaderViewInclude?.setmLoops(-1)
            headerBinding?.itemAvatarCardMomentHeaderViewInclude?.showEffect("live_status_white.svga", null)
            headerBinding?.cardHeaderAvatarLiveView?.setmLoops(-1)
            headerBinding?.cardHeaderAvatarLiveView?.showEffect("live_status_white.svga", null)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        MomentModule.logger.d(TAG, "onViewDetachedFromWindow::$position ${getData()?.member?.nickname} ")
        headerBinding?.itemAvatarCardMomentHeaderViewInclude?.visibility = View.GONE
        headerBinding?.cardHeaderAvatarLiveView?.visibility = View.GONE
    }

    override fun createView(parent: ViewGroup): View {
        return MomentCardView(parent.context)
            .apply { this.layoutParams = LinearLayout.LayoutParams(-1, -2) }
    }


    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        this.position = position
        // Any other item view has none of the card bindings used below, so binding stops here.
        if (holder.itemView !is MomentCardView) {
            return
        }

        if (model == MomentCardMode.MEMBER_MOMENT || model == MomentCardMode.MEMBER_DETAIL_MOMENT) {
            val dataCount = getAdapter()?.getDataCount() ?: 0
            val layoutParams = (holder.itemView.layoutParams as? RecyclerView.LayoutParams)

            // 列表最后一项留出底部间距
            if (position == dataCount - 1) {
                // Only the last item in the member modes gets a 16 dp bottom margin. Every other
                // item is reset to 0 because recycled views keep their old margin.
                layoutParams?.bottomMargin = DensityUtil.dp2px(16f)
            } else {
                layoutParams?.bottomMargin = 0
            }
        }
        MomentModule.logger.i(TAG, "onBindData :: guestMode = $isGuest")

        // This is recomputed on every bind, so the flag follows the item's current adapter
        // position. It is read later by the click tracking.
        getData()?.isFirstMoment = position == 0

        // for sensor data.
        when (model) {
            MomentCardMode.RECOMMEND_MOMENT -> {
                getData()?.sensorType = "moment_page"
            }
            MomentCardMode.MOMENT_DETAIL -> {
                getData()?.sensorType = "personal_page"
            }
            MomentCardMode.MEMBER_MOMENT -> {
                getData()?.sensorType = "personal_page"
            }
            MomentCardMode.LIKED_MOMENT -> {
                getData()?.sensorType = "动态好友"
            }
            MomentCardMode.MEMBER_DETAIL_MOMENT -> {
                getData()?.sensorType = "personal_page"
            }
            else -> {}
        }

        // The bindings are taken again on each bind because the holder's view may be recycled from
        // another item.
        cardView = holder.itemView as MomentCardView
        cardBinding = cardView?.getBinding()
        footerBinding = cardBinding?.itemCardMomentFooterViewInclude?.getBinding()
        headerBinding = cardBinding?.itemBottomCardMomentHeaderViewInclude?.getBinding()

        cardBinding?.let { binding ->
            run {
                binding.itemCardMomentImagesInclude?.setOnItemClickListener(binding.itemCardImageOverlayView, object :
                    NewMultiImageViewLayout.ItemClickListener {
                    override fun onItemClick(clickView: View?, index: Int) {
                        val moment = getData() ?: return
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

        cardBinding?.itemCardMomentDragImageViewLayoutInclude?.setItemClickListener(object :
            MomentDragImageViewLayout.OnItemClickListener {
            override fun onItemClick(clickView: View?, index: Int) {
                val moment = getData() ?: return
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
        val isSelfMoment = (getData()?.isCurrMemberMoment(AccountManager.getMemberId()) ?: false) &&
            mComeFrom == "page_close_friend_list"

        cardView?.bindData(getData(), mComeFrom, videoManagerKey, model, position, isSelfMoment, pageType)
        bindListeners()
        bindViews()

        val thumbCallback = object : DefaultListener.GestureCallback {
            override fun onDoubleClick() {
                praiseMoment()
            }

            override fun onLongPress() {}

            override fun onSingleClick(e: MotionEvent) {
                if (ClickChecker.isValidClick(1000L)) {
                    val moment = getData()
                    if (moment != null) {
                        // Playback is stopped before handing the current position to the detail
                        // screen, so the card's player does not keep running behind it.
                        VideoManager.instance.getManager(videoManagerKey).player?.stop()
                        listener?.onVideoDetail(
                            moment,
                            position,
                            cardBinding?.itemCardMomentVideoLayoutInclude?.currentPositionWhenPlaying ?: 0,
                            cardBinding?.itemCardMomentVideoLayoutInclude?.isInPlayingState() ?: false
                        )
                    }
                }
            }
        }
        val thumbListener = DefaultListener(
            cardBinding?.itemCardMomentVideoLayoutInclude?.thumbView,
            cardBinding?.itemCardImageOverlayView,
            thumbCallback,
            model != MomentCardMode.MEMBER_DETAIL_MOMENT
        )
        val thumbDetector = GestureDetector(context, thumbListener)
        cardBinding?.itemCardMomentVideoLayoutInclude?.thumbView?.setOnTouchListener { _, event ->
            thumbDetector.onTouchEvent(event)
        }

        cardBinding?.itemCardMomentVideoLayoutInclude?.fullscreenButton?.setOnClickListener {
            listener?.onVideoDetail(
                getData() ?: return@setOnClickListener,
                position,
                cardBinding?.itemCardMomentVideoLayoutInclude?.currentPositionWhenPlaying ?: 0,
                true
            )
        }

        val surfaceCallback = object : DefaultListener.GestureCallback {
            override fun onDoubleClick() {
                praiseMoment()
            }

            override fun onLongPress() {}

            override fun onSingleClick(e: MotionEvent) {
                if (ClickChecker.isValidClick(1000L)) {
                    val moment = getData()
                    if (moment != null) {
                        VideoManager.instance.getManager(videoManagerKey).player?.stop()
                        listener?.onVideoDetail(
                            moment,
                            position,
                            cardBinding?.itemCardMomentVideoLayoutInclude?.currentPositionWhenPlaying ?: 0,
                            cardBinding?.itemCardMomentVideoLayoutInclude?.isInPlayingState() ?: false
                        )
                    }
                }
            }
        }
        val surfaceListener = DefaultListener(
            cardBinding?.itemCardMomentVideoLayoutInclude?.surfaceContainer,
            cardBinding?.itemCardImageOverlayView,
            surfaceCallback,
            model != MomentCardMode.MEMBER_DETAIL_MOMENT
        )
        val surfaceDetector = GestureDetector(context, surfaceListener)
        cardBinding?.itemCardMomentVideoLayoutInclude?.surfaceContainer?.setOnTouchListener { _, event ->
            surfaceDetector.onTouchEvent(event)
        }

        val detailCallback = object : DefaultListener.GestureCallback {
            override fun onDoubleClick() {
                praiseMoment()
            }

            // 长按自己的动态弹出操作菜单
            override fun onLongPress() {
                if (!isSelectMoment) {
                    if (getData()?.member?.id == AccountManager.getMemberId()) {
                        // Long press opens the delete menu only for the user's own moment, and
                        // never in select mode.
                        showActionDialog(context, getData()!!, mComeFrom, listener)
                    }
                }
            }

            override fun onSingleClick(e: MotionEvent) {
                if (isSelectMoment) {
                    val moment = getData()
                    if (moment != null) {
                        listener?.onSelectMoment(moment, position)
                    }
                } else {
                    val moment = getData()
                    if (moment != null) {
                        // The picture size is stored on the moment before navigation, so the
                        // detail page can start from the same dimensions.
                        val picLayoutParam = cardView?.momentItemPicLayoutParam
                        moment.fromPageMomentWidth = picLayoutParam?.width ?: 0
                        moment.fromPageMomentHeight = picLayoutParam?.height ?: 0
                        if (model == MomentCardMode.RECOMMEND_MOMENT) {
                            BizReporter.report("recom_moment", "click_card", moment.batchRecomId ?: "") { }
                        }
                        listener?.onMomentDetail(moment, position)
                        // The "blank" click is tracked only when the touch did not land on the
                        // visible content text, because text taps are tracked as "text" elsewhere.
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
            cardBinding?.itemCardImageOverlayView,
            detailCallback,
            model != MomentCardMode.MEMBER_DETAIL_MOMENT
        )
        val detailDetector = GestureDetector(context, detailListener)
        // In select mode the detail view takes the touch for itself. Otherwise it is made
        // non-clickable so that the gesture detector below gets the events.
        if (isSelectMoment) {
            cardBinding?.itemCardMomentDetailView?.setOnInterceptTouchEvent(true)
        } else {
            cardBinding?.itemCardMomentDetailView?.isClickable = false
        }
        cardBinding?.itemCardMomentDetailView?.setOnTouchListener { _, event ->
            detailDetector.onTouchEvent(event)
        }

        if (isGuest) {
            cardBinding?.itemCardMomentGirlChatButton?.visibility = View.VISIBLE
            cardBinding?.itemCardMomentGirlChatButton?.setOnClickListener {
                listener?.onOverlayClick()
            }
        } else {
            cardBinding?.itemCardMomentGirlChatButton?.visibility = View.GONE
        }
    }

    private fun onSayHiClick() {
        val conversationId = getData()?.member?.conversation_id ?: "0"
        // A conversation_id of "0", or a blank one, means there is no conversation yet, so the
        // user is sent to say hi instead of opening the chat.
        if (!conversationId.isBlank() && conversationId != "0") {
            // 直接跳到聊天页
            Router.build("/msg/conversation_detail")
                .withParam("conversation_id", conversationId)
                .withParam("conversation_sync", true)
                .navigate()
        } else {
            // 打招呼
            sayHi { newConversationId ->
                getData()?.member?.conversation_id = newConversationId
                // The button is rebound so that it switches from "打招呼" to "发消息" once the new
                // conversation id has been stored.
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
        val isVisible = view?.getGlobalVisibleRect(rect) ?: false
        MomentModule.logger.i(
            TAG,
            "isTouchPointInView::$title x=$x, y = $y, rect left=${rect.left} top= ${rect.top} right=${rect.right} bottom=${rect.bottom}"
        )
        if (isVisible) {
            // The bounds are inclusive on every edge. An invisible or null view never counts as a
            // hit.
            if (y <= rect.bottom && rect.top <= y && x <= rect.right && rect.left <= x) {
                isIn = true
            }
        }
        MomentModule.logger.i(TAG, "isTouchPointInView :: $title isIn =$isIn")
        return isIn
    }

    private fun bindViews() {
        bindLikeButton()
        bindCommentClick()
        bindHeaderMenu()
        setAiTag()
    }

    private fun setAiTag() {
        footerBinding?.itemCardMomentFooterAiIdentificationView?.setOnClickListener {
        }
    }

    private fun bindHeaderMenu() {
        // 密友列表页不展示更多按钮
        val visibility = when (mComeFrom) {
            "page_close_friend_list" -> View.GONE
            else -> View.VISIBLE
        }
        headerBinding?.itemCardHeaderFade?.visibility = visibility
        if ((model == MomentCardMode.MEMBER_DETAIL_MOMENT || model == MomentCardMode.MEMBER_MOMENT) &&
            getData()?.isCurrMemberMoment(AccountManager.getMemberId()) == true
        ) {
            headerBinding?.ownerTagView?.visibility = View.VISIBLE
        } else {
            headerBinding?.ownerTagView?.visibility = View.GONE
        }
        headerBinding?.itemCardHeaderFade?.setOnClickListener {
            onHeaderClick()
        }
    }


    private fun onHeaderClick() {
        val moment = getData()
        val isCurrMemberMoment = moment?.isCurrMemberMoment(AccountManager.getMemberId())
        if (isCurrMemberMoment == true) { // 动态是当前用户发的话，弹出删除动态菜单
            showActionDialog(context, getData()!!, mComeFrom, listener)
        } else {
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
                context, list, DensityUtil.dp2px(100f)
            ) { _ ->
                postMomentsIgnore(false, getData()?.member?.id) {
                    onSuccess {
                        getData()?.let { listener?.onDeleteMoment(it, position) }
                    }
                }
            }
            popupWindow.setOnDismissListener {
                if (context is Activity) {
                    PopupMenuUtils.setWindowAlpha(context, 1f)
                }
            }

            // 靠近屏幕底部时菜单向上弹出
            val yOffset: Int =
                if (isNearScreenBottom(headerBinding?.itemCardHeaderFade, 100f)) {
                    -(headerBinding?.itemCardHeaderFade?.measuredHeight
                        ?: DensityUtil.dp2px(60f))
                } else 0
            popupWindow.showAsDropDown(
                headerBinding?.itemCardHeaderFade,
                -(headerBinding?.itemCardHeaderFade?.measuredHeight ?: DensityUtil.dp2px(20f)),
                yOffset
            )
        }
    }


    private fun bindAvatarClick() {
        headerBinding?.avatarLayout?.setOnClickListener {
            when (model) {
                MomentCardMode.MEMBER_MOMENT, MomentCardMode.MEMBER_DETAIL_MOMENT -> {}
                else -> {
                    // 跳转成员详情
                    if (getData()?.member?.is_anonymous() != 1) {
                        BizReporter.report("moment", "click_avatar") { }

                        Router.build("/member/info")
                            .withParam("id", getData()?.member?.id)
                            .withParam(
                                "from",
                                if (model == MomentCardMode.RECOMMEND_MOMENT) "world_feed" else ""
                            )
                            .navigate()
                    }
                }
            }
            trackMomentClick("avatar")
        }
    }


    private fun bindListeners() {
        bindAvatarClick()
        bindSayHiButton()
        bindHeaderListener()
    }

    private fun bindCommentClick() {
        footerBinding?.itemCardMomentCommentInclude?.setOnClickListener {
            val moment = getData()
            if (moment != null) {
                listener?.onCommentMoment(moment, position, cardView)
            }
        }
    }

    private fun bindHeaderListener() {
        cardBinding?.itemBottomCardMomentHeaderViewInclude?.setOnClickViewListener(object :
            MomentCardHeaderView.OnHeaderActionListener {
            override fun onExpandStateChanged(isExpand: Boolean, moment: Moment?) {
                // Unfold is tracked and reported only on expand, and only from these three pages.
                // The request result is ignored.
                if ((mComeFrom == "page_recom_moment"
                        || mComeFrom == "page_member_detail"
                        || mComeFrom == "page_close_friend_list") && isExpand
                ) {
                    trackMomentClick("unfold")
                    val api = ApiClient.client.create(MomentApi::class.java)
                    val trackEvent = TrackEvent().setPage("dt_blog")
                    if (!TextUtils.isEmpty(moment?.recomId)) {
                        trackEvent.setRecomId(moment?.recomId)
                    }
                    if (!TextUtils.isEmpty(moment?.member?.id)) {
                        trackEvent.setRecomId(moment?.recomId)
                    }
                    if (!TextUtils.isEmpty(moment?.recomId)) {
                        trackEvent.setMemberId(moment?.member?.id)
                    }
                    if (!TextUtils.isEmpty(moment?.exptRecomId)) {
                        trackEvent.setExptRecomId(moment?.exptRecomId)
                    }
                    val params = ServiceManager.getService(TrackParamsService::class.java)?.buildParams(trackEvent)
                    api.postMomentUnfold(moment?.moment_id, 0, params ?: "")
                        .subscribe({ }, { })
                }
            }

            override fun onContentClicked(moment: Moment?) {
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
        // The say-hi button needs all of these: the recommend mode, a moment that is not the
        // user's own, this package listed in enable_moment_say_hi_apps, and a member who is not
        // anonymous.
        val showSayHi = model == MomentCardMode.RECOMMEND_MOMENT &&
            getData()?.isCurrMemberMoment(AccountManager.getMemberId()) != true &&
            ConfigManager.getModuleConfigPref().get<AppConfiguration>()
                ?.enable_moment_say_hi_apps?.contains(context.packageName) == true &&
            getData()?.member?.is_anonymous() != 1
        if (showSayHi) {
            headerBinding?.sayHiButton?.visibility = View.VISIBLE
            val conversationId = getData()?.member?.conversation_id
            // 已有会话时显示发消息，否则显示打招呼
            if (!TextUtils.isEmpty(conversationId) && "0" != conversationId) {
                headerBinding?.sayHiButton?.text = "发消息"
                headerBinding?.sayHiButton?.setBackgroundResource(R.drawable.moment_send_msg_bg)
                headerBinding?.sayHiButton?.setTextColor(Color.parseColor("#FFB700"))
            } else {
                headerBinding?.sayHiButton?.text = "打招呼"
                headerBinding?.sayHiButton?.setBackgroundResource(R.drawable.moment_say_hi_bg)
                headerBinding?.sayHiButton?.setTextColor(Color.parseColor("#0089FF"))
            }
        } else {
            headerBinding?.sayHiButton?.visibility = View.GONE
        }
        headerBinding?.sayHiButton?.setOnClickListener {
            onSayHiClick()
        }
    }


    private fun bindLikeButton() {
        // A moment without emojiData uses its own emoji_url if it has one. Otherwise it falls back
        // to the first configured emoji, which stays null if that list is empty.
        if (getData()?.emojiData == null) { // emojiData 为空时设置一个默认的数据
            if (getData()?.emoji_url.isNullOrEmpty()) {
                getData()?.emojiData = ConfigManager.getModuleConfigPref()
                    .get<AppConfiguration>()
                    ?.moment_like_emoji
                    ?.firstOrNull()
            } else {
                getData()?.emojiData = MomentLikeEmojiBean().apply { this.url = getData()?.emoji_url }
            }
        }
        val isMe = getData()?.member?.id == AccountManager.getAccount().getCurrentMember().id
        val isFriend = getData()?.is_friend ?: false
        // Strangers get the plain laud button. The user's own moments and friends' moments get the
        // emoji laud view with the popup.
        if (!isMe && !isFriend) {
            footerBinding?.itemCardMomentEmojiLaudViewOld?.show()
            footerBinding?.itemCardMomentEmojiLaudView?.hide()
            footerBinding?.itemCardMomentEmojiLaudViewOld?.let { laudButton ->
                val callback = object : MomentCallback<Moment> {
                    override fun onSuccess(moment: Moment) {
                        toggleLikeState(false)
                    }

                    override fun onEnd() {}

                    override fun onError(error: String) {
                        decreaseLikeCount()
                    }

                    override fun onStart() {}
                }
                val laudListener = object : OnLaudListener {
                    override fun onLaud(isLike: Boolean) {
                        if (getData()?.member != null) {
                            // A footerLikeCount of -1 means the counter has not been seeded yet.
                            // On the first tap it starts from like_count, and after that it keeps
                            // its own value across taps.
                            if (footerLikeCount == -1) {
                                footerLikeCount = getData()?.like_count ?: 0
                            }
                            if (isLike) {
                                footerLikeCount += 1
                            } else {
                                footerLikeCount -= 1
                            }
                            // The counter is clamped at zero so that repeated unlikes or failed
                            // requests can never show a negative count.
                            if (footerLikeCount < 0) {
                                footerLikeCount = 0
                            }
                            cardView?.refreshFooterView(footerLikeCount)
                        }
                    }
                }
                val tabId = if (model == MomentCardMode.RECOMMEND_MOMENT) {
                    (MomentTabManager.getCurrentTab()?.tab_id ?: 0).toString()
                } else null
                laudButton.setView(
                    context,
                    getData(),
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
            footerBinding?.itemCardMomentEmojiLaudViewOld?.hide()
            footerBinding?.itemCardMomentEmojiLaudView?.show()
            footerBinding?.itemCardMomentEmojiLaudView?.setView(
                context,
                getData(),
                mComeFrom,
                2,
                object : MomentCallback<Moment> {
                    override fun onSuccess(mMoment: Moment) {
                        toggleLikeState(false)
                        // When the server reports that the moment is not liked, the stored emoji
                        // is cleared so the footer does not show a stale one.
                        if (getData()?.is_like != true) {
                            getData()?.emoji_url = ""
                        }
                        trackLikeEvent(mMoment.is_like, "emoji_add")
                    }

                    override fun onEnd() {}

                    override fun onError(error: String) {
                        decreaseLikeCount()
                    }

                    override fun onStart() {}
                },
                object : OnEmojiLaudListener {
                    override fun onLaud(isEmojiLike: Boolean) {
                        if (getData()?.member != null) {
                            // This uses the same -1 sentinel as the other laud listener. The
                            // counter only goes up when an emoji is chosen in the popup, not here.
                            if (footerLikeCount == -1) {
                                footerLikeCount = getData()?.like_count ?: 0
                            }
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
        val textView = headerBinding?.itemCardMomentHeaderContentTextViewExpandable
        val isIn = isTouchPointInView("textView", textView, x, y)
        MomentModule.logger.i(TAG, "isClickTextOrCommentView ::  isIn = $isIn")
        return isIn
    }


    /**
     * 切换点赞状态并修改点赞数
     */
    fun toggleLikeState(refreshAll: Boolean) {
        val likeCount = getData()?.like_count ?: 0
        // This flips the count together with is_like. For example, with 5 likes and is_like true
        // the count becomes 4 and is_like becomes false. With 0 likes and is_like true the count
        // is clamped back to 0.
        getData()?.like_count = if (getData()?.is_like == true) likeCount - 1 else likeCount + 1
        if ((getData()?.like_count ?: 0) < 0) {
            getData()?.like_count = 0
        }
        getData()?.is_like = !(getData()?.is_like ?: false)
        if (getData()?.member != null) {
            if (refreshAll) {
                // Only the double-tap path passes true to redraw the whole item. The laud buttons
                // pass false because they refresh the footer themselves.
                refreshItem()
            }
        }
    }

    private fun showEmojiPraisePopWindow() {
        val modelConfig = ConfigManager.getModuleConfigPref().get<AppConfiguration>()
        var emojiList = modelConfig?.moment_like_emoji
        emojiList?.mapIndexed { index, bean ->
            Log.d(TAG, "showEmojiPraisePopWindow index =$index, url =${bean.url}")
        }
        getData()?.needPlayLikeSVGA = true
        // With no configured emojis, the popup still shows one entry with an id of 0 and an empty
        // url.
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
                    override fun onItemClick(position: Int, emojiData: MomentLikeEmojiBean?) {
                        trackMomentClick("emoji")
                        // The count only rises once an emoji is actually picked. Opening the popup
                        // alone never changes it.
                        footerLikeCount += 1
                        getData()?.emoji_url = emojiData?.url
                        getData()?.emojiData = emojiData
                        cardView?.refreshFooterView(footerLikeCount)
                        footerBinding?.itemCardMomentEmojiLaudView?.doPraise(getData())
                        // 需要时播放全屏点赞动画
                        if (emojiData?.is_shouldShow_big_svga == true) {
                            val url = emojiData.big_svga_url
                            if (!url.isNullOrEmpty()) {
                                BigSvgaHelper.playBigSvga(
                                    BitmapObservable(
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

        // The popup is shifted up by the laud row's height plus 62 dp, and 32 dp to the left, so
        // it opens above the like button.
        val yOffset = (footerBinding?.itemCardMomentLaudInclude?.measuredHeight ?: 0) + DimenUtil.dp2px(62)
        popupWindow.showAsDropDown(footerBinding?.itemCardMomentLaudInclude, DimenUtil.dp2px(-32), -yOffset)
    }

    private fun showActionDialog(
        context: Context,
        moment: Moment,
        comeFrom: String?,
        listener: MomentActionListener?
    ) {
        // A single dialog is created lazily and then reused for every later long press or menu tap
        // on this item.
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
                // Choosing delete only opens a confirmation. The request is sent only from its
                // positive button.
                if (action == CustomDialogContentView.CustomDialogAction.DELETE) {
                    showDeleteConfirmDialog()
                }
            }
        })
    }

    private fun showDeleteConfirmDialog() {
        Navigator.showDialog(hintDialog {
            content(context.getString(R.string.moment_delete_confirm))
            positiveButton("确定") { deleteMoment() }
            negativeButton("取消") { }
        })
    }

    private fun decreaseLikeCount() {
        // This rolls back the optimistic change made in onLaud when the request fails, and it is
        // clamped at zero.
        footerLikeCount--
        if (footerLikeCount < 0) {
            footerLikeCount = 0
        }
        cardView?.refreshFooterView(footerLikeCount)
    }

    private fun isNearScreenBottom(view: View?, dpValue: Float): Boolean {
        val location = IntArray(2)
        view?.getLocationOnScreen(location)
        val height = view?.height
        val heightPixels = context.resources.displayMetrics.heightPixels
        // The height is read before this measure(0, 0) call, so the check uses the laid-out height
        // rather than the unconstrained measured size.
        view?.measure(0, 0)
        val threshold = DensityUtil.dp2px(dpValue)
        // Worked example: a screen 2000 px tall, a view at y = 1850 with height 60 and a 100 dp
        // threshold of 300 px gives 2000 - 1850 - 60 = 90, which is under 300, so the result is
        // true. If the view is null, height is null and the result is false.
        return height != null && heightPixels - location[1] - height < threshold
    }

    /**
     * 双击点赞
     */
    private fun praiseMoment() {
        // A double tap only likes. It never unlikes, so a moment that is already liked, or one
        // shown in MEMBER_DETAIL_MOMENT mode, is left unchanged.
        if (model == MomentCardMode.MEMBER_DETAIL_MOMENT) {
            return
        }
        if (getData() == null) {
            return
        }
        if (getData()!!.is_like) {
            return
        }
        val trackEvent = TrackEvent().setRecomId(getData()?.recomId)
        val lastEvent = ServiceManager.getService(LastEventService::class.java)?.getLastEvent()?.getName()
        trackEvent.setExtId(ExtIdHelper.build(lastEvent))
        // The page tag depends on the source page. For any other mComeFrom value the params are
        // null and the like is sent without tracking data.
        val params: String? = when (mComeFrom) {
            "page_moment_detail" -> {
                trackEvent.setPage("dt_blog")
                trackEvent.setMemberId(getData()?.member?.id)
                trackEvent.setExptRecomId(getData()?.exptRecomId)
                ServiceManager.getService(TrackParamsService::class.java)?.buildParams(trackEvent)
            }
            "page_recom_moment" -> {
                trackEvent.setPage("blog_recom")
                trackEvent.setMemberId(getData()?.member?.id)
                trackEvent.setExptRecomId(getData()?.exptRecomId)
                ServiceManager.getService(TrackParamsService::class.java)?.buildParams(trackEvent)
            }
            "page_member_detail" -> {
                trackEvent.setPage("dt_user")
                trackEvent.setMemberId(getData()?.member?.id)
                trackEvent.setExptRecomId(getData()?.exptRecomId)
                ServiceManager.getService(TrackParamsService::class.java)?.buildParams(trackEvent)
            }
            "page_friend_moment" -> {
                trackEvent.setPage("blog_friend")
                trackEvent.setMemberId(getData()?.member?.id)
                trackEvent.setExptRecomId(getData()?.exptRecomId)
                ServiceManager.getService(TrackParamsService::class.java)?.buildParams(trackEvent)
            }
            else -> null
        }
        val api = ApiClient.client.create(MomentApi::class.java)
        api.praiseMoment(getData()!!.moment_id, "like", params).request {
            onSuccess {
                toggleLikeState(true)
            }
        }
    }

    private fun sayHi(callback: (String) -> Unit) {
        val api = ApiClient.client.create(MomentApi::class.java)
        api.sayHi(getData()?.member?.id, "RecommMomentHello").request {
            onSuccess { result ->
                result?.conversation_id?.let { callback(it) }
            }
        }
    }

    private fun trackMomentClick(elementContent: String) {
        // The tab id is reported only in recommend mode. The other modes send an empty string.
        val tabId = when (model) {
            MomentCardMode.RECOMMEND_MOMENT -> {
                (MomentTabManager.getCurrentTab()?.tab_id ?: 0).toString()
            }
            else -> ""
        }
        val moment = getData() ?: return
        val momentClickEvent = MomentClickEvent(
            sensorTitle,
            moment.moment_id,
            moment.exptRecomId,
            moment.member?.id,
            moment.member?.shadowId,
            moment.isFirstMoment,
            moment.member?.is_real_user ?: true,
            tabId
        )
        momentClickEvent.elementContent(elementContent)
        EventTracker.track(momentClickEvent)
    }

    private fun trackLikeEvent(isLiking: Boolean, likeType: String? = null) {
        val moment = getData() ?: return
        val tabId = when (model) {
            MomentCardMode.RECOMMEND_MOMENT -> {
                (MomentTabManager.getCurrentTab()?.tab_id ?: 0).toString()
            }
            else -> ""
        }
        if (isLiking) {
            EventTracker.track(
                LikingMomentEvent(
                    sensorTitle,
                    moment.moment_id,
                    moment.exptRecomId,
                    moment.member?.id,
                    moment.member?.shadowId,
                    likeType,
                    tabId
                )
            )
        } else {
            EventTracker.track(
                UnlikingMomentEvent(
                    sensorTitle,
                    moment.moment_id,
                    moment.exptRecomId,
                    moment.member?.id,
                    moment.member?.shadowId,
                    tabId
                )
            )
        }
    }

    private fun deleteMoment() {
        val momentId = getData()?.moment_id
        if (TextUtils.isEmpty(momentId)) {
            return
        }
        // 防止重复删除
        if (!canDelete) {
            return
        }
        // This flag blocks a second delete request while one is still pending. Every outcome
        // (success, error and exception) resets it, so a failed delete can be tried again.
        canDelete = false
        ApiClient.client.create(MomentApi::class.java).deleteMoment(momentId).request(true) {
            onSuccess {
                canDelete = true
                getData()?.let { listener?.onDeleteMoment(it, position) }
                trackDeleteMomentEvent()
            }
            onError {
                canDelete = true
            }
            onException {
                canDelete = true
            }
        }
    }

    private fun trackDeleteMomentEvent() {
        MomentModule.logger.i(TAG, "trackDeleteMomentEvent ::\nmoment = ${getData()}")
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
        block: RequestCallback<ApiResult>.() -> Unit
    ) {
        // The isIgnored argument describes the current state, so true sends "unset" and false
        // sends "set".
        val operation = if (isIgnored) "unset" else "set"
        ApiClient.client.create(MomentApi::class.java).postMomentsIgnore(operation, memberId).request(true, block)
    }
}
