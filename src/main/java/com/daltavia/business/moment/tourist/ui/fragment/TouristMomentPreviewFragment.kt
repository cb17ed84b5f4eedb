/*
 * Shows one moment full screen, either as a video or as an image pager, with a tappable foreground
 * that holds the author, the expandable text, like and emoji buttons, a comment box and floating
 * comment pops. onCreate reads the configuration and the current member, and initView sets up the
 * tap handlers and the guide and binds the media. bindData then loads the moment detail, together
 * with pop data when the moment is the viewer's own. Each successful detail load replaces moment
 * and rebuilds the foreground through showForegroundView. The like counter, the comment sheet and
 * the pop queue with its timer are shared across many callbacks: pops and the timer pause on
 * onPause or when the sheet opens, and resume on onResume or when the sheet is destroyed. On back,
 * the current moment is returned as the activity result.
 */
package com.daltavia.business.moment.tourist.ui.fragment

import session.UserSession
import app.tracking3.TrackEvent as AnalyticsEvent
import app.tracking3.DurationEvent
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.VideoView
import androidx.activity.OnBackPressedCallback
import event.MomentChangedEvent
import momentapi.MomentApiCallback as MomentCallback
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.config.bean.MomentLikeEmojiBean
import com.cydanix.hide
import com.cydanix.show
import com.daltavia.business.moment.bean.PopupMenuEntry
import com.daltavia.business.moment.bean.ReplyNotification
import com.daltavia.business.moment.databinding.MomentFragmentPreviewTouristBinding
import com.daltavia.business.moment.tourist.view.TouristMomentCommentSheetDialog
import com.daltavia.business.moment.tourist.view.input.TouristMomentCommentInputView
import com.daltavia.business.moment.ui.activity.VideoFullScreenActivity
import com.daltavia.business.moment.ui.adapter.EmojiPopupMenuListAdapter
import com.daltavia.business.moment.utils.MomentContentParser
import com.daltavia.business.moment.utils.SoftInputUtil
import com.daltavia.business.moment.utils.PopupMenuUtils
import com.daltavia.business.moment.ui.adapter.PopupMenuListAdapter
import com.daltavia.business.moment.utils.CommonUiUtil.hideSoftInputFromActivity
import com.daltavia.business.moment.utils.isValidId
import com.daltavia.business.moment.utils.PopupMenuUtils.setWindowAlpha
import com.daltavia.business.moment.view.OnSizeChangedListener as ImageCountListener
import com.daltavia.business.moment.view.MomentCardView
import com.daltavia.business.moment.view.MomentCustomVideoView
import com.daltavia.business.moment.view.NewDoubleClickLayout
import com.daltavia.business.moment.view.comment.CommentClickCallback as CommentClickListener
import com.daltavia.business.moment.view.comment.DynamicPopAnimationView
import com.daltavia.business.moment.view.comment.CommentConfig as DynamicPopConfig
import com.daltavia.business.moment.view.comment.PopEndCallback as PopAnimatorListener
import com.daltavia.business.moment.viewmodel.MomentPreviewViewModel
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import com.daltavia.feature.moment.common.bean.DynamicCommentBean
import com.daltavia.feature.moment.common.bean.Moment
import com.daltavia.feature.moment.common.bean.MomentComment
import com.daltavia.feature.moment.common.bean.MomentImage
import com.daltavia.feature.moment.common.bean.MomentV3Configuration
import com.daltavia.feature.moment.common.bean.VideoInfo
import com.daltavia.feature.moment.common.utils.SoftKeyboardHeightProvider
import com.daltavia.mvvm.AbsBaseFragment
import com.daltavia.mvvm.ZipResponse
import app.config6.ConfigManager
import app.util.DisplayUtils.dp2px
import app.dialog2.DialogDestroyListener
import app.common.ScreenUtils2 as ScreenUtil
import app.util.dpToPx
import app.base2.EventBus
import events.MomentUpdateEvent
import app.image2.ImageLoader
import app.storage4.KvStoreManager
import logging.LogUtil
import app.analytics.EventDispatcher
import app.analytics.EventTracker
import app.analytics.MomentConfigLoader
import app.moment.im.MomentVisibilityHelper
import app.moment.im.PushKeyValueCache
import laud.LaudChangeListener as EmojiLaudListener
import laud.LaudChangeListener as LaudListener
import momentlistener.MomentChangedListener
import app.resources3.R
import app.resources3.MomentLogs.logger
import app.live.cpgift.NavManager
import popqueue.DynamicPopQueueManager
import queue.PausableTimer
import router.Router
import app.moment.track.LikingMomentEvent
import app.moment.track.MomentClickEvent
import app.moment.track.MomentDurationTrack
import app.moment.track.ReplyOrCommentEvent
import app.moment.track.UnlikingMomentEvent
import app.services.ServiceLocator
import app.text.isNullish
import app.coroutine2.Globals.ToastUtils
import app.moment.tracking.MomentTracker
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack as VideoSampleCallBack
import app.video.manager.VideoPlayerManager
import login.Analytics
import com.ctetin.expandabletextviewlibrary.app.LinkType
import com.ctetin.expandabletextviewlibrary.app.StatusType

class TouristMomentPreviewFragment : AbsBaseFragment<MomentPreviewViewModel, MomentFragmentPreviewTouristBinding>(), CommentClickListener, PopAnimatorListener, DialogDestroyListener {
    /**
     * The moment being shown. Host code may set it before the view is built, and
     * parseMomentDetailData replaces it with the server copy, so later callbacks always read this
     * field rather than capture it.
     */
    @JvmField var moment: Moment? = null
    private var mhandler: Handler?= null
    private var isShowForeground = true// 是否显示前景(false 代表只显示视频背景，什么浮层都没有)

    /**
     * Passed to the comment sheet on every open and never changed in this class.
     */
    private var model = MomentCardView.MomentCardMode.RECOMMEND_MOMENT
    private var commentDialog: TouristMomentCommentSheetDialog? = null
    /**
     * On-screen like count, kept apart from moment.like_count so the text can move before the
     * server answers. The value -1 means it has not been seeded yet; the like listeners then copy
     * like_count into it first, while a double tap sets it directly to like_count + 1.
     */
    private var momentCacheLikeCount: Int = -1

    /**
     * Start page handed to the image indicator in showImageViewPager.
     */
    @JvmField var img_position = 0
    /**
     * Set in onPause and cleared in onResume. onDialogDestroy reads it so it does not resume pops
     * while the fragment is in the background.
     */
    private var isPause = false
    @JvmField var metaType: ReplyNotification.MetaType? = null // 通知类型
    @JvmField var commentId : String? = null // 回复的评论id
    @JvmField var momentId : String? = null // 动态id
    private var mCurrentMember: Member? = null // 当前用户
    @JvmField var mComeFrom: String? = "page_recom_moment" // 来源
    private var v3Configuration: MomentV3Configuration? = null // v3配置项
    /**
     * Attached to the comment input in setCommentInputView, where it moves the input above the
     * soft keyboard.
     */
    private var softUtil = SoftInputUtil()
    /**
     * This field and container_immersive are only read through their getters here and never drive
     * any UI in this class.
     */
    @JvmField var container_status_color = Color.BLACK
    @JvmField var container_immersive = true
    /**
     * Takes priority over moment.moment_video. It supplies the video URL, the thumbnail, the
     * resume position used at prepare time and the music id checked by postSongByUsed.
     */
    @JvmField var videoInfo: VideoInfo? = null
    private var isGuide = false
    /**
     * Key that ties the shared video player to this screen. onCreate replaces it with the
     * activity's simple name plus TAG, and onPause uses the same key to pause playback.
     */
    private var mVideoManagerKey = TAG
    /**
     * Height given to the comment input's emoji panel. It starts at 280dp, then takes the stored
     * keyboard height, then each height the keyboard provider reports.
     */
    private var mEmojiViewHeight = 280.dpToPx()
    /**
     * Viewing-time event: the timer restarts in onResume, and onPause records and reports the
     * elapsed time.
     */
    private val mBrowseEvent = DurationEvent("moment_detail_view", "view_duration")
    private var postedSong = false
    /**
     * Last playback position seen by either player's progress callback. A new position below it
     * counts as a backward seek or a restart.
     */
    private var currVideoPosition = 0
    /**
     * Switches to the custom type only when setSpareVideoView takes over, so onDestroy tears down
     * the custom view only if it was used.
     */
    private var currVideoViewType = VideoFullScreenActivity.GSY_VIDEO_VIEW_TYPE

