/*
 * Binds one Moment into a MomentStateCardView row of a RecyclerView list: createView builds the
 * card, and bindView caches the card and its header and footer bindings in fields, then wires the
 * avatar, header text, like button, comment area, gestures and guest overlay. Like state lives in
 * two places. The Moment's like_count and is_like are flipped by updateLikeState only after a
 * server success, while emojiCount is the count shown in the footer, seeded from like_count on the
 * first toggle. A double tap likes through praiseMoment. A long press on the user's own moment
 * leads through a menu and a confirm dialog to deleteMoment, which notifies the listener and posts
 * an event. The card fields are only set by bindView, so every listener assumes it has already
 * run.
 */
package com.daltavia.business.moment.ui.adapter

import session.UserSession
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import momentapi.MomentApiCallback as ApiCallback
import api.ApiService
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.feature.config.bean.MomentLikeEmojiBean
import com.cydanix.hide
import com.cydanix.show
import com.daltavia.business.moment.databinding.MomentCardFooterBinding
import com.daltavia.business.moment.databinding.MomentStateCardBinding
import com.daltavia.business.moment.databinding.MomentStateCardHeaderBinding
import com.daltavia.business.moment.utils.PopupMenuUtils
import com.daltavia.business.moment.view.CustomDialog
import com.daltavia.business.moment.view.CustomDialogContentView
import com.daltavia.business.moment.view.DefaultListener
import com.daltavia.business.moment.view.MomentCardView.MomentCardMode
import com.daltavia.business.moment.view.MomentCardView.MomentCardMode.LIKED_MOMENT
import com.daltavia.business.moment.view.MomentCardView.MomentCardMode.MEMBER_DETAIL_MOMENT
import com.daltavia.business.moment.view.MomentCardView.MomentCardMode.MEMBER_MOMENT
import com.daltavia.business.moment.view.MomentCardView.MomentCardMode.MOMENT_DETAIL
import com.daltavia.business.moment.view.MomentCardView.MomentCardMode.RECOMMEND_MOMENT
import com.daltavia.business.moment.view.MomentStateCardHeaderView
import com.daltavia.business.moment.view.MomentStateCardView
import com.daltavia.core.uikit.component.hintDialog
import com.daltavia.feature.moment.common.bean.Moment
import app.config6.ConfigManager
import app.util.dpToPx
import app.moment.event.MomentActionEvent as MomentEvent
import app.base2.EventBus as EventBusManager
import app.util.dpToPx as dp
import app.util.isContextValid as isContextExist
import app.net.request.request
import laud.LaudChangeListener as MomentActionListenerLike
import laud.LaudChangeListener as MomentLaudListener
import app.resources3.MomentLogs
import app.resources3.StyleIds
import app.ui.adapter.AdapterItem
import app.live.cpgift.NavManager
import app.network.ApiClient
import page.PageMapper
import app.moment.tracking.MomentTracker
import app.recommend.RecommendContextProvider
import app.tracking5.TrackEvent as RecomTrackParams
import router.Router
import app.services.ServiceLocator
import app.moment.track.LikingMomentEvent
import app.moment.track.MomentClickEvent
import app.moment.track.UnlikingMomentEvent
import shared.core.track.api.Logger2 as EventTracker

/**
 * 动态Adapter
 **/
class MomentAdapter : AdapterItem<Moment, RecyclerView.ViewHolder> {

    /**
     * Log tag for the attach, detach and delete log lines below.
     */
    private val TAG = MomentAdapter::class.java.simpleName
    /**
     * The card view and its three bindings are null until bindView stores them; every later
     * listener and footer refresh reads them from here.
     */
    private var stateCardView: MomentStateCardView? = null
    private var stateCardBinding: MomentStateCardBinding? = null
    private var headerBinding: MomentStateCardHeaderBinding? = null
    private var footerBinding: MomentCardFooterBinding? = null
    /**
     * Built on the first long press and reused for later ones.
     */
    private var dialog: CustomDialog? = null

