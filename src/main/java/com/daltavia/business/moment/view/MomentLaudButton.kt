/*
 * A LinearLayout that inflates a like button and binds it to either a Moment or a MomentComment,
 * then switches the like state on the server once the button's effect finishes. setView for a
 * moment stores it for the request and for sensor tracking, sets the icons and the SVGA name, and
 * wires either a guest login prompt or an effect listener that calls laud. setView for a comment
 * does the same through laudComment. Each request path has its own busy flag, sends "like" or
 * "cancel" from the current state, and reports through a RequestCallback. A successful moment
 * request replaces the stored moment with the server's copy and sends sensor events, while
 * failures redraw the icon from stored state.
 */
package com.daltavia.business.moment.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.net.request.ApiErrorHandler
import app.net.request.request
import app.util.AppInfo
import apptrack.TrackEvent
import com.daltavia.business.moment.databinding.MomentLaudButtonBinding
import com.daltavia.core.uikit.view.UiKitSVGAImageView
import com.daltavia.core.uikit.view.UiKitSvgaEffectButton
import com.daltavia.feature.moment.common.bean.Moment
import com.daltavia.feature.moment.common.bean.MomentComment
import guest.Analytics
import momentapi.ApiService
import momentapi.RequestCallback
import app.resources3.DrawableIds
import app.network.ApiClient
import app.moment.TitlePageMapper
import app.moment.tracking.MomentTracker
import app.recommend.RecommendContextProvider
import sensor.MomentSensorTrackerManager
import app.moment.track.LikingMomentEvent
import app.moment.track.MomentClickEvent
import app.moment.track.UnlikingMomentEvent
import app.services.ServiceLocator
import app.text.isNullish
import app.coroutine2.Globals.ToastUtils

class MomentLaudButton : LinearLayout {
    /**
     * True while no comment request is running. laudComment sets it false before sending, and
     * every comment outcome handler sets it back to true.
     */
    private var laudCommentEnd = true
    /**
     * Inflated during construction and attached to this layout, so both constructors end up with
     * the button already in place.
     */
    private var mBinding: MomentLaudButtonBinding? =
        MomentLaudButtonBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Supplied through setLikeSVGAImageView and played only after a successful like. While null,
     * no effect is shown.
     */
    private var likeSVGAImageView: UiKitSVGAImageView? = null
    /**
     * Bound by setView and then swapped for the server response in laud, so the next tap and
     * refreshPraiseIcon read the server's state.
     */
    private var moment: Moment? = null
    /**
     * Busy flag for moment requests, kept separately from the comment flag.
     */
    private var requestEnd = true
    /**
     * Set only by setView and never replaced by a response, so sensor events always describe the
     * moment as it was bound, including its sensorType.
     */
    private var mSensorMoment: Moment? = null

    /**
     * Lets setButtonSize take effect on its first call only.
     */
    private var settedEffectButton: Boolean = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Sends a click event whose element is "like" or "unlike". Nothing is sent when no moment is
     * bound or its sensorType is nullish. A missing member or is_real_user value is reported as a
     * real user.
     */
    private fun handleClickSensor(element: String?) {
        val moment = mSensorMoment
        if (moment != null && !isNullish(moment.sensorType)) {
            val member = moment.member
            MomentSensorTrackerManager.track(
                MomentClickEvent(
                    moment.sensorType,
                    moment.moment_id,
                    moment.exptRecomId,
                    member?.id,
                    member?.getShadowId(),
                    moment.isFirstMoment,
                    member?.is_real_user ?: true
                ).apply {
                    // The element text is not a constructor argument, so it is assigned on the
                    // event after construction.
                    elementContent = element
                }
            )
        }
    }

    /**
     * Sends LikingMomentEvent when important is true and UnlikingMomentEvent otherwise, skipped
     * under the same conditions as handleClickSensor.
     */
    private fun handleLikeOrCancelSensor(important: Boolean) {
        val moment = mSensorMoment
        if (moment != null && !isNullish(moment.sensorType)) {
            val member = moment.member
            if (important) MomentSensorTrackerManager.track(
                LikingMomentEvent(
                    moment.sensorType,
                    moment.moment_id,
                    moment.exptRecomId,
                    member?.id,
                    member?.getShadowId()
                )
            )
            else MomentSensorTrackerManager.track(
                UnlikingMomentEvent(
                    moment.sensorType,
                    moment.moment_id,
                    moment.exptRecomId,
                    member?.id,
                    member?.getShadowId()
                )
            )
        }
    }