    /**
     * Picks the media: a non-empty videoInfo.videoUrl wins, otherwise moment.moment_video.url. For
     * example, with no videoInfo and a moment video URL the video path runs; with neither URL the
     * image pager runs.
     */
    private fun bindView() {
        val mVideoUrl = if (TextUtils.isEmpty(videoInfo?.videoUrl)) {
            moment?.moment_video?.url
        } else {
            videoInfo?.videoUrl
        }
        if (!TextUtils.isEmpty(mVideoUrl)) {
            showVideoView(mVideoUrl!!)
        } else {
            showImageViewPager()
        }
    }

    /**
     * Timer that drives the comment pops. buildDynamicPopAnimation gives it its 2200 ms period and
     * a DynamicPopRunnable, so it stays idle until pop data arrives.
     */
    private val mCountDownTimer by lazy {
        PausableTimer()
    }
    /**
     * Pop views that have been emitted and have not yet reported onPopEnd. This is the set that
     * gets paused and resumed with the lifecycle and the comment sheet.
     */
    private val mPopAnimationViewList by lazy {
        arrayListOf<DynamicPopAnimationView>()
    }


    /**
     * The getters and setters below only read or assign fields. Setting a value after initView or
     * bindData has run does not refresh the screen.
     */
    fun getMComeFrom() = mComeFrom

    fun setMComeFrom(mComeFrom: String?) {
        this.mComeFrom = mComeFrom
    }

    fun getMoment() = moment

    fun setMoment(moment: Moment?) {
        this.moment = moment
    }

    fun getMomentId() = momentId

    fun setMomentId(momentId: String?) {
        this.momentId = momentId
    }

    fun getSoftUtil() = softUtil

    fun setSoftUtil(softUtil: SoftInputUtil) {
        this.softUtil = softUtil
    }

    fun getImg_position(): Int {
        return img_position
    }

    fun setImg_position(img_position: Int) {
        this.img_position = img_position
    }

    fun setContainer_status_color(container_status_color: Int) {
        this.container_status_color = container_status_color
    }

    fun setContainer_immersive(container_immersive: Boolean) {
        this.container_immersive = container_immersive
    }

    fun getMhandler(): Handler? = mhandler

    fun setMhandler(mhandler: Handler?) {
        this.mhandler = mhandler
    }

    fun getVideoInfo(): VideoInfo? = videoInfo

    fun setVideoInfo(videoInfo: VideoInfo?) {
        this.videoInfo = videoInfo
    }

    fun getContainer_immersive() = container_immersive

    fun getContainer_status_color() = container_status_color

    override fun initLayout(): Int = R.layout.moment_fragment_preview_tourist

    /**
     * Image mode. If the moment has no images, a one-item list built from default_image is shown
     * with the moment text laid over it. DynamicPopListener keeps the page counter in sync.
     */
    private fun showImageViewPager() {
        mBinding?.tvImageIndex?.show()
        mBinding?.imageIndicator?.visibility = View.VISIBLE
        mBinding?.videoContainer?.visibility = View.GONE
        if (moment?.moment_images.isNullOrEmpty()) {
            mBinding?.imageIndicator?.setUrlData(arrayListOf(MomentImage(url = moment?.default_image)), img_position, DynamicPopListener())
            mBinding?.tvDefaultContent?.visibility = View.VISIBLE
            mBinding?.tvDefaultContent?.text = moment?.content
        } else {
            moment?.moment_images?.let {
                mBinding?.imageIndicator?.setUrlData(it, img_position, DynamicPopListener())
            }
            mBinding?.tvDefaultContent?.visibility = View.GONE
        }
    }

    private fun showVideoView(videoUrl: String) {
        // 视频内容显示
        mBinding?.imageIndicator?.visibility = View.GONE
        // The thumbnail, the player and, on error, the spare player all live inside this
        // container.
        mBinding?.videoContainer?.visibility = View.VISIBLE
        mBinding?.imageIndicator?.hide()
        mBinding?.tvImageIndex?.hide()
        VideoPlayerManager.setShowType(0)
        // 视频封面的显示
        val imageUrl = videoInfo?.videoThumb ?: ""
        // A missing thumbnail becomes an empty URL, so the default background drawable is shown
        // instead.
        ImageLoader.loadImage(mBinding?.ivVideoThumb, imageUrl, R.drawable.moment_ic_video_default_bg)
        // 视频背景封面的显示
        if (TextUtils.isEmpty(videoUrl)) {
            setVideoThumbVisibility(View.VISIBLE)
        } else {
            // Registers the player under the same key that onPause later uses to pause it.
            mBinding?.videoPlayer?.setmKey(mVideoManagerKey, null)
            mBinding?.videoPlayer?.setView(videoUrl, 0, TAG)
            mBinding?.videoPlayer?.setGSYVideoProgressListener { progress, secProgress, currentPosition, duration ->
                logger.i(TAG, "initVideoView :: GSYVideoProgressListener -> onProgress ::\nprogress = $progress, secProgress = $secProgress, currentPosition = $currentPosition, duration = $duration")
                // The comparison runs before currVideoPosition is updated. For example, a tick at
                // 8000 after 12000 fires postSongByUsed, and so does a tick at 15000 when the
                // duration is 15000.
                if (currentPosition >= duration || currentPosition < currVideoPosition) { // 视频播放完 或者 拖动
                    postSongByUsed(duration)
                }
                currVideoPosition = currentPosition
            }

            mBinding?.videoPlayer?.setVideoAllCallBack(object : VideoSampleCallBack() {
                override fun onPrepared(url: String?, vararg objects: Any?) {
                    super.onPrepared(url, *objects)

                    // The thumbnail fades out only once frames are ready. Playback then jumps to
                    // videoInfo.videoProgress, or to 0 when no videoInfo was given.
                    setVideoThumbVisibility(View.GONE)
                    var progress = videoInfo?.videoProgress ?: 0
                    logger.d(TAG, "initVideoView\$GSYSampleCallBack -> onPrepared :: before progress = $progress")
                    mBinding?.videoPlayer?.seekTo(progress.toLong())
                }

                override fun onStartPrepared(url: String?, vararg objects: Any?) {
                    super.onStartPrepared(url, *objects)
                    logger.d(TAG, "initVideoView\$GSYSampleCallBack -> onStartPrepared ::")
                }

                override fun onPlayError(url: String?, vararg objects: Any?) {
                    super.onPlayError(url, *objects)
                    logger.i(TAG, "initVideoView :: VideoAllCallBack -> onPlayError ::\nurl = $url")
                    // Any error from the main player hands playback to the spare VideoView path.
                    setSpareVideoView()
                }

            })
            logger.d(TAG, "initVideoView :: playVideo")
            mBinding?.videoPlayer?.startPlayLogic()
            val videoManager = mBinding?.videoPlayer?.getGSYVideoManager()
            // Unmuting is applied only when the player's manager is this app's VideoPlayerManager.
            if (videoManager is VideoPlayerManager) {
                videoManager.setNeedMute(false)
            }
        }
    }