    private var context: Context
    private val videoManagerKey: String
    private var comeFrom: String?
    private var cardType: MomentCardMode?
    private var showLike: Boolean
    private var guest: Boolean
    private var sensorTitle: String?
    private var momentClickable: Boolean
    /**
     * Blocks a second delete request while one is running; each outcome of the request sets it
     * back to true.
     */
    private var canDelete: Boolean = true
    private var selectMoment: Boolean
    /**
     * Last position passed to bindView, -1 before binding; handed to the listener on comment and
     * delete.
     */
    private var position = -1
    private var listener: MomentType.MomentActionListener?
    private var emojiCount = -1

    /**
     * The defaults describe a recommend-feed card opened from "page_recom_moment"; listener has no
     * default and must always be given, even as null.
     */
    constructor(
        context: Context,
        data: Moment,
        videoManagerKey: String,
        mComeFrom: String? = "page_recom_moment",
        model: MomentCardMode? = RECOMMEND_MOMENT,
        isSelectMoment: Boolean = false,
        showLike: Boolean = true,
        sensorTitle: String? = null,
        isMomentClickable: Boolean = true,
        listener: MomentType.MomentActionListener?,
        isGuest: Boolean = false

    ) : super(data) {
        this.context = context
        this.videoManagerKey = videoManagerKey
        this.comeFrom = mComeFrom
        this.cardType = model
        this.selectMoment = isSelectMoment
        this.showLike = showLike
        this.sensorTitle = sensorTitle
        this.momentClickable = isMomentClickable
        this.listener = listener
        this.guest = isGuest
    }

    /**
     * The card fills the parent's width and wraps its content's height.
     */
    override fun createView(parent: ViewGroup): View {
        return MomentStateCardView(parent.context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        // Stored first so the callbacks created below report this row's position.
        this.position = position
        // Binding only happens when the holder's view is the card type built by createView; any
        // other view is left untouched.
        if (holder.itemView is MomentStateCardView) {
            // Only the row at position 0 is marked first; click tracking sends this flag.
            data?.isFirstMoment = position == 0
            // The sensor type follows the card mode; a null or unlisted mode keeps whatever value
            // the moment already has.
            when (cardType) {
                LIKED_MOMENT -> {
                    data?.sensorType = "动态好友"
                }
                MEMBER_MOMENT,
                MEMBER_DETAIL_MOMENT,
                MOMENT_DETAIL -> {
                    data?.sensorType = "personal_page"
                }
                RECOMMEND_MOMENT -> {
                    data?.sensorType = "moment_page"
                }
                else -> {
                }
            }
            // Cached for the init functions and the like callbacks, which read these fields rather
            // than the holder.
            stateCardView = holder.itemView as MomentStateCardView
            stateCardBinding = stateCardView?.binding
            footerBinding = stateCardBinding?.footerView?.binding
            headerBinding = stateCardBinding?.headerView?.binding
            // True only when the moment belongs to the signed-in user and the list is the close
            // friend list.
            val local = data?.isCurrMemberMoment(UserSession.getUserId()) == true && comeFrom == "page_close_friend_list"
            stateCardView?.bindData(data, comeFrom, this.videoManagerKey, cardType, position, local)
            // In select mode the content layout is told to intercept touch events; otherwise it is
            // made non-clickable.
            if (selectMoment) {
                stateCardBinding?.contentLayout?.apply {
                    setOnInterceptTouchEvent(true)
                }
            } else {
                stateCardBinding?.contentLayout?.apply {
                    isClickable = false
                }
            }

            // Must run after the bindings above are cached, since both functions read
            // headerBinding, footerBinding and stateCardBinding.
            initHeaderListeners()
            initFooter()
            // Double tap likes, a single tap is tracked as "blank", and a long press opens the
            // delete menu only outside select mode and only on the user's own moment. The final
            // flag passed in is false for member cards.
            val gestureDetector = GestureDetector(
                context,
                DefaultListener(
                    null,
                    this.stateCardBinding?.frameLayout,
                    object : DefaultListener.GestureCallback {
                        override fun onDoubleClick() {
                            praiseMoment()
                        }

                        override fun onLongPress() {
                            // In select mode a long press does nothing.
                            if (!selectMoment) {
                                if (data?.member?.id == UserSession.getUserId()) {
                                    showDeleteDialog(getAdapterContext(), data!!, comeFrom, listener)
                                }
                            }
                        }

                        override fun onSingleClick(e: MotionEvent) {
                            trackClick("blank")
                        }
                    }, cardType != MEMBER_MOMENT && cardType != MEMBER_DETAIL_MOMENT
                )
            )
            // The detector's result is returned as the touch listener's result, so the touch
            // counts as consumed whenever the detector handles it.
            stateCardBinding?.contentLayout?.setOnTouchListener { view, motionEvent ->
                gestureDetector.onTouchEvent(motionEvent)
            }
            // Guests get a visible top overlay whose taps go to the listener's onOverlayClick;
            // signed-in users have the overlay removed from layout.
            if (guest) {
                stateCardBinding?.topView?.visibility = View.VISIBLE
                stateCardBinding?.topView?.setOnClickListener {
                    listener?.onOverlayClick()
                }
            } else {
                stateCardBinding?.topView?.visibility = View.GONE
            }
        }
    }

    /**
     * Only logs the attach with the row position and member nickname.
     */
    override fun onViewAttached(holder: RecyclerView.ViewHolder) {
        super.onViewAttached(holder)
        MomentLogs.logger.d(TAG, "onViewAttachedToWindow::$position ${data?.member?.nickname}")
    }

    /**
     * Not an override, so it runs only when something calls it; it only logs.
     */
    fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        MomentLogs.logger.d(TAG, "onViewDetachedFromWindow::$position ${data?.member?.nickname} ")
    }

