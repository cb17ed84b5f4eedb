/*
 * Plays an official-announcement gift effect in two stages: a transparent MP4 starts at once, and
 * after a configured delay an SVGA animation is laid over it, showing two circular avatars and a
 * text image taken from the gift data. showEffect checks the data, reports bad input to
 * GiftTracker and schedules both stages on the shared mHandler. The base class's stopRunnable is
 * posted when the video ends, or after a 20-second cap if it never ends. stopEffect halts both
 * child views, while player errors are only reported to tracking.
 */
package com.daltavia.business.gift.effect.view

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.text.TextPaint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.coroutine2.Globals
import com.cydanix.feature.config.bean.AppConfiguration
import com.daltavia.business.gift.effect.databinding.GiftEffectOfficialAnnouncementViewBinding
import com.daltavia.core.common.kotlin_ext.launchSafe
import com.daltavia.core.uikit.view.effect.IEffectView
import com.daltavia.core.uikit.view.gtv.GiftTransparentVideoViewV2
import app.config6.ConfigManager
import app.util.dpToPx as dp2pxInt
import feature.gift.GiftModule
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import app.log4.Logger2
import app.text.isNullish as isStrictEmpty
import gift.tracking.GiftTracker

/**
 * 官方公告礼物特效：先播放MP4，延迟后显示SVG特效
 */
