/*
 * A FrameLayout that inflates a moment card layout and fills it from a Moment each time bindData
 * is called. bindData stores the moment, mode, position, video key, isMe and pageType in fields,
 * passes them to the header, footer and comment views, then runs the private setters that show or
 * hide each section. The order of the setters matters: setVideo computes the sized video
 * dimensions and the shared MAX_WIDTH, and setLocation reads them next to indent the top row.
 * Tapping the live badge sends tracking events and then routes to the live join page with
 * parameters built from the bound moment.
 */
package com.daltavia.business.moment.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.AttrRes
import bririrex.BririRexService
import com.cydanix.core.common.data.live.LiveParamsBean
import com.daltavia.business.moment.databinding.MomentCardBinding
import com.daltavia.business.moment.utils.StringCheckUtil
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.feature.moment.common.bean.Moment
import com.daltavia.feature.moment.common.bean.VideoAuth
import app.common.ScreenUtils2
import app.moment.im.MomentVisibilityHelper
import app.resources3.DimenIds
import app.resources3.DrawableIds
import app.resources3.MomentLogs
import res.StringIds
import app.router.Router2
import session.UserSession
import app.moment2.MomentTabProvider
import feature.theme.ThemeColors
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack as VideoCallbackAdapter
import app.video.manager.VideoPlayerManager
import kotlin.math.round

class MomentCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, @AttrRes defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Serves as the log tag, the default video manager key and the video view's playTag.
     */
    private val TAG = MomentCardView::class.java.name

    /**
     * Stays RECOMMEND_MOMENT until the first bindData call, which may also set it to null.
     */
    private var model: MomentCardMode? = MomentCardMode.RECOMMEND_MOMENT

    private var moment: Moment? = null

    /**
     * Stays -1 until bound. It is sent to tracking as position + 1, so tracked indexes start at 1.
     */
    private var position: Int = -1

    /**
     * Passed to the video view through setmKey, and used to find the player in VideoPlayerManager
     * when the start icon is tapped.
     */
    private var videoManagerKey = TAG

    /**
     * When true, the video card is aligned to END and a portrait video shifts the top row right.
     */
    private var isMe = false

    private var pageType: Int? = null

    /**
     * Sized video dimensions written by setVideo and read by setLocation. setLocation only uses
     * them when the current moment has a video.
     */
    private var videoWidth = 0
    private var videoHeight = 0

    private var mBinding: MomentCardBinding? = null

    init {
        // Passing true attaches the inflated root to this FrameLayout, so the card content is its
        // child.
        mBinding = MomentCardBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Returns true for a null video, a null url or an empty url.
     */
    private fun isNotVideo(video: VideoAuth?): Boolean {
        return video?.url.isNullOrEmpty()
    }

    /**
     * The draggable image layout is used only for content_category 5 with at least one image.
     * should_cover_up == true turns off both big-image scaling and small-image dragging.
     */
    private fun setDragImage() {
        if (moment != null && moment?.moment_images?.isNotEmpty() == true && moment?.content_category == 5) {
            mBinding?.cardPrimary?.visibility = View.VISIBLE
            mBinding?.dragImageLayout?.canBigImageScale(moment?.should_cover_up != true)
            mBinding?.dragImageLayout?.canSmallImageDrag(moment?.should_cover_up != true)
            mBinding?.dragImageLayout?.setDragList(moment?.moment_images, moment?.should_cover_up)
        } else {
            mBinding?.cardPrimary?.visibility = View.GONE
        }
    }

    private fun setImages() {
        // This uses the opposite category test from setDragImage, so at most one of the two image
        // layouts is visible for a moment.
        if (moment != null && moment?.moment_images?.isNotEmpty() == true && moment?.content_category != 5) {
            mBinding?.multiImageLayout?.visibility = View.VISIBLE
            mBinding?.multiImageLayout?.setList(moment?.moment_images, model)
        } else {
            mBinding?.multiImageLayout?.visibility = View.GONE
        }
    }

    private fun setLiveOverLay() {
        // MomentVisibilityHelper decides whether to show the badge from the mode and the moment.
        val showLive = MomentVisibilityHelper.shouldShowLiveBadge(this.model, this.moment)
        if (showLive) {
            mBinding?.dividerView?.visibility = View.VISIBLE
            // The listener is set again on every bind. Its closure reads the fields when the click
            // happens, so it always acts on the moment bound most recently.
            mBinding?.dividerView?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    BririRexService.track(
                        "moment",
                        "click_avatar"
                    ) {
                        event = "click_avatar"
                        name = "动态"
                        targetId = moment?.member?.member_id
                        targetSex = moment?.member?.sex ?: 0
                        roomId = moment?.member?.member_in_room?.in_room_id?.toString()
                        index = position + 1
                        title = "发现"
                    }
                    // A second event, carrying batchRecomId or an empty string, is sent only in
                    // RECOMMEND_MOMENT mode.
                    if (model == MomentCardMode.RECOMMEND_MOMENT) {
                        BririRexService.track("recom_moment",
                            "click_card",
                            moment?.batchRecomId ?: ""
                        ) {
                            event = "dynamic_moment"
                            scene = MomentTabProvider.getSecondTab()?.tab_title ?: ""
                            pageName = "发现"
                            operationType = "点击"
                            targetId = moment?.member?.member_id
                            targetSex = moment?.member?.sex
                            targetPostId = moment?.moment_id
                            page = moment?.batchPage
                            index = position + 1
                            // roomId is only assigned when there is a room id, so a missing room
                            // id is not sent as the text "null".
                            if (moment?.member?.member_in_room?.in_room_id != null) {
                                roomId = moment?.member?.member_in_room?.in_room_id.toString()
                            }
                        }
                    }
                    Router2.build3("/live/join")
                        .addParameter(
                            "live_params",
                            LiveParamsBean().apply {
                                room_id = moment?.member?.member_in_room?.in_room_id
                                n_type = 1
                                room_type = 20001
                                come_from = "world_feed"
                                // A pageType of 1 selects the same-city entry type. Any other
                                // value, including the default -1, selects the plain post_card
                                // type.
                                enter_type = if (pageType == 1) {
                                    "post_card_same_city"
                                } else {
                                    "post_card"
                                }
                                attachment_id = moment?.member?.member_id
                                recom_id = moment?.batchRecomId
                            }
                        )
                        .execute()
                }
            })
        } else {
            mBinding?.dividerView?.visibility = View.GONE
        }
    }


    private fun setLocation() {
        val paramsTop = mBinding?.topLayout?.layoutParams as? LinearLayout.LayoutParams
        // The default start margin is cardPadding. For the user's own portrait video it is larger.
        // Example: MAX_WIDTH 1000, videoWidth 500, padding 30 gives a margin of 530, which lines
        // the top row up with the END-aligned video. A square video uses the default margin,
        // because the check is >=.
        if (isNotVideo(moment?.moment_video) || videoWidth >= videoHeight || !isMe) {
            paramsTop?.marginStart = resources.getDimensionPixelSize(DimenIds.cardPadding)
        } else {
            paramsTop?.marginStart =
                MAX_WIDTH - videoWidth + resources.getDimensionPixelSize(DimenIds.cardPadding)
        }
        mBinding?.topLayout?.layoutParams = paramsTop

        // The location row is hidden, and its text cleared, when new_location_label is empty.
        if (StringCheckUtil.isEmptyText(moment?.new_location_label)) {
            mBinding?.titleText?.text = ""
            mBinding?.middleLayout?.visibility = View.GONE
        } else {
            mBinding?.titleText?.text = moment?.new_location_label
            mBinding?.middleLayout?.visibility = View.VISIBLE
        }
    }


    private fun setResponded(pageStat: String?) {
        // The footer and content text appear only on member pages or the close friend list. Even
        // there, they appear only when the moment is not the current member's own and the current
        // member is the one replied to.
        if (model == MomentCardMode.MEMBER_DETAIL_MOMENT
            || model == MomentCardMode.MEMBER_MOMENT
            || pageStat == "page_close_friend_list"
        ) {
            val isCurrMemberMoment = moment?.isCurrMemberMoment(UserSession.getCurrentMemberId()) == true
            if (!isCurrMemberMoment
                && moment?.member_id_replied == UserSession.getMemberStore()?.getMember()?.member_id
            ) {
                mBinding?.footerLayout?.visibility = View.VISIBLE
                mBinding?.footerLayout?.setBackgroundColor(Color.TRANSPARENT)
                mBinding?.contentText?.visibility = View.VISIBLE
            } else {
                mBinding?.footerLayout?.visibility = View.GONE
                mBinding?.contentText?.visibility = View.GONE
            }
        } else {
            mBinding?.footerLayout?.visibility = View.GONE
            mBinding?.contentText?.visibility = View.GONE
        }

        // This block runs after the one above and overrides it. On member pages, or when the
        // location label is empty, the content text is hidden and the footer gets
        // responded_background, replacing the transparent color set earlier.
        if (model == MomentCardMode.MEMBER_DETAIL_MOMENT
            || model == MomentCardMode.MEMBER_MOMENT
            || StringCheckUtil.isEmptyText(moment?.new_location_label)
        ) {
            mBinding?.contentText?.visibility = View.GONE
            mBinding?.footerLayout?.setBackgroundResource(DrawableIds.responded_background)
        }
    }

    private fun setTheme() {
        MomentLogs.logger.i(
            TAG,
            "setTheme :: theme_id = ${ThemeColors.themeMode}" +
                    ", textColor = ${ThemeColors.darkTextColor}" +
                    ", moment_item_bg_color = ${ThemeColors.translucentWhiteColor}"
        )
        // The colors apply only when themeMode is above 0. Color.parseColor throws
        // IllegalArgumentException if a color string cannot be parsed.
        if (ThemeColors.themeMode > 0) {
            mBinding?.secondStateText?.setTextColor(Color.parseColor(ThemeColors.darkTextColor))
            mBinding?.secondStateText?.setNormalBackgroundColor(Color.parseColor(ThemeColors.translucentWhiteColor))
            mBinding?.secondStateText?.setPressedBackgroundColor(Color.parseColor(ThemeColors.translucentWhiteColor))
            mBinding?.firstStateText?.setTextColor(Color.parseColor(ThemeColors.darkTextColor))
            mBinding?.firstStateText?.setNormalBackgroundColor(Color.parseColor(ThemeColors.translucentWhiteColor))
            mBinding?.firstStateText?.setPressedBackgroundColor(Color.parseColor(ThemeColors.translucentWhiteColor))
            mBinding?.imageView?.setColorFilter(Color.parseColor(ThemeColors.darkTextColor))
            mBinding?.titleText?.setTextColor(Color.parseColor(ThemeColors.darkTextColor))
        }
    }

    private fun setTopDateDivider() {
        // With no divider date, both the date and the separator are hidden. A top moment shows the
        // date but never the separator.
        if (moment?.divideDateStr.isNullOrEmpty()) {
            mBinding?.bottomSeparator?.visibility = View.GONE
            mBinding?.timeText?.visibility = View.GONE
        } else {
            mBinding?.timeText?.text = moment?.divideDateStr
            mBinding?.bottomSeparator?.visibility =
                if (moment?.isTopMoment == true) View.GONE else View.VISIBLE
            mBinding?.timeText?.visibility = View.VISIBLE
            mBinding?.timeText?.paint?.isFakeBoldText = true
        }
    }

    private fun setVideo() {
        // The key is set before the video check, so it is set even for cards without a video.
        mBinding?.videoView?.setmKey(videoManagerKey, null)
        // A null video is replaced with a new VideoAuth, so the width and height reads below need
        // no null checks.
        val momentVideo = moment?.moment_video ?: VideoAuth()
        if (isNotVideo(momentVideo)) {
            mBinding?.cardSecondary?.visibility = View.GONE
        } else {
            val paramsLayout =
                mBinding?.cardSecondary?.layoutParams as LinearLayout.LayoutParams
            if (isMe) paramsLayout.gravity = Gravity.END else paramsLayout.gravity =
                Gravity.START
            mBinding?.cardSecondary?.layoutParams = paramsLayout

            // Recomputed on every video bind as the screen width minus padding on both sides, and
            // stored in the companion object for all cards.
            MAX_WIDTH =
                ScreenUtils2.getScreenWidth(context) - resources.getDimensionPixelSize(DimenIds.cardPadding) * 2
            var width = momentVideo.width
            var height = momentVideo.height
            // Computed before the positivity check. A zero height gives Infinity or NaN, but the
            // result is only used when both dimensions are positive.
            val aspectRadio = width.toFloat() / height //长宽比

            // Every branch sets the width to half of MAX_WIDTH, and the height follows the aspect
            // ratio. Example with MAX_WIDTH 1000: 1920x1080 gives 500x281, and 720x1280 gives
            // 500x888.
            if (height > 0 && width > 0) {
                if (width > height) {//横视频
                    width = MAX_WIDTH / 2
                    height = (width / aspectRadio).toInt()
                } else if (height > width) {//竖视频
                    width = MAX_WIDTH / 2
                    height = (width / aspectRadio).toInt()
                } else {
                    width = MAX_WIDTH / 2
                    height = MAX_WIDTH / 2
                }
            } else {//缺少视频宽高 - 先播放后获取宽高
                height = MAX_WIDTH / 2
                width = MAX_WIDTH / 2
            }
            mBinding?.videoView?.layoutParams?.width = width
            mBinding?.videoView?.layoutParams?.height = height

            // Recorded for setLocation, which runs next in bindData.
            videoWidth = width
            videoHeight = height
            mBinding?.cardSecondary?.visibility = View.VISIBLE
            //视频循环播放
            mBinding?.videoView?.isLooping = true
            mBinding?.videoView?.setUpLazy(
                moment?.moment_video?.url, true, null, null, ""
            )
            mBinding?.videoView?.loadCoverImage(moment?.moment_video?.image_url, 0)
            mBinding?.videoView?.titleTextView?.visibility = View.GONE
            mBinding?.videoView?.backButton?.visibility = View.GONE
            mBinding?.videoView?.playTag = TAG
            // The player's play position is the card's list position.
            mBinding?.videoView?.setPlayPosition(position)
            MomentLogs.logger.d(TAG, "video playPosition == ${mBinding?.videoView?.playPosition}")
            //不显示wifi
            mBinding?.videoView?.isNeedShowWifiTip = false
            //是否根据视频尺寸
            mBinding?.videoView?.setAutoFullWithSize(false)
            mBinding?.videoView?.isReleaseWhenLossAudio = true
            mBinding?.videoView?.setShowFullAnimation(false)
            //禁止点击和触摸
            mBinding?.videoView?.setIsTouchWiget(false)
            mBinding?.videoView?.setRotateViewAuto(false)

            mBinding?.videoView?.setVideoAllCallBack(object : VideoCallbackAdapter() {
                override fun onClickStartIcon(url: String?, vararg objects: Any?) {
                    super.onClickStartIcon(url, *objects)

                    // On a start tap, the float view is shown only if the player for this key is
                    // not already floating.
                    if (!VideoPlayerManager.getOrCreatePlayer(videoManagerKey).isFloating) {
                        Router2.navigateWithParams(
                            "/group/floatview", "is_show" to true
                        )
                    }
                }

                override fun onPrepared(url: String?, vararg objects: Any?) {
                    super.onPrepared(url, *objects)
                    MomentLogs.logger.i(TAG, "setContentVideo :: VideoAllCallBack -> onPrepared ::")
                    val musicId = moment?.moment_video?.song_original_id
                    val playDuration = mBinding?.videoView?.duration ?: 0
                    MomentLogs.logger.i(
                        TAG,
                        "setContentVideo :: VideoAllCallBack -> onPrepared :: playDuration = ${playDuration}, musicId = $musicId"
                    )
                    // Only moments with a song id pass the duration on, converted from
                    // milliseconds to rounded seconds. Example: 15400 ms gives 15.4, which rounds
                    // to 15. A duration of 0 or less is passed unchanged. The scene type is 2.
                    if (!StringCheckUtil.isEmptyText(musicId)) {
                        getSongDetail(
                            musicId, if (playDuration > 0) {
                                round(playDuration * 1.0f / 1000L).toInt()
                            } else playDuration, 2
                        )
                    }
                }
            })
        }
    }

    /**
     * The order of the calls below matters: setVideo must run before setLocation. A null isMe is
     * stored as false, but the raw nullable value is what reaches the header and footer.
     */
    fun bindData(
        moment: Moment?,
        pageStat: String?,
        videoManagerKey: String,
        model: MomentCardMode?,
        position: Int,
        isMe: Boolean? = false,
        pageType: Int? = -1
    ) {
        this.model = model
        this.moment = moment
        this.position = position
        this.videoManagerKey = videoManagerKey
        this.isMe = isMe ?: false
        this.pageType = pageType

        mBinding?.headerView?.bindData(moment, pageStat, model, isMe = isMe, pageType)
        setDragImage()
        setImages()
        setVideo()
        setLocation()
        mBinding?.footerView?.bindData(moment, position, null, pageStat, model, isMe = isMe)
        // The theme overrides apply only on the page_member_detail page.
        if (pageStat == "page_member_detail") {
            mBinding?.headerView?.setTheme()
            mBinding?.footerView?.setTheme()
            setTheme()
        }
        mBinding?.commentView?.bindData(moment, position, pageStat, model)
        setTopDateDivider()
        setResponded(pageStat)
        setLiveOverLay()
    }

    fun getBinding(): MomentCardBinding? = mBinding

    /**
     * Exposes the real picture layout params of the multi-image layout, or null before inflation.
     */
    fun getMomentItemPicLayoutParam(): LinearLayout.LayoutParams? =
        mBinding?.multiImageLayout?.realMomentItemPicLayoutParam

    /**
     * Logs the request. When musicId is empty, it also logs the song_detail_error string. The body
     * does nothing else.
     */
    fun getSongDetail(musicId: String?, playDuration: Int, sceneType: Int) {
        MomentLogs.logger.i(
            TAG,
            "getSongDetail :: context = $context, id = $musicId, sceneType = $sceneType, playDuration = $playDuration"
        )
        if (StringCheckUtil.isEmptyText(musicId)) {
            MomentLogs.logger.e(TAG, "getSongDetail:: ${context.getString(StringIds.song_detail_error)}")
        }
    }

    /**
     * Delegates refreshing the praise state to the footer view.
     */
    fun refreshFooterView(position: Int) {
        mBinding?.footerView?.refreshPraise(position)
    }



    /**
     * Each mode carries a string value. MEMBER_MOMENT and MEMBER_DETAIL_MOMENT share "self", so
     * the value alone cannot tell them apart.
     */
    enum class MomentCardMode(val value: String) {
        RECOMMEND_MOMENT("recommend"),
        CLOSE_FRIEND_MOMENT("close_friend_moment"),
        LIKED_MOMENT("friend"),

        MEMBER_MOMENT("self"),

        MEMBER_DETAIL_MOMENT("self"),
        // 动态详情
        MOMENT_DETAIL("moment_detail");
    }

    companion object {
        /**
         * Shared by all card instances. It is 0 until some card binds a video, and each video bind
         * overwrites it.
         */
        private var MAX_WIDTH = 0
    }
}
