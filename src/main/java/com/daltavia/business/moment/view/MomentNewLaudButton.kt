/*
 * A like button view for either a moment or a moment comment: it shows a static icon or an SVGA
 * animation, flips its liked state as soon as it is tapped, and sends a like or cancel request. A
 * host binds it first with setView (moment mode, praiseType 0) or setCommentView (comment mode),
 * which store the data, the callbacks and the default icon. The click listener set up in init then
 * picks doPraise, doCommentPraise or cancelPraise for the visuals, and laud or laudComment for the
 * network call. mIsDoPraise holds the shown state and mCachePraise the state before the tap, which
 * handleFailStatus restores when a request fails. doDoublePraise likes an unliked moment without
 * going through the click listener.
 */
package com.daltavia.business.moment.view

import app.analytics.EventDispatcher
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.opensource.svgaplayer.SVGAImageView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.cydanix.feature.config.bean.MomentLikeEmojiBean
import com.cydanix.hide
import com.cydanix.show
import com.cydanix.svga.SVGAMapBean
import com.daltavia.feature.moment.common.bean.Moment
import com.daltavia.feature.moment.common.bean.MomentComment
import com.daltavia.feature.moment.friend.ui.view.AvatarCircleView
import app.config6.ConfigManager
import app.moment.track.LikingMomentEvent
import app.moment.track.MomentClickEvent
import app.moment.track.UnlikingMomentEvent
import app.image2.ImageLoader
import laud.LaudChangeListener as LaudButtonClickListener
import login.Analytics
import app.api.friend.MomentApi
import momentapi.MomentApiCallback
import app.network.ApiClient
import app.moment.TitlePageMapper
import app.recommend.RecommendContextProvider
import app.net.request.ApiErrorHandler
import app.net.request.request
import app.net.request.enqueueResponse
import app.resources3.DrawableIds
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import scheduling.runOnMainThread
import app.services.ServiceLocator
import app.svga.StageListener
import app.svga.SvgaAnimationManager
import app.text.isNullish
import app.coroutine2.Globals.ToastUtils
import app.tracking5.TrackEvent
import app.moment.tracking.MomentTracker
import app.util.AppInfo

/**
 * Both constructors call init, so the view gets the same inflated children whether it is built
 * from XML or from code.
 */
class MomentNewLaudButton : LinearLayout {
    val TAG: String = MomentNewLaudButton::class.java.simpleName

    private var view: View? = null
    private var mSvgaView: SVGAImageView? = null
    private var mContext: Context? = null
    /**
     * Moment read by the tracking helpers. Only setView assigns it, so in comment mode it keeps
     * whatever moment an earlier setView bound, or stays null.
     */
    private var mSensorMoment: Moment? = null
    private var mImageView: ImageView? = null
    private var mCircleView: AvatarCircleView? = null
    /**
     * True while no comment request is pending. laudComment sets it to false, and every outcome
     * branch sets it back to true.
     */
    private var laudCommentEnd: Boolean = true
    // 动效来源：
    private var mSrcType: Int = 2
    private var moment: Moment? = null
    private var comment: MomentComment? = null
    private var mCachePraise: Boolean = false
    /**
     * The state currently shown. It also decides whether a finished animation may swap in the
     * emoji image.
     */
    private var mIsDoPraise: Boolean = false
    private var mIsShowCircleView: Boolean? = false
    // 通用点赞样式
    @DrawableRes
    private var mDefaultIcon = 0
    private var mLaudButtonClickChangeListener: LaudButtonClickListener? = null
    /**
     * Only the value 0 selects moment mode in the click listener. Any other value, including null,
     * selects comment mode.
     */
    private var mPraiseType: Int? = 0

    /**
     * Compared in laud against four page keys to choose the tracking page.
     */
    private var mStatpage: String? = null
    private var mApiRequestCallBack: MomentApiCallback<Moment>? = null
    private var mApiRequestCommentCallBack: MomentApiCallback<MomentComment>? = null
    private var mTabId: String? = null

