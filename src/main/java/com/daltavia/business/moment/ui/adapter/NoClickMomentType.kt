/*
 * Binds one moment to a recycler row built as a MomentCardView and wires the card's header, footer
 * and gesture areas to like, emoji-like, ignore, delete and tracking calls. createView makes the
 * card, and bindView fills it: it caches the card, header and footer bindings in fields, then
 * calls updateHeaderState and bindAllViews, which read those fields. Like handling shares two
 * pieces of state: the Moment in data, whose is_like and like_count are flipped by updateLikeState
 * after a request succeeds, and the likeCount field, the count shown in the footer, which
 * listeners change at once and undo on error. canDelete and the reused dialog are the only other
 * state kept between calls.
 */
package com.daltavia.business.moment.ui.adapter

import session.UserSession as AccountManager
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
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiClient
import app.net.request.CallbackBuilder as RequestCallback
import app.net.request.request
import app.net.request.request as requestData
import com.cydanix.feature.config.bean.MomentLikeEmojiBean
import com.cydanix.hide
import com.cydanix.show
import com.daltavia.business.moment.bean.PopupMenuEntry
import com.daltavia.business.moment.databinding.MomentCardBinding
import com.daltavia.business.moment.databinding.MomentCardFooterBinding
import com.daltavia.business.moment.databinding.MomentCardHeaderBinding
import com.daltavia.business.moment.utils.PopupMenuUtils as PopupWindowUtil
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
import app.live.cpgift.NavManager as DialogManager
import app.base2.EventBus
import app.svga.ScreenSvgaEvent as SvgaDownloadTask
import app.ui.adapter.AdapterItem as BaseItemType
import laud.LaudChangeListener as EmojiLaudListener
import laud.LaudChangeListener as NewLaudListener
import moment.R
import app.generated.AppLogger
import app.moment.api.MomentApi
import app.api.friend.MomentApi as FriendMomentApi
import momentapi.MomentApiCallback as MomentCallback
import app.moment.track.MomentClickEvent
import app.moment.track.LikingMomentEvent as MomentLikeEvent
import app.moment.track.UnlikingMomentEvent as MomentUnlikeEvent
import app.moment.TitlePageMapper as PageSource
import app.moment.tracking.MomentTracker as PageTrackService
import app.recommend.RecommendContextProvider as RecomInfoService
import app.tracking5.TrackEvent as RecomTrackBean
import router.Router
import app.common.ScreenUtils2 as DpUtil
import app.common.ScreenUtils2 as ScreenInfo
import app.analytics.EventDispatcher as SensorsTracker
import app.services.ServiceLocator
import app.common.ScreenUtils2 as SizeUtil

/**
 * mComeFrom and model drive most branches: the source string picks tracking page codes, the header
 * tracking and whether the more button shows, while the mode picks sensorType, the page name, the
 * bottom margin and whether gesture likes are sent. Defaults are the recommend page and
 * RECOMMEND_MOMENT.
 */