    /*主视频播放失败时改用备用播放器*/
    private fun setSpareVideoView() {
        logger.i(TAG, "setSpareVideoView ::")
        if (!TextUtils.isEmpty(videoInfo?.videoUrl)) {
            mBinding?.videoPlayer?.visibility = View.GONE
            mBinding?.customVideoView?.visibility = View.VISIBLE
            mBinding?.customVideoView?.setCustomVideoViewListener(object : MomentCustomVideoView.PlaybackStateListener {
                override fun onStateChanged(view: VideoView?, state: Int, code: Int) {
                    logger.i(TAG, "setSpareVideoView :: CustomVideoViewListener -> onState ::\nstate = $state, code = $code")
                    // Once the spare player is prepared it resumes from the same saved position.
                    // If it also fails, the main player is shown again.
                    if (state == MomentCustomVideoView.preparedState) {
                        setVideoThumbVisibility(View.GONE)
                        val progress = videoInfo?.videoProgress ?: 0
                        view?.seekTo(progress)
                    } else if (state == MomentCustomVideoView.errorState) {
                        setVideoThumbVisibility(View.GONE)
                        mBinding?.customVideoView?.visibility = View.GONE
                        mBinding?.videoPlayer?.visibility = View.VISIBLE
                    }
                    val currentPosition = view?.currentPosition ?: 0
                    val duration = view?.duration ?: 0
                    // The duration > 0 check stops a zero duration from counting as finished: with
                    // position 0 and duration 0, 0 >= 0 would otherwise be true.
                    if (duration > 0 && (currentPosition >= duration || currentPosition < currVideoPosition)) { // 视频播放完 或者 拖动
                        postSongByUsed(duration)
                    }
                    currVideoPosition = currentPosition
                }
            })
            // The isEmpty check above makes the URL non-null here, and AUTO_PLAY starts playback
            // as soon as it is prepared.
            mBinding?.customVideoView?.setUp(videoInfo!!.videoUrl!!, videoInfo!!.videoThumb, MomentCustomVideoView.PlayMode.AUTO_PLAY)
            currVideoViewType = VideoFullScreenActivity.CUSTOM_VIDEO_VIEW_TYPE
        }
    }

    /**
     * Fades the thumbnail with alpha instead of changing its visibility, so it keeps its layout
     * space and can fade back in.
     */
    private fun setVideoThumbVisibility(visibility: Int) {
        val alpha = if (visibility == View.VISIBLE) 1.0f else 0.0f
        mBinding?.ivVideoThumb?.animate()?.alpha(alpha)?.start()
    }

    private fun postSongByUsed(duration: Int) {
        val musicId = videoInfo?.musicId
        logger.i(TAG, "postSongByUsed :: playDuration = $duration, musicId = $musicId")
        // postedSong is set only when the video carries a music id.
        if (!TextUtils.isEmpty(musicId)) {
            val mPlayDuration = Math.rint((duration * 1.0f / 1000).toDouble()).toFloat().toInt()
            logger.i(TAG, "postSongByUsed :: mPlayDuration = $mPlayDuration")
            postedSong = true
        }
    }

    override fun initView() {
        // An empty listener still makes the container clickable, so taps on it are consumed and do
        // not reach views beneath it.
        mBinding?.videoContainer?.setOnClickListener {
        }
        /*点击事件*/
        mBinding?.doubleClickLayout?.setOnClickListener(object : NewDoubleClickLayout.DoubleClickListener {

            // While the comment input is open, a tap only closes the keyboard. Otherwise it
            // toggles the foreground, which also pauses or resumes the video.
            override fun onSingleTap() {
                if (mBinding?.commentInputView?.visibility == View.VISIBLE) {
                    hideKeyBoard()
                } else {
                    isShowForeground = !isShowForeground
                    showOrHideForeground()
                }
            }

            override fun onDoubleClick(event: MotionEvent?) {
                if (mBinding?.commentInputView?.visibility == View.VISIBLE) {
                    hideKeyBoard()
                    return
                }
                // A double tap only ever likes, never unlikes. Friends' moments go through the
                // emoji button and others through the plain button. The counter is set from
                // like_count directly, so a like_count of 4 shows 5.
                if (moment?.is_like == false) {
                    if (moment?.is_friend == true) mBinding?.emojiLaudButton?.doPraise(moment) else mBinding?.newLaudButton?.doDoublePraise(moment)
                    momentCacheLikeCount = moment?.like_count ?: 0
                    momentCacheLikeCount += 1
                    mBinding?.tvLikeCount?.text = if (momentCacheLikeCount == 0) "贴一下" else momentCacheLikeCount.toString()
                }
                // 播放图片浪花
                val isDoubleClickShowIll = mBinding?.svgaDoubleLike?.isAnimating ?: false
                // The effect is centred horizontally on the tap and lifted by three quarters of
                // its width. With width 200 and a tap at (500, 800) it sits at x 400, y 650. A tap
                // during a running effect does not restart it.
                if (!isDoubleClickShowIll) {
                    val svgWidth = mBinding?.svgaDoubleLike?.width ?: 0
                    mBinding?.svgaDoubleLike?.x = event!!.x - svgWidth / 2
                    mBinding?.svgaDoubleLike?.y = event!!.y - svgWidth * 0.75f
                    mBinding?.svgaDoubleLike?.showEffect("moment_double_like_love.svga", null)
                }
            }
        })

        initGuide()
        // For widget_jump, media binding waits until the detail has loaded; parseMomentDetailData
        // calls bindView then.
        if (mComeFrom != "widget_jump"){
            bindView()
        }
        // The more menu is hidden on the viewer's own moment.
        mBinding?.ivMore?.visibility = if (moment?.isCurrMemberMoment(UserSession.getMemberId()) == true) View.GONE else View.VISIBLE
        mBinding?.ivMore?.setOnClickListener { v -> showMoreMenu(v) }
    }

    /**
     * The error observer is always attached. An own moment uses the combined preview request,
     * which carries the detail and the pop data; any other moment uses the plain detail request.
     * When moment is null, the else branch runs and loads by momentId. If both are missing,
     * nothing is loaded and the foreground is never built.
     */
    override fun bindData() {
        super.bindData()
        viewModel?.errorLiveData?.observe(
            this){ onGetMomentDetailErrorData(it)}
        if (moment != null && moment?.member?.id == mCurrentMember?.id) {
            viewModel?.zipResultLiveData?.observe(
                this){ onGetComposeData(it)}
            viewModel?.loadMomentPreview(moment?.moment_id)
        } else {
            viewModel?.momentLiveData?.observe(
                this){ parseMomentDetailData(it) }
            if (moment == null){
                if (!momentId.isNullish()){
                    viewModel?.loadMomentDetail(momentId)
                }
            }else{
                viewModel?.loadMomentDetail(moment?.moment_id)
            }
        }

    }

    private fun showCommentInput() {
        // needLogin returns true when the viewer has to sign in first, and the input is then not
        // opened.
        if (Analytics.needLogin("登录后即可点赞评论")) {
            return
        }
        mBinding?.commentInputView?.autoExpandSoftInput()
    }

    private fun handleClickedLink(linkText: String?) { // 点击文字内链接
        logger.i(TAG, "handleClickedLink :: linkText = " + linkText)
        if (TextUtils.isEmpty(linkText)) {
            return
        }
        // Tapped links open in the in-app web view route, and empty link text is ignored.
        Router.build("/webview").addParameter("page_url", linkText).execute()
    }

    private fun matchingClickedMentionPerson(mentionText: String?) { // 点击文字内@人员
        logger.i(TAG, "matchingClickedMentionPerson :: mentionText = " + mentionText)
        if (TextUtils.isEmpty(mentionText)) {
            return
        }
        // 判断点击文字是否包含@人员昵称，包含则跳转个人主页
        if (moment?.members.isNullOrEmpty().not()) {
            // Example: with nicknames "Ann" and "Anna" and tapped text "@Anna ", both contain a
            // match, but maxByOrNull picks "Anna" because it is longer.
            val matched = moment!!.members.filter { it.nickname != null && mentionText!!.contains(it.nickname!!) }.maxByOrNull { it.nickname!!.length }
            for (momentMember in moment!!.members) {
                logger.i(TAG, "matchingClickedMentionPerson :: nickname = " + momentMember.nickname)
                // The member with the longest nickname appearing in the tapped text is opened, so
                // a short nickname contained in a longer one does not match first.
                if (momentMember === matched) {
                    // source_id carries the moment id so the profile page knows where it was
                    // opened from.
                    Router.build("/member/info")
                        .addParameter("id", momentMember.id)
                        .addParameter("detail_from","moment_recommend_user")
                        .addParameter("source_id",moment!!.moment_id)
                        .execute()
                    break
                }
            }
        }
    }

    /*显示前景遮罩View*/
    private fun showForegroundView() {
        mBinding?.ivBack?.setOnClickListener {
            requireActivity().onBackPressed()
        }
        setMemberInfo()
        setMomentExpandableContent()
        setBottomCommentView()
        setCommentInputView()
    }