    /**
     * 点赞当前动态
     */
    private fun laud(
        context: Context,
        page: String?,
        callback: RequestCallback<Moment>?
    ) {
        // With no moment bound this does nothing. A tap that arrives while requestEnd is false is
        // dropped rather than queued.
        moment?.also {
            if (requestEnd) {
                requestEnd = false
                // Captured before the request so they can be copied back onto a response that
                // comes without them.
                val recom = it.recomId
                val calExptRecomId = it.exptRecomId
                // Based on the state before the tap: a moment with is_like false sends "like", and
                // one with is_like true sends "cancel".
                val type = if (!it.is_like) "like" else "cancel"
                callback?.onStart()
                // The refer page comes from the tracker profile's current title. When no tracker
                // is registered, a null title is passed to the mapper.
                val appTrackEvent = TrackEvent().setRecomId(moment?.recomId)
                appTrackEvent.setReferPage(
                    TitlePageMapper.titleToPage(
                        ServiceLocator.get(MomentTracker::class.java)?.profile?.currentTitle()
                    )
                )

                // 按页面补充埋点信息，并取得推荐上下文
                val recommendContext = when (page) {
                    "page_member_detail" -> {
                        appTrackEvent.setPage("dt_user")
                        appTrackEvent.setExtId(moment?.member?.id)
                        appTrackEvent.setResId(moment?.exptRecomId)
                        ServiceLocator.get(RecommendContextProvider::class.java)
                            ?.getRecommendContext(appTrackEvent)
                    }

                    "page_moment_detail" -> {
                        appTrackEvent.setPage("dt_blog")
                        appTrackEvent.setExtId(moment?.member?.id)
                        appTrackEvent.setResId(moment?.exptRecomId)
                        ServiceLocator.get(RecommendContextProvider::class.java)
                            ?.getRecommendContext(appTrackEvent)
                    }

                    "page_friend_moment" -> {
                        appTrackEvent.setPage("blog_friend")
                        appTrackEvent.setExtId(moment?.member?.id)
                        appTrackEvent.setResId(moment?.exptRecomId)
                        ServiceLocator.get(RecommendContextProvider::class.java)
                            ?.getRecommendContext(appTrackEvent)
                    }

                    "page_recom_moment" -> {
                        appTrackEvent.setPage("blog_recom")
                        appTrackEvent.setExtId(moment?.member?.id)
                        appTrackEvent.setResId(moment?.exptRecomId)
                        ServiceLocator.get(RecommendContextProvider::class.java)
                            ?.getRecommendContext(appTrackEvent)
                    }

                    else -> null
                }
                // The moment id, the type and the recommendation context go to praiseMoment, and
                // the handlers below react to the outcome.
                ApiClient.instance.getDefaultService(ApiService::class.java)
                    .praiseMoment(it.moment_id, type, recommendContext).request {
                        // The busy flag is cleared in each outcome handler, so a new tap is
                        // accepted as soon as the request completes, whether it succeeded or not.
                        callback?.onFinish()
                        onResponse { _, response ->
                            requestEnd = true
                            if (response != null) {
                                // onSuccess receives the server's moment, and afterwards the field
                                // is swapped for the response too.
                                response?.let {
                                    callback?.onSuccess(
                                        it
                                    )
                                }
                            }
                            moment = response
                            // Example: if the response has an empty recomId and the bound moment
                            // had "r1", the stored moment gets "r1" again. exptRecomId is treated
                            // the same way below.
                            if (TextUtils.isEmpty(moment?.recomId)) {
                                moment?.recomId = recom
                            }
                            if (TextUtils.isEmpty(moment?.exptRecomId)) {
                                moment?.exptRecomId = calExptRecomId
                            }
                            // Only a result that is now liked plays the like effect. Both results
                            // send a click event ("like" or "unlike") and a like or unlike event.
                            moment?.also {
                                val sensorType: String?
                                if (it.is_like) {
                                    likeSVGAImageView?.showEffect("like_single_click.svga", null)
                                    sensorType = "like"
                                } else {
                                    sensorType = "unlike"
                                }
                                handleClickSensor(sensorType)
                                handleLikeOrCancelSensor(it.is_like)
                            }
                        }
                        onError { _, response ->
                            requestEnd = true
                            callback?.onError(response?.getErrorDetail())
                            // After one second the icon is redrawn from the stored moment, which a
                            // failed request leaves unchanged, so the icon matches the state
                            // before the tap.
                            postDelayed({ refreshPraiseIcon() }, 1000L)
                        }
                        onFailure { _, t ->
                            requestEnd = true
                            callback?.onError(
                                if (t == null) "" else ApiErrorHandler.getErrorMessage(
                                    context,
                                    t
                                )
                            )
                            postDelayed({ refreshPraiseIcon() }, 1000L)
                        }
                    }
            }
        }
    }

    /**
     * Shows the liked icon only when a moment is stored and its is_like is true. A null moment
     * shows the unliked icon.
     */
    private fun refreshPraiseIcon() {
        mBinding?.laudButton?.setButtonIconWithPraise(moment?.is_like == true)
    }