class NoClickMomentType(
    context: Context,
    data: Moment,
    private val videoManagerKey: String,
    private var mComeFrom: String? = "page_recom_moment",
    private var model: MomentCardMode? = MomentCardMode.RECOMMEND_MOMENT,
    private var isSelectMoment: Boolean = false, //是否是选择瞬间
    var showLike: Boolean = true, //是否显示点赞
    private var sensorTitle: String? = null,
    var isMomentClickable: Boolean = true,
    listener: OnMomentActionListener? = null,
    var isGuest: Boolean = false
) : BaseItemType<Moment, RecyclerView.ViewHolder>(data) {

    /**
     * Assigned in init from the constructor argument, since that argument is not itself a
     * property.
     */
    var context : Context
    private val TAG = NoClickMomentType::class.java.simpleName
    /**
     * Null until the first bindView, so every view access below goes through a null-check call and
     * does nothing on an unbound item.
     */
    private var cardBinding: MomentCardBinding? = null

    /**
     * Set to the bound card in bindView; footer refreshes with likeCount go through it.
     */
    var momentCardView: MomentCardView? = null

    /**
     * Both come from cardBinding in bindView and are replaced on each bind, so they follow
     * whichever card this item was last bound to.
     */
    private var footerBinding: MomentCardFooterBinding? = null
    private var headerBinding: MomentCardHeaderBinding? = null
    /**
     * Built on the first showMoreDialog call and reused afterwards, keeping the context of that
     * first call.
     */
    private var dialog: CustomDialog? = null
    /**
     * Guard against overlapping deletes: deleteMoment sets it false before the request and each of
     * the three request outcomes sets it back to true.
     */
    var canDelete = true

    /**
     * Stored by bindView and read only by the log lines in the attach and recycle hooks.
     */
    private var position: Int = -1

    /**
     * Runs before any member function can be called, so context is always set once construction
     * finishes.
     */
    init {
        this.context = context
    }

    /**
     * The like count shown in the footer; -1 means it has not yet been copied from
     * data.like_count. The like listeners copy it on their first change, so with like_count 5 the
     * first like shows 6, and clamps keep it from going below 0.
     */
    private var likeCount = -1

    /**
     * Applies a confirmed like or unlike to the moment: the count moves against the old state and
     * is_like is flipped. Liked with 3 gives 2 and false; not liked with 3 gives 4 and true. Only
     * likeTrack true with a member present redraws the item through refreshItem.
     */
    fun updateLikeState(likeTrack: Boolean) {
        // This local shadows the likeCount field, so only data.like_count changes here and the
        // footer count is left alone.
        val likeCount = data?.like_count ?: 0
        data?.like_count = if (data?.is_like == true) {
            likeCount - 1
        } else {
            likeCount + 1
        }

        // A liked moment with a count of 0 would reach -1; it is pinned to 0.
        if ((data?.like_count ?: 0) < 0) {
            data?.like_count = 0
        }
        // The flip comes after the count update because the count branch reads the old is_like.
        data?.is_like = !(data?.is_like ?: false)

        // With likeTrack false, data changes but the item is not redrawn here.
        if (data?.member != null) {
            if (!likeTrack) {
                data!!.is_like
            }
            if (likeTrack) {
                refreshItem()
            }
        }
    }

    /**
     * 点赞数减一并刷新底部栏
     */
    fun decreaseLikeCount() {
        // Changes the footer count only, not data.like_count; a count of 0 stays 0 after the
        // clamp.
        likeCount--
        if (likeCount < 0) {
            likeCount = 0
        }
        momentCardView?.refreshFooterView(likeCount)
    }

    /**
     * Sends a like for a moment not yet liked, called when a card gesture listener reports
     * onAnimationStarted. Member-detail cards return at once and there is no unlike path here.
     * After a successful response, updateLikeState flips data and the like event is tracked with
     * the new state.
     */
    private fun praiseMoment4() {
        if (model == MomentCardMode.MEMBER_DETAIL_MOMENT) return
        if (data != null && !data!!.is_like) {
            // Each like request carries a track bean holding the recommendation id and a refer
            // page mapped from the tracker profile's last title.
            val eventBuilder = RecomTrackBean().setRecomId(data?.recomId)
            eventBuilder.setReferPage(
                PageSource.getReferPage(ServiceLocator.get(PageTrackService::class.java)?.getProfile()?.lastTitle)
            )

            // For the four known sources the bean gets a page code, member id and experiment id,
            // and the recommendation service turns it into the page value sent with the like. Any
            // other source, or a missing service, leaves pageName null. For example,
            // "page_friend_moment" sets page "blog_friend".
            val pageName = when (mComeFrom) {
                "page_moment_detail" -> {
                    eventBuilder.setPage("dt_blog")
                    eventBuilder.setExtId(data?.member?.id)
                    eventBuilder.setResId(data?.exptRecomId)
                    ServiceLocator.get(RecomInfoService::class.java)?.getRecommendContext(eventBuilder)
                }
                "page_recom_moment" -> {
                    eventBuilder.setPage("blog_recom")
                    eventBuilder.setExtId(data?.member?.id)
                    eventBuilder.setResId(data?.exptRecomId)
                    ServiceLocator.get(RecomInfoService::class.java)?.getRecommendContext(eventBuilder)
                }
                "page_member_detail" -> {
                    eventBuilder.setPage("dt_user")
                    eventBuilder.setExtId(data?.member?.id)
                    eventBuilder.setResId(data?.exptRecomId)
                    ServiceLocator.get(RecomInfoService::class.java)?.getRecommendContext(eventBuilder)
                }
                "page_friend_moment" -> {
                    eventBuilder.setPage("blog_friend")
                    eventBuilder.setExtId(data?.member?.id)
                    eventBuilder.setResId(data?.exptRecomId)
                    ServiceLocator.get(RecomInfoService::class.java)?.getRecommendContext(eventBuilder)
                }
                else -> {
                    null
                }
            }
            //点赞接口
            ApiClient.instance.getDefaultService(FriendMomentApi::class.java).likeMoment(
                data!!.moment_id, "like", pageName
            )
                .requestData {
                    // Only success changes state: updateLikeState runs first, so the tracked value
                    // is the flipped is_like, which is true after a like.
                    onResponse { _, _ ->
                        updateLikeState(false)
                        trackLikeEvent(data?.is_like == true)
                    }
                }
        }
    }

    /**
     * 设置或取消忽略动态
     */
    private fun postMomentsIgnore(isIgnored: Boolean, momentId: String?, callback: RequestCallback<ApiResult>.() -> Unit) {
        // true maps to "unset" and false to "set"; the momentId argument is sent as given, and
        // callers here pass a member id.
        val action = if (isIgnored) "unset" else "set"
        ApiClient.instance.getDefaultService(MomentApi::class.java).postMomentsIgnore(action, momentId)
            .request(true, callback)
    }

    /**
     * 显示点赞的 Emoji 表情弹窗
     */
    private fun showEmojiPraisePopWindow() {
        // The emoji list comes from the module config and can be null or empty; the mapIndexed
        // pass only logs each entry's index and URL.
        val emojiArr = ConfigManager.getModuleConfigPref().get()?.moment_like_emoji
        emojiArr?.mapIndexed { index, momentLikeEmojiBean ->
            Log.d(TAG, "showEmojiPraisePopWindow index =$index, url =${momentLikeEmojiBean.url}")
        }

        //播放点赞表情的动画效果
        data?.apply { needPlayLikeSVGA = true }

        // A null or empty config list falls back to a single placeholder entry, so the popup
        // always has one item to show.
        val emojiList =
            if (emojiArr.isNullOrEmpty()) listOf(MomentLikeEmojiBean().apply { this.id = 0; this.url = "" }) else emojiArr
        // The popup width is capped at 310dp converted to pixels.
        val maxWidth = SizeUtil.dp2px(310f)
        val emojiMenuWindow = PopupWindowUtil.createEmojiPopupMenu(
            context,
            emojiList,
            maxWidth,
            object : EmojiPopupMenuListAdapter.OnEmojiMenuItemClickListener {
                // Choosing an emoji is what counts as the like on this path: the footer count goes
                // up by one, the chosen entry is stored on the moment, and the emoji button's
                // doPraise gets the updated moment.
                override fun onItemClick(position: Int, menuEntry: MomentLikeEmojiBean?) {

                    trackMomentClick("emoji")
                    //更新点赞数量
                    likeCount += 1

                    data?.emoji_url = menuEntry?.url
                    data?.emojiData = menuEntry
                    momentCardView?.refreshFooterView(likeCount)

                    //调用点赞
                    footerBinding?.emojiLaudButton?.doPraise(data)

                    // The large animation is posted only when the entry asks for it and has a
                    // non-empty big_svga_url.
                    if (menuEntry?.is_shouldShow_big_svga == true && !menuEntry.big_svga_url.isNullOrEmpty()) {
                        // 下载大 emoji 图片
                        EventBus.post(
                            SvgaDownloadTask(
                                menuEntry.big_svga_url,
                                ImageView.ScaleType.FIT_CENTER
                            )
                        )
                    }
                }
            })

        // Dismissing sets the window alpha back to 1; a context that is not an Activity is
        // skipped.
        emojiMenuWindow.setOnDismissListener {
            if (context is Activity) {
                PopupWindowUtil.setWindowAlpha(context as Activity, 1f)
            }
        }

        val screenWidthDp = ScreenInfo.pxToDp(ScreenInfo.getScreenWidth(context))
        val measuredHeight = footerBinding?.spacer?.measuredHeight ?: 0
        // The popup opens 32dp left of the footer spacer and above it by the spacer height plus
        // 62dp. With a spacer 40px high and a density of 2, the y offset is -(40 + 124) = -164px.
        // A missing footer counts as height 0.
        emojiMenuWindow.showAsDropDown(
            footerBinding?.spacer,
            DpUtil.dpToPx(-32), -(measuredHeight + DpUtil.dpToPx(62))
        )

    }

    /**
     * 删除动态
     */
    fun deleteMoment() {
        // Returns without a request when the moment id is empty or a delete is already running.
        val momentId = data?.moment_id
        if (TextUtils.isEmpty(momentId)) return
        if (!canDelete) return
        canDelete = false
        // Only a successful response runs the delete tracking; error and failure just reopen
        // canDelete.
        ApiClient.instance.getDefaultService(MomentApi::class.java).deleteMoment(momentId)
            .request(true) {
                onResponse { _, _ ->
                    trackDeleteMomentEvent()
                    canDelete = true
                }
                onError { _, _ ->
                    canDelete = true
                }
                onFailure { _, _ ->
                    canDelete = true
                }
            }
    }


    /**
     * Runs the base recycle handling, then logs the stored position and the member's nickname.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        AppLogger.logger.d(TAG, "onViewAttachedToWindow::${position} ${data?.member?.nickname}")
    }

    /**
     * Header content clicks are tracked as "text" and expansions as "unfold", but only for the
     * recommend, member-detail and close-friend-list sources.
     */
    private fun bindHeaderListener() {
        cardBinding?.headerView?.setOnClickViewListener(object : MomentCardHeaderView.OnHeaderActionListener {
            override fun onContentClicked(moment: Moment?) {
                if (mComeFrom == "page_recom_moment" || mComeFrom == "page_member_detail" || mComeFrom == "page_close_friend_list") {
                    trackMomentClick("text")
                }
            }

            // Collapsing never reaches the unfold request; only expanded true on one of the three
            // sources does.
            override fun onExpandStateChanged(expanded: Boolean, moment: Moment?) {
                if ((mComeFrom == "page_recom_moment" || mComeFrom == "page_member_detail" || mComeFrom == "page_close_friend_list") && expanded) {
                    trackMomentClick("unfold")

                    val api = ApiClient.instance.getDefaultService(MomentApi::class.java)

                    // The unfold bean always uses page "dt_blog", whatever the source page is.
                    val logBean = RecomTrackBean()
                        .setPage("dt_blog")
                    // Each id is set only when it is non-empty, so blank fields keep the bean's
                    // defaults.
                    if (!TextUtils.isEmpty(moment?.recomId)) {
                        logBean.setRecomId(moment?.recomId)
                    }

                    if (!TextUtils.isEmpty(moment?.recomId)) {
                        logBean.setRecomId(moment?.recomId)
                    }
                    if (!TextUtils.isEmpty(moment?.member?.id)) {
                        logBean.setExtId(moment?.member?.id)
                    }
                    if (!TextUtils.isEmpty(moment?.exptRecomId)) {
                        logBean.setResId(moment?.exptRecomId)
                    }
                    val pageName = ServiceLocator.get(RecomInfoService::class.java)?.getRecommendContext(logBean)
                    // The moment id, 0 and the context string go to the unfold endpoint; a missing
                    // recommendation service sends an empty string.
                    api.postMomentUnfold(moment?.moment_id, 0, pageName ?: "")
                        .subscribe({

                        }, {

                        })
                }
            }

        })

    }

    /**
     * 判断点击位置是否在文案区域
     */
    private fun isClickOnTextOrComment(x: Int, y: Int): Boolean {
        // Only the header's emojiTextView is tested; x and y are the raw screen coordinates of the
        // touch.
        val isInTextRegion = isTouchInView("textView", headerBinding?.emojiTextView, x, y)
        AppLogger.logger.i(TAG, "isClickTextOrCommentView ::  isIn = $isInTextRegion")
        return isInTextRegion
    }

    /**
     * 判断点击位置是否在view布局内
     */
    private fun isTouchInView(name: String?, view: View?, x: Int, y: Int): Boolean {
        // getGlobalVisibleRect fills rect with the part of the view that is visible and returns
        // false when none of it is, so a hidden, off-screen or null view never counts as hit.
        val rect = Rect()
        val isVisible = view?.getGlobalVisibleRect(rect) ?: false
        AppLogger.logger.i(
            TAG,
            "isTouchPointInView::$name x=$x, y = $y, rect left=${rect.left} top= ${rect.top} right=${rect.right} bottom=${rect.bottom}"
        )
        // Both ranges include their edges: with rect (0, 100, 500, 300), a touch at (250, 300)
        // counts as inside.
        val isIn = (isVisible && (y in rect.top..rect.bottom) && (x in rect.left..rect.right))
        AppLogger.logger.i(TAG, "isTouchPointInView :: $name isIn =$isIn")
        return isIn
    }

    /**
     * 判断view是否越界，超出底部就显示到上方
     */

    private fun isViewNearScreenBottom(view: View?, dpValue: Float): Boolean {
        // Compares the space left under the view with a dp threshold. With a 2000px screen, a top
        // of 1700 and a height of 100, 200px remain; a 100dp threshold at density 3 is 300px, so
        // the result is true.
        val location = IntArray(2)
        view?.getLocationOnScreen(location)
        // A null view leaves height null and the result false; the location array then stays at
        // zero.
        val viewHeight = view?.height
        val screenHeight = context.resources.displayMetrics.heightPixels
        // The measure runs after the height has been read, so it does not change the result; it
        // refreshes measuredHeight, which bindMoreButton reads for its popup offsets.
        view?.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val h = SizeUtil.dp2px(dpValue)
        return (viewHeight != null && screenHeight - location[1] - viewHeight < h)
    }

    /**
     * 获取当前的页面名称，用于埋点上报
     */
    private fun getCurrentPageName(): String {
        // The moment-detail source wins over the mode; other sources map by mode, and modes not
        // listed give an empty string.
        return when (mComeFrom) {
            "page_moment_detail" -> "dt_blog"
            else -> {
                when (model) {
                    MomentCardMode.LIKED_MOMENT -> "blog_friend"
                    MomentCardMode.RECOMMEND_MOMENT -> "blog_recom"
                    MomentCardMode.MEMBER_DETAIL_MOMENT -> "dt_user"
                    else -> ""
                }
            }
        }
    }

    /**
     * 动态点击埋点
     */
    fun trackMomentClick(elementContent: String?) {
        // Nothing is sent when no moment is bound; a missing member or is_real_user flag is
        // reported as a real user.
        data?.apply {
            SensorsTracker.track(
                MomentClickEvent(
                    sensorTitle, this.moment_id, this.exptRecomId, this.member?.id,
                    member?.shadow_user_id, isFirstMoment, member?.is_real_user ?: true
                ).apply {
                    this.setElementContent(elementContent)
                }
            )
        }
    }

    /**
     * 点赞埋点
     */
    private fun trackLikeEvent(is_like: Boolean, comeFrom: String? = null) {
        // A like uses the like event with the comeFrom tag, while an unlike uses the unlike event,
        // which takes no tag.
        data?.apply {
            if (is_like) {
                SensorsTracker.track(
                    MomentLikeEvent(
                        sensorTitle,
                        this.moment_id,
                        this.exptRecomId,
                        this.member?.id,
                        member?.shadow_user_id,
                        comeFrom
                    )
                )
            } else {
                SensorsTracker.track(
                    MomentUnlikeEvent(
                        sensorTitle,
                        this.moment_id,
                        this.exptRecomId,
                        this.member?.id,
                        member?.shadow_user_id
                    )
                )
            }
        }

    }

    /**
     * Each bind refreshes the cached bindings and every listener, so a recycled card takes on this
     * item's moment and handlers.
     */
    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        this.position = position
        // A holder whose view is not a MomentCardView gets nothing bound.
        if (holder.itemView is MomentCardView) {
            // 个人动态列表的最后一项添加 80dp 的底部间距
            if (model == MomentCardMode.MEMBER_MOMENT || model == MomentCardMode.MEMBER_DETAIL_MOMENT) {
                // Only the last row of member lists gets an 80dp bottom margin: with 10 rows,
                // position 9 does. Any other position, or a missing adapter, which counts as 0
                // rows, resets the margin to 0.
                if (position == (adapter?.getDataCount() ?: 0) - 1) {
                    (holder.itemView.layoutParams as? RecyclerView.LayoutParams)?.apply {
                        bottomMargin = SizeUtil.dp2px(80f)
                    }
                } else {
                    (holder.itemView.layoutParams as? RecyclerView.LayoutParams)?.apply {
                        bottomMargin = 0
                    }
                }
            }
            AppLogger.logger.i(TAG, "onBindData :: guestMode = ${isGuest}")
            // isFirstMoment is true only at position 0 and is carried in click events.
            data?.isFirstMoment = (position == 0)
            // sensorType is set from the mode; modes not listed keep their previous value.
            when (model) {
                MomentCardMode.LIKED_MOMENT -> data?.sensorType = "动态好友"
                MomentCardMode.MEMBER_MOMENT,
                MomentCardMode.MEMBER_DETAIL_MOMENT, MomentCardMode.MOMENT_DETAIL -> data?.sensorType = "personal_page"
                MomentCardMode.RECOMMEND_MOMENT -> data?.sensorType = "moment_page"
                else -> {
                }
            }
            // The bindings have to be cached before updateHeaderState and bindAllViews run,
            // because both read these fields.
            val cardView = holder.itemView as MomentCardView
            momentCardView = cardView
            cardBinding = cardView.getBinding()

            footerBinding = cardBinding?.footerView?.binding
            headerBinding = cardBinding?.headerView?.getBinding()
            // Image item clicks do nothing; the DefaultListener callback sends a gesture like
            // through praiseMoment4.
            cardBinding?.multiImageLayout?.setOnItemClickListener(
                cardBinding?.contentFrame,
                object : NewMultiImageViewLayout.ItemClickListener {
                    override fun onItemClick(v: View, position: Int) {
                    }
                }, object : DefaultListener.Callback {
                    override fun onEvent() {
                        praiseMoment4()
                    }
                })
            // Clicks on the drag image layout are given an empty handler.
            cardBinding?.dragImageLayout?.setItemClickListener(object : MomentDragImageViewLayout.OnItemClickListener {
                override fun onItemClick(v: View?, position: Int) {
                }
            })

            //是否显示关闭瞬间按钮
            val isShowIgnoreBtn = data?.isCurrMemberMoment(AccountManager.getMemberId()) == true
                    && mComeFrom == "page_close_friend_list"
            // The ignore button shows only for the current member's own moment on the close-friend
            // list.
            momentCardView?.bindData(data, mComeFrom, videoManagerKey, model, position, isShowIgnoreBtn)
            //绑定头部的头像、点赞按钮及文案点击监听
            updateHeaderState()

            //绑定底部点赞、评论及更多按钮
            bindAllViews()
            // Video thumbnail gestures go through DefaultListener; its animation callback sends a
            // like, and the last argument is false only in member-detail mode.
            val thumbDetector = GestureDetector(context, DefaultListener(
                cardBinding?.videoView?.thumbView,
                cardBinding?.contentFrame,
                object : DefaultListener.SvgaListener {
                    override fun onSingleClick(event: MotionEvent) {
                        if (ClickThrottle.isClickAllowed(1000L) && data != null) {
                        }
                    }

                    override fun onLongPressed() {

                    }

                    override fun onAnimationStarted() {
                        praiseMoment4()
                    }

                }, model != MomentCardMode.MEMBER_DETAIL_MOMENT))
            // Returning the detector's result lets touches the detector does not consume pass on
            // to other handlers.
            cardBinding?.videoView?.thumbView?.setOnTouchListener { _, event ->
                thumbDetector.onTouchEvent(event)
            }
            cardBinding?.videoView?.fullscreenButton?.setOnClickListener {
            }
            // The same gesture handling is repeated for the video surface container.
            val surfaceDetector = GestureDetector(context, DefaultListener(
                cardBinding?.videoView?.surfaceContainer,
                cardBinding?.contentFrame,
                object : DefaultListener.SvgaListener {
                    override fun onSingleClick(event: MotionEvent) {
                        if (ClickThrottle.isClickAllowed(1000L) && data != null) {
                        }
                    }

                    override fun onLongPressed() {

                    }

                    override fun onAnimationStarted() {
                        praiseMoment4()
                    }

                }, model != MomentCardMode.MEMBER_DETAIL_MOMENT))
            cardBinding?.videoView?.surfaceContainer?.setOnTouchListener { _, event ->
                //监听手势
                surfaceDetector.onTouchEvent(event)
            }
            // The content detector gets no target view, only the content frame; it handles
            // blank-area taps, long presses and gesture likes.
            val contentDetector = GestureDetector(context,
                DefaultListener(null, cardBinding?.contentFrame, object : DefaultListener.SvgaListener {
                    override fun onSingleClick(event: MotionEvent) {
                        // Blank taps are tracked only outside select mode, only for ACTION_DOWN
                        // events, and only when the touch falls outside the header text.
                        if (!isSelectMoment && data != null) {
                            // 点击空白区域时上报埋点
                            if (event.action == MotionEvent.ACTION_DOWN &&
                                !isClickOnTextOrComment(event.rawX.toInt(), event.rawY.toInt())
                            ) {
                                trackMomentClick("blank")
                            }
                        }
                    }

                    // A long press opens the more dialog only on the current member's own moment
                    // and never in select mode.
                    override fun onLongPressed() {
                        if (!isSelectMoment) {
                            val currentUserId = data?.member?.id
                            if (currentUserId == AccountManager.getMemberId()) {
                                showMoreDialog(context, data!!, mComeFrom, null)
                            }
                        }
                    }

                    override fun onAnimationStarted() {
                        praiseMoment4()
                    }
                }, model != MomentCardMode.MEMBER_DETAIL_MOMENT))
            // In select mode the custom layout intercepts touches; otherwise it is made
            // non-clickable, and the touch listener below is set in both cases.
            if (isSelectMoment) {
                cardBinding?.customLayout?.setOnInterceptTouchEvent(true)
            } else {
                cardBinding?.customLayout?.isClickable = false
            }
            cardBinding?.customLayout?.setOnTouchListener { _, event ->
                contentDetector.onTouchEvent(event)
            }

            //游客模式显示提示框
            if (isGuest) {
                // Guests see the extra text, whose click handler does nothing; signed-in users
                // have it hidden.
                cardBinding?.extraText?.visibility = View.VISIBLE
                cardBinding?.extraText?.setOnClickListener {
                }
            } else {
                cardBinding?.extraText?.visibility = View.GONE
            }

        }
    }

    /**
     * 展示删除确认弹窗
     */
    private fun showDeleteDialog() {
        // Confirming runs deleteMoment and cancelling just closes the dialog.
        DialogManager.showDialog(hintDialog {
            content(context.getString(R.string.moment_delete_confirm))
            positiveButton("确定") {
                deleteMoment()
            }
            negativeButton("取消") {
            }
        })
    }


    /**
     * Each row gets a new card that is full width and wraps its content height; RecyclerView then
     * hands it to bindView.
     */
    override fun createView(parent: ViewGroup): View {
        val cardView = MomentCardView(parent.context)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        cardView.layoutParams = layoutParams
        return cardView
    }

    /**
     * An interface with no members; the constructor and showMoreDialog accept it as a parameter.
     */
    interface OnMomentActionListener

    /**
     * 绑定底部点赞、评论及更多按钮
     */
    private fun bindAllViews() {
        // Sets up the footer like buttons first, then the comment area, then the header's more
        // button and its menu.
        bindLikeButtons()
        bindCommentClick()
        bindMoreButton()
    }

    /**
     * When showLike is false the header like button is hidden and no click handler is set on it.
     */
    private fun updateHeaderState() {
        //头像点击监听
        bindAvatarClick()
        if (showLike) {
            bindLikeButtonClick()
        } else {
            headerBinding?.likeButton?.visibility = View.GONE
        }
        bindHeaderListener()
    }

    /**
     * 头像点击埋点
     */
    private fun bindAvatarClick() {
        // An avatar tap only records an "avatar" click event.
        headerBinding?.run {
            imageViewOne.setOnClickListener { view ->
                trackMomentClick("avatar")
            }
        }
    }

    /**
     * 点赞按钮点击事件
     */
    private fun bindLikeButtonClick() {

        //是否是用户自己的动态
        val isMyMoment = (data?.isCurrMemberMoment(AccountManager.getMemberId()) == true)

        // The current member's own moment hides the header like button; its click handler is still
        // set below.
        if (isMyMoment) {
            headerBinding?.likeButton?.visibility = View.GONE
        } else {
            val conversationId = data?.member?.conversation_id
            if (TextUtils.isEmpty(conversationId).not()) {
                "0" == conversationId
            }
        }

        // A missing conversation id counts as "0": tapping then makes the button unclickable and
        // asks the recommendation service for context with this page's name. Any other id opens
        // the conversation detail route with that id.
        headerBinding?.likeButton?.setOnClickListener { view ->
            val conversationId = data?.member?.conversation_id ?: "0"
            if (conversationId == "0") {
                view.isClickable = false
                ServiceLocator.get(RecomInfoService::class.java)
                    ?.getRecommendContext(RecomTrackBean().setPage(getCurrentPageName()).setRecomId(data?.recomId))
            } else {
                Router.navigate("/msg/conversation_detail", "conversation_id" to conversationId)
            }
        }
    }

    /**
     * 绑定「多个点赞按钮」
     */
    private fun bindLikeButtons() {
        //判断数据的 emoji 字段，没返回赋默认值
        if (data?.emojiData == null) {
            // With no emoji data, an empty URL takes the first configured emoji, which is null
            // when none are configured; otherwise a bean carrying only the URL is built.
            if (data?.emoji_url.isNullOrEmpty()) {
                data?.emojiData = ConfigManager.getModuleConfigPref().get()?.moment_like_emoji?.firstOrNull()
            } else {
                data?.emojiData = MomentLikeEmojiBean().apply {
                    this.url = data?.emoji_url
                }
            }
        }

        //判断是否是自己的动态
        val isMyMoment = data?.member?.id == AccountManager.getCurrentMember().id
        val isFriendMoment = data?.is_friend ?: false

        // Moments that are neither the member's own nor a friend's get the plain like button; all
        // others get the emoji button, and the unused one is hidden.
        if (!isMyMoment && !isFriendMoment) {
            //不是自己的也不是好友的动态，显示普通点赞按钮
            footerBinding?.newLaudButton?.show()
            footerBinding?.emojiLaudButton?.hide()
            footerBinding?.newLaudButton?.setView(
                context,
                data,
                mComeFrom,
                2,
                object : MomentCallback<Moment> {
                    // Success applies the like or unlike to data; the footer count was already
                    // changed by onLikeChanged.
                    override fun onSuccess(mMoment: Moment?) {
                        updateLikeState(false)
                    }

                    override fun onStart() {
                    }

                    override fun onFinish() {
                    }

                    // Because data is not flipped on failure, is_like still shows the state before
                    // the tap. If it is true, the failed action was an unlike, so the count goes
                    // back up; otherwise the early +1 is taken off. Not liked at 5: tap shows 6,
                    // failure shows 5.
                    override fun onError(error: String) {
                        if (data?.is_like == true) {
                            likeCount += 1
                            momentCardView?.refreshFooterView(likeCount)
                        } else {
                            decreaseLikeCount()
                        }
                    }
                },
                object : NewLaudListener {
                    // Moments without a member ignore button changes.
                    override fun onLikeChanged(like: Boolean) {
                        if (data?.member == null) {
                            return
                        }
                        // The first change copies the moment's count, so later changes start from
                        // the server value.
                        if (likeCount == -1) {
                            likeCount = data?.like_count ?: 0
                        }
                        //点赞
                        if (like) {
                            // The plain button changes the local count at once, both ways.
                            // onSuccess then flips data through updateLikeState, and onError
                            // undoes either change.
                            likeCount += 1
                        } else {
                            likeCount -= 1
                        }
                        // An unlike from 0 stays at 0.
                        if (likeCount < 0) {
                            likeCount = 0
                        }
                        momentCardView?.refreshFooterView(likeCount)
                    }
                },
                R.drawable.moment_like_icon_off,
                true
            )
        } else {
            //自己或好友的动态，显示 Emoji 点赞按钮
            footerBinding?.newLaudButton?.hide()
            footerBinding?.emojiLaudButton?.show()
            footerBinding?.emojiLaudButton?.setView(
                context,
                data,
                mComeFrom,
                2,
                object : MomentCallback<Moment> {
                    // Success flips data; a moment that is no longer liked has its emoji URL
                    // cleared. The tracked state comes from the returned moment, so a null result
                    // is tracked as an unlike.
                    override fun onSuccess(mMoment: Moment?) {
                        updateLikeState(false)
                        //取消点赞时清空表情
                        if (data?.is_like != true) {
                            data?.emoji_url = ""
                        }
                        trackLikeEvent(mMoment?.is_like == true, "emoji_add")
                    }

                    override fun onStart() {
                    }

                    override fun onFinish() {
                    }

                    // The same undo as the plain button: a liked state means an unlike failed and
                    // the count goes back up, and an unliked state means the emoji +1 is taken
                    // off.
                    override fun onError(error: String) {
                        if (data?.is_like == true) {
                            likeCount += 1
                            momentCardView?.refreshFooterView(likeCount)
                        } else {
                            decreaseLikeCount()
                        }
                    }

                },
                object : EmojiLaudListener {
                    // A like only tracks the click and opens the emoji popup; the count rises when
                    // an emoji is picked, so dismissing the popup leaves it unchanged. An unlike
                    // lowers the count at once.
                    override fun onLikeChanged(like: Boolean) {
                        if (data?.member == null) {
                            return
                        }
                        if (likeCount == -1) {
                            likeCount = data?.like_count ?: 0
                        }
                        //点赞
                        if (like) {
                            trackMomentClick("like")
                            showEmojiPraisePopWindow()
                        } else {
                            //取消点赞埋点
                            trackMomentClick("unlike")
                            likeCount -= 1
                            if (likeCount < 0) {
                                likeCount = 0
                            }
                            momentCardView?.refreshFooterView(likeCount)
                        }
                    }
                },
                R.drawable.moment_like_icon_off,
                true
            )
        }

    }

    /**
     * 绑定「评论点击事件」
     */
    private fun bindCommentClick() {
        footerBinding?.commentLayout?.setOnClickListener { view ->

        }
    }

    /**
     * 绑定「更多」按钮
     */
    private fun bindMoreButton() {
        // The more button is hidden on the close-friend list and shown everywhere else.
        headerBinding?.imageViewThree?.visibility =
            if (mComeFrom == "page_close_friend_list") View.GONE else View.VISIBLE
        // The extra header text shows only for the current member's own moment in the two member
        // modes.
        if ((model == MomentCardMode.MEMBER_DETAIL_MOMENT || model == MomentCardMode.MEMBER_MOMENT)
            && data?.isCurrMemberMoment(AccountManager.getMemberId()) == true
        ) {
            headerBinding?.textViewEight?.visibility = View.VISIBLE
        } else {
            headerBinding?.textViewEight?.visibility = View.GONE
        }
        // Own moments open the delete dialog; other moments get a two-entry popup menu 100dp wide.
        headerBinding?.imageViewThree?.setOnClickListener {
            if (data?.isCurrMemberMoment(AccountManager.getMemberId()) == true) {
                showMoreDialog(context, data!!, mComeFrom, null)
            } else {
                val menuList = ArrayList<PopupMenuEntry>()
                menuList.add(PopupMenuEntry(1, context.resources.getString(R.string.dont_see_his_dynamic)))
                menuList.add(PopupMenuEntry(2, context.resources.getString(R.string.dont_see_andorid_teams_dynamic)))
                val menuWindow = PopupWindowUtil.createPopupMenu(
                    context,
                    menuList,
                    SizeUtil.dp2px(100f),
                    object : PopupMenuListAdapter.OnItemClickListener {
                        override fun onItemClick(position: Int, menuEntry: PopupMenuEntry?) {
                            // Only position 1 sends a request: postMomentsIgnore with false sends
                            // "set" for the author's member id, with an empty callback.
                            if (position == 1) {
                                postMomentsIgnore(false, data?.member?.id) {
                                }
                            }
                        }
                    })
                menuWindow.setOnDismissListener {
                    if (context is Activity) {
                        PopupWindowUtil.setWindowAlpha(context as Activity, 1f)
                    }
                }
                //靠近屏幕底部时向上弹出
                val yOffset = if (isViewNearScreenBottom(headerBinding?.imageViewThree, 100f)) {
                    -(headerBinding?.imageViewThree?.measuredHeight ?: SizeUtil.dp2px(60f))
                } else {
                    // Away from the bottom of the screen the popup opens directly below the
                    // button.
                    0
                }
                // The x offset and the near-bottom y offset both use the button's measuredHeight
                // from the measure in isViewNearScreenBottom. A 60px button near the bottom opens
                // the popup 60px left and 60px up.
                menuWindow.showAsDropDown(
                    headerBinding?.imageViewThree,
                    -(headerBinding?.imageViewThree?.measuredHeight ?: SizeUtil.dp2px(20f)),
                    yOffset
                )
            }
        }
    }

    /**
     * Runs the base attach handling, then logs the stored position and nickname.
     */
    override fun onViewAttached(holder: RecyclerView.ViewHolder) {
        super.onViewAttached(holder)
        AppLogger.logger.d(
            TAG, "onViewDetachedFromWindow::${position} ${data?.member?.nickname} "
        )
    }

    /**
     * 显示动态更多操作
     */

    fun showMoreDialog(context: Context, currMoment: Moment, comeFrom: String?, listener: OnMomentActionListener?) {
        // The dialog is built on the first call and reused, so a later call with another context
        // still shows the first one.
        if (dialog == null) {
            dialog = CustomDialog(context, CustomDialog.DialogType.NO_BUTTON, null)
        }
        dialog?.apply {
            // The dialog is shown before its content is set, and every call sets the same single
            // delete entry again.
            show()

            viewContent.setViewStyle(CustomDialogContentView.ContentStyle.ITEM_CONTENT, "操作")

            viewContent.apply {
                secondItem?.text = "删除"
                firstItem?.visibility = View.GONE
            }

            viewContent.setOnItemClickListener(object : CustomDialogContentView.OnItemClickListener {
                override fun onItemClick(actionType: CustomDialogContentView.CustomDialogAction?) {
                    // The dialog closes before acting, and only DELETE moves on to the
                    // confirmation dialog.
                    dialog?.dismiss()
                    when (actionType) {
                        CustomDialogContentView.CustomDialogAction.DELETE -> {
                            showDeleteDialog()
                        }
                        else -> {}
                    }

                }
            })
        }
    }

    /**
     * 删除动态埋点
     */
    private fun trackDeleteMomentEvent() {
        // Logs the whole moment through its toString.
        AppLogger.logger.i(
            TAG, "trackDeleteMomentEvent ::\nmoment = ${data.toString()}"
        )
        if (TextUtils.isEmpty(data?.moment_video?.url)) {
            data?.moment_images?.isEmpty()
        }
        if (data?.share_moment_tag == null) {
            data?.category == "0"
        }
    }

    /** The bound moment, under the name the pieces (callbacks/listeners of this type) use. */
    val moment: Moment? get() = data

    /** Redraws this card from its moment. */
    fun notifyMomentChanged() = refreshItem()

    /**
     * Lets other types run the delete tracking, which is otherwise private.
     */
    fun trackDeleteEvent() = trackDeleteMomentEvent()

    /** ignore true hides the member's moments ("set"), false shows them again ("unset"). */
    fun postIgnore(ignore: Boolean, memberId: String?, callback: RequestCallback<ApiResult>.() -> Unit) =
        postMomentsIgnore(!ignore, memberId, callback)

    /** The header button offers chat once the moment is liked, else the like style. */
    fun refreshLikeButton(isLike: Boolean) {
        // Before the first bind, headerBinding is null and the call changes nothing.
        if (isLike) headerBinding?.likeButton?.setChatStyle() else headerBinding?.likeButton?.setLikeStyle()
    }

}