    private fun initHeaderListeners() {
        initAvatarClick()
        initHeaderTextClick()
    }

    /**
     * The member info route opens for every card type except MEMBER_MOMENT, but the "avatar" click
     * is tracked in all cases.
     */
    private fun initAvatarClick() {
        headerBinding?.firstImage?.setOnClickListener {
            if (cardType != MEMBER_MOMENT) {
                //个人详情页
                Router.build("/member/info").addParameter("id", data?.member?.id).execute()
            }
            trackClick("avatar")
        }
    }

    private fun initFooter() {
        initLaudButton()
        initCommentView()
    }

    private fun initLaudButton() {
        // The emoji is picked once per moment: when it has no emoji_url, the first emoji in the
        // module config is used (null if none is configured); otherwise a bean wraps the moment's
        // own url.
        if (data?.emojiData == null) {
            if (data?.emoji_url.isNullOrEmpty()) {
                data?.emojiData = ConfigManager.getModuleConfigPref().get()?.moment_like_emoji?.getOrNull(0)
            } else {
                data?.emojiData = MomentLikeEmojiBean().apply {
                    url = this@MomentAdapter.data?.emoji_url
                }
            }
        }

        // The close friend list shows the emoji button and hides the plain one; every other source
        // does the reverse.
        if (comeFrom == "page_close_friend_list") {
            footerBinding?.emojiLaudButton?.let { button ->
                button.show()
                footerBinding?.newLaudButton?.hide()
                // Here a like does not change the count at once: it opens the emoji popup, and the
                // +1 happens only when an emoji is picked there. An unlike takes 1 off right away.
                button.setView(
                    button.context,
                    data,
                    comeFrom,
                    2,
                    object : ApiCallback<Moment> {
                        override fun onFinish() {
                        }

                        // The server call succeeded, so the model's like flag and count are
                        // flipped. The emoji url is cleared when the returned moment is not liked,
                        // and the resulting state is tracked.
                        override fun onSuccess(mMoment: Moment?) {
                            updateLikeState(false)
                            if (mMoment?.is_like != true) {
                                data?.emoji_url = ""
                            }
                            trackLike(mMoment?.is_like == true)
                        }

                        override fun onError(error: String) {
                            // This undoes the local +1 made when an emoji was picked, or the -1
                            // of an unlike, so a failed request shows the earlier count again.
                            if (data?.is_like == true) {
                                emojiCount += 1
                                getCardView()?.refreshFooterView(emojiCount)
                            } else {
                                decreaseLikeCount()
                            }
                        }

                        override fun onStart() {
                        }
                    }, object : MomentActionListenerLike {
                        // Example: like_count 3, first change is an unlike, so emojiCount seeds to
                        // 3, drops to 2, and the footer shows 2.
                        override fun onLikeChanged(isLike: Boolean) {
                            data?.member?.let {
                                if (emojiCount == -1) {
                                    emojiCount = data?.like_count ?: 0
                                }
                                if (isLike) {
                                    trackClick("like")
                                    showEmojiPopup()
                                } else {
                                    trackClick("unlike")
                                    emojiCount -= 1
                                }

                                // Keeps the shown count from going below zero when like_count was
                                // already 0.
                                if (emojiCount < 0) {
                                    emojiCount = 0
                                }

                                getCardView()?.refreshFooterView(emojiCount)
                            }
                        }
                    },
                    isShowCircle = false
                )
            }
        } else {
            // The plain button changes the shown count at once in both directions: from 0, a like
            // shows 1, while an unlike gives -1, which is clamped to 0.
            footerBinding?.newLaudButton?.let { button ->
                button.show()
                footerBinding?.emojiLaudButton?.hide()
                button.setView(button.context, data, comeFrom, 2, object : ApiCallback<Moment> {
                    override fun onFinish() {
                    }

                    // Only the model is flipped here; its error callback leaves emojiCount and the
                    // footer as they are.
                    override fun onSuccess(moment: Moment?) {
                        updateLikeState(false)
                    }

                    override fun onError(error: String) {
                    }

                    override fun onStart() {
                    }
                }, object : MomentLaudListener {
                        override fun onLikeChanged(isLike: Boolean) {
                            data?.member?.let {
                                //数据变化
                                if (emojiCount == -1) {
                                    emojiCount = data?.like_count ?: 0
                                }
                                if (isLike) {
                                    emojiCount += 1
                                } else {
                                    emojiCount -= 1
                                }

                                if (emojiCount < 0) {
                                    emojiCount = 0
                                }
                                getCardView()?.refreshFooterView(emojiCount)
                            }
                        }
                    })
            }
        }
    }

