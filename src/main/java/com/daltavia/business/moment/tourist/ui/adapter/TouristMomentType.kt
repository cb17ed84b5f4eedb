/*
 * Drives one moment card in a RecyclerView. bindView records the position, caches the card, header
 * and footer bindings, and wires clicks, gestures and the two footer like buttons to the shared
 * Moment in data. The helper binders read those cached bindings, so they must run after it. Likes
 * take two paths: footer buttons report through callbacks that move emojiIndex and flip local
 * state, while double taps call likeMoment, which asks the server first. The own-moment dialog and
 * its confirmation lead to deleteMoment, where pendingDelete allows one request at a time.
 * Outcomes go out through MomentActionListener.
 */
package com.daltavia.business.moment.tourist.ui.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventDispatcher
import app.common.ScreenUtils2
import app.config6.ConfigManager
import app.live.cpgift.NavManager
import app.util.dpToPx
import laud.LaudChangeListener
import app.moment.api.MomentApi
import app.api.friend.MomentApi as FriendMomentApi
import momentapi.MomentApiCallback
import app.moment.TitlePageMapper
import app.net.request.request
import app.moment.track.LikingMomentEvent
import app.moment.track.MomentClickEvent
import app.moment.track.UnlikingMomentEvent
import app.moment.tracking.MomentTracker
import app.net.request.enqueueCall
import app.net.request.enqueueResponse
import app.network.ApiClient
import app.recommend.RecommendContextProvider
import app.resources3.DrawableIds
import app.resources3.MomentLogs
import app.resources3.StyleIds
import app.router.Router2
import app.services.ServiceLocator
import session.UserSession
import app.svga.ScreenSvgaEvent
import app.tracking5.TrackEvent
import app.ui.adapter.AdapterItem
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.feature.config.bean.MomentLikeEmojiBean
import com.cydanix.hide
import com.cydanix.show
import com.daltavia.business.moment.bean.PopupMenuEntry
import com.daltavia.business.moment.databinding.MomentCardBinding
import com.daltavia.business.moment.databinding.MomentCardFooterBinding
import com.daltavia.business.moment.databinding.MomentCardHeaderBinding
import com.daltavia.business.moment.ui.adapter.EmojiPopupMenuListAdapter
import com.daltavia.business.moment.utils.PopupMenuUtils
import com.daltavia.business.moment.view.ClickThrottle
import com.daltavia.business.moment.view.CustomDialog
import com.daltavia.business.moment.view.CustomDialogContentView
import com.daltavia.business.moment.view.DefaultListener
import com.daltavia.business.moment.view.MomentCardHeaderView
import com.daltavia.business.moment.view.MomentCardView
import com.daltavia.business.moment.view.NewMultiImageViewLayout
import com.daltavia.core.uikit.component.hintDialog
import com.daltavia.feature.moment.common.bean.Moment
import login.Analytics
import app.base2.EventBus
import com.cydanix.core.common.data.member.Member
import com.daltavia.business.moment.ui.adapter.PopupMenuListAdapter
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import app.moment.event.MomentActionEvent as DeleteMomentEvent
import retrofit2.Call as ApiCall
import retrofit2.Response as Response2
import app.util.isContextValid

/**
 * comeFrom picks page-specific behaviour by exact string match, and model picks the card mode.
 * selectMoment turns single taps into selection and disables the long-press menu. guest shows the
 * extra text overlay.
 */