    /*设置用户信息*/
    private fun setMemberInfo() {
        ImageLoader.loadImage(mBinding?.ivAvatar, moment?.member?.avatar_url, R.drawable.moment_avatar_placeholder, true)
        mBinding?.tvNickname?.text = moment?.member?.nickname ?: ""
        // Time and location are joined with "·" only when a location label exists. Otherwise only
        // time_desc is shown.
        mBinding?.tvTimeLocation?.text = if (TextUtils.isEmpty(moment?.new_location_label)) moment?.time_desc.toString()
                else moment?.time_desc + "·" + moment?.new_location_label
        setLiveStatus()
        setLikeOrSendMsg()
    }

    private fun setLiveStatus() {
        // 直播状态
        MomentVisibilityHelper.hideLiveView(mBinding?.liveStatusView)
    }


    /**
     * Hides the message button on the viewer's own moment. The click handler treats conversation
     * id "0", the fallback for a missing id, as having no conversation.
     */
    private fun setLikeOrSendMsg() {
        val isCurrMemberMoment = moment?.isCurrMemberMoment(UserSession.getMemberId()) ?: false
        if (isCurrMemberMoment) {
            mBinding?.likeButton?.visibility = View.GONE
        } else {
            val conversationId: String? = moment?.member?.conversation_id
            if (!TextUtils.isEmpty(conversationId)) {
                "0" == conversationId
            }
        }
        mBinding?.likeButton?.setOnClickListener { v ->
            val conversationId = moment?.member?.conversation_id ?: "0"
            val isLikeType = mBinding?.likeButton?.type == 0
            // In type 0 with no conversation, the button just stops taking clicks. Every other
            // case opens the chat, or shows a toast when there is no id.
            if (isLikeType) {
                if (conversationId == "0") {
                    v.isClickable = false
                } else {
                    Router.navigate("/message/conversation", "conversation_id" to conversationId)
                }
            } else {
                if (conversationId != "0") {
                    Router.navigate("/message/conversation", "conversation_id" to conversationId)
                } else {
                    ToastUtils.showText("未获取到会话ID")
                }
            }
        }
    }

    /*设置动态内容*/
    private fun setMomentExpandableContent() {
        val momentContent = mBinding?.tvContent?.let { MomentContentParser.convertLinksToMarkdown(moment?.content, it) }
        // Adds "@nickname " for each recommended member in front of the text. Members A and B give
        // "@A @B " + content, and these are the mentions matchingClickedMentionPerson later
        // resolves.
        val recommendNickname = StringBuilder().apply {
            if (!moment?.members.isNullOrEmpty()) {
                for (member in moment?.members!!) {
                    append("@").append(member.nickname).append(" ")
                }
            }
        }.toString()
        val content = recommendNickname + momentContent
        if (TextUtils.isEmpty(content)) {
            mBinding?.tvContent?.visibility = View.GONE
        } else {
            mBinding?.tvContent?.setContent(content)
            mBinding?.tvContent?.visibility = View.VISIBLE
        }
        // The reply badge is refreshed together with the content, because both depend on the
        // loaded moment.
        setReplyButton()
        // 原生动态展开收缩监听
        mBinding?.tvContent?.setExpandOrContractClickListener {
            if (it == StatusType.STATUS_CONTRACT) {
                mBinding?.tvExpandState?.hide()
            } else {
                mBinding?.tvExpandState?.show()
            }
        }
        //内容链接点击监听
        mBinding?.tvContent?.setLinkClickListener { type, mentionText, url ->
            when (type) {
                LinkType.LINK_TYPE -> {
                    handleClickedLink(mentionText)
                }
                LinkType.MENTION_TYPE -> {
                    matchingClickedMentionPerson(mentionText)
                }
                LinkType.SELF -> {
                    Router.build("/webview").addParameter("page_url", url).execute()
                }
                else -> {
                }
            }
        }
        // Guests are asked to sign in first. The profile route and the avatar click event both
        // carry the recommendation ids, and the event is sent only when a moment is loaded.
        mBinding?.layoutMember?.setOnClickListener {
            if (Analytics.needLogin("登录后可查看对方信息")) {
                return@setOnClickListener
            }
            Router.build("/member/info").addParameter("id", moment?.member?.id)
                .addParameter("detail_from",mComeFrom)
                .addParameter("recommend_id",moment?.recomId).execute()
            moment?.let { currentMoment ->
                val clickEvent = MomentClickEvent(
                    currentMoment.sensorType, currentMoment.moment_id, currentMoment.exptRecomId, currentMoment.member?.id,
                    currentMoment.member?.getShadowId(),
                    currentMoment.isFirstMoment,
                    currentMoment.member?.is_real_user ?: true
                )
                clickEvent.setElementContent("avatar")
                EventDispatcher.track(clickEvent)
            }
        }
        /*原生动态文字折叠行数监听*/mBinding?.tvContent?.setOnGetLineCountListener { lineCount, isExceed -> mBinding?.tvContent?.isClickable = isExceed }
    }

    private fun setBottomCommentView() {
        // 点赞量
        mBinding?.tvLikeCount?.text = if ((moment?.like_count ?: 0) > 0) moment!!.like_count.toString() else "贴一下"
        // 评论量
        mBinding?.tvCommentCount?.text = if ((moment?.comment_count ?: 0) > 0) moment!!.comment_count.toString() else "评论"
        mBinding?.clBottom?.show()
        // The react button stays hidden, but keeps its space, only for a friend's image moment
        // that is not the viewer's own and has no video.
        val isF = moment?.is_friend == true
                && mCurrentMember?.id != moment?.member?.id
                && moment?.moment_video == null
                && !moment?.moment_images.isNullOrEmpty()

        if (isF) {
            mBinding?.layoutReact?.visibility = View.INVISIBLE
        } else {
            mBinding?.layoutReact?.visibility = View.VISIBLE
        }
        mBinding?.layoutReact?.setOnClickListener {
            // Guests are ignored here, and showCommentInput still applies the login check for
            // others.
            if (Analytics.isGuest()) {
                return@setOnClickListener
            }
            showCommentInput()
            val tracker: MomentTracker? = ServiceLocator.get(MomentTracker::class.java)
            tracker?.track(AnalyticsEvent("moment_click").apply {
                put("\$title", "full_moment_detail")
                put("moment_id", momentId)
                put("target_user_id", moment?.member?.id)
                put("\$element_content", "react")

            })
        }
        // For widget_jump with existing comments, the sheet opens automatically. This method runs
        // again after each comment change, and showCommentSheetDialog returns early while the
        // sheet is resumed.
        if ((moment?.comment_count ?: 0) > 0 && mComeFrom == "widget_jump") {
            showCommentSheetDialog()
        }
        mBinding?.layoutComment?.setOnClickListener {
            // With no comments yet, there is no list to show, so the input opens instead.
            if ((moment?.comment_count ?: 0) > 0) {
                showCommentSheetDialog()
            } else {
                showCommentInput()
            }
            val tracker: MomentTracker? = ServiceLocator.get(MomentTracker::class.java)
            tracker?.track(AnalyticsEvent("moment_click").apply {
                put("\$title", "full_moment_detail")
                put("moment_id", momentId)
                put("target_user_id", moment?.member?.id)
                put("\$element_content", "comment")
            })
        }
        setFooterPraiseConfig()
    }

