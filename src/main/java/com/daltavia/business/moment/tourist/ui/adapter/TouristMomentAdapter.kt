/*
 * Renders one Moment as a RecyclerView card and wires its likes, taps, long-press delete and guest
 * overlay. bindView stores the position and the card, header and footer bindings in fields, and
 * every later callback reads those fields, so they act on the view this item was last bound to.
 * Likes follow two paths: updateLikeState flips data.is_like and data.like_count and then calls
 * refresh(), while footerLikeCount is a separate footer counter that redraws the footer right
 * away. Deletion runs long press, then the operation dialog, then the confirmation dialog, then
 * deleteMoment2.
 */
package com.daltavia.business.moment.tourist.ui.adapter

import session.UserSession
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiClient
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.feature.config.bean.MomentLikeEmojiBean
import com.cydanix.hide
import com.cydanix.show
import com.daltavia.business.moment.databinding.MomentCardFooterBinding
import com.daltavia.business.moment.databinding.MomentStateCardBinding
import com.daltavia.business.moment.databinding.MomentStateCardHeaderBinding
import com.daltavia.business.moment.ui.adapter.EmojiPopupMenuListAdapter
import com.daltavia.business.moment.utils.PopupMenuUtils
import com.daltavia.business.moment.view.CustomDialog
import com.daltavia.business.moment.view.CustomDialogContentView
import com.daltavia.business.moment.view.DefaultListener
import com.daltavia.business.moment.view.MomentCardView
import com.daltavia.business.moment.view.MomentStateCardHeaderView
import com.daltavia.business.moment.view.MomentStateCardView
import com.daltavia.core.uikit.component.hintDialog
import com.daltavia.feature.moment.common.bean.Moment
import config.ConfigStore
import dialogs.DialogManager
import app.base2.EventBus as EventBusManager
import app.moment.track.BaseMomentEvent
import app.util.AppInfo
import ktx.Dimens
import laud.EmojiLikeCallback
import laud.LikeGestureCallback
import app.ui.adapter.AdapterItem
import momentapi.ApiCallbackAdapter
import momentapi.MomentApi
import app.resources3.DrawableIds
import app.resources3.MomentLogs
import momentkit.StringIds
import app.moment.tracking.MomentTracker
import app.net.request.request
import app.moment.TitlePageMapper
import app.recommend.RecommendContextProvider
import app.router.RouteBuilder
import screen.ScreenUtil
import app.moment.track.LikingMomentEvent
import app.moment.track.MomentClickEvent
import app.moment.track.UnlikingMomentEvent
import service.Services
import trackevent.TrackEvent
import tracking.EventTracker

/**
 * comeFrom picks the page name sent with a double-tap like, the kind of footer like button, and
 * whether header text clicks are tracked. guest controls the top overlay, and selectMode turns off
 * long-press delete.
 */