    /**
     * 点赞当前评论
     */
    private fun laudComment(
        context: Context,
        comment: MomentComment?,
        page: String?,
        callback: RequestCallback<MomentComment>?
    ) {
        comment?.also {
            // Overlapping taps are ignored. A comment with an empty id gets a toast and no
            // request, and the flag stays true, so later taps are still accepted.
            if (!laudCommentEnd) {
                return
            }
            if (TextUtils.isEmpty(it.getId())) {
                ToastUtils.showText("此评论暂无法操作")
                return
            }
            laudCommentEnd = false
            val type = if (!it.is_like()) {
                "like"
            } else {
                "cancel"
            }
            callback?.onStart()
            ApiClient.instance.getDefaultService(ApiService::class.java)
                .praiseMomentComment(it.getId(), type).request(true) {
                    onResponse { _, response ->
                        laudCommentEnd = true
                        callback?.onFinish()
                        // The flag and onFinish are handled before this check, so the button
                        // recovers even when the context is gone. Only the success callback is
                        // skipped.
                        if (!AppInfo.isContextValid(context)) {
                            return@onResponse
                        }
                        response?.let { data ->
                            callback?.onSuccess(data)
                        }
                    }
                    onError { _, response ->
                        laudCommentEnd = true
                        callback?.onFinish()
                        if (!AppInfo.isContextValid(context)) {
                            return@onError
                        }
                        callback?.onError(response?.getErrorDetail())
                        // The icon is rebuilt from the comment's is_like. This class never changes
                        // the comment, so the icon shows the state from before the tap.
                        mBinding?.laudButton?.setButtonIcon(if (it.is_like()) DrawableIds.iconLiked else DrawableIds.iconUnliked)
                    }
                    onFailure { _, t ->
                        laudCommentEnd = true
                        callback?.onFinish()
                        if (!AppInfo.isContextValid(context)) {
                            return@onFailure
                        }
                        val errorMsg = if (t == null) "" else ApiErrorHandler.getErrorMessage(
                            context,
                            t
                        )
                        callback?.onError(errorMsg)
                        mBinding?.laudButton?.setButtonIcon(if (it.is_like()) DrawableIds.iconLiked else DrawableIds.iconUnliked)
                    }
                }
        }
    }

    /**
     * Gives callers direct access to the inner effect button.
     */
    fun getSVGAEffectButton(): UiKitSvgaEffectButton? = mBinding?.laudButton

    /**
     * Only the first call resizes the icons, and later calls are ignored. The flag is set even
     * when the binding is null, so a later call still does nothing.
     */
    fun setButtonSize(before: Int, after: Int) {
        if (!settedEffectButton) {
            mBinding?.laudButton?.setButtonIconSize(before, after)
        }
        settedEffectButton = true
    }

    fun setLikeSVGAImageView(likeSVGAImageView: UiKitSVGAImageView) {
        this.likeSVGAImageView = likeSVGAImageView
    }

    /**
     * Must be called before any tap, since laud reads the moment stored here. The SVGA name is
     * passed only for a moment that is not yet liked, so with the defaults a liked moment gets a
     * null effect name.
     */
    fun setView(
        mContext: Context,
        moment: Moment?,
        page: String?,
        callback: RequestCallback<Moment>?,
        mSvgaName: String? = "moment_praise.svga",
        beforeIcon: Int? = DrawableIds.iconUnliked,
        afterIcon: Int? = DrawableIds.iconLiked
    ) {
        this.moment = moment
        mSensorMoment = moment
        val likesh = mSvgaName?.takeIf {
            moment?.is_like != true
        }

        mBinding?.laudButton?.setView(
            moment?.is_like ?: false,
            beforeIcon ?: DrawableIds.iconUnliked,
            afterIcon ?: DrawableIds.iconLiked,
            likesh
        )
        mBinding?.laudButton?.setClickBackMillis(0L)
        // Guest status is read once at bind time. A guest only sees a login prompt and no request
        // is made.
        if (Analytics.isGuest()) {
            // 游客模式下点击只提示登录
            mBinding?.laudButton?.setOnClickListener {
                Analytics.showLoginTip("登录后即可点赞评论")
            }
        } else {
            mBinding?.laudButton?.setEffectButtonListener(object :
                UiKitSvgaEffectButton.EffectButtonListener {
                // The like request starts after the effect finishes, and onAfterIconShown forwards
                // onFinish to the caller.
                override fun onEffectFinished(view: View) {
                    laud(mContext, page, callback)
                }

                override fun onAfterIconShown() {
                    callback?.onFinish()
                }
            })
        }
    }

    /**
     * The comment is not stored in a field. The listener captures it, so every tap works on this
     * same object. Fixed default icons and no SVGA name are used, and no sensor events are sent.
     */
    fun setView(
        mContext: Context,
        comment: MomentComment?,
        page: String?,
        callback: RequestCallback<MomentComment>?
    ) {
        mBinding?.laudButton?.setView(
            comment?.is_like() ?: false,
            DrawableIds.iconUnliked,
            DrawableIds.iconLiked
        )
        if (Analytics.isGuest()) {
            // 游客模式下点击只提示登录
            mBinding?.laudButton?.setOnClickListener {
                Analytics.showLoginTip("登录后即可点赞评论")
            }
        } else {
            mBinding?.laudButton?.setEffectButtonListener(object :
                UiKitSvgaEffectButton.EffectButtonListener {
                override fun onEffectFinished(view: View) {
                    laudComment(mContext, comment, page, callback)
                }

                // Nothing needs to happen when the icon appears for a comment.
                override fun onAfterIconShown() {}
            })
        }
    }
}