class TouristMomentType(

    val context: Context,
    data: Moment,
    val videoManagerKey: String,
    private var comeFrom: String? = "page_recom_moment",
    private var model: MomentCardView.MomentCardMode? = MomentCardView.MomentCardMode.RECOMMEND_MOMENT,
    private var selectMoment: Boolean = false,
    private var showLike: Boolean = true,
    private var sensorTitle: String? = null,
    private var momentClickable: Boolean = true,
    private var listener: MomentActionListener?,
    private var guest: Boolean = false,
) :
    AdapterItem<Moment?, RecyclerView.ViewHolder>(data) {
    private val TAG = TouristMomentType::class.java.simpleName
    /**
     * Created on the first showMomentMenu call and reused afterwards. Each call re-applies its
     * style, item texts and click listener.
     */
    private var dialog: CustomDialog? = null
    /**
     * These three bindings can be read from outside but are only assigned in bindView. They stay
     * null until the first bind, and every binder and listener reads them afterwards.
     */
    var momentCardView: MomentCardView? = null
        private set
    var cardBinding: MomentCardBinding? = null
        private set
    var footerBinding: MomentCardFooterBinding? = null
        private set
    private var headerBinding: MomentCardHeaderBinding? = null
    /**
     * True while no delete request is in flight. deleteMoment clears it before sending; the
     * failure and error handlers and the callback classes below set it back.
     */
    private var pendingDelete: Boolean = true// 待删除
    /**
     * Updated on every bindView and -1 before the first one. deleteMoment and MomentDeleteCallback
     * report this value to the listener.
     */
    private var position: Int = -1
    /**
     * -1 means not yet seeded. The footer like listeners seed it from like_count on the first
     * change, then count it up and down without going below 0 and pass it to refreshFooterView.
     */
    private var emojiIndex: Int = -1


    /**
     * The detail page wins over model. Other modes and a null model give an empty string. Example:
     * comeFrom page_recom_moment with LIKED_MOMENT gives blog_friend.
     */
    private fun getSensorPosition(): String {
        return if (comeFrom == "page_moment_detail") {
            "dt_blog"
        } else when (model) {
            MomentCardView.MomentCardMode.LIKED_MOMENT -> "blog_friend"
            MomentCardView.MomentCardMode.RECOMMEND_MOMENT -> "blog_recom"
            MomentCardView.MomentCardMode.MEMBER_DETAIL_MOMENT -> "dt_user"
            else -> ""
        }
    }

    /**
     * Only an Activity context has a window whose alpha can be restored; any other context leaves
     * it unchanged. Both popup menus use this as their dismiss action.
     */
    private fun restoreWindowAlpha() {
        if (context is Activity) {
            PopupMenuUtils.setWindowAlpha(context as Activity, 1.0f)
        }
    }

    /**
     * Compares the space below the anchor (screen height minus the anchor's top y minus its
     * height) with the offset converted from dp. Example: screen 2000 px, top 1700, height 60,
     * offset 100 dp at 3x density = 300 px; 240 < 300 gives true. A null anchor gives false.
     */
    private fun isNearScreenBottom(popupMenuAnchor: View?, iconBottomOffset: Float): Boolean {
        val location = IntArray(2)
        popupMenuAnchor?.getLocationOnScreen(location)
        val anchorHeight = popupMenuAnchor?.height
        val screenHeight =
            context.resources.displayMetrics.heightPixels
        popupMenuAnchor?.measure(0, 0)
        return (anchorHeight != null && screenHeight - location[1] - anchorHeight < ScreenUtils2.dp2px(
            iconBottomOffset
        ))
    }

    private fun showMomentMenu(
        context: Context,
        moment: Moment,
        from: String?,
        listener: MomentActionListener?
    ) {
        if (dialog == null) {
            dialog = CustomDialog(context, CustomDialog.DialogType.NO_BUTTON, null)
        }
        dialog!!.show()
        dialog!!.viewContent.setViewStyle(
            CustomDialogContentView.ContentStyle.ITEM_CONTENT,
            "操作"
        )
        // The first item is hidden and the second is labelled delete. A DELETE action dismisses
        // the dialog and only opens the confirmation; nothing is sent from here.
        dialog!!.viewContent.secondItem?.text = "删除"
        dialog!!.viewContent.firstItem?.visibility = View.GONE
        dialog!!.viewContent.setOnItemClickListener(object : CustomDialogContentView.OnItemClickListener {
            override fun onItemClick(action: CustomDialogContentView.CustomDialogAction?) {
                dialog?.dismiss()

                if (action == CustomDialogContentView.CustomDialogAction.DELETE) {
                    showDeleteConfirm()
                }
            }

        })
    }


    // 动态点击埋点
    private fun trackClick(type: String?) {
        val moment = data
        if (moment != null) {
            val member = moment.member
            // A null member gives null ids and shadow id, and a missing is_real_user is sent as
            // true. Nothing is tracked when data is null.
            val trackEvent = MomentClickEvent(
                sensorTitle,
                moment.moment_id,
                moment.exptRecomId,
                member?.id,
                member?.getShadowId(),
                moment.isFirstMoment,
                moment.member?.is_real_user ?: true
            )
            trackEvent.setElementContent(type)
            EventDispatcher.track(trackEvent)
        }
    }

    /**
     * Like events carry the optional type, such as emoji_add from the emoji button. Unlike events
     * carry no type.
     */
    private fun trackLike(isLike: Boolean, type: String? = null) {
        val moment = data
        if (moment != null) {
            if (isLike) {
                val member = moment.member
                val trackEvent = LikingMomentEvent(
                    sensorTitle,
                    moment.moment_id,
                    moment.exptRecomId,
                    member?.id,
                    member?.getShadowId(),
                    type
                )
                EventDispatcher.track(trackEvent)
            } else {
                val member = moment.member
                val trackEvent = UnlikingMomentEvent(
                    sensorTitle,
                    moment.moment_id,
                    moment.exptRecomId,
                    member?.id,
                    member?.getShadowId()
                )
                EventDispatcher.track(trackEvent)
            }
        }
    }

    /**
     * Analytics.needLogin returning true (a guest) stops here, and the request is only sent when the
     * moment is not already liked, so repeated double-taps never unlike. The like is tracked only
     * after the server reports success.
     */
    private fun likeMoment() {
        if (Analytics.needLogin(null)) {
            return
        } else if (data != null && !data!!.is_like) {
            // Stays null for any comeFrom other than the four pages below, and the like request
            // then goes out with a null context.
            var recommendCtx: String? = null

            val ev = TrackEvent().setRecomId(data?.recomId)
            // The refer page is mapped from the tracker profile's last title. The lookup yields
            // null when no MomentTracker service or profile is available.
            ev.setReferPage(
                TitlePageMapper.getReferPage(ServiceLocator.getService(MomentTracker::class.java)?.getProfile()?.lastTitle)
            )

            // Each branch sets its page code plus the author id and exptRecomId, then asks the
            // provider for a context string built from the event.
            if (comeFrom == "page_moment_detail") {
                ev.setPage("dt_blog")
                ev.setExtId(data?.member?.id)
                ev.setResId(data?.exptRecomId)
                recommendCtx = ServiceLocator.getService(RecommendContextProvider::class.java)
                    ?.getRecommendContext(ev)
            } else if (comeFrom == "page_recom_moment") {
                ev.setPage("blog_recom")
                ev.setExtId(data?.member?.id)
                ev.setResId(data?.exptRecomId)
                recommendCtx = ServiceLocator.getService(RecommendContextProvider::class.java)
                    ?.getRecommendContext(ev)
            } else if (comeFrom == "page_member_detail") {
                ev.setPage("dt_user")
                ev.setExtId(data?.member?.id)
                ev.setResId(data?.exptRecomId)
                recommendCtx = ServiceLocator.getService(RecommendContextProvider::class.java)
                    ?.getRecommendContext(ev)
            } else if (comeFrom == "page_friend_moment") {
                ev.setPage("blog_friend")
                ev.setExtId(data?.member?.id)
                ev.setResId(data?.exptRecomId)
                recommendCtx = ServiceLocator.getService(RecommendContextProvider::class.java)
                    ?.getRecommendContext(ev)
            }

            ApiClient.getDefaultService(FriendMomentApi::class.java)
                .likeMoment(
                    data!!.moment_id,
                    "like",
                    recommendCtx
                ).request {
                    // updateLikeState(false) runs first, so is_like and like_count are flipped
                    // before showLike redraws the footer. Passing false keeps updateLikeState from
                    // calling likeMoment again.
                    onSuccess { _, _ ->
                        this@TouristMomentType.updateLikeState(false)
                        this@TouristMomentType.showLike(true)
                        this@TouristMomentType.trackLike(true)
                    }
                }
        }
    }

    /**
     * Called from the onError of both footer like buttons. It steps the counter down without going
     * below 0 and redraws the footer with it.
     */
    private fun decrementEmojiIndex() {
        emojiIndex--
        if (emojiIndex < 0) {
            emojiIndex = 0
        }
        momentCardView?.refreshFooterView(emojiIndex)
    }

    /**
     * Toggles is_like and moves like_count opposite to the old state, clamped at 0. Example:
     * false/5 becomes true/6; true/0 becomes false/0. With send true and a non-null member it then
     * calls likeMoment, which checks the already toggled is_like.
     */
    fun updateLikeState(send: Boolean) {
        var count: Int = data?.like_count ?: 0
        data?.like_count = if (data?.is_like == true) count - 1 else count + 1
        if ((data?.like_count ?: 0) < 0) {
            data?.like_count = 0
        }
        data?.is_like = !(data?.is_like ?: false)

        if (data?.member != null) {
            if (!send) {
                val isLike = data!!.is_like
            }
            if (send) {
                likeMoment()
            }
        }
    }

    /** Shows the like state on the card footer; the count follows data.like_count. */
    private fun showLike(isLike: Boolean) {
        MomentLogs.logger.d(TAG, "showLike :: isLike = $isLike")
        momentCardView?.refreshFooterView(data?.like_count ?: 0)
    }

    /**
     * Chooses the like emoji, then shows exactly one of the two footer like buttons: the emoji
     * button on the close-friend list page, the plain button elsewhere. Each button gets a result
     * callback and a change listener.
     */
    private fun bindEmojiLikeButton() {
        val emoji = data?.emojiData
        val momentEmoji = data?.emoji_url
        // The emoji is chosen only once per moment. An existing emojiData wins, then a stored
        // emoji_url, and otherwise the first configured emoji. An empty moment_like_emoji list
        // leaves emojiData null.
        if (data?.emojiData == null) {
            if (data?.emoji_url.isNullOrEmpty()) {
                data?.emojiData =
                    (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.moment_like_emoji?.firstOrNull()
            } else {
                data?.emojiData = MomentLikeEmojiBean().apply {
                    url = data?.emoji_url
                }
            }
        }

        if (comeFrom == "page_close_friend_list") {
            footerBinding?.newLaudButton?.hide()
            footerBinding?.emojiLaudButton?.show()

            footerBinding?.emojiLaudButton?.setView(
                context,
                data,
                comeFrom,
                2,
                object : MomentApiCallback<Moment> {
                    // After the flip, an unliked moment has its emoji_url emptied while emojiData
                    // is left as it is. The like or unlike is tracked from the returned moment
                    // with type emoji_add.
                    override fun onSuccess(mMoment: Moment?) {
                        val isLike = mMoment?.is_like
                        updateLikeState(false)
                        if (data?.is_like != true) {
                            data?.emoji_url = ""
                        }
                        trackLike(mMoment?.is_like == true, "emoji_add")
                    }

                    override fun onFinish() {
                    }

                    override fun onError(error: String) {
                        decrementEmojiIndex()
                    }

                    override fun onStart() {
                    }
                },
                object : LaudChangeListener {
                    override fun onLikeChanged(isLike: Boolean) {

                        if (data?.member != null) {


                            // The counter is seeded from like_count only on the first change, so
                            // later changes build on the running counter rather than rereading
                            // like_count.
                            if (emojiIndex == -1) {
                                emojiIndex = data?.like_count ?: 0
                            }
                            // A like opens the emoji picker, which counts up only when an emoji is
                            // chosen. An unlike counts down at once, floored at 0.
                            if (isLike) {
                                trackClick("like")
                                showEmojiPopup()
                            } else {
                                trackClick("unlike")
                                emojiIndex--
                                if (emojiIndex < 0) {
                                    emojiIndex = 0
                                }
                                momentCardView?.refreshFooterView(emojiIndex)
                            }
                        }
                    }
                },
                DrawableIds.laudIcon, true
            )
        } else {
            footerBinding?.newLaudButton?.show()
            footerBinding?.emojiLaudButton?.hide()
            footerBinding?.newLaudButton?.let {
                it.setView(context, data, comeFrom, 2, object : MomentApiCallback<Moment> {
                    // Only local state is flipped here; updateLikeState(false) sends no request.
                    override fun onSuccess(moment: Moment?) {
                        updateLikeState(false)
                    }

                    override fun onFinish() {
                    }

                    override fun onError(error: String) {
                        decrementEmojiIndex()
                    }

                    override fun onStart() {
                    }
                },
                    object : LaudChangeListener {
                        override fun onLikeChanged(isLike: Boolean) {

                            if (data?.member != null) {
                                if (emojiIndex == -1) {
                                    emojiIndex = data?.like_count ?: 0
                                }
                                // Unlike the emoji button, a like here counts up at once. Example:
                                // like_count 3; the first like seeds 3 and gives 4, and a
                                // following unlike gives 3.
                                if (isLike) {
                                    emojiIndex++
                                } else {
                                    emojiIndex--
                                }
                                if (emojiIndex < 0) {
                                    emojiIndex = 0
                                }
                                momentCardView?.refreshFooterView(emojiIndex)
                            }

                        }
                    },
                    DrawableIds.laudIcon, true
                )
            }
        }

    }

    /**
     * Opens the emoji picker over the footer like area and marks the moment so the like animation
     * plays. A null or empty configured list is replaced by one placeholder entry with id 0, so
     * the popup has one item.
     */
    private fun showEmojiPopup() {
        var emojiList =
            (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.moment_like_emoji
        emojiList?.mapIndexed { index, momentLikeEmojiBean ->
            Log.d(TAG, "showEmojiPraisePopWindow index =$index, url =${momentLikeEmojiBean.url}")
        }
        data?.needPlayLikeSVGA = true
        if (emojiList.isNullOrEmpty()) {
            emojiList = listOf(
                MomentLikeEmojiBean().apply {
                    id = 0
                    url = ""
                }
            )
        }
        val popupWindow = PopupMenuUtils.createEmojiPopupMenu(
            context,
            emojiList,
            ScreenUtils2.dp2px(300f),
            object : EmojiPopupMenuListAdapter.OnEmojiMenuItemClickListener {
                override fun onItemClick(
                    itemId: Int,
                    emojiData: MomentLikeEmojiBean?
                ) {
                    // Counts up and stores both the url and the chosen object on the moment, so
                    // the next bind keeps this emoji. It then redraws the footer and runs doPraise
                    // on the emoji button with the updated moment.
                    trackClick("emoji")
                    emojiIndex++
                    data?.emoji_url = emojiData?.url // 保存原地址
                    data?.emojiData = emojiData//保存选中对象
                    momentCardView?.refreshFooterView(emojiIndex)
                    footerBinding?.emojiLaudButton?.doPraise(data)
                    // The full-screen animation is posted on the event bus only when the emoji
                    // asks for it and its big_svga_url is not empty.
                    if (emojiData?.is_shouldShow_big_svga == true) {
                        if (!emojiData?.big_svga_url.isNullOrEmpty()) {
                            val detailSvgaEvent =
                                ScreenSvgaEvent(
                                    emojiData?.big_svga_url,
                                    ImageView.ScaleType.FIT_CENTER
                                )
                            EventBus.post(detailSvgaEvent)
                        }
                    }
                }
            })
        popupWindow.setOnDismissListener {
            restoreWindowAlpha()
        }

        // Shifted 31 dp left and moved up by the emoji button's measured height plus 60 dp.
        // Example: height 0 before the first measure gives an offset of just -60 dp.
        popupWindow.showAsDropDown(
            footerBinding?.likeLayout,
            dpToPx(-31),
            -((footerBinding?.emojiLaudButton?.measuredHeight ?: 0) + dpToPx(60))
        )

    }

    /**
     * Returns at once for a null or empty moment id, or while a request is in flight.
     * pendingDelete stays false after success. On success the listener is told to remove the
     * moment at the last bound position.
     */
    private fun deleteMoment() {
        val momentId = data?.moment_id
        if (TextUtils.isEmpty(momentId)) {
            return
        }

        if (!pendingDelete) {
            return
        }
        pendingDelete = false
        val delMomentCall =
            ApiClient.getDefaultService(MomentApi::class.java)
                .deleteMoment(momentId)
        delMomentCall.enqueueResponse(true) {
            onSuccess { _, _ ->
                this@TouristMomentType.data?.let { moment ->
                    this@TouristMomentType.listener?.onDeleteMoment(moment, this@TouristMomentType.position)
                }
            }

            onFailure { _, _ -> this@TouristMomentType.pendingDelete = true }

            onError { _, _ -> this@TouristMomentType.pendingDelete = true }
        }
    }

    /**
     * The delete is sent only from the confirm button; cancel just closes the dialog.
     */
    private fun showDeleteConfirm() {
        NavManager.showDialog(hintDialog {
            val content = this@TouristMomentType.context.getString(StyleIds.deleteConfirmText)
            content(content)
            positiveButton("确定") { this@TouristMomentType.deleteMoment() }
            negativeButton("取消") { }
        })
    }

    /**
     * Compares the point with the view's global visible rect, edges included. A null view, or a
     * view with no visible part, gives false. Example: rect 0,100 to 300,160 and point 150,160
     * counts as inside.
     */
    private fun isTouchPointInView(name: String, view: View?, x: Int, y: Int): Boolean {
        val location = Rect()
        val result = view?.getGlobalVisibleRect(location) ?: false
        MomentLogs.logger.i(TAG, "isTouchPointInView::$name x=$x, y = $y, rect left=${location.left} top= ${location.top} right=${location.right} bottom=${location.bottom}")
        var isIn = false
        if (result) {
            if (y <= location.bottom && location.top <= y) {
                if (x <= location.right && location.left <= x) {
                    //触摸点在view之间
                    isIn = true
                }
            }
        }
        MomentLogs.logger.i(TAG, "isTouchPointInView :: $name isIn =$isIn")
        return isIn
    }

    /**
     * The content single-tap handler uses this to skip the blank-area click event when the tap
     * lands on the header's emoji text view.
     */
    private fun isClickInText(x: Int, y: Int): Boolean {
        return isTouchPointInView("textView", headerBinding?.emojiTextView, x, y).apply {
            MomentLogs.logger.i(TAG, "isClickTextOrCommentView ::  isIn = $this")
        }
    }

    /**
     * With showLike false the header like button is hidden and bindLikeButton does not run, so its
     * click listener is not attached.
     */
    private fun bindHeader() {
        bindAvatarClick()
        if (showLike) {
            bindLikeButton()
        } else {
            headerBinding?.likeButton?.visibility = View.GONE
        }
        bindHeaderClickListener()
    }

    private fun bindFooter() {
        bindEmojiLikeButton()
        bindFooterClicks()
        bindHeaderViews()
    }

    /**
     * The button is hidden on the user's own moment, but the click listener is attached in both
     * cases.
     */
    private fun bindLikeButton() {
        if (data?.isCurrMemberMoment(UserSession.getUserId()) == true) {
            headerBinding?.likeButton?.visibility = View.GONE
        } else {
            val conversationId = data?.member?.conversation_id
            if (!TextUtils.isEmpty(conversationId)) {
                if ("0" == conversationId) {
                }
            }
        }
        headerBinding?.likeButton?.setOnClickListener {
            onMessageClicked(it)
        }
    }

    // 点击头像
    private fun bindAvatarClick() {
        headerBinding?.relativeLayoutOne?.setOnClickListener {
            onAvatarClicked(it)
        }
    }

    //更新footer事件点击
    private fun bindFooterClicks() {
        footerBinding?.commentLayout?.setOnClickListener {
            onCommentClicked(it)
        }
    }

    // 正文展开、点击埋点
    private fun bindHeaderClickListener() {
        // Tracking and the unfold request fire only for these three source pages, and only when
        // the text unfolds, not when it folds back.
        cardBinding?.headerView?.setOnClickViewListener(object : MomentCardHeaderView.OnHeaderActionListener {
            override fun onExpandStateChanged(unfold: Boolean, moment: Moment?) {
                if ((comeFrom == "page_recom_moment"
                            || comeFrom == "page_member_detail"
                            || comeFrom == "page_close_friend_list") && unfold
                ) {
                    trackClick("unfold")
                    val service = ApiClient.getDefaultService(MomentApi::class.java)
                    val trackEvent = TrackEvent().setPage("dt_blog")
                    if (!TextUtils.isEmpty(moment?.recomId)) {
                        trackEvent.setRecomId(moment?.recomId)
                    }
                    if (!TextUtils.isEmpty(moment?.member?.id)) {
                        trackEvent.setRecomId(moment?.recomId)
                    }
                    if (!TextUtils.isEmpty(moment?.recomId)) {
                        trackEvent.setExtId(moment?.member?.id)
                    }
                    if (!TextUtils.isEmpty(moment?.exptRecomId)) {
                        trackEvent.setResId(moment?.exptRecomId)
                    }
                    val recommendCtx = ServiceLocator.getService(RecommendContextProvider::class.java)
                        ?.getRecommendContext(trackEvent)
                    // Both the result and any error of the unfold report are discarded. A null
                    // context is sent as an empty string.
                    service.postMomentUnfold(moment?.moment_id, 0, recommendCtx ?: "")
                        .subscribe({ }, { })
                }
            }

            override fun onContentClicked(moment: Moment?) {
                if (comeFrom == "page_recom_moment"
                    || comeFrom == "page_member_detail"
                    || comeFrom == "page_close_friend_list"
                ) {
                    trackClick("text")
                }
            }
        })
    }


    private fun bindHeaderViews() {
        // The more button is hidden on the close-friend page. imageViewEight shows only in the two
        // member modes and only on the user's own moment.
        headerBinding?.imageViewThree?.visibility =
            if (comeFrom == "page_close_friend_list") {
                View.GONE
            } else {
                View.VISIBLE
            }

        if (model == MomentCardView.MomentCardMode.MEMBER_DETAIL_MOMENT
            || model == MomentCardView.MomentCardMode.MEMBER_MOMENT
        ) {
            val showIgnore = data?.isCurrMemberMoment(UserSession.getUserId()) == true
            if (showIgnore) {
                headerBinding?.imageViewEight?.visibility = View.VISIBLE
            } else {
                headerBinding?.imageViewEight?.visibility = View.GONE
            }
        } else {
            headerBinding?.imageViewEight?.visibility = View.GONE
        }

        // 点击更多弹出菜单
        headerBinding?.imageViewThree?.setOnClickListener {
            onFooterMenuClicked(it)
        }
    }

    @SensorsDataInstrumented
    private fun onMessageClicked(it: View) {
        // A null conversation id counts as "0". In that case the button stops taking clicks
        // instead of opening a conversation; any other id routes to that conversation.
        val conversationId = data?.member?.conversation_id ?: "0"
        if (conversationId == "0") {
            it.isClickable = false
            val provider = ServiceLocator.getService(
                RecommendContextProvider::class.java
            )

            provider?.getRecommendContext(
                TrackEvent().setPage(getSensorPosition())
                    .setRecomId(data?.recomId)
            )
        } else {
            Router2.navigate(
                "/message/conversation", "conversation_id" to conversationId
            )
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    @SensorsDataInstrumented
    private fun onOverlayClicked(it: View) {
        // Goes to the listener's onOverlayClick, which has an empty default.
        listener?.onOverlayClick()
        SensorsDataAutoTrackHelper.trackViewOnClick(it)

    }


    //查看更多
    @SensorsDataInstrumented
    private fun onMoreClicked(it: View) {
        // Only shows the login prompt with this message; nothing else follows either way.
        Analytics.needLogin(
            "登录后发现更多精彩"
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(it)

    }

    @SensorsDataInstrumented
    private fun onCommentClicked(it: View) {
        val loginIntercept = Analytics.needLogin(
            "登录后即可点赞评论"
        )
        if (loginIntercept) {
            // The click is still reported to analytics when the login prompt stops it.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            return
        }
        // 跳转详情、评论
        data?.let { data ->
            listener?.onCommentMoment(data, position, momentCardView)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    @SensorsDataInstrumented
    private fun onAvatarClicked(it: View) {
        val loginIntercept = Analytics.needLogin(
            "登录后可查看对方信息"
        )
        if (loginIntercept) {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            return
        }
        // The member page opens in every mode except MEMBER_MOMENT. The avatar click is tracked in
        // both cases.
        if (model != MomentCardView.MomentCardMode.MEMBER_MOMENT) {
            // 跳转用户详情
            Router2.build("/member/info").addParameter("id", data?.member?.id).execute()
        }
        trackClick("avatar")
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    @SensorsDataInstrumented
    private fun onFooterMenuClicked(it: View) {
        // 展示 下拉菜单
        if (data?.isCurrMemberMoment(UserSession.getUserId()) == true) {
            // Own moments get the delete dialog. For other moments a popup with delete and report
            // is shown, and choosing either entry only shows the login prompt.
            showMomentMenu(
                context,
                this@TouristMomentType.data!!, comeFrom, listener
            )
        } else {
            val menuList = ArrayList<PopupMenuEntry>()

            val deleteText =
                context.resources.getString(StyleIds.deleteText)
            menuList.add(PopupMenuEntry(1, deleteText))
            val reportText =
                context.resources.getString(StyleIds.reportText)
            menuList.add(PopupMenuEntry(2, reportText))

            val popupWindow: PopupWindow = PopupMenuUtils.createPopupMenu(
                context,
                menuList,
                ScreenUtils2.dp2px(100f),
                LoginPromptMenuListener()
            )


            popupWindow.setOnDismissListener {
                restoreWindowAlpha()
            }

            // 锚点接近屏幕底部时，菜单向上弹出
            val yOffset =
                if (isNearScreenBottom(headerBinding?.imageViewThree, 100f)) {
                    val measuredHeight = headerBinding?.imageViewThree?.measuredHeight
                        ?: ScreenUtils2.dp2px(60f)
                    -measuredHeight
                } else 0

            // The x offset moves the menu left by the button's measured height, or by 20 dp when
            // the binding is missing.
            popupWindow.showAsDropDown(
                headerBinding?.imageViewThree,
                -(headerBinding?.imageViewThree?.measuredHeight ?: ScreenUtils2.dp2px(20f)),
                yOffset
            )


        }
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    // UiKitRecyclerViewAdapter calls onViewRecycled when the item view is attached to the window.
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        MomentLogs.logger.d(TAG, "onViewAttachedToWindow::$position ${data?.member?.nickname}")
    }

    // ... and onViewAttached when it is detached.
    override fun onViewAttached(holder: RecyclerView.ViewHolder) {
        super.onViewAttached(holder)
        MomentLogs.logger.d(TAG, "onViewDetachedFromWindow::$position ${data?.member?.nickname} ")
    }

    /**
     * The card fills the width and wraps its content. The bindings are cached later, in bindView.
     */
    override fun createView(parent: ViewGroup): View {
        val context = parent.context
        val view: View = MomentCardView(context)
        view.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        return view
    }

    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        // Stored first, since deleteMoment and MomentDeleteCallback report it.
        this.position = position
        if (holder.itemView is MomentCardView) {
            if (data?.is_last_with_no_more == true) {
                cardBinding?.bottomLayout?.visibility = View.VISIBLE
                cardBinding?.bottomLayout?.setOnClickListener {
                    onMoreClicked(it)
                }
            } else {
                cardBinding?.bottomLayout?.visibility = View.GONE
            }
            if (model == MomentCardView.MomentCardMode.MEMBER_MOMENT
                || model == MomentCardView.MomentCardMode.MEMBER_DETAIL_MOMENT
            ) {
                // 列表最后一条留出底部间距
                if (position == (adapter?.getDataCount() ?: 0) - 1) {
                    (holder.itemView.layoutParams as? RecyclerView.LayoutParams)?.bottomMargin =
                        ScreenUtils2.dp2px(80f)
                } else {
                    (holder.itemView.layoutParams as? RecyclerView.LayoutParams)?.bottomMargin = 0
                }
            }
            MomentLogs.logger.i(TAG, "onBindData :: guestMode = $guest")
            // trackClick reads isFirstMoment, so only position 0 reports as first. sensorType is
            // left unchanged for modes not listed.
            data?.isFirstMoment = position == 0
            if (model == MomentCardView.MomentCardMode.LIKED_MOMENT) {
                data?.sensorType = "动态好友"
            } else if (model == MomentCardView.MomentCardMode.MEMBER_MOMENT
                || model == MomentCardView.MomentCardMode.MEMBER_DETAIL_MOMENT
                || model == MomentCardView.MomentCardMode.MOMENT_DETAIL
            ) {
                data?.sensorType = "personal_page"
            } else if (model == MomentCardView.MomentCardMode.RECOMMEND_MOMENT) {
                data?.sensorType = "moment_page"
            }

            val cardView = holder.itemView as MomentCardView
            momentCardView = cardView
            // bindHeader and bindFooter below read these cached bindings, so they must stay after
            // this step.
            cardBinding = cardView?.getBinding()
            footerBinding = cardBinding?.footerView?.binding
            headerBinding = cardBinding?.headerView?.getBinding()
            cardBinding?.let { binding ->
                binding.multiImageLayout?.setOnItemClickListener(
                    binding.contentFrame,
                    object : NewMultiImageViewLayout.ItemClickListener {
                        override fun onItemClick(view: View, index: Int) {
                            data?.let { moment ->
                                listener?.onImageDetail(moment, position, index)
                            }
                        }
                    },
                    object : DefaultListener.Callback {
                        // This callback from the image layout likes the moment, the same as a
                        // double tap.
                        override fun onEvent() {
                            likeMoment()
                        }
                    })
            }
            // True only for the user's own moment on the close-friend page.
            val showSelf = data?.isCurrMemberMoment(UserSession.getUserId()) == true &&
                    comeFrom == "page_close_friend_list"
            momentCardView?.bindData(data, comeFrom, videoManagerKey, model, position, showSelf)
            bindHeader()
            bindFooter()

            // 视频封面手势
            val thumbCallback = object : DefaultListener.GestureCallback {
                override fun onDoubleClick() {
                    likeMoment()
                }

                override fun onLongPress() {
                }

                override fun onSingleClick(e: MotionEvent) {
                    if (ClickThrottle.isClickAllowed(1000L)) {
                        data?.let { moment ->
                            listener?.onVideoDetail(
                                moment, position,
                                cardBinding?.videoView?.currentPositionWhenPlaying ?: 0,
                                cardBinding?.videoView?.isInPlayingState ?: false
                            )
                        }
                    }
                }
            }
            // All three DefaultListeners get the content frame and a flag that is false only in
            // MEMBER_DETAIL_MOMENT mode.
            val thumbListener = DefaultListener(
                cardBinding?.videoView?.thumbView,
                cardBinding?.contentFrame,
                thumbCallback,
                model != MomentCardView.MomentCardMode.MEMBER_DETAIL_MOMENT
            )
            val thumbDetector = GestureDetector(context, thumbListener)
            cardBinding?.videoView?.thumbView?.setOnTouchListener { _, event ->
                thumbDetector.onTouchEvent(event)
            }
            // The listener captures this item and the position at bind time, so a later rebind
            // attaches a new one.
            cardBinding?.videoView?.fullscreenButton?.setOnClickListener(
                FullscreenClickListener(this, position)
            )

            // 视频播放区域手势
            val surfaceCallback = object : DefaultListener.GestureCallback {
                override fun onDoubleClick() {
                    likeMoment()
                }

                override fun onLongPress() {
                }

                override fun onSingleClick(e: MotionEvent) {
                    if (ClickThrottle.isClickAllowed(1000L)) {
                        data?.let { moment ->
                            listener?.onVideoDetail(
                                moment, position,
                                cardBinding?.videoView?.currentPositionWhenPlaying ?: 0,
                                cardBinding?.videoView?.isInPlayingState ?: false
                            )
                        }
                    }
                }
            }
            val surfaceListener = DefaultListener(
                cardBinding?.videoView?.surfaceContainer,
                cardBinding?.contentFrame,
                surfaceCallback,
                model != MomentCardView.MomentCardMode.MEMBER_DETAIL_MOMENT
            )
            val surfaceDetector = GestureDetector(context, surfaceListener)
            cardBinding?.videoView?.surfaceContainer?.setOnTouchListener { _, event ->
                surfaceDetector.onTouchEvent(event)
            }

            // 卡片内容区域手势
            val contentCallback = object : DefaultListener.GestureCallback {
                override fun onDoubleClick() {
                    likeMoment()
                }

                // Long press opens the delete dialog only outside selection mode and only when the
                // author id equals the current user id.
                override fun onLongPress() {
                    if (!selectMoment) {
                        if (data?.member?.id == UserSession.getUserId()) {
                            showMomentMenu(context, data!!, comeFrom, listener)
                        }
                    }
                }

                override fun onSingleClick(e: MotionEvent) {
                    // In selection mode a single tap selects the moment. Otherwise it opens
                    // detail, and an ACTION_DOWN event outside the emoji text also tracks a blank
                    // click.
                    if (selectMoment) {
                        data?.let { moment ->
                            listener?.onSelectMoment(moment, position)
                        }
                    } else {
                        data?.let { moment ->
                            listener?.onMomentDetail(moment, position)
                            if (e.action == MotionEvent.ACTION_DOWN &&
                                !isClickInText(e.rawX.toInt(), e.rawY.toInt())
                            ) {
                                trackClick("blank")
                            }
                        }
                    }
                }
            }
            val contentListener = DefaultListener(
                null,
                cardBinding?.contentFrame,
                contentCallback,
                model != MomentCardView.MomentCardMode.MEMBER_DETAIL_MOMENT
            )
            val contentDetector = GestureDetector(context, contentListener)
            // Selection mode turns on touch interception in customLayout; otherwise the layout is
            // made non-clickable. The content detector is attached in both cases.
            if (selectMoment) {
                cardBinding?.customLayout?.setOnInterceptTouchEvent(true)
            } else {
                cardBinding?.customLayout?.isClickable = false
            }
            cardBinding?.customLayout?.setOnTouchListener { _, event ->
                contentDetector.onTouchEvent(event)
            }
            // Guests see the extra text, and tapping it reaches the listener's onOverlayClick.
            if (guest) {
                cardBinding?.extraText?.visibility = View.VISIBLE
                cardBinding?.extraText?.setOnClickListener {
                    onOverlayClicked(it)
                }
            } else {
                cardBinding?.extraText?.visibility = View.GONE
            }
        }
    }

    /**
     * The host list implements these callbacks. index is the adapter position recorded at bind
     * time. onOverlayClick has an empty default, so implementers may skip it.
     */
    interface MomentActionListener {
        //删除
        fun onDeleteMoment(moment: Moment, index: Int)

        //详情
        fun onMomentDetail(moment: Moment, index: Int)

        //评论
        fun onCommentMoment(moment: Moment, index: Int, view: View?)

        //点击视频
        fun onVideoDetail(moment: Moment, index: Int, progress: Int, isPlaying: Boolean)

        //点击封面
        fun onOverlayClick() {}

        //选择动态
        fun onSelectMoment(moment: Moment, index: Int)

        //点击图片
        fun onImageDetail(moment: Moment, index: Int, position: Int)
    }

    /**
     * Keeps the item and the position from bind time. A click, at most once per 1000 ms throttle
     * window, reports the video's current position and playing state.
     */
    private class FullscreenClickListener(variable: TouristMomentType, index: Int) :
        View.OnClickListener {
        val type = variable
        val index = index

        override fun onClick(v: View?) {
            if (!ClickThrottle.isClickAllowed(1000L)) return

            type.data?.let { data ->
                type.listener?.onVideoDetail(
                    data, index,
                    type.cardBinding?.videoView?.currentPositionWhenPlaying ?: 0,
                    type.cardBinding?.videoView?.isInPlayingState ?: false
                )


            }
        }

    }

    // Click listeners and network callbacks, each holding the card it acts on.

    class VideoDetailClickListener(
        private val type: TouristMomentType,
        private val position: Int
    ) : NoDoubleClickListener(1000L) {

        /**
         * Sends the same report as the fullscreen listener, guarded by NoDoubleClickListener's
         * 1000 ms. Without a video view it sends position 0 and not playing. Nothing happens when
         * data or the listener is null.
         */
        override fun onNoDoubleClick(v: View?) {
            val moment = type.data
            if (moment != null && type.listener != null) {
                var currPosition = 0
                var playing = false
                val videoView = type.cardBinding?.videoView
                if (videoView != null) {
                    currPosition = videoView.currentPositionWhenPlaying
                    playing = videoView.isInPlayingState
                }
                type.listener?.onVideoDetail(moment, position, currPosition, playing)
            }
        }
    }

    class MomentLikeCallback(private val type: TouristMomentType) :
        Function2<ApiCall<ResponseBaseBean<Moment>>, Moment?, Unit> {
        /**
         * A null response does nothing. Otherwise the click is tracked from the returned is_like
         * and the footer redrawn, then updateLikeState(true) flips local state and may call
         * likeMoment.
         */
        override fun invoke(call: ApiCall<ResponseBaseBean<Moment>>, momentRsp: Moment?) {
            momentRsp?.also {
                type.trackClick(if (it.is_like) "like" else "unlike")
                type.showLike(it.is_like)
                type.updateLikeState(true)
            }
        }
    }

    class MomentLikeSuccessCallback(private val type: TouristMomentType) :
        Function2<ApiCall<ResponseBaseBean<Moment>>, ApiResult?, Unit> {
        /**
         * Only re-opens pendingDelete, so a later deleteMoment call can send again.
         */
        override fun invoke(call: ApiCall<ResponseBaseBean<Moment>>, apiResult: ApiResult?) {
            type.pendingDelete = true
        }
    }

    class MomentLikeFailureCallback(private val type: TouristMomentType) :
        Function2<ApiCall<ResponseBaseBean<Moment>>, Throwable?, Unit> {
        /**
         * Only re-opens pendingDelete, so a later deleteMoment call can send again.
         */
        override fun invoke(call: ApiCall<ResponseBaseBean<Moment>>, t: Throwable?) {
            type.pendingDelete = true
        }
    }

    object MomentResponseCallback : Function1<Response2<ResponseBaseBean<Moment>>?, Unit> {
        override fun invoke(response: Response2<ResponseBaseBean<Moment>>?) {
            // The response is not used.
        }
    }

    class MomentDeleteCallback(private val type: TouristMomentType) :
        Function2<ApiCall<ResponseBaseBean<Moment>>, Moment?, Unit> {
        /**
         * pendingDelete is re-opened before the context check, so deletion is unblocked even when
         * the context is gone. Only a response whose status equals HIDE removes the item. For the
         * user's own moment it also lowers the stored moment_count. The delete event is posted
         * whenever the context is valid, whatever the status.
         */
        override fun invoke(call: ApiCall<ResponseBaseBean<Moment>>, moment: Moment?) {
            type.pendingDelete = true
            if (!type.context.isContextValid()) {
                return
            }

            if (moment != null && Moment.ReviewState.HIDE.value == moment.status) {
                type.data?.also {
                    if (it.isCurrMemberMoment(UserSession.getMemberId())) {
                        UserSession.getMemberStore().updateMember(MemberMomentCountDecrementer)
                    }
                }
                type.listener?.onDeleteMoment(moment, type.position)
            }
            EventBus.post(DeleteMomentEvent("deleteMoment"))
        }

        /**
         * Given to updateMember so the stored member's moment_count goes down by one per call.
         */
        object MemberMomentCountDecrementer : Function1<Member, Unit> {
            override fun invoke(member: Member) {
                member.moment_count--
            }
        }
    }

    object IgnoreErrorCallback : Function1<Throwable?, Unit> {
        override fun invoke(throwable: Throwable?) {
            // Errors are ignored.
        }
    }

    class RefreshActionCallback(private val type: TouristMomentType) : Function0<Unit> {
        /**
         * Goes through deleteMoment, so its empty-id and in-flight guards still apply.
         */
        override fun invoke() {
            type.deleteMoment()
        }
    }

    class LoginPromptMenuListener: PopupMenuListAdapter.OnItemClickListener {
        /**
         * Both position and entry are ignored; any entry only shows the login prompt.
         */
        override fun onItemClick(position: Int, entry: PopupMenuEntry?) {
            Analytics.needLogin("登录后发现更多精彩")
        }
    }

    object EmptyActionCallback : Function0<Unit> {
        override fun invoke() {
            // Nothing to do.
        }
    }
}