    private fun initCommentView() {
        // The comment area is hidden, but it still gets a click listener that passes the moment,
        // row position and card to the listener.
        footerBinding?.commentLayout?.visibility = View.GONE
        footerBinding?.commentLayout?.setOnClickListener {
            data?.let { data ->
                listener?.onCommentMoment(data, position, stateCardView)
            }
        }
    }

    private fun initHeaderTextClick() {
        stateCardBinding?.headerView?.setOnClickViewListener(object : MomentStateCardHeaderView.OnHeaderClickListener {
            override fun onHeaderClick(moment: Moment?) {
                // Header text taps are tracked as "text" only from these three sources; any other
                // source ignores them.
                if (comeFrom == "page_recom_moment" || comeFrom == "page_member_detail" || comeFrom == "page_close_friend_list") {
                    trackClick("text")
                }
            }
        })
    }

    /**
     * 删除成功后输出被删除的动态
     */
    private fun trackDeleteMomentEvent() {
        MomentLogs.logger.i(TAG, "trackDeleteMomentEvent ::\nmoment = $data")
        if (TextUtils.isEmpty(data?.moment_video?.url)) {
            data?.moment_images?.isEmpty()
        }
        if (data?.share_moment_tag == null) {
            data?.category == "0"
        }
    }

    private fun trackClick(content: String) {
        // Nothing is tracked when the moment is null; a missing member counts as a real user. The
        // content string names the tapped element, such as "avatar", "like" or "emoji".
        data?.let { data ->
            EventTracker.track(
                MomentClickEvent(
                    sensorTitle, data.moment_id, data.exptRecomId, data.member?.id, data.member?.getShadowId(),
                    data.isFirstMoment, data.member?.is_real_user ?: true
                ).apply {
                    setElementContent(content)
                }
            )
        }
    }