    /**
     * 设置点赞按钮样式
     */
    private fun setFooterPraiseConfig() {
        val isIVideo = moment?.is_friend ?: false
        val context = requireContext()
        val dimensionPixelSize = context.resources
            .getDimensionPixelSize(R.dimen.moment_laud_button_size)

        if (isIVideo || moment?.member?.id == mCurrentMember?.id) {
            mBinding?.layoutPraise?.setOnClickListener {
                mBinding?.emojiLaudButton?.performClick()
            }
            mBinding?.emojiLaudButton?.let { button ->
                button.show()
                mBinding?.newLaudButton?.hide()
                button.setButtonSize(
                    dimensionPixelSize, dimensionPixelSize
                )
                button.setView(requireContext(),
                    moment,
                    mComeFrom,
                    2,
                    object : MomentCallback<Moment> {
                        // On server success the moment itself is toggled and tracked. A failure
                        // rolls the optimistic counter back by one.
                        override fun onSuccess(mMoment: Moment?) {
                            handleFooterPraiseStatus("emoji_add")
                        }

                        override fun onError(error: String) {
                            resetMomentLikeCount()
                        }

                        override fun onStart() {
                        }

                        override fun onFinish() {
                        }
                    },
                    object : EmojiLaudListener {
                        override fun onLikeChanged(isLike: Boolean) {
                            if (moment?.member != null) {
                                // The first like event seeds the -1 counter from like_count. A
                                // like opens the emoji picker, which adds the +1 when an emoji is
                                // chosen, and an unlike subtracts one right away.
                                if (momentCacheLikeCount == -1) {
                                    momentCacheLikeCount = moment?.like_count ?: 0
                                }

                                if (isLike) {
                                    // 弹出多表情弹窗
                                    showEmojiPraisePopWindow()
                                } else {
                                    momentCacheLikeCount--
                                    if (momentCacheLikeCount < 0) {
                                        momentCacheLikeCount = 0
                                    }
                                    mBinding?.tvLikeCount?.text = if (momentCacheLikeCount == 0) "贴一下" else momentCacheLikeCount.toString()
                                }
                            }
                        }
                    },
                    R.drawable.moment_ic_laud,
                    false
                )
            }
        } else {
            mBinding?.layoutPraise?.setOnClickListener {
                mBinding?.newLaudButton?.performClick()
            }
            // Returns early if the binding is gone, after the layout click forwarding has been
            // set.
            val newLaudButton = mBinding?.newLaudButton ?: return
            mBinding?.emojiLaudButton?.hide()
            newLaudButton.show()
            newLaudButton.setButtonSize(
                dimensionPixelSize, dimensionPixelSize
            )
            newLaudButton.setView(requireContext(),
                moment,
                mComeFrom,
                2,
                object : MomentCallback<Moment> {
                    override fun onSuccess(mMoment: Moment?) {
                        handleFooterPraiseStatus()
                    }

                    override fun onError(error: String) {
                        resetMomentLikeCount()
                    }

                    override fun onStart() {
                    }

                    override fun onFinish() {
                    }
                },
                object : LaudListener {
                    // Counts up or down from the seeded value and clamps at zero. For example,
                    // like_count 0 with an unlike gives -1, which becomes 0 and shows the
                    // placeholder label.
                    override fun onLikeChanged(isLike: Boolean) {
                        if (moment?.member != null) {
                            if (momentCacheLikeCount == -1) {
                                momentCacheLikeCount = moment?.like_count ?: 0
                            }

                            if (isLike) {
                                momentCacheLikeCount++
                            } else {
                                momentCacheLikeCount--
                            }
                            if (momentCacheLikeCount < 0) {
                                momentCacheLikeCount = 0
                            }

                            mBinding?.tvLikeCount?.text = if (momentCacheLikeCount == 0) "贴一下" else momentCacheLikeCount.toString()
                        }
                    }
                },
                R.drawable.moment_ic_laud,
                false
            )
        }
    }

    /**
     * Applies a confirmed toggle to the moment, using the state before the toggle. is_like false
     * with 3 likes becomes true with 4, and true with 0 clamps to 0. emojiAction is "emoji_add"
     * only from the emoji button.
     */
    private fun handleFooterPraiseStatus(emojiAction: String = "") {
        val moment = this.moment
        val likeCount = moment?.like_count ?: 0
        if (moment != null) {
            moment.like_count = if (moment.is_like) likeCount - 1 else likeCount + 1
        }
        if ((moment?.like_count ?: 0) < 0 && moment != null) {
            moment.like_count = 0
        }
        if (moment != null) {
            moment.is_like = !moment.is_like
        }
        // The sensor event uses the new like state, so a fresh like reports LikingMomentEvent.
        handleLikeOrCancelSensor(this.moment?.is_like ?: false, emojiAction)
        val tracker: MomentTracker? = ServiceLocator.get(MomentTracker::class.java)
        tracker?.track(AnalyticsEvent("moment_click").apply {
            put("\$title", "full_moment_detail")
            put("moment_id", momentId)
            put("target_user_id", this@TouristMomentPreviewFragment.moment?.member?.id)
            put("\$element_content", "like")
        })
    }

    private fun handleLikeOrCancelSensor(isLike: Boolean, emojiAction: String? = null) {
        val moment = this.moment ?: return
        // Marks the moment as acted on from this screen before the liking or unliking event is
        // built.
        moment.sensorType = "full_moment_detail"
        if (isLike) {
            EventDispatcher.track(LikingMomentEvent("full_moment_detail", moment.moment_id, moment.exptRecomId,
                moment.member?.id, moment.member?.getShadowId(), emojiAction))
        } else {
            EventDispatcher.track(UnlikingMomentEvent("full_moment_detail", moment.moment_id, moment.exptRecomId,
                moment.member?.id, moment.member?.getShadowId()))
        }
    }

    /**
     * Undoes one optimistic increment after a failed request. It always subtracts one, so a count
     * of 5 becomes 4, and 0 stays 0.
     */
    private fun resetMomentLikeCount() {
        // 重置本地点赞数量
        momentCacheLikeCount -= 1
        if (momentCacheLikeCount < 0) {
            momentCacheLikeCount = 0
        }
        mBinding?.tvLikeCount?.text = if (momentCacheLikeCount == 0) "贴一下" else momentCacheLikeCount.toString()
    }

    /**
     * Comments are posted against the moment id, or "0" when none is loaded. Drafts are kept in
     * PushKeyValueCache under the same id, returned by targetId.
     */
    private fun setCommentInputView() {
        mBinding?.commentInputView?.setEditTextHint("主动评论，才能相识")
        mBinding?.commentInputView?.setView(
            requireContext(),
            moment?.moment_id ?: "0",
            TouristMomentCommentInputView.CommentTarget.COMMENT_TO_MOMENT,
            recomPage = "dt_blog",
            recomId = moment?.recomId,
            sensorTitle = "沉浸式动态详情",
            moment = moment
        )
        // 恢复该动态已保存的评论草稿
        targetId()?.let {
            if (PushKeyValueCache.containsKey(it)) {
                PushKeyValueCache.get(it)?.apply {
                    // Only a non-blank draft is restored, with the cursor placed at its end.
                    if (!this.isBlank()) {
                        mBinding?.commentInputView?.getEditText()?.setText(this)
                        mBinding?.commentInputView?.getEditText()?.setSelection(this.length)
                    }
                }
            }
        }
        mBinding?.commentInputView?.setOnClickViewListener(object : TouristMomentCommentInputView.CommentListener {
            override fun onCommentTextChanged(currentContent: String) { // 文本内容发生改变时保存草稿
                targetId()?.let {
                    PushKeyValueCache.put(it, currentContent)
                }
            }

            override fun onCommentSaved(comment: MomentComment, uploadID: String?) {
                // The count is bumped locally. The comment is stored on the moment only when both
                // its id and its parent id are valid, and then the sheet and the counters are
                // refreshed.
                moment?.comment_count = moment!!.comment_count + 1
                if (comment.id.isValidId() && comment.parent_id.isValidId()) {
                    moment?.comment = comment
                }
                commentDialog?.notifyCommentChanged(moment)
                setBottomCommentView()
                // 收起键盘
                hideSoftInputFromActivity(context as Activity, null)
                mBinding?.commentInputView?.hideExtendLayout(true)
                // 评论成功后清除草稿
                targetId()?.let {
                    // The draft is dropped only after a successful save, so a failed post keeps
                    // the text.
                    PushKeyValueCache.remove(it)
                }

                val moment = this@TouristMomentPreviewFragment.moment
                if (moment != null) {
                    EventDispatcher.track(ReplyOrCommentEvent(
                        moment.sensorType,
                        moment.moment_id, moment.exptRecomId, moment.member?.id,
                        moment.member?.getShadowId()))
                }
            }

            override fun onCommentSubmit(content: String, commentId: String) {

            }
        })

        softUtil.attachSoftInput(mBinding?.commentInputView, object : SoftInputUtil.SoftInputListener {
            override fun onSoftInputChanged(isVisible: Boolean, height: Int, offset: Int) {
                if (isVisible) {
                    mBinding?.commentInputView?.let {
                        // Each keyboard change moves the input up by offset from wherever it
                        // already is, for example from 0 to -300 with an offset of 300. Hiding the
                        // keyboard puts it back at 0.
                        it.translationY = (mBinding?.commentInputView?.translationY ?: 0f) - offset
                    }
                } else {
                    mBinding?.commentInputView?.translationY = 0f
                }
            }
        })
    }