class GiftEffectOfficialAnnouncementView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GiftBaseEffectCommon(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this view during construction; the non-null binding accessor throws
     * if _binding is null.
     */
    private var _binding: GiftEffectOfficialAnnouncementViewBinding? =
        GiftEffectOfficialAnnouncementViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val binding: GiftEffectOfficialAnnouncementViewBinding
        get() = _binding!!

    val TAG: String = "GiftEffectOAView"

    /**
     * 20 seconds, which is 20000 ms, used as the fallback deadline for posting stopRunnable.
     */
    private val MP4_LONGEST_DURATION = TimeUnit.SECONDS.toMillis(20) // 播放MP4的最长时间

    private var pageId: String = ""

    init {
        // Runs after _binding is initialised because property initialisers and init blocks execute
        // in declaration order, so binding.videoView already exists here.
        setMp4OffsetInSomeOppoDevices()
    }

    /**
     * A fresh millisecond timestamp on every read, so two tracking events from one playback can
     * carry different ids.
     */
    private val currentPageId: String
        get() = System.currentTimeMillis().toString()

    /**
     * Uses the host's lifecycle scope when the context is a LifecycleOwner; otherwise each read
     * builds a new Main-dispatcher scope.
     */
    private val viewScope: CoroutineScope
        get() {
            val lifecycleOwner = context as? LifecycleOwner
            return lifecycleOwner?.lifecycleScope
                ?: CoroutineScope(Dispatchers.Main + SupervisorJob())
        }


    /**
     * Removing first keeps at most one stop pending, so a later call replaces the earlier
     * deadline. For example, the video-end call with 0 replaces the 20000 ms fallback.
     */
    private fun postStopRunnable(delay: Long) {
        mHandler.removeCallbacks(stopRunnable)
        mHandler.postDelayed(stopRunnable, delay)
    }

    /**
     * 配置列表中的机型需要调整MP4视图的右边距
     */
    private fun setMp4OffsetInSomeOppoDevices() {
        val model = Build.MODEL
        Logger2.info(TAG, "setMp4OffsetInSomeOppoDevices::model:$model")
        // Returns without changes when the config, the switch or the list is null; isNeed is true
        // only when the exact Build.MODEL string is in the list.
        val isNeed = ConfigManager.getConfigPref()?.get()?.tt_ab_switch?.special_device_list_for_mp4?.contains(model) ?: return
        Logger2.info(TAG, "setMp4OffsetInSomeOppoDevices::isNeed:${isNeed},list=${ConfigManager.getConfigPref()?.get()?.tt_ab_switch?.special_device_list_for_mp4}")
        if (isNeed) {
            val lp = binding.videoView.layoutParams as? ViewGroup.MarginLayoutParams
            // A negative end margin of 16 dp, converted to pixels, shifts the video's end edge 16
            // dp past its parent.
            lp?.marginEnd = -(16.dp2pxInt)
            binding.videoView.layoutParams = lp
        }
    }

    override fun showEffect() {
        // With no data, the error is tracked and the method returns before super.showEffect, so no
        // base playback starts.
        if(mData == null){
            // 数据异常,直接打点
            GiftTracker.trackGiftSend(
                "/gift/effect/error",
                currentPageId,
                mData,
                error = "send = null",
                tag = TAG
            )
            return
        }
        super.showEffect()
        Logger2.info(TAG,"showEffect:: ${mData?.effect?.mp4EffectAbsPath} ")

        // An empty MP4 path is tracked and stopRunnable is posted with no delay, ending the
        // effect.
        if (mData?.effect?.mp4EffectAbsPath .isStrictEmpty()) {
            // 数据异常,直接打点
            GiftTracker.trackGiftSend(
                "/gift/effect/error",
                currentPageId,
                mData,
                error = "mData?.effect?.mp4EffectAbsPath.isStrictEmpty()",
                tag = TAG
            )

            // 数据异常,异常退出
            postStopRunnable(0)
            return
        }

        // 延迟显示SVG的时间
        val svgaShowTS = (ConfigManager.getModuleConfigPref().get() as AppConfiguration?)?.announcement_effect_cfg?.svga_enter_ts ?: 7820L

        // The 20-second cap is posted after the listeners are set, so it counts from when this
        // coroutine runs, not from when showEffect was called.
        viewScope.launchSafe{
            binding.videoView.setVideoFromUri(Globals.AppContext.applicationContext, Uri.parse(mData?.effect?.mp4EffectAbsPath))
            binding.videoView.setErrorListener(GiftTransparentVideoListener(this@GiftEffectOfficialAnnouncementView))
            binding.videoView.setOnVideoEndedListener {
                Logger2.info(TAG,"OnVideoEnd ::")
                postStopRunnable(0)
            }
            // 兜底：MP4不回调或播放时间太长时，到达最长时间后停止
            postStopRunnable(MP4_LONGEST_DURATION)
        }

        // The SVGA stage is scheduled on mHandler separately from the video, after svgaShowTS ms
        // (7820 when the config has no value).
        mHandler.postDelayed({
            mData?.let {
                it.effect?.dynamicImageKeyList = arrayOf("left_avatar2", "right_avatar2", "name1")
            }

            // Missing fields become empty strings, so the three arrays below always have three
            // entries.
            val official_announcement_gift_txt = mData?.officialAnnouncementGiftTxt ?: ""
            val official_announcement_left_avatar = mData?.officialAnnouncementLeftAvatar ?: ""
            val official_announcement_right_avatar = mData?.officialAnnouncementRightAvatar ?: ""

            // The arrays line up by index with dynamicImageKeyList. Index 0 fills "left_avatar2"
            // with the left avatar, and index 2 fills "name1" with the gift text, setup 1 and the
            // 10 dp dark paint. Indices 0 and 1 get setup 0 and default paints.
            val imageUrls = arrayOf(official_announcement_left_avatar, official_announcement_right_avatar, official_announcement_gift_txt)
            mData?.effect?.dynamicImageUrlList = imageUrls

            // 第3项为动态文本
            mData?.effect?.dynamicSetups = intArrayOf(0,0, 1)

            // 头像显示为圆形
            mData?.effect?.userCircleImage = true

            // 动态文本的画笔
            val text = TextPaint().apply {
                color = Color.parseColor("#3C3A68")
                textSize = 10.dp2pxInt.toFloat()
            }

            mData?.effect?.dynamicTextPaintList = arrayListOf(TextPaint(), TextPaint(), text)

            // The absolute file path takes precedence. The asset name is used only when the path
            // is empty, so a path whose file is missing is tracked and logged with no asset
            // fallback.
            if (mData?.effect?.svgaEffectAbsPath.isStrictEmpty().not()) {
                val file = File(mData?.effect?.svgaEffectAbsPath ?: return@postDelayed)
                if (file.exists()) {
                    binding.effectView.showEffectWithFile(
                        file,
                        mData?.effect?.dynamicImageKeyList,
                        mData?.effect?.dynamicImageUrlList,
                        mData?.effect?.dynamicTextPaintList,
                        mData?.effect?.dynamicSetups ?: IntArray(0),
                        mData?.effect?.userCircleImage,
                        svgaCallBack,
                    )
                } else {
                    GiftTracker.trackGiftSend(
                        "/gift/effect/error",
                        currentPageId,
                        mData,
                        error = "svgaFile not exist filePath=${mData?.effect?.svgaEffectAbsPath}",
                        tag = TAG
                    )
                    GiftModule.getLogger().e(TAG, "showEffect:: svgaFile not exist filePath=${mData?.effect?.svgaEffectAbsPath}")
                }
            } else if(mData?.effect?.svgaName.isStrictEmpty().not()){
                // The parameter order differs from showEffectWithFile: userCircleImage comes
                // before dynamicSetups here.
                binding.effectView.showEffectWithAsset(
                    mData?.effect?.svgaName!!,
                    mData?.effect?.dynamicImageKeyList,
                    mData?.effect?.dynamicImageUrlList,
                    mData?.effect?.dynamicTextPaintList,
                    mData?.effect?.userCircleImage,
                    mData?.effect?.dynamicSetups ?: IntArray(0),
                    svgaCallBack
                )
            }
        }, svgaShowTS)
    }

    /**
     * Only onError adds behaviour, a tracking event. onStop does nothing, and the other overrides
     * just call the interface defaults.
     */
    private val svgaCallBack = object : IEffectView.EffectCallback {
        override fun onStart() {
            super.onStart()
        }

        override fun onProgress(frame: Int, percentage: Double) {
            super.onProgress(frame, percentage)
        }

        override fun onFinished() {
            super.onFinished()
        }

        override fun onStop() {
        }

        override fun onError(detail: String) {
            super.onError(detail)
            // 当发生错误时打点
            GiftTracker.trackGiftSend(
                "/gift/effect/error",
                currentPageId,
                mData,
                error = "GiftEffectSvgaView::onLoadError, detail=$detail",
                tag = TAG
            )
        }

        override fun onAttachView(rewardEffectsView: IEffectView) {
            super.onAttachView(rewardEffectsView)
        }
    }

    /**
     * Stops the base effect first, then the MP4 player and the SVGA view.
     */
    override fun stopEffect() {
        super.stopEffect()
        binding.videoView.stop()
        binding.effectView.stopEffect()
    }

    /**
     * Holds the effect view so that its reports can use its page id, data and TAG.
     */
    private class GiftTransparentVideoListener(private val view: GiftEffectOfficialAnnouncementView) : GiftTransparentVideoViewV2.VideoListener {
        override fun onVideoSizeChanged(videoWidth: Int, videoHeight: Int) {
            // Either dimension odd is reported: 721x1280 is tracked because 721 is odd, while
            // 720x1280 is not.
            if (videoWidth % 2 != 0 || videoHeight % 2 != 0) {
                GiftTracker.trackGiftSend(
                    "/gift/effect/error",
                    view.currentPageId,
                    view.mData,
                    error = "videoWith or videoHeight is oddNumber, videoWidth=$videoWidth,videoHeight=$videoHeight",
                    tag = view.TAG
                )
            }
        }

        /**
         * A video error is only tracked; playback end still depends on the end listener or the
         * 20-second cap.
         */
        override fun onError(msg: String) {
            GiftTracker.trackGiftSend(
                "/gift/effect/error",
                view.currentPageId,
                view.mData,
                error = "setVideoFromUri error, detail=$msg",
                tag = view.TAG
            )
        }
    }
}
