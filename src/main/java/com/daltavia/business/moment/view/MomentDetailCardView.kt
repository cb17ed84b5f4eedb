/*
 * Shows one moment as a detail card: a binding inflated in the constructor is filled by bindData,
 * which sets the header, the images, the location label and the footer, and queues the video setup
 * to run later. Images go either to a drag image layout in cardTop or to a multi-image grid in
 * multiImageView, chosen by content_category. The video block in cardBottom is sized from the
 * video's aspect ratio. Its callbacks read the moment and videoManagerKey stored by bindData, so
 * bindData must run before any of the private setters. Theme colours are only applied for one page
 * name.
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
import app.common.ScreenUtils2
import app.resources3.DimenIds
import app.resources3.MomentLogs
import app.resources3.StyleIds
import app.router.Router2
import app.util.dpToPx
import app.video.manager.VideoPlayerManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack as VideoAllCallBackAdapter
import com.daltavia.business.moment.databinding.MomentDetailCardBinding
import com.daltavia.business.moment.utils.StringCheckUtil
import com.daltavia.feature.moment.common.bean.Moment
import feature.theme.ThemeColors
import kotlin.math.round

class MomentDetailCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null, @AttrRes defStyleAttr: Int = 0) : FrameLayout(context,attrs,defStyleAttr) {
    /**
     * Class name used as the log tag and the play tag, and as the video manager key until bindData
     * replaces it.
     */
    val TAG = MomentDetailCardView::class.java.name
    var mBinding: MomentDetailCardBinding? = null
    private var moment:Moment? = null
    private var position:Int = -1
    /**
     * Mode passed on to the image grid, header and footer; it starts as RECOMMEND_MOMENT until
     * bindData sets it.
     */
    private var model:MomentCardView.MomentCardMode? = MomentCardView.MomentCardMode.RECOMMEND_MOMENT
    private var videoManagerKey: String = TAG

    companion object {
        /**
         * Shared by every card and recomputed each time a card with a video URL runs setVideo.
         */
        private var MAX_WIDTH: Int = 0
    }

    init {
        mBinding = MomentDetailCardBinding.inflate(LayoutInflater.from(context),this,true)

    }

    /**
     * Image scaling and small-image dragging are turned off, so the drag layout only displays the
     * list; should_cover_up is passed along with the images.
     */
    private fun setDragImages() {
        mBinding?.cardTop?.visibility = View.VISIBLE
        mBinding?.momentDragImageLayout?.canBigImageScale(false)
        mBinding?.momentDragImageLayout?.canSmallImageDrag(false)
        mBinding?.momentDragImageLayout?.showSmallImageBgBlack(false)
        mBinding?.momentDragImageLayout?.setDragList(moment?.moment_images, moment?.should_cover_up)
    }

    private fun setImages() {
        // A null moment or a null image list counts as having no images.
        val hasMomentImage = moment?.moment_images?.isNotEmpty() ?: false
        if (hasMomentImage) {
            // When content_category is 5, the images go to the drag layout in cardTop. Any other
            // category with images uses the grid and hides cardTop. Only one of the two is ever
            // visible.
            if (moment?.content_category == 5) {
                mBinding?.multiImageView?.visibility = View.GONE
                setDragImages()
            } else {
                mBinding?.cardTop?.visibility = View.GONE
                mBinding?.multiImageView?.visibility = View.VISIBLE
                mBinding?.multiImageView?.setList(moment?.moment_images, model)
            }
        } else {
            mBinding?.cardTop?.visibility = View.GONE
            mBinding?.multiImageView?.visibility = View.GONE
        }
    }

    private fun setLocation(){
        val _moment = moment
        // An empty label clears the text as well as hiding the layout, so no label from an earlier
        // bind stays in the view.
        if (StringCheckUtil.isEmptyText(_moment?.new_location_label)){
            mBinding?.purposeTv?.text = ""
            mBinding?.purposeLayout?.visibility = GONE
        }else{
            mBinding?.purposeTv?.setText(_moment?.new_location_label)
            mBinding?.purposeLayout?.visibility = VISIBLE
        }
    }
    private fun setTheme(){
        MomentLogs.logger.i(TAG,
            "setTheme :: theme_id = ${ThemeColors.themeMode}, textColor = ${ThemeColors.darkTextColor}, moment_item_bg_color = ${ThemeColors.translucentWhiteColor}")

        // Colours apply only when themeMode is above zero. The colour strings must be parseable by
        // Color.parseColor.
        if (ThemeColors.themeMode > 0) {
            mBinding?.secondStateTextView?.setTextColor(Color.parseColor(ThemeColors.darkTextColor))
            mBinding?.secondStateTextView?.setNormalBackgroundColor(Color.parseColor(ThemeColors.translucentWhiteColor))
            mBinding?.secondStateTextView?.setPressedBackgroundColor(Color.parseColor(ThemeColors.translucentWhiteColor))
            mBinding?.firstStateTextView?.setTextColor(Color.parseColor(ThemeColors.darkTextColor))
            mBinding?.firstStateTextView?.setNormalBackgroundColor(Color.parseColor(ThemeColors.translucentWhiteColor))
            mBinding?.firstStateTextView?.setPressedBackgroundColor(Color.parseColor(ThemeColors.translucentWhiteColor))
            mBinding?.imageView?.setColorFilter(Color.parseColor(ThemeColors.darkTextColor))
            mBinding?.purposeTv?.setTextColor(Color.parseColor(ThemeColors.darkTextColor))
        }
    }

    private fun setVideo(){
        // The key is set even when the moment has no video.
        mBinding?.videoView?.setmKey(videoManagerKey,null)
        val videoUrl = moment?.moment_video?.url
        if (!videoUrl.isNullOrEmpty()){
            val lp = mBinding?.cardBottom?.layoutParams as LinearLayout.LayoutParams
            lp.gravity = Gravity.START
            mBinding?.cardBottom?.layoutParams = lp
            // For example, a 1080 px screen with a 48 px card margin gives 1080 - 96 = 984.
            MAX_WIDTH = ScreenUtils2.getScreenWidth(context) - resources.getDimensionPixelSize(
                DimenIds.cardHorizontalMargin) * 2

            // Missing dimensions become 0. A height of 0 skips resizing, so the view keeps its
            // layout's size.
            var width = moment?.moment_video?.width ?: 0
            var height = moment?.moment_video?.height ?: 0
            if (height > 0) {
                var ratio = (width * 1f) / height
                if (height > 0 && height > 0) {
                    // Landscape 1920x1080 has a ratio of about 1.78, giving 984 x 553. Portrait
                    // 720x1280 has a ratio of 0.5625 and uses a 180 dp width, for example 540 x
                    // 960 if that is 540 px. A square video becomes MAX_WIDTH on both sides.
                    if (width > height) {
                        width = MAX_WIDTH
                        height = (width / ratio).toInt()
                    } else if (width < height) {
                        width = dpToPx(180)
                        height = (width / ratio).toInt()
                    } else {
                        if (width == height) {
                            width = MAX_WIDTH
                            height = width
                        }
                    }
                } else {
                    width = MAX_WIDTH
                    height = width
                }

                mBinding?.videoView?.layoutParams?.width = width
                mBinding?.videoView?.layoutParams?.height = height
            }

            // Looping, lazy URL setup and a cover image; the title and back button are hidden for
            // the inline card.
            mBinding?.cardBottom?.visibility = View.VISIBLE
            mBinding?.videoView?.isLooping = true
            mBinding?.videoView?.setUpLazy(moment?.moment_video?.url, true, null, null, "")
            mBinding?.videoView?.loadCoverImage(moment?.moment_video?.image_url,0)
            mBinding?.videoView?.titleTextView?.visibility = View.GONE
            mBinding?.videoView?.backButton?.visibility = View.GONE

            mBinding?.videoView?.setPlayTag(TAG)
            mBinding?.videoView?.setPlayPosition(position)
            MomentLogs.logger.d(TAG, "video playPosition == ${mBinding?.videoView?.getPlayPosition()}")

            mBinding?.videoView?.setNeedShowWifiTip(false)
            mBinding?.videoView?.setAutoFullWithSize(false)
            mBinding?.videoView?.isReleaseWhenLossAudio = true
            mBinding?.videoView?.setShowFullAnimation(false)
            mBinding?.videoView?.setIsTouchWiget(false)
            mBinding?.videoView?.setRotateViewAuto(false)
            mBinding?.videoView?.setVideoAllCallBack(object : VideoAllCallBackAdapter() {
                override fun onClickStartIcon(url: String?, vararg objects: Any?) {
                    super.onClickStartIcon(url, *objects)
                    // After the start icon is handled, the app navigates to the float view route
                    // only if the player registered under this card's key is not playing.
                    if (!VideoPlayerManager.getOrCreatePlayer(videoManagerKey).isPlaying()) {
                        Router2.navigateWithParams("/group/floatview", "is_show" to true)
                    }
                }

                override fun onPrepared(url: String?, vararg objects: Any?) {
                    super.onPrepared(url, *objects)

                    MomentLogs.logger.i(TAG, "setContentVideo :: VideoAllCallBack -> onPrepared ::")

                    // 关联歌曲id
                    val musicId: String? = moment?.moment_video?.song_original_id

                    // 视频时长, 先为 ms, 再换算为 s
                    var playDuration = mBinding?.videoView?.duration ?: 0

                    MomentLogs.logger.i(TAG, "setContentVideo :: VideoAllCallBack -> onPrepared :: playDuration = $playDuration, musicId = $musicId")

                    if (playDuration > 0) {
                        // Milliseconds are turned into whole seconds with kotlin.math.round, for
                        // example 15400 ms becomes 15. Exact halves round to the even neighbour.
                        playDuration = round(playDuration * 1f / 1000L).toInt()
                    }

                    // 获取歌曲信息
                    if (!StringCheckUtil.isEmptyText(musicId)){
                        // Only moments with a non-empty song id reach getSongDetail, passed with
                        // scene 2.
                        getSongDetail(musicId, playDuration, 2)
                    }
                }
            })

            // 加载视频
            mBinding?.videoView?.startPlayLogic()
        }else{
            // With no video URL, the whole video block is hidden.
            mBinding?.cardBottom?.visibility = View.GONE
        }
    }

    /**
     * Header and footer are bound with the same moment, page name and mode. The stored fields must
     * be set first because setImages and the posted setVideo read them.
     */
    fun bindData(moment: Moment?, pageName :String?, videoManagerKey:String,model:MomentCardView.MomentCardMode?) {
        this.model = model
        this.moment = moment
        this.position = position
        this.videoManagerKey = videoManagerKey

        mBinding?.headerView?.bindData(moment,pageName,model)
        mBinding?.headerView?.setAllowExpand(false)

        setImages()
        // setVideo runs later from the view's message queue. It reads moment and videoManagerKey
        // at that time, so if bindData is called again first, the newer values are used.
        post { setVideo() }
        setLocation()

        mBinding?.footerView?.bindData(moment,position,null,pageName,model)
        // Header, footer and card colours are themed only on page_member_detail.
        if (pageName == "page_member_detail") {
            mBinding?.headerView?.setTheme()
            mBinding?.footerView?.setTheme()
            setTheme()
        }
    }


    /**
     * 获取歌曲信息
     *
     * @param id        歌曲id
     * @param playTime  视频播放时长, 单位 s
     * @param fromScene 场景标识
     */
    fun getSongDetail(id: String?, playTime: Int, fromScene: Int) {
        // Logs the request and, for an empty id, logs the song detail error string. Nothing else
        // is done with the id, playTime or fromScene.
        MomentLogs.logger.i(TAG, "getSongDetail :: context = $context, id = $id, sceneType = $fromScene, playDuration = $playTime")
        if (StringCheckUtil.isEmptyText(id)){
            MomentLogs.logger.e(TAG, "getSongDetail:: ${context.getString(StyleIds.songDetailError)}")
        }
    }

    /**
     * Updates only the footer's praise count, without rebinding the rest of the card.
     */
    fun refreshFooterView(praiseCount: Int){
        mBinding?.footerView?.refreshPraise(praiseCount)
    }

}