    /**
     * Seeds the emoji panel height from the stored keyboard height, defaulting to 280dp, then
     * follows the live keyboard height. The absolute value is used, so the reported sign does not
     * matter.
     */
    private fun setSoftKeyBoardLisenter() {
        if (activity == null) {
            return
        }
        mEmojiViewHeight = KvStoreManager.getStore().getInt("key_board_height", 280.dpToPx())
        mBinding?.commentInputView?.setEmojiViewHeight(mEmojiViewHeight)
        val provider = SoftKeyboardHeightProvider(requireActivity())
        provider.init()
        provider.listener = object : SoftKeyboardHeightProvider.KeyboardHeightListener {
            override fun onKeyboardHeightChanged(height: Int) {
                mEmojiViewHeight = Math.abs(height)
                mBinding?.commentInputView?.setEmojiViewHeight(mEmojiViewHeight)
            }
        }
    }

    /**
     * If the fragment is paused, only the reference is dropped, and onResume restarts the pops
     * because commentDialog is now null. Otherwise the pops and the timer resume here, and the
     * sheet is dismissed and forgotten.
     */
    override fun onDialogDestroy() {
        if (isPause) {
            commentDialog = null
            return
        }

        mPopAnimationViewList.forEach { popView ->
            popView.popResume()
        }

        mCountDownTimer.resume()

        commentDialog?.dismiss()
        commentDialog = null
    }

    /**
     * 评论列表点击
     */
    override fun onCommentClick(needFocus: Boolean, commentId : String?) {
        mPopAnimationViewList.forEach {
            it.popPause()
        }
        mCountDownTimer.pause()
        this.commentId = commentId
        showCommentSheetDialog(isRouteEmoJin = needFocus)
        val tracker: MomentTracker? = ServiceLocator.get(MomentTracker::class.java)
        tracker?.track(AnalyticsEvent("mutual_click_template").apply {
            put("\$title", "full_moment_detail")
            put("\$element_content", if (needFocus) "likes" else "comments")
            put("\$mutual_click_is_success", true)
            put("\$attachment_id", momentId)
        })
    }

    /**
     * A finished pop goes back to the tail of the queue, so pops cycle for as long as the timer
     * runs. For example, [B, C] becomes [B, C, A] when A ends. It is also removed from the active
     * list.
     */
    override fun onPopEnd(view: DynamicPopAnimationView) {
        val manager = DynamicPopQueueManager.instance
        LogUtil.log(TAG,"onPopEnd onEnd ..size = ${manager.size()}, mPopAnimationViewList size =${mPopAnimationViewList.size}")
        if (!manager.contains(view)) {
            LogUtil.log(TAG,"onPopEnd onEnd isContain ..enQueue")
            manager.offer(view)
        }
        if(mPopAnimationViewList.contains(view)){
            mPopAnimationViewList.remove(view)
        }
    }

    private fun parseDynamicData(response: ResponseBaseBean<List<DynamicCommentBean>>?) {
        // Failed responses and empty lists leave any existing pops as they are.
        if (response?.isSuccess == true && response.data.isNullOrEmpty().not()) {
            buildDynamicPopAnimation(response.data!!)
        }
    }

    /**
     * The queue, the active list and the container are all cleared first, so a reload never
     * duplicates pops. Each view's height comes from the container and is 0 if the container has
     * not been laid out yet.
     */
    private fun buildDynamicPopAnimation(data: List<DynamicCommentBean>) {
        LogUtil.log(TAG,"emitCommentPop buildDynamicPopAnimation ..dynamic_comment_pop_ll height =${mBinding?.dynamicCommentPopLl?.height}")
        DynamicPopQueueManager.instance.clear()
        mPopAnimationViewList.clear()
        mBinding?.dynamicCommentPopLl?.removeAllViews()

        data.forEach { item ->
            val dynamicView = DynamicPopAnimationView(requireContext())
            LogUtil.log("buildDynamicPopAnimation","content = ${item.content}")
            val config = DynamicPopConfig.Builder()
                .setId(item.id)
                .setPath(item.member?.avatar_url)
                .setName(item.member?.nickname)
                .setEmojiPath(item.emoji_like_url)
                .setContent(item.content)
                .setMeta(item.meta)
                .setHeight(mBinding?.dynamicCommentPopLl?.height ?: 0)
                .setAnimationCallBack(this)
                .setCommentClickCallback(this)
                .build()
            dynamicView.setConfig(config)
            DynamicPopQueueManager.instance.offer(dynamicView)
            mBinding?.dynamicCommentPopLl?.addView(dynamicView)
        }

        // Every 2200 ms tick runs emitCommentPop, and the first pop is emitted right away.
        mCountDownTimer.configure(2200L, DynamicPopRunnable())
        LogUtil.log(TAG,"emitCommentPop  ..size = ${DynamicPopQueueManager.instance.size()}")
        emitCommentPop()
    }

    /**
     * Timer task: each tick emits the next queued pop.
     */
    inner class DynamicPopRunnable : Runnable {
        override fun run() {
            emitCommentPop()
        }
    }

    private fun emitCommentPop() {
        val manager = DynamicPopQueueManager.instance
        // poll returns null on an empty queue, and then no animation plays but the timer is still
        // started.
        val dynamicView = manager.poll() as? DynamicPopAnimationView
        dynamicView?.popUpAnim()
        if (dynamicView != null && !mPopAnimationViewList.contains(dynamicView)) {
            mPopAnimationViewList.add(dynamicView)
        }
        LogUtil.log(
            TAG,
            "emitCommentPop start ..,dynamicView =$dynamicView, DynamicPopQueueManager length = ${manager.size()}," +
                    "mPopAnimationViewList size =${mPopAnimationViewList.size}")
        startPopTimer()
    }

    private fun startPopTimer() {
        mCountDownTimer.start(0L)
    }

    /**
     * pos is zero-based, so pos 0 of 3 shows "1/3". With one image or none the counter is hidden.
     */
    inner class DynamicPopListener() : ImageCountListener {
        override fun onSizeChanged(pos: Int, count: Int) {
            if (count <= 1) {
                mBinding?.tvImageIndex?.hide()
            } else {
                mBinding?.tvImageIndex?.show()
                mBinding?.tvImageIndex?.text = "${pos + 1}/$count"
            }
        }
    }

    /**
     * 展示评论 sheetDialog
     */
    private fun showCommentSheetDialog(autoFocus: Boolean? = false, isRouteEmoJin: Boolean? = false) {
        if (commentDialog == null) {
            commentDialog = TouristMomentCommentSheetDialog()
        }
        commentDialog?.setData(
            moment, model, commentId, false, false, autoFocus = autoFocus, isRouteEmoJin = isRouteEmoJin)
        if (commentDialog?.isResumed == true) {
            return
        }
        commentDialog?.setDialogDismissListener(this)
        commentDialog?.setListener(object : MomentChangedListener {
            // Changes made in the sheet only sync the comment count back, then both the sheet and
            // the bottom bar are refreshed.
            override fun onChanged(changedMmoment: Moment?, isLike: Boolean) {
                changedMmoment?.let {
                    moment?.comment_count = it.comment_count
                    commentDialog?.notifyCommentChanged(moment)
                    setBottomCommentView()
                }
            }

            override fun onCancel() {
            }
        })
        // showNow adds the sheet synchronously, so isResumed can reflect it on later calls.
        commentDialog?.showNow(childFragmentManager,TAG)

    }

    fun getMetaType(): ReplyNotification.MetaType? = metaType

    fun setMetaType(metaType: ReplyNotification.MetaType?) {
        this.metaType = metaType
    }