    /** 是否加载完成.  */
    private var requestEnd: Boolean = true

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    /**
     * init ui
     */
    private fun init() {
        // Inflating with this view as the root adds the layout's children directly into this
        // LinearLayout.
        view = View.inflate(getContext(), LayoutIds.moment_new_laud_button, this)
        mSvgaView = view?.findViewById(ResourceIds.laud_svga_view)
        mImageView = view?.findViewById(ResourceIds.laud_image_view)
        mCircleView = view?.findViewById(ResourceIds.laud_circle_view)
        // The border colour and width are set once here. The bind methods only toggle the border's
        // visibility.
        mCircleView?.setColor(Color.parseColor("#E2E2E2"))?.setWidth(1.5F)?.refresh()
        setOnClickListener { v ->
            if (Analytics.needLogin("登录后即可点赞评论")) {
                // When login is required, only the click itself is tracked. The state is not
                // flipped and no request is sent.
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return@setOnClickListener
            }

            // The click flips the state optimistically: mCachePraise keeps the state before the
            // tap so handleFailStatus can restore that state and icon if the request fails.
            mCachePraise = mIsDoPraise
            mIsDoPraise = !mCachePraise

            Log.i(
                TAG,
                "Newlaund setOnClickListener mCachePraise  = ${mCachePraise},, mIsDoPraise =" +
                        " $mIsDoPraise, mPraiseType =$mPraiseType"
            )
            // start animation

            if (mIsDoPraise == true) {

                // Example: an unliked moment is tapped with praiseType 0. mCachePraise becomes
                // false and mIsDoPraise becomes true, so doPraise runs here and laud below is sent
                // "like".
                if (mPraiseType != null && mPraiseType == 0) {
                    doPraise()
                } else {
                    doCommentPraise()
                }

            } else {
                cancelPraise()
            }

            // The request uses the already flipped mIsDoPraise: "like" when the state became true,
            // "cancel" otherwise.
            if (mPraiseType != null && mPraiseType == 0) {
                laud(
                    mContext,
                    mStatpage,
                    mApiRequestCallBack,
                    mIsDoPraise
                )
            } else {
                laudComment(
                    mContext,
                    comment,
                    mStatpage,
                    mApiRequestCommentCallBack,
                    mIsDoPraise
                )
            }
            // The listener hears the new state before the server answers. A later rollback in
            // handleFailStatus does not notify it again.
            mLaudButtonClickChangeListener?.onLaudChanged(mIsDoPraise)

            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * fail should rollback status
     */
    private fun handleFailStatus() {
        // The rollback changes the image view, so it is posted through runOnMainThread.
        runOnMainThread {
            mIsDoPraise = mCachePraise
            // A restored liked state shows the generic liked drawable, not any emoji image that
            // was showing before the tap.
            if (mCachePraise) {
                setEmojiIcon(DrawableIds.ic_moment_liked)
            } else {
                setEmojiIcon(mDefaultIcon)
            }
        }
    }

    private fun cancelPraise() {
        // Stops only this button's animation; its finish stage draws the emoji only while the
        // button is still liked, so an unfinished like animation cannot replace the default icon.
        mSvgaView?.stopAnimation()
        setEmojiIcon(mDefaultIcon)
        // Clearing both emoji fields means a later doPraise on this moment falls back to the first
        // configured like emoji.
        moment?.emojiData = null
        moment?.emoji_url = null
    }

    /**
     * Fills emojiData only when it is absent, so an existing value is kept. An emoji_url produces
     * a bean with only url set and no svga_url, and doPraise then still plays the configured
     * animation. With no emoji_url, the first configured emoji is used, which may be null.
     */
    private fun initEmojiData(moment: Moment?) {
        if (moment?.emojiData == null) {
            if (moment?.emoji_url.isNullOrEmpty()) {
                moment?.let {
                    val resultSvga =
                        ConfigManager.getModuleConfigPref()
                            .get()?.moment_like_emoji?.firstOrNull()
                    it.emojiData = resultSvga
                }
            } else {
                moment?.let {
                    val like = MomentLikeEmojiBean()
                    like.url = it.emoji_url
                    it.emojiData = like
                }
            }
        }

    }

    private fun doPraise() {
        Log.i(TAG, "setNewLaudButton doPraise emojiData = ${moment?.emojiData}")

        // This value is captured by the finish lambdas, which show it as the image once the
        // animation completes.
        var emojiUrl = ""
        // When the moment has no animation of its own, the first configured like emoji is used;
        // an empty configured list leaves no animation.
        if (moment?.emojiData?.svga_url.isNullish()) {
            val resultSvga =
                ConfigManager.getModuleConfigPref()
                    .get()?.moment_like_emoji?.firstOrNull()
            Log.i(TAG, "setNewLaudButton doPraise resultSvga = $resultSvga")
            emojiUrl = resultSvga?.url ?: ""
            startSVGA(resultSvga?.svga_url) {
                setEmojiIcon(emojiUrl)
            }
        } else {
            // Uses the moment's own emoji image and animation when its emojiData has an svga_url.
            emojiUrl = moment?.emojiData?.url ?: ""
            startSVGA(moment?.emojiData?.svga_url) {
                setEmojiIcon(emojiUrl)
            }
        }
        Log.i(TAG, "setNewLaudButton doPraise emojiUrl = ${emojiUrl}")
    }


    /**
     * Comments always use the first configured like emoji, whatever the bound moment holds.
     */
    private fun doCommentPraise() {
        mIsDoPraise = true
        val resultSvga =
            ConfigManager.getModuleConfigPref()
                .get()?.moment_like_emoji?.firstOrNull()

        Log.i(TAG, "setCommentView doCommentPraise emojiUrl = ${resultSvga}")

        startSVGA(resultSvga?.svga_url) {
            setEmojiIcon(resultSvga?.url ?: "")
        }
    }

    /**
     * Shows the image view and hides the animation view before loading the URL, the reverse of
     * what startSVGA does.
     */
    private fun setEmojiIcon(emojiUrl: String?) {
        Log.i(TAG, "setNewLaudButton setEmojiIcon emojiUrl = ${emojiUrl}")
        mImageView?.show()
        mSvgaView?.hide()
        ImageLoader.loadUrl(mImageView, emojiUrl)
    }

    /**
     * Shows a local drawable. Unlike the URL overload, the resource is set before the views are
     * switched.
     */
    private fun setEmojiIcon(res: Int) {
        Log.i(TAG, "setNewLaudButton setEmojiIcon res = ${res}")
        mImageView?.setImageResource(res)
        mImageView?.show()
        mSvgaView?.hide()
    }

    /**
     * Plays one animation in mSvgaView through SvgaAnimationManager, then runs finishAction when
     * it finishes. isClear is passed through unchanged, and every caller here leaves it at false.
     */
    private fun startSVGA(
        svgaUrl: String?,
        isClear: Boolean? = false,
        finishAction: () -> Unit
    ) {
        mImageView?.hide()
        mSvgaView?.show()
        // Clearing first keeps a frame from an earlier animation from showing while the new one
        // loads.
        mSvgaView?.clear()
        Log.i(TAG, "startSVGA into svgaUrl =$svgaUrl")

        // Animation
        val svgaMapBean = SVGAMapBean()
        svgaMapBean.imageView = mSvgaView
        svgaMapBean.urlPath = svgaUrl
        svgaMapBean.type = mSrcType
        SvgaAnimationManager.startAnimation(
            arrayOf(svgaMapBean),
            isClear
        )

        // The stage listener is registered for the same SVGAMapBean that was just started, after
        // the animation has been started.
        SvgaAnimationManager.registerStageListener(svgaMapBean, object : StageListener {
            override fun onFinish() {
                // If a failed request has already rolled the state back to unliked, the finish
                // leaves the icon chosen by handleFailStatus in place.
                if (mIsDoPraise) finishAction.invoke()
            }

            override fun onPause(frame: Int) {
            }

            override fun onRepeat() {
            }
        })
    }


    /**
     * Returns early for a moment that is already liked. A null moment passes the check and is
     * stored; the animation still plays, and laud returns at its null check.
     */
    fun doDoublePraise(moment: Moment?) {
        Log.i(TAG, "setNewLaudButton doDoublePraise is like = ${moment?.is_like}")
        moment?.let {
            if (it.is_like) {
                return
            }
        }

        // Replaces the bound moment, so later taps and laud act on this one.
        this.moment = moment
        // Setting the cached state to false makes a failed request roll back to not liked.
        mCachePraise = false
        mIsDoPraise = true

        val resultSvga =
            ConfigManager.getModuleConfigPref()
                .get()?.moment_like_emoji?.firstOrNull()
        Log.i(TAG, "setNewLaudButton doDoublePraise resultSvga = $resultSvga")

        startSVGA(resultSvga?.svga_url) {
            setEmojiIcon(resultSvga?.url ?: "")
        }

        // Unlike the click path, mLaudButtonClickChangeListener is not told about this change.
        laud(
            mContext,
            mStatpage,
            mApiRequestCallBack,
            mIsDoPraise
        )

    }

    /**
     * dynamic update button size
     */
    fun setButtonSize(width: Int, height: Int) {
        // A width or height of zero or less leaves both views unchanged.
        if (width > 0 && height > 0) {
            mSvgaView?.layoutParams?.width = width
            mSvgaView?.layoutParams?.height = height

            mImageView?.layoutParams?.width = width
            mImageView?.layoutParams?.height = height
        }
    }

    /**
     * 显示头像边框.
     */
    fun setCircleVisible(visible: Boolean) {
        // Only the border's visibility changes; its colour and width stay as init set them.
        if (visible) {
            mCircleView?.show()
        } else {
            mCircleView?.hide()
        }
    }


    /**
     * Sends a click event with "like" or "unlike" as content. Nothing is sent without
     * mSensorMoment or a sensorType. is_real_user counts as true when the member is null.
     */
    private fun handleClickSensor(elementContent: String?) {
        mSensorMoment?.let {
            val member = it.member
            val sensorType = it.sensorType
            val momentId = it.moment_id
            val exptRecomId = it.exptRecomId
            if (!sensorType.isNullish()) {
                val momentClickEvent = MomentClickEvent(sensorType, momentId, exptRecomId,
                    member?.id, member?.getShadowId(), it.isFirstMoment, member?.is_real_user ?: true)
                momentClickEvent.setElementContent(elementContent)
                EventDispatcher.track(momentClickEvent)
            }
        }
    }

    /** 点赞/取消  */
    private fun handleLikeOrCancelSensor(isLike: Boolean) {
        mSensorMoment?.let {
            val member = it.member
            val sensorType = it.sensorType
            val moment_id = it.moment_id
            val exptRecomId = it.exptRecomId
            // Like and unlike events carry mTabId, the tab stored by setView.
            if (!sensorType.isNullish()) {
                if (isLike) {
                    EventDispatcher.track(
                        LikingMomentEvent(sensorType, moment_id, exptRecomId, member?.id,
                            member?.getShadowId(), tab = mTabId)
                    )
                } else {
                    EventDispatcher.track(
                        UnlikingMomentEvent(sensorType, moment_id, exptRecomId,
                            member?.id, member?.getShadowId(), mTabId)
                    )
                }
            }
        }
    }

    /**
     * Returns before any callback when context or moment is null, or when an earlier moment
     * request is still pending. The state the click already flipped stays as it is.
     */
    private fun laud(
        context: Context?, statpage: String?,
        listener: MomentApiCallback<Moment>?, doPraise: Boolean? = false
    ) {
        if (context == null || moment == null) {
            return
        }
        if (!requestEnd) {
            return
        }
        // Stays false until the request block below resets it, which keeps a second tap from
        // sending a parallel request.
        requestEnd = false
        // A null or false doPraise sends "cancel".
        val status = if (doPraise == true) "like" else "cancel"
        listener?.let {
            it.onStart()
        }

        val trackEvent = TrackEvent()
            .setRecomId(moment?.recomId)
        trackEvent.setReferPage(
            TitlePageMapper.getReferPage(ServiceLocator.getService(MomentTracker::class.java)?.getProfile()?.lastTitle)
        )

        //          埋点
        var recommendContext: String? = null
        // Each of the four known pages sets its own page name plus the author id and exptRecomId,
        // then asks RecommendContextProvider for a context. Any other statpage leaves the page
        // unset and recommendContext null.
        if (statpage?.let { it == "page_recom_moment" } == true) {
            trackEvent.setPage("blog_recom")
            trackEvent.setExtId(moment?.member?.id)
            trackEvent.setResId(moment?.exptRecomId)
            val recommendContextProvider =
                ServiceLocator.getService(RecommendContextProvider::class.java)
            recommendContext = recommendContextProvider?.getRecommendContext(trackEvent)
        } else if (statpage?.let { it == "page_friend_moment" } == true) {
            trackEvent.setPage("blog_friend")
            trackEvent.setExtId(moment?.member?.id)

            trackEvent.setResId(moment?.exptRecomId)
            val recommendContextProvider =
                ServiceLocator.getService(RecommendContextProvider::class.java)
            recommendContext = recommendContextProvider?.getRecommendContext(trackEvent)
        } else if (statpage?.let { it == "page_member_detail" } == true) {
            trackEvent.setPage("dt_user")
            trackEvent.setExtId(moment?.member?.id)
            trackEvent.setResId(moment?.exptRecomId)
            val recommendContextProvider =
                ServiceLocator.getService(RecommendContextProvider::class.java)
            recommendContext = recommendContextProvider?.getRecommendContext(trackEvent)
        } else if (statpage?.let { it == "page_moment_detail" } == true) {
            trackEvent.setPage("dt_blog")
            trackEvent.setExtId(moment?.member?.id)
            trackEvent.setResId(moment?.exptRecomId)
            val recommendContextProvider =
                ServiceLocator.getService(RecommendContextProvider::class.java)
            recommendContext = recommendContextProvider?.getRecommendContext(trackEvent)
        }

        val recomId = moment?.recomId
        val exptRecomId = moment?.exptRecomId
        // moment was checked non-null on entry.
        val call = ApiClient.instance.getDefaultService(MomentApi::class.java).likeMoment(
            moment!!.moment_id, status, recommendContext
        )
        call.request {
            requestEnd = true
            listener?.onFinish()

            onResponse { _, result ->
                if (moment != null && result != null) {
                    listener?.onSuccess(moment)
                }
                // The server's moment replaces the bound one. For example, if the old recomId was
                // "r1" and the result's recomId is empty, "r1" is copied back so tracking keeps
                // its ids.
                moment = result
                if (TextUtils.isEmpty(moment?.recomId)) {
                    moment?.recomId = recomId
                }
                if (TextUtils.isEmpty(moment?.exptRecomId)) {
                    moment?.exptRecomId = exptRecomId
                }
                moment?.let {
                    Log.i(TAG, "response result is_like =${it.is_like}")
                    // Tracking uses the server's is_like, not the state the tap set.
                    handleClickSensor(if (it.is_like) "like" else "unlike")
                    handleLikeOrCancelSensor(it.is_like)
                }

            }
            // When there is no exception, the message is empty. Every failure rolls the icon and
            // state back.
            onFailure { _, e ->
                val errorMessage = if (e == null) "" else ApiErrorHandler.getErrorMessage(
                    context,
                    e
                )
                listener?.onError(errorMessage ?: "")
                handleFailStatus()
            }
            onError { _, result ->
                listener?.onError(result?.errorDetail ?: "")
                handleFailStatus()
            }
        }
    }

    /**
     * A null comment, a pending comment request or an empty comment id each stop here. An empty id
     * also shows a toast and leaves laudCommentEnd untouched.
     */
    private fun laudComment(
        context: Context?, commment: MomentComment?, statpage: String?,
        listener: MomentApiCallback<MomentComment>?, doPraise: Boolean
    ) {
        if (commment == null) {
            return
        }
        if (!laudCommentEnd) {
            return
        }
        if (TextUtils.isEmpty(commment?.id)) {
            ToastUtils.showToast("此评论暂无法操作")
            return
        } else {
            laudCommentEnd = false
            val status = if (doPraise) "like" else "cancel"
            listener?.let {
                it.onStart()
            }
            val call = ApiClient.instance.getDefaultService(MomentApi::class.java)
                .praiseMomentComment(commment.id, status)
            call.enqueueResponse(true) {
                onResponse { _, result ->
                    laudCommentEnd = true
                    listener?.onFinish()
                    // When AppInfo reports the context as no longer valid, the result is dropped,
                    // and so is any rollback in the failure branches.
                    if (!AppInfo.isContextValid(context)) {
                        return@onResponse
                    }
                    if (result != null) {
                        // The bound comment is not replaced by the result, unlike in laud.
                        listener?.onSuccess(result)
                    }
                }
                onFailure { _, e ->
                    laudCommentEnd = true
                    listener?.onFinish()
                    if (!AppInfo.isContextValid(context)) {
                        return@onFailure
                    }
                    val errorMessage = if (e == null) "" else ApiErrorHandler.getErrorMessage(
                        context,
                        e
                    )
                    listener?.onError(errorMessage ?: "")
                    handleFailStatus()
                }
                onError { _, result ->
                    laudCommentEnd = true
                    listener?.onFinish()
                    if (!AppInfo.isContextValid(context)) {
                        return@onError
                    }
                    listener?.onError(result?.errorDetail ?: "")
                    handleFailStatus()
                }
            }
        }
    }

    /**
     * set Moment common data
     */
    fun setView(
        context: Context,
        moment: Moment?,
        statPage: String?,
        type: Int = 2,
        listener: MomentApiCallback<Moment>?,
        clickListener: LaudButtonClickListener?,
        @DrawableRes defaultIcon: Int = DrawableIds.ic_moment_laud_default,
        isShowCircle: Boolean? = false,
        praiseType: Int? = 0,
        tabId: String? = null
    ) {
        // Binds moment mode and picks the icon. A liked moment with emoji_url shows that image, a
        // liked moment without it shows the generic liked drawable, and an unliked moment shows
        // defaultIcon.
        this.moment = moment;
        mContext = context
        mSensorMoment = moment;
        mSrcType = type

        mStatpage = statPage;
        mApiRequestCallBack = listener
        mLaudButtonClickChangeListener = clickListener
        mDefaultIcon = defaultIcon
        mIsShowCircleView = isShowCircle
        mPraiseType = praiseType
        // A null moment counts as not liked.
        mIsDoPraise = moment?.is_like == true
        mTabId = tabId
        val emojiData = moment?.emojiData
        val isLike = moment?.is_like
        Log.i(TAG, "NewLaudButton into emojinData = ${emojiData}, isLike = ${isLike},, mIsShowCircleView =$mIsShowCircleView, mStatpage =$mStatpage,mIsDoPraise = $mIsDoPraise")
        // 初始化圆形边框
        if (mIsShowCircleView == true) {
            mCircleView?.show()
        } else {
            mCircleView?.hide()
        }
        // 初始化点赞图标
        if (moment?.is_like == true) {
            val emojiUrl = moment.emoji_url

            if (emojiUrl.isNullOrEmpty()) {
                setEmojiIcon(DrawableIds.ic_moment_liked)
            } else {
                setEmojiIcon(moment.emoji_url)
            }
        } else {
            setEmojiIcon(mDefaultIcon)
        }

        // Runs after the icon is set, so a later doPraise finds emojiData filled in.
        initEmojiData(moment)
    }


    /**
     * set comment common data
     */
    fun setCommentView(
        context: Context,
        comment: MomentComment?,
        statPage: String?,
        listener: MomentApiCallback<MomentComment>?,
        clickListener: LaudButtonClickListener?,
        @DrawableRes defaultIcon: Int = DrawableIds.ic_comment_laud_default,
        isShowCircle: Boolean? = false,
        praiseType: Int? = 1
    ) {
        // Binds comment mode with praiseType defaulting to 1. moment, mSensorMoment, mSrcType and
        // mTabId are not touched, so they keep any values from an earlier setView.
        this.comment = comment;
        mContext = context
        mStatpage = statPage;
        mApiRequestCommentCallBack = listener
        mLaudButtonClickChangeListener = clickListener
        mDefaultIcon = defaultIcon
        mIsShowCircleView = isShowCircle
        mPraiseType = praiseType
        mIsDoPraise = comment?.is_like == true

        val emojiData = moment?.emojiData
        val isLike = comment?.is_like
        Log.i(TAG, "setCommentView into emojinData = ${emojiData}, isLike = ${isLike},, mIsShowCircleView =$mIsShowCircleView, mStatpage =$mStatpage,mIsDoPraise = $mIsDoPraise")


        if (mIsShowCircleView == true) {
            mCircleView?.show()
        } else {
            mCircleView?.hide()
        }

        // 初始化点赞图标
        if (comment?.is_like == true) {
            // A liked comment always shows the generic liked drawable, because comments carry no
            // emoji URL here.
            setEmojiIcon(DrawableIds.ic_moment_liked)
        } else {
            setEmojiIcon(mDefaultIcon)
        }
    }
}