    private fun showEmojiPopup() {
        val configuration: AppConfiguration? = ConfigManager.getModuleConfigPref().get()
        // When the config has no emojis, a single placeholder entry with id 0 is used, so the
        // popup always has at least one item.
        var emojiData: List<MomentLikeEmojiBean>? = configuration?.moment_like_emoji
        if (emojiData.isNullOrEmpty()) {
            emojiData = listOf<MomentLikeEmojiBean>(MomentLikeEmojiBean().apply {
                id = 0
                url = ""
            })

        }
        val popupWindow: PopupWindow = PopupMenuUtils.createEmojiPopupMenu(
            context, emojiData, dpToPx(310f), object : EmojiPopupMenuListAdapter.OnEmojiMenuItemClickListener {
                // Picking an emoji adds 1 to the shown count before the request, stores the emoji
                // on the moment, and hands the moment to the emoji button's doPraise. That
                // button's onError above undoes the +1 if the request fails.
                override fun onItemClick(position: Int, emojiData: MomentLikeEmojiBean?) {
                    trackClick("emoji")
                    val logMessage = "Emoji id = ${emojiData?.id}, url = ${emojiData?.url}"
                    emojiCount += 1
                    data?.emoji_url = emojiData?.url
                    data?.emojiData = emojiData
                    footerBinding?.emojiLaudButton?.doPraise(data)
                }
            })

        // When the popup closes, the window alpha is set back to fully opaque, but only if the
        // context is an Activity.
        popupWindow.setOnDismissListener {
            if (context is Activity) {
                PopupMenuUtils.setWindowAlpha(context as Activity, 1f)
            }
        }
        // Shifted 30dp to the left and moved up by 62dp plus the spacer's measured height, so the
        // popup sits above the footer spacer instead of dropping below it; a missing spacer counts
        // as height 0.
        popupWindow.showAsDropDown(footerBinding?.spacer, dp(-30), -(dp(62) + (footerBinding?.spacer?.measuredHeight ?: 0)))
    }

    /**
     * Toggles rather than setting the server's value. Example: like_count 4 and not liked becomes
     * 5 and liked. Like_count 0 and liked becomes -1, clamped to 0, and not liked. The row is
     * refreshed only when the moment has a member.
     */
    fun updateLikeState(from: Boolean) {
        var count = data?.like_count ?: 0
        data?.like_count = if (data?.is_like == true) count - 1 else count + 1
        if (data?.like_count ?: 0 < 0) {
            data?.like_count = 0
        }
        data?.is_like = !(data?.is_like ?: false)
        if (data?.member != null) {
            if (!from) {
                data!!.is_like
            }
            refreshItem()
        }
    }

    private fun trackLike(isLike: Boolean, contentType: String? = null) {
        // A like event carries the content type ("emoji_add" from a double tap, null from the
        // buttons); an unlike event has no content type.
        data?.let { data ->
            if (isLike) {
                EventTracker.track(
                    LikingMomentEvent(sensorTitle, data.moment_id, data.exptRecomId, data.member?.id, data.member?.getShadowId(), contentType)
                )
            } else {
                EventTracker.track(
                    UnlikingMomentEvent(sensorTitle, data.moment_id, data.exptRecomId, data.member?.id, data.member?.getShadowId())
                )
            }
        }
    }

    private fun showDeleteConfirmDialog() {
        // The confirm dialog is shown through NavManager; only the positive button deletes, and
        // the negative one just closes it.
        NavManager.navigate(hintDialog {
            setTitle(getAdapterContext().getString(StyleIds.hintText))
            positiveButton("确定") { deleteMoment() }
            negativeButton("取消") {}
        })
    }

    fun getAdapterContext(): Context {
        return context
    }

    fun getCardView(): MomentStateCardView? {
        return stateCardView
    }

    /***动态删除接口***/
    private fun deleteMoment() {
        // An empty or null id, or a request already in flight, ends the call before any network
        // work.
        val momentId = data?.moment_id
        if (TextUtils.isEmpty(momentId)) {
            return
        }
        if (!canDelete) {
            return
        }
        canDelete = false
        val call = ApiClient.getDefaultService(ApiService::class.java).deleteMoment(momentId)
        call.request(true) {
            onSuccess { call, moment ->
                canDelete = true
                // canDelete is reset before the context check, so a later delete still works even
                // if this screen is gone.
                if (!getAdapterContext().isContextExist()) {
                    return@onSuccess
                }
                // The member's moment count drops and the listener removes the row only when the
                // returned moment's status equals HIDE. The log line and the deleteMoment event
                // run on any success while the context is still valid.
                if (moment != null && Moment.ReviewState.HIDE.value == moment.status) {
                    if (data?.isCurrMemberMoment(UserSession.getUserId()) == true) {
                        UserSession.getMemberStore().updateMember {
                            moment_count--
                        }
                    }
                    listener?.onDeleteMoment(moment, position)
                }
                trackDeleteMomentEvent()
                EventBusManager.post(MomentEvent("deleteMoment"))
            }
            onError { call, result ->
                canDelete = true
            }
            onFailure { call, e ->
                canDelete = true
            }
        }
    }