    fun getCommentId(): String? = commentId

    fun setCommentId(commentId: String?) {
        this.commentId = commentId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The keyboard provider needs the activity, so it is set up once the view exists.
        setSoftKeyBoardLisenter()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is tied to this fragment's lifecycle. It disables itself before calling
        // onBackPressed, so that call reaches the next handler instead of coming back here. ivBack
        // goes through the same path.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                logger.d(TAG,"监听到返回事件")
                val intent = Intent()
                // The moment, including local like and comment changes, is handed back as the
                // result, and both change events are posted after navigating back.
                intent.putExtra("backMoment", moment)
                requireActivity().setResult(Activity.RESULT_OK, intent)
                this.isEnabled = false
                requireActivity().onBackPressed()
                EventBus.post(MomentChangedEvent(false, moment))
                EventBus.post(MomentUpdateEvent(false,moment))
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        v3Configuration = MomentConfigLoader.loadConfiguration()
        // Prefixing the activity name gives each host screen its own player key.
        mVideoManagerKey = activity?.javaClass?.simpleName + TAG
        mCurrentMember = UserSession.getCurrentMember()
    }

    override fun onDestroy() {
        super.onDestroy()
        VideoPlayerManager.setShowType(4)
        // All videos in this context are released, and the custom player is destroyed only if
        // setSpareVideoView switched to it.
        VideoPlayerManager.releaseAllVideosInContext(requireContext(), true)
        if (currVideoViewType == VideoFullScreenActivity.CUSTOM_VIDEO_VIEW_TYPE) {
            mBinding?.customVideoView?.destroy()
        }
        mCountDownTimer.stop()
        // Drops a pending guide hide so it cannot run after the fragment is destroyed.
        mhandler?.removeCallbacksAndMessages(null)
        mhandler = null
    }

    override fun onPause() {
        super.onPause()
        // Video, pops and the pop timer all pause together. The viewing time is recorded and
        // reported only when a moment is loaded.
        VideoPlayerManager.pauseVideo(mVideoManagerKey)
        isPause = true
        mPopAnimationViewList.forEach { popView ->
            popView.popPause()
        }

        mCountDownTimer.pause()

        mBrowseEvent.recordDuration()
        moment?.let {
            EventDispatcher.track(MomentDurationTrack(mBrowseEvent,
                it.sensorType,
                it.moment_id, it.exptRecomId,
                it.member?.id,
                it.member?.getShadowId(),
                it.isFirstMoment,
                it.member?.is_real_user ?: true).durationEvent)
        }
    }

    /*隐藏键盘*/
    private fun hideKeyBoard() {
        hideSoftInputFromActivity(context as Activity, null)
        mBinding?.commentInputView?.hideExtendLayout(true)
    }

    /*显示多表情弹窗*/
    private fun showEmojiPraisePopWindow() {
        // Emojis come from the module configuration. With none configured, a single placeholder
        // entry with id 0 is used so the picker still opens.
        val appConfig = ConfigManager.getModuleConfigPref().get()
        var emojis: List<MomentLikeEmojiBean>? = appConfig?.moment_like_emoji

        emojis?.forEachIndexed { index, momentLikeEmojiBean ->
            Log.d(TAG, "showEmojiPraisePopWindow index =$index, url =${momentLikeEmojiBean.url}")
        }

        // Flags the moment so the like effect plays when the praise is applied.
        moment?.let { it.needPlayLikeSVGA = true }
        if (emojis.isNullOrEmpty()) {
            val defaultEmoji = MomentLikeEmojiBean()
            defaultEmoji.id = 0
            defaultEmoji.url = ""
            emojis = listOf(defaultEmoji)
        }

        val popupWindow = PopupMenuUtils.createEmojiPopupMenu(requireContext(), emojis, dp2px(300.0f),
            object : EmojiPopupMenuListAdapter.OnEmojiMenuItemClickListener {
                override fun onItemClick(which: Int, emojiData: MomentLikeEmojiBean?) {
                    // Picking an emoji completes the like started in onLikeChanged: it adds the
                    // +1, stores the choice on the moment, then calls doPraise. The big effect
                    // plays only when the emoji asks for it and has a big effect URL.
                    momentCacheLikeCount += 1
                    moment?.emoji_url = emojiData?.url
                    moment?.emojiData = emojiData
                    mBinding?.tvLikeCount?.text = if (momentCacheLikeCount == 0) "贴一下" else momentCacheLikeCount.toString()
                    mBinding?.emojiLaudButton?.doPraise(moment)
                    if (emojiData?.is_shouldShow_big_svga == true) {
                        if (!emojiData?.big_svga_url.isNullOrEmpty()) {
                            mBinding?.svgaBigEffect?.showEffect("laugh_hug_big.svga", null)
                        }
                    }
                    val tracker: MomentTracker? = ServiceLocator.get(MomentTracker::class.java)
                    tracker?.track(AnalyticsEvent("moment_click").apply {
                        put("\$title", "full_moment_detail")
                        put("\$moment_id", momentId)
                        put("\$target_user_id", moment?.member?.id)
                        put("\$element_content", "like")
                    })

                }
            })

        popupWindow.setOnDismissListener {
            dismissPopup()
        }
        // Centres the 300dp popup: on a 360dp screen, (360 - 300) / 2 = 30dp from the anchor. The
        // negative y offset, the anchor height plus 62dp, lifts the popup above the anchor.
        val pixel2dp = ScreenUtil.pxToDp(ScreenUtil.screenWidth)
        val xOffSet = pixel2dp.toInt() - 300 // dp
        popupWindow.showAsDropDown(mBinding?.spaceEmojiAnchor, (xOffSet / 2).dpToPx(), -((mBinding?.spaceEmojiAnchor?.measuredHeight ?: 0) + 62.dpToPx()))
    }

    /**
     * Restores full window alpha when any popup from this screen closes.
     */
    private fun dismissPopup() {
        if (context is Activity) {
            setWindowAlpha(context as Activity, 1f)
        }
    }

    private fun setReplyButton() {
        // Compares member_id rather than id: the badge shows when the moment's replied member
        // matches the viewer.
        if (moment?.member_id_replied == mCurrentMember?.member_id) {
            mBinding?.btnReplied?.visibility = View.VISIBLE
            mBinding?.btnReplied?.setContentText("回应了我", 12f, Color.parseColor("#989898"))?.setCustomBackground(
                15.dpToPx().toFloat(), Color.parseColor("#1AFFFFFF")
            )?.setIcon(R.drawable.moment_ic_replied, 14.dpToPx(), 14.dpToPx(), 2.dpToPx())
        } else {
            mBinding?.btnReplied?.visibility = View.GONE
        }
    }

    private fun initGuide() {
        // The flag is cleared as soon as the guide is shown, so it appears only on the first
        // visit. It hides itself after 6 s, or on tap.
        isGuide = KvStoreManager.getStore().getBoolean("moment_slide_picture_guide", true)
        if (isGuide) {
            if (mhandler == null) {
                mhandler = Handler(Looper.getMainLooper())
            }
            mhandler?.postDelayed( {
                initGuideHide()
            }, 6 * 1000L)
            KvStoreManager.getStore().put("moment_slide_picture_guide", false)
            mBinding?.svgaGuide?.visibility = View.VISIBLE
            mBinding?.svgaGuide?.showEffect("moment_big_picture.svga", null)
            mBinding?.svgaGuide?.setmLoops(-1)
            mBinding?.svgaGuide?.setOnClickListener { v ->
                initGuideClick(
                    v
                )
            }
        }
    }

    private fun initGuideHide() {
        // Only acts if the guide is still visible. After a tap it is already hidden, so this does
        // nothing.
        if (mBinding?.svgaGuide?.visibility == View.VISIBLE) {
            mBinding?.svgaGuide?.visibility = View.GONE
            mBinding?.svgaGuide?.stopEffect()
            mhandler?.removeCallbacksAndMessages(null)
            mhandler = null
        }
    }

    private fun initGuideClick(v: View) {
        // Hides the guide on tap and drops the pending 6 s hide together with the handler.
        mBinding?.svgaGuide?.visibility = View.GONE
        mBinding?.svgaGuide?.stopEffect()
        mhandler?.removeCallbacksAndMessages(null)
        mhandler = null
    }