class TouristMomentAdapter(
    var context: Context,
    data: Moment,
    val videoManagerKey: String,
    private var comeFrom: String? = "page_recom_moment",
    private var cardType: MomentCardView.MomentCardMode? = MomentCardView.MomentCardMode.RECOMMEND_MOMENT,
    private val selectMode: Boolean = false,
    private var showLike: Boolean = true,
    private val sensorTitle: String? = null,
    private val momentClickable: Boolean = true,
    private var listener: TouristMomentType.MomentActionListener?,
    // 是否是游客模式
    private val guest: Boolean = false
) : AdapterItem<Moment, RecyclerView.ViewHolder>(data) {

    /**
     * These bindings are set in bindView and stay null until the first bind, so every use goes
     * through safe calls.
     */
    private var footerBinding: MomentCardFooterBinding? = null
    var cardView: MomentStateCardView? = null
        private set
    private var headerBinding: MomentStateCardHeaderBinding? = null
    private var cardBinding: MomentStateCardBinding? = null

    private var dialog: CustomDialog? = null
    private val logTag = TouristMomentAdapter::class.java.simpleName
    /**
     * Set to false while a delete request is in flight and set back to true on response, failure
     * or error, so repeated confirms send only one request.
     */
    private var canDelete = true
    /**
     * Holds the last adapter position from bindView, or -1 before the first bind. It is passed to
     * the listener on delete and comment and is written to the attach and detach logs.
     */
    private var position = -1
    /**
     * -1 means the counter is not seeded yet. The like-button callbacks seed it from
     * data.like_count on their first praise change.
     */
    private var footerLikeCount = -1

    /**
     * Builds the dialog once and reuses it on later long presses. Only the second item, labelled
     * "删除", is visible, and only the DELETE action leads anywhere: it opens the confirmation
     * dialog.
     */
    private fun showOperationDialog(
        context: Context?,
        moment: Moment,
        fromType: String?,
        listener: TouristMomentType.MomentActionListener?
    ) {
        if (dialog == null) {
            dialog = CustomDialog(context, CustomDialog.DialogType.NO_BUTTON, null)
        }
        dialog?.show()
        dialog?.viewContent?.setViewStyle(
            CustomDialogContentView.ContentStyle.ITEM_CONTENT,
            "操作"
        )
        dialog?.viewContent?.secondItem?.text = "删除"
        dialog?.viewContent?.firstItem?.visibility = View.GONE

        dialog?.viewContent?.setOnItemClickListener(object : CustomDialogContentView.OnItemClickListener {

            override fun onItemClick(action: CustomDialogContentView.CustomDialogAction?) {
                // The menu is dismissed before the action runs, so the confirmation dialog does
                // not stack on top of it.
                dialog?.dismiss()
                when (action) {
                    CustomDialogContentView.CustomDialogAction.DELETE -> {
                        showHintDialog()
                    }
                    else -> {
                    }
                }
            }
        })
    }

    private fun bindHeaderClick() {
        headerBinding?.firstImage?.setOnClickListener {
            onAvatarClicked(it)
        }
    }

    // 双击点赞，并上报推荐上下文
    private fun likeMoment() {
        // Member-profile modes never like on double tap. Their gesture detector is also built with
        // those gestures turned off.
        if (cardType == MomentCardView.MomentCardMode.MEMBER_DETAIL_MOMENT ||
            cardType == MomentCardView.MomentCardMode.MEMBER_MOMENT
        ) {
            return
        }
        // A double tap only likes and never unlikes: an already-liked moment returns here.
        if (data == null || data!!.is_like) {
            return
        }

        val trackEvent = TrackEvent().setRecomId(data?.recomId)
        trackEvent.setReferPage(
            TitlePageMapper.titleToPage(
                Services.getService(MomentTracker::class.java)?.profile?.lastTitle
            )
        )
        var recomContext: String?
        when {
            comeFrom == "page_moment_detail" -> {
                trackEvent.setPage("dt_blog")
                trackEvent.setExtId(data?.member?.id)
                trackEvent.setResId(data?.exptRecomId)
                recomContext = Services.getService(RecommendContextProvider::class.java)?.getRecommendContext(trackEvent)
            }

            comeFrom == "page_recom_moment" -> {
                trackEvent.setPage("blog_recom")
                trackEvent.setExtId(data?.member?.id)
                trackEvent.setResId(data?.exptRecomId)
                recomContext =
                    Services.getService(RecommendContextProvider::class.java)?.getRecommendContext(trackEvent)
            }

            comeFrom == "page_member_detail" -> {
                trackEvent.setPage("dt_user")
                trackEvent.setExtId(data?.member?.id)
                trackEvent.setResId(data?.exptRecomId)
                recomContext =
                    Services.getService(RecommendContextProvider::class.java)?.getRecommendContext(trackEvent)
            }

            comeFrom == "page_friend_moment" -> {
                trackEvent.setPage("blog_friend")
                trackEvent.setExtId(data?.member?.id)
                trackEvent.setResId(data?.exptRecomId)
                recomContext =
                    Services.getService(RecommendContextProvider::class.java)?.getRecommendContext(trackEvent)
            }

            else -> {
                recomContext = null
            }
        }
        request(
            ApiClient.create(MomentApi::class.java).praiseMoment(data!!.moment_id, "like", recomContext)
        ) {
            // Runs only when the response carries a moment. The click is tracked from the returned
            // is_like. updateLikeState then flips the local copy, which was unliked because of the
            // guard above; for example, like_count 5 and unliked becomes 6 and liked.
            onResponse { _, moment ->
                if (moment != null) {
                    trackClick(if (moment.is_like) "like" else "unlike")
                    // This reads the returned like state, so it reports the state after this
                    // request.
                    trackLikeEvent(moment.is_like, "emoji_add")
                    updateLikeState(true)
                }
            }
        }
    }

    private fun deleteMoment2() {
        // Returns with no request when the id is empty or another delete is still pending.
        val momentId = data?.moment_id
        if (TextUtils.isEmpty(momentId)) {
            return
        }
        if (!canDelete) {
            return
        }
        canDelete = false
        val call = ApiClient.create(MomentApi::class.java).deleteMoment(momentId)
        request(call, true) {
            onResponse { _, moment ->
                canDelete = true
                // canDelete is already reset at this point, so with a dead context the method
                // simply stops: no listener call and no event.
                if (!AppInfo.isContextValid(this@TouristMomentAdapter.context)) {
                    return@onResponse
                }
                // A delete counts as done only when the returned status equals ReviewState.HIDE.
                // Then the member's own moment_count drops by one and the listener gets the moment
                // and the stored position.
                if (moment != null && Moment.ReviewState.HIDE.value == moment.status) {
                    if (this@TouristMomentAdapter.data?.isCurrMemberMoment(UserSession.memberId()) == true) {
                        // 自己的动态被删除时，本地动态数减一
                        UserSession.memberStore().saveMember {
                            moment_count--
                        }
                    }
                    listener?.onDeleteMoment(moment, position)
                }
                // This event is posted for every response that reaches this line, including ones
                // whose status is not HIDE.
                EventBusManager.post(BaseMomentEvent("deleteMoment"))
            }
            onFailure { _, _ ->
                canDelete = true
            }
            onError { _, _ ->
                canDelete = true
            }
        }
    }

    // 更新点赞的状态
    fun updateLikeState(likeStatus: Boolean) {
        // The old is_like decides the direction: liked loses one and unliked gains one. is_like is
        // flipped only after that, and a count below zero is clamped. For example, liked with
        // count 0 gives -1, then 0, now unliked.
        var likeCount = if (data == null) 0 else data!!.like_count
        data?.like_count = if (data != null && data!!.is_like) likeCount - 1 else likeCount + 1
        likeCount = if (data == null) 0 else data!!.like_count
        if (likeCount < 0) {
            data?.like_count = 0
        }
        data?.is_like = data != null && !data!!.is_like
        if (data?.member != null) {
            if (!likeStatus) {
                val isLike = data!!.is_like
            }
            // The card redraws only when the moment has a member. With a null data, nothing is
            // changed or redrawn.
            refresh()
        }
    }

    /**
     * A like sends LikingMomentEvent with the optional emoji, and an unlike sends
     * UnlikingMomentEvent without one. Nothing is sent when data is null.
     */
    private fun trackLikeEvent(like: Boolean, emoji: String? = null) {
        data?.let {
            if (like) {
                EventTracker.track(
                    LikingMomentEvent(
                        sensorTitle,
                        it.moment_id,
                        it.exptRecomId,
                        it.member?.id,
                        it.member?.shadowId,
                        emoji
                    )
                )
            } else {
                EventTracker.track(
                    UnlikingMomentEvent(
                        sensorTitle,
                        it.moment_id,
                        it.exptRecomId,
                        it.member?.id,
                        it.member?.shadowId
                    )
                )
            }
        }
    }

    /**
     * Called when the emoji like request fails. It lowers the footer counter by one, clamps it at
     * zero and redraws the footer with it.
     */
    private fun decrementFooterCount() {
        footerLikeCount--
        if (footerLikeCount < 0) {
            footerLikeCount = 0
        }
        cardView?.refreshFooterView(footerLikeCount)
    }

    private fun bindLikeButton() {
        // 没有表情数据时，按 emoji_url 或配置中的第一个表情补齐
        if (data?.emojiData == null) {
            if (data?.emoji_url.isNullOrEmpty()) {
                data?.let {
                    val config = ConfigStore.appConfig().get() as AppConfiguration?
                    val emojiList = config?.moment_like_emoji

                    // With no emoji_url, the first configured like emoji becomes the default; a
                    // null config or empty list leaves emojiData null.
                    it.emojiData = emojiList?.firstOrNull()
                }
            } else {
                // A moment that has emoji_url but no emojiData gets a new MomentLikeEmojiBean
                // holding only that url.
                if (data != null) {
                    val dataBean = MomentLikeEmojiBean().apply {
                        url = this@TouristMomentAdapter.data?.emoji_url
                    }
                    data?.emojiData = dataBean
                }
            }
        }

        // The close-friend list shows the emoji like button and every other source shows the plain
        // one. Each branch hides the other button.
        if (comeFrom == "page_close_friend_list") {
            // 密友列表使用 emoji 点赞按钮
            footerBinding?.emojiLaudButton?.run {
                show()
                footerBinding?.newLaudButton?.hide()
                setView(context, this@TouristMomentAdapter.data, comeFrom, API_TYPE, object : ApiCallbackAdapter<Moment> {
                    override fun onComplete() {
                    }

                    // The local like state flips no matter what the server returned. When the
                    // server reports not liked, emoji_url is cleared so the next bind falls back
                    // to the first configured emoji.
                    override fun onSuccess(momentMemberData: Moment) {
                        updateLikeState(false)
                        if (!momentMemberData.is_like) {
                            this@TouristMomentAdapter.data?.emoji_url = ""
                        }
                        trackLikeEvent(momentMemberData.is_like)
                    }

                    override fun onStart() {
                    }

                    override fun onError(msg: String) {
                        decrementFooterCount()
                    }
                },
                object : EmojiLikeCallback {
                    // A praise here does not raise the counter; the increment happens when an
                    // emoji is picked in showEmojiPopup. An unpraise lowers the counter at once,
                    // and the result is clamped at zero before the footer redraws.
                    override fun onPraiseChanged(isPraised: Boolean) {
                        this@TouristMomentAdapter.data?.member?.let {
                            if (footerLikeCount == -1) {
                                footerLikeCount = this@TouristMomentAdapter.data?.like_count ?: 0
                            }
                            if (isPraised) {
                                trackClick("like")
                                showEmojiPopup()
                            } else {
                                trackClick("unlike")
                                footerLikeCount--
                            }
                            if (footerLikeCount < 0) {
                                footerLikeCount = 0
                            }
                            this@TouristMomentAdapter.cardView?.refreshFooterView(footerLikeCount)
                        }
                    }
                },
                    DrawableIds.laudIcon,
                    false)
            }
        } else {
            footerBinding?.newLaudButton?.run {
                show()
                footerBinding?.emojiLaudButton?.hide()
                setView(context, this@TouristMomentAdapter.data, comeFrom, API_TYPE, object : ApiCallbackAdapter<Moment> {
                    override fun onComplete() {
                    }

                    // This callback only flips the local like state. The footer count was already
                    // changed in onPraiseChanged.
                    override fun onSuccess(momentMemberData: Moment) {
                        updateLikeState(false)
                    }

                    override fun onStart() {
                    }

                    override fun onError(msg: String) {
                    }
                },
                object : LikeGestureCallback {
                    // The plain button moves the counter by one at once. For example, with
                    // like_count 3 and the counter unseeded, a praise shows 4 and a later unpraise
                    // shows 3.
                    override fun onPraiseChanged(isPraised: Boolean) {
                        this@TouristMomentAdapter.data?.member?.let {
                            if (footerLikeCount == -1) {
                                footerLikeCount = this@TouristMomentAdapter.data?.like_count ?: 0
                            }
                            if (isPraised) {
                                footerLikeCount++
                            } else {
                                footerLikeCount--
                            }
                            if (footerLikeCount < 0) {
                                footerLikeCount = 0
                            }
                            this@TouristMomentAdapter.cardView?.refreshFooterView(footerLikeCount)
                        }
                    }
                }, DrawableIds.laudIcon)
            }
        }
    }

    private fun bindCardHeaderClick() {
        cardBinding?.headerView?.setOnClickViewListener(object : MomentStateCardHeaderView.OnHeaderClickListener {
            override fun onContentClick(data: Moment?) {
                // Content clicks are tracked as "text" only for these three sources. Clicks from
                // any other source do nothing here.
                if (comeFrom == "page_recom_moment" ||
                    comeFrom == "page_member_detail" ||
                    comeFrom == "page_close_friend_list"
                ) {
                    trackClick("text")
                }
            }
        })
    }

    private fun bindCommentButton() {
        // The comment entry is hidden, and its click handler forwards to onCommentClicked.
        footerBinding?.commentLayout?.visibility = View.GONE
        footerBinding?.commentLayout?.setOnClickListener {
            onCommentClicked(it)
        }
    }

    // 删除前的确认弹窗
    private fun showHintDialog() {
        DialogManager.showDialog(
            hintDialog {
                content(this@TouristMomentAdapter.context.getString(StringIds.deleteHint))
                positiveButton("确定") {
                    // Confirming starts the delete. Cancelling runs no action.
                    deleteMoment2()
                }
                negativeButton("取消") {
                }
            }
        )
    }

    private fun bindHeaderAndCardClicks() {
        bindHeaderClick()
        bindCardHeaderClick()
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val nickname = data?.member?.nickname
        MomentLogs.logger.d(logTag, "onViewAttachedToWindow::$position $nickname")
    }

    private fun trackClick(elementContent: String) {
        // Nothing is tracked when data is null. is_real_user is reported as true when the member
        // or the flag is missing.
        data?.let {
            val event = MomentClickEvent(
                sensorTitle,
                it.moment_id,
                it.exptRecomId,
                it.member?.id,
                it.member?.shadowId,
                it.isFirstMoment,
                it.member?.is_real_user ?: true
            )
            event.setElementContent(elementContent)
            EventTracker.track(event)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)

        val nickname: String? = data?.member?.nickname
        MomentLogs.logger.d(logTag, "onViewDetachedFromWindow::$position $nickname ")
    }

    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        this.position = position
        val itemViewHolder = holder.itemView
        // Cards come from createView, which always builds a MomentStateCardView. Any other view
        // type is left untouched.
        if (itemViewHolder is MomentStateCardView) {
            // 是否是第一条动态
            data?.isFirstMoment = 0 == position
            // sensorType is set for these four modes only. Other modes keep whatever value the
            // moment already had.
            when (cardType) {
                MomentCardView.MomentCardMode.RECOMMEND_MOMENT -> {
                    data?.sensorType = "moment_page"
                }
                MomentCardView.MomentCardMode.MEMBER_MOMENT,
                MomentCardView.MomentCardMode.MEMBER_DETAIL_MOMENT,
                MomentCardView.MomentCardMode.MOMENT_DETAIL -> {
                    data?.sensorType = "personal_page"
                }
                MomentCardView.MomentCardMode.LIKED_MOMENT -> {
                    data?.sensorType = "动态好友"
                }
                else -> Unit
            }

            // These fields are replaced on every bind, so footer and dialog callbacks always use
            // the latest card.
            cardView = itemViewHolder as MomentStateCardView
            cardBinding = cardView?.binding
            footerBinding = cardBinding?.footerView?.binding
            headerBinding = cardBinding?.headerView?.binding
            // 仅密友页使用
            val isSelf = data?.isCurrMemberMoment(UserSession.memberId()) ?: false
            // noFollow is true only for the user's own moment on the close-friend list.
            val noFollow = isSelf && comeFrom == "page_close_friend_list"
            cardView?.bindData(data, comeFrom, videoManagerKey, cardType, position, noFollow)

            if (selectMode) {
                cardBinding?.contentLayout?.setOnInterceptTouchEvent(true)
            } else {
                cardBinding?.contentLayout?.isClickable = false
            }

            bindHeaderAndCardClicks()
            setupFooter()

            val gd = GestureDetector(
                context,
                DefaultListener(
                    null,
                    cardBinding?.frameLayout,
                    object : DefaultListener.SvgaListener {
                        override fun onAnimationStarted() {
                            // The gesture listener calls this when its animation starts, which
                            // starts a double-tap like through likeMoment.
                            likeMoment()
                        }

                        override fun onLongPressed() {
                            // Long press opens the delete menu only outside select mode, and only
                            // when the moment's member id matches the logged-in member.
                            if (!selectMode) {
                                // 长按删除自己的动态
                                if (data?.member?.id == UserSession.memberId()) {
                                    showOperationDialog(
                                        context,
                                        data!!,
                                        comeFrom,
                                        listener
                                    )
                                }
                            }
                        }

                        override fun onSingleClick(e: MotionEvent) {
                            trackClick("blank")
                        }
                    },
                    // 个人页动态不响应双击和长按
                    !(cardType == MomentCardView.MomentCardMode.MEMBER_MOMENT || cardType == MomentCardView.MomentCardMode.MEMBER_DETAIL_MOMENT)
                )
            )
            // The touch listener returns the detector's result, so whether the touch is consumed
            // is decided by the gesture handling.
            cardBinding?.contentLayout?.setOnTouchListener { v, event ->
                onDetectorTouch(gd, v, event)
            }
            // 判断是否游客显示遮罩
            if (guest) {
                cardBinding?.topView?.visibility = View.VISIBLE
                cardBinding?.topView?.setOnClickListener(this::onOverlayClicked)
            } else {
                cardBinding?.topView?.visibility = View.GONE
            }
        }
    }

    /**
     * The action goes to the listener first, and then the click is passed to the Sensors click
     * tracker.
     */
    private fun onOverlayClicked(v: View) {
        listener?.onOverlayClick()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun onCommentClicked(v: View) {
        data?.let {
            listener?.onCommentMoment(it, position, cardView)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun onAvatarClicked(v: View) {
        // In MEMBER_MOMENT mode the avatar does not open the member page, but the click is still
        // tracked as "avatar".
        if (cardType != MomentCardView.MomentCardMode.MEMBER_MOMENT) {
            RouteBuilder.build("/member/info")
                .withParam("id", data?.member?.id).navigate()
        }

        trackClick("avatar")

        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun onDetectorTouch(
        gd: GestureDetector,
        v: View,
        event: MotionEvent
    ): Boolean {
        return gd.onTouchEvent(event)
    }

    override fun createView(parent: ViewGroup): View {
        // Each card spans the parent's width and wraps its content's height.
        return MomentStateCardView(parent.context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    // 表情点赞选择弹窗
    private fun showEmojiPopup() {
        val config = ConfigStore.appConfig().get() as AppConfiguration?
        val moment_like_emoji = config?.moment_like_emoji
        // When the config has no emojis, the popup shows a single entry with id 0 and an empty
        // url.
        val emojiList = if (moment_like_emoji.isNullOrEmpty()) {
            val emojiItem = MomentLikeEmojiBean().apply {
                id = 0
                url = ""
            }
            listOf(emojiItem)
        } else {
            moment_like_emoji
        }
        val popWindow = PopupMenuUtils.createEmojiPopupMenu(
            context,
            emojiList,
            ScreenUtil.dp2px(300f),
            object : EmojiPopupMenuListAdapter.OnEmojiMenuItemClickListener {
                override fun onItemClick(position: Int, emojiData: MomentLikeEmojiBean?) {
                    trackClick("emoji")
                    val emojiLog = "Emoji id = ${emojiData?.id}, url = ${emojiData?.url}"

                    // This is where an emoji like raises the counter, pairing with the praise
                    // callback that did not. The picked url and bean are stored on the moment
                    // before doPraise sends them.
                    footerLikeCount++
                    data?.emoji_url = emojiData?.url
                    data?.emojiData = emojiData
                    footerBinding?.emojiLaudButton?.doPraise(data)
                }
            }
        )
        // Dismissing the popup sets the window alpha back to 1.
        popWindow.setOnDismissListener {
            restoreWindowAlpha()
        }
        // 显示在点赞按钮上方
        popWindow.showAsDropDown(
            footerBinding?.emojiLaudButton,
            -Dimens.dp(54),
            -((footerBinding?.emojiLaudButton?.measuredHeight ?: 0) + Dimens.dp(60))
        )
    }

    // 关闭Popup，并将透明度调节为1
    private fun restoreWindowAlpha() {
        // The window alpha is restored only when the context is an Activity.
        if (context is Activity) {
            PopupMenuUtils.setWindowAlpha(context as Activity, 1f)
        }
    }

    private fun setupFooter() {
        bindLikeButton()
        bindCommentButton()
    }

    companion object {
        /**
         * This value is passed to setView for both the emoji and the plain like button.
         */
        private const val API_TYPE = 2
    }
}