    /***长按删除***/
    private fun showDeleteDialog(context: Context, moment: Moment, comeFrom: String?, listener: MomentType.MomentActionListener?) {
        // Created once with the first context passed in, then reused. The menu hides its first
        // item, labels the second as delete, and only the DELETE action goes on to the confirm
        // dialog; any item tap closes the menu.
        if (dialog === null) {
            dialog = CustomDialog(context, CustomDialog.DialogType.NO_BUTTON, null)

        }
        dialog!!.show()
        dialog!!.viewContent.setViewStyle(CustomDialogContentView.ContentStyle.ITEM_CONTENT, "操作")
        dialog!!.viewContent.secondItem?.text = "删除"
        dialog!!.viewContent.firstItem?.visibility = View.GONE
        dialog!!.viewContent.setOnItemClickListener(object : CustomDialogContentView.OnItemClickListener {
            override fun onItemClick(action: CustomDialogContentView.CustomDialogAction?) {
                dialog?.dismiss()
                if (action == CustomDialogContentView.CustomDialogAction.DELETE) {
                    showDeleteConfirmDialog()
                }
            }
        })
    }

    private fun praiseMoment() {
        // A double tap only ever likes: member cards, a missing moment and an already-liked moment
        // return without sending a request.
        if (cardType == MEMBER_DETAIL_MOMENT ||
            cardType == MEMBER_MOMENT ||
            data == null ||
            data?.is_like == true
        ) return

        // The tracking params carry the recommend id and the from-page mapped from the tracker
        // profile's last H5 url.
        val momentLikeEvent = RecomTrackParams().setRecomId(data?.recomId)
        val lastH5Url = ServiceLocator.get(MomentTracker::class.java)?.getProfile()?.lastH5Url
        momentLikeEvent.setFromPage(PageMapper.map(lastH5Url))
        // Each of the four known sources sets its own page name plus the member id and
        // exptRecomId, then asks the provider for a recommend context. Any other source sends
        // null.
        val recommendContext: String? = when (comeFrom) {
            "page_moment_detail" -> {
                momentLikeEvent.setPage("dt_blog")
                momentLikeEvent.setExtId(data?.member?.id)
                momentLikeEvent.setReferPage(data?.exptRecomId)
                ServiceLocator.get(RecommendContextProvider::class.java)
                    ?.getRecommendContext(momentLikeEvent)
            }
            "page_recom_moment" -> {
                momentLikeEvent.setPage("blog_recom")
                momentLikeEvent.setExtId(data?.member?.id)
                momentLikeEvent.setReferPage(data?.exptRecomId)
                ServiceLocator.get(RecommendContextProvider::class.java)
                    ?.getRecommendContext(momentLikeEvent)
            }
            "page_member_detail" -> {
                momentLikeEvent.setPage("dt_user")
                momentLikeEvent.setExtId(data?.member?.id)
                momentLikeEvent.setReferPage(data?.exptRecomId)
                ServiceLocator.get(RecommendContextProvider::class.java)
                    ?.getRecommendContext(momentLikeEvent)
            }
            "page_friend_moment" -> {
                momentLikeEvent.setPage("blog_friend")
                momentLikeEvent.setExtId(data?.member?.id)
                momentLikeEvent.setReferPage(data?.exptRecomId)
                ServiceLocator.get(RecommendContextProvider::class.java)
                    ?.getRecommendContext(momentLikeEvent)
            }
            else -> null
        }

        // Always sends the "like" action, which the early return above keeps to moments not yet
        // liked.
        val call = ApiClient.getDefaultService(ApiService::class.java)
            .praiseMoment(data!!.moment_id, "like", recommendContext)

        call.request {
            // On success with a returned moment, the click and like are tracked from the server's
            // is_like value, and then the local state is toggled.
            onSuccess { call, moment ->
                if (moment != null) {
                    trackClick(if (moment.is_like) "like" else "unlike")
                    trackLike(moment.is_like, "emoji_add")
                    updateLikeState(true)
                }
            }
        }
    }

    /**
     * Undoes a local +1 for the emoji button's error path, clamping at 0 and refreshing the cached
     * card's footer.
     */
    private fun decreaseLikeCount() {
        emojiCount -= 1
        if (emojiCount < 0) {
            emojiCount = 0
        }
        stateCardView?.refreshFooterView(emojiCount)
    }
}