    private fun showMoreMenu(v: View) {
        // A one-entry menu whose item handler does nothing. The popup is placed against ivMore.
        val context = this.context ?: return
        val menuItems = arrayListOf<PopupMenuEntry>()
        val string = context.resources.getString(R.string.moment_preview_menu_option)
        val menuItem = PopupMenuEntry(itemId = 1, title = string)
        menuItems.add(menuItem)
        val popupMenu = PopupMenuUtils.createPopupMenu(context, menuItems, dp2px(100.0f),
            object : PopupMenuListAdapter.OnItemClickListener {
                override fun onItemClick(which: Int, entry: PopupMenuEntry?) {
                }
            })

        popupMenu.setOnDismissListener {
            dismissPopup()
        }

        popupMenu.showAsDropDown(mBinding?.ivMore, -(mBinding?.ivMore?.measuredHeight
                ?: (dp2px(20.0f) + 0)), 0)
    }

    /**
     * Plays the big effect when the server's timestamp is newer than the one on the moment held
     * locally. For example, 1700 against 1600 plays it, and an equal value does not.
     */
    private fun checkShowBigSVGA(bigSvgTime: Long?) { // 播放大特效
        if (bigSvgTime == null) return
        moment?.let {
            val isEnable = bigSvgTime > it.last_hug_like_unix
            if (isEnable) {
                mBinding?.svgaBigEffect?.showEffect("laugh_hug_big.svga", null)
            }
        }
    }


    private fun onGetComposeData(response: ZipResponse?) {
        LogUtil.log("checkShowBigSVGA","onGetComposeData...")
        if (response != null) {
            // Each part is looked up by key and cast. A missing key or a wrong type gives null,
            // which both parsers ignore.
            parseMomentDetailData(response.zipMap?.get("moment_detail") as? ResponseBaseBean<Moment>)
            parseDynamicData(response.zipMap?.get("dynamic_parise") as? ResponseBaseBean<List<DynamicCommentBean>>)
        }
    }

    private fun parseMomentDetailData(response: ResponseBaseBean<Moment>?) {
        if(response?.isSuccess == true){
            // The big-effect check runs before moment is replaced, so it compares the new
            // timestamp with the old one. It only runs when the loaded moment is the viewer's own.
            if (moment?.member?.id == mCurrentMember?.id){
                checkShowBigSVGA(response.data?.last_hug_like_unix)
            }
            // The server copy replaces the local moment entirely, and its sensorType is reset for
            // this screen's events.
            moment = response.data
            moment?.sensorType = "full_moment_detail"
            if (mComeFrom == "widget_jump") { // 绑定视频/图片
                bindView()
            }
            showForegroundView()
        }

    }

    /**
     * moment 请求失败处理
     */
    private fun onGetMomentDetailErrorData(apiResult: ApiResult?) {
        // Only code 50001 shows its server message. Any error closes this screen through
        // NavManager.
        if (apiResult?.code == 50001){
            ToastUtils.showText(apiResult?.error)
        }

        NavManager.popBackStack()
    }

    /*显示或隐藏前景*/
    private fun showOrHideForeground() {
        // A visible foreground pauses the video and shows the play icon. A hidden foreground
        // resumes the video, as the calls below name it.
        if (isShowForeground) {
            mBinding?.layoutForeground?.visibility = View.VISIBLE
            startOrPauseVideo(true)
        } else {
            mBinding?.layoutForeground?.visibility = View.GONE
            startOrPauseVideo(false)
        }
    }

    /*开启或者关闭视频*/
    private fun startOrPauseVideo(start: Boolean) {
        if (start) { // 暂停视频
            mBinding?.ivPlay?.show()
            mBinding?.videoPlayer?.onVideoPause()
        } else { // 播放视频
            mBinding?.ivPlay?.hide()
            mBinding?.videoPlayer?.onVideoResume()
        }
    }

    override fun onResume() {
        super.onResume()

        isPause = false
         // While a sheet is still attached, pops stay paused, and onDialogDestroy resumes them
         // when it closes.
         if (commentDialog == null) {
            mCountDownTimer.resume()
            mPopAnimationViewList.forEach { popView ->
                popView.popResume()
            }
        }

        setNavbarColor(Color.TRANSPARENT)
        setLightStatus(false)
        activity?.let { VideoPlayerManager.setFullScreen(it, true) }

        // Page views are reported under the moment's sensorType, or under the full-detail name
        // before a moment is loaded.
        EventTracker.reportPageView(moment?.sensorType
                ?: "full_moment_detail", UserSession.isLogin()
            )

        mBrowseEvent.resetTimer()
        // The window is not resized for the keyboard, because softUtil moves the comment input
        // itself.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

    }

    /**
     * Key for comment drafts. It is null when no moment is loaded, and then drafts are neither
     * saved nor restored.
     */
    fun targetId(): String? {
        return moment?.moment_id
    }

}

// The binding names its views by type and place (MomentFragmentPreviewTouristBindingImpl's slots); these are the
// names this fragment uses for them, matched by type and position in the layout.
private val MomentFragmentPreviewTouristBinding.videoPlayer get() = emptyControlVideoView
private val MomentFragmentPreviewTouristBinding.videoContainer get() = fifthConstraintLayout
private val MomentFragmentPreviewTouristBinding.ivVideoThumb get() = fourthImageView
private val MomentFragmentPreviewTouristBinding.ivPlay get() = sixthImageView
private val MomentFragmentPreviewTouristBinding.imageIndicator get() = imageIndicatorView
private val MomentFragmentPreviewTouristBinding.tvDefaultContent get() = emojiconTextView
private val MomentFragmentPreviewTouristBinding.tvImageIndex get() = thirdStateTextView
/**
 * Its height is passed into each pop's config when pops are built.
 */
private val MomentFragmentPreviewTouristBinding.dynamicCommentPopLl get() = firstFrameLayout
/**
 * Toggled by single taps through showOrHideForeground.
 */
private val MomentFragmentPreviewTouristBinding.layoutForeground get() = thirdConstraintLayout
private val MomentFragmentPreviewTouristBinding.layoutMember get() = secondRelativeLayout
private val MomentFragmentPreviewTouristBinding.liveStatusView get() = liveVideoSvgView
private val MomentFragmentPreviewTouristBinding.ivBack get() = firstImageView
private val MomentFragmentPreviewTouristBinding.ivAvatar get() = secondImageView
private val MomentFragmentPreviewTouristBinding.tvNickname get() = secondTextView
private val MomentFragmentPreviewTouristBinding.tvTimeLocation get() = fifthTextView
private val MomentFragmentPreviewTouristBinding.ivMore get() = seventhImageView
private val MomentFragmentPreviewTouristBinding.tvContent get() = expandableTextView
private val MomentFragmentPreviewTouristBinding.tvExpandState get() = secondStateTextView
private val MomentFragmentPreviewTouristBinding.btnReplied get() = momentButton
private val MomentFragmentPreviewTouristBinding.layoutReact get() = secondLinearLayout
private val MomentFragmentPreviewTouristBinding.clBottom get() = firstConstraintLayout
private val MomentFragmentPreviewTouristBinding.layoutPraise get() = thirdLinearLayout
/**
 * Written by several paths: the bottom bar setup, double taps, the like listeners, the emoji
 * picker and the rollback.
 */
private val MomentFragmentPreviewTouristBinding.tvLikeCount get() = thirdTextView
private val MomentFragmentPreviewTouristBinding.layoutComment get() = firstLinearLayout
private val MomentFragmentPreviewTouristBinding.tvCommentCount get() = fourthTextView
/**
 * Anchor the emoji picker is positioned against.
 */
private val MomentFragmentPreviewTouristBinding.spaceEmojiAnchor get() = secondSpace
private val MomentFragmentPreviewTouristBinding.svgaDoubleLike get() = secondSvgaImageView
private val MomentFragmentPreviewTouristBinding.svgaBigEffect get() = firstSvgaImageView
private val MomentFragmentPreviewTouristBinding.svgaGuide get() = thirdSvgaImageView
