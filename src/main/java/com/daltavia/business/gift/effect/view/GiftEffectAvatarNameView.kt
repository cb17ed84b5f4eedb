/*
 * Plays a gift effect that combines a transparent MP4 video with an SVGA animation whose avatar
 * and name slots are filled from the gift-send data. After setData stores the maximum duration,
 * showEffect starts the video on a coroutine scope. After a configured delay it also hands the
 * SVGA view parallel lists of slot keys, image URLs or texts, setup types and text paints, all
 * built from that record. When only an SVGA is available it plays alone, and with neither asset
 * the effect is stopped at once. Every ending goes through postStopRunnable, which keeps a single
 * pending stop on the inherited handler, while showEffectSync lets a caller block on the shared
 * lock as the effect runs on the main thread.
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
import app.coroutine2.Globals.AppContext
import com.cydanix.core.common.data.gift.GiftSend
import com.daltavia.business.gift.effect.databinding.GiftEffectOfficialAnnouncementViewBinding
import com.daltavia.core.common.kotlin_ext.launchSafe
import com.daltavia.core.uikit.view.effect.IEffectView
import com.daltavia.core.uikit.view.gtv.GiftTransparentVideoViewV2
import app.util.dpToPx as dp2pxInt
import app.config6.ConfigManager
import app.util.dpToPx
import feature.gift.GiftModule
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import app.log4.info
import app.scheduling.MainDispatcher
import app.text.isNullish as isStrictEmpty
import gift.tracking.GiftTracker

/**
 * 礼物特效：MP4视频叠加头像昵称SVGA
 */
class GiftEffectAvatarNameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GiftBaseEffectCommon(context, attrs, defStyleAttr) {

    /**
     * Maximum duration read from the gift's local properties in setData, 0 when absent; it raises
     * both the playback cap and the synchronous wait timeout.
     */
    private var videoMaxDuration: Long = 0L

    private val TAG: String = "GiftEffectAvatarNameView"

    /**
     * The getter ignores the backing field and returns the current epoch milliseconds as a string,
     * so each tracking call gets a fresh value.
     */
    private var pageId: String = ""
        get() = System.currentTimeMillis().toString()

    /**
     * Floor for the playback cap: 25 seconds, i.e. 25000 ms.
     */
    private val MP4_LONGEST_DURATION: Long = TimeUnit.SECONDS.toMillis(25L)

    /**
     * Inflated and attached to this view during construction; property initializers run in
     * declaration order, so it already exists when the init block below adjusts the video margins.
     */
    private var _binding: GiftEffectOfficialAnnouncementViewBinding? =
        GiftEffectOfficialAnnouncementViewBinding.inflate(LayoutInflater.from(context), this, true)

    private val binding: GiftEffectOfficialAnnouncementViewBinding
        get() = _binding!!

    init {
        // 针对特定设备的动画偏差设置
        setMp4OffsetInSomeOppoDevices()
    }

    // 优先使用宿主的lifecycleScope
    private fun getViewScope(): CoroutineScope {
        // Falls back to a new main-thread scope with a SupervisorJob when the context isn't a
        // LifecycleOwner; that scope is tied to no lifecycle and is created anew on each call.
        return (context as? LifecycleOwner)?.lifecycleScope
            ?: CoroutineScope(Dispatchers.Main + SupervisorJob())
    }

    private fun setMp4OffsetInSomeOppoDevices() {
        val model = Build.MODEL
        info(TAG, "setMp4OffsetInSomeOppoDevices::model:$model")
        // Any null link in the config chain returns early without the second log; otherwise isNeed
        // is true only when Build.MODEL exactly equals a listed entry.
        val isNeed = ConfigManager.getConfigPref()
            ?.get()
            ?.tt_ab_switch
            ?.special_device_list_for_mp4
            ?.any { it == model }
            ?: return
        info(
            TAG,
            "setMp4OffsetInSomeOppoDevices::isNeed:$isNeed,list=${ConfigManager.getConfigPref()?.get()?.tt_ab_switch?.special_device_list_for_mp4}"
        )
        if (isNeed) {
            // A negative end margin of 16 dp pulls the video past the view's end edge.
            val params = binding.videoView.layoutParams as? ViewGroup.MarginLayoutParams
            params?.marginEnd = -dp2pxInt(16)
            binding.videoView.layoutParams = params
        }
    }

    /**
     * Picks the larger of the configured maximum and 25000 ms: a max of 10000 gives 25000, a max
     * of 30000 gives 30000.
     */
    private val maxPlayDuration: Long
        get() = if (videoMaxDuration <= MP4_LONGEST_DURATION) MP4_LONGEST_DURATION else videoMaxDuration

    override fun <T : GiftSend> setData(data: T?) {
        super.setData(data)
        // Read from mData after the superclass call; a missing effect or property yields 0.
        videoMaxDuration = mData?.effect?.giftLocalProperties?.max_duration ?: 0L
    }

    override fun showEffect() {
        // Without data, only the error is reported and nothing is scheduled, so no stop is posted
        // from here.
        if (mData == null) {
            GiftTracker.trackGiftSend(
                "/gift/effect/error",
                pageId,
                mData,
                error = "send = null",
                tag = TAG
            )
            return
        }
        super.showEffect()
        info(TAG, "showEffect:: ${mData?.effect?.mp4EffectAbsPath} ")
        if (!mData?.effect?.mp4EffectAbsPath.isStrictEmpty()) {
            // Video setup runs inside a coroutine while the SVGA below is scheduled on the handler
            // right away, so the two start independently; the cap posted at the end of this block
            // is replaced by the 0 ms stop when the video ends, since postStopRunnable keeps only
            // one pending stop.
            getViewScope().launchSafe {
                binding.videoView.setVideoFromUri(
                    AppContext.getContext(),
                    Uri.parse(mData?.effect?.mp4EffectAbsPath)
                )
                binding.videoView.setErrorListener(VideoPlaybackListener(this@GiftEffectAvatarNameView))
                binding.videoView.setOnVideoEndedListener {
                    info(TAG, "OnVideoEnd ::")
                    postStopRunnable(0L)
                }
                postStopRunnable(maxPlayDuration)
            }
            // The SVGA overlay is delayed by svga_start_ms so it can start at a chosen point of
            // the video; 0 when not configured.
            val requestMsec = mData?.effect?.giftLocalProperties?.svga_start_ms ?: 0L
            showAvatarNickNameSvga(requestMsec)
        } else {
            // 不显示mp4动画，可以使用头像昵称
            if (!mData?.effect?.svgaEffectAbsPath.isStrictEmpty()) {
                // SVGA-only mode starts the overlay at once and caps it with maxPlayDuration;
                // svgaCallBack.onStop may end it sooner.
                showAvatarNickNameSvga(0L)
                postStopRunnable(maxPlayDuration)
            } else {
                // 异常情况显示方式
                GiftTracker.trackGiftSend(
                    "/gift/effect/error",
                    pageId,
                    mData,
                    error = "mData?.effect?.mp4EffectAbsPath.isStrictEmpty()",
                    tag = TAG
                )
                // Neither asset path is set, so the effect is ended on the next handler pass.
                postStopRunnable(0)
            }
        }
    }

    override fun showEffectSync(timeOut: Long) {
        // Blocks the calling thread on the shared lock while showEffect runs on the main thread.
        // The timeout is raised to at least videoMaxDuration and multiplied by the counter value
        // read before it is incremented; for example timeOut 5000, max 8000 and count 2 wait up to
        // 16000 ms. A product of 0 makes Object.wait wait until notified. Afterwards the counter
        // is decremented, and stopEffect is posted to the main thread only when it ends at 1.
        GiftModule.getGiftModule().i(TAG, "showEffectSync::id= ${this.hashCode()} start count=${mCount.get()}")
        var finalTimeOut = timeOut
        if (finalTimeOut < videoMaxDuration) {
            finalTimeOut = videoMaxDuration
        }
        GiftModule.getGiftModule().i(TAG, "showEffectSync  ::id= ${this.hashCode()} timeOut $finalTimeOut")
        synchronized(lock) {
            MainDispatcher.runOnMain { showEffect() }
            (lock as Object).wait(finalTimeOut * (mCount.getAndIncrement()))
            GiftModule.getGiftModule().i(TAG, "showEffectSync:: id= ${this.hashCode()} stop count=${mCount.decrementAndGet()}")
            if (mCount.get() == 1) {
                MainDispatcher.runOnMain { stopEffect() }
            }
        }
    }

    /**
     * Stops the video and the SVGA view after the superclass stop logic.
     */
    override fun stopEffect() {
        super.stopEffect()
        binding.videoView.stop()
        binding.effectView.stopEffect()
    }

    /**
     * Shared by both SVGA start paths in showAvatarNickNameSvga.
     */
    private val svgaCallBack = object : IEffectView.EffectCallback {
        override fun onError(detail: String) {
            super.onError(detail)
            GiftTracker.trackGiftSend(
                "/gift/effect/error",
                pageId,
                mData,
                error = "GiftEffectAvatarNameView::onLoadError, detail=$detail",
                tag = TAG
            )
        }

        override fun onStop() {
            // Only in SVGA-only mode does the end of the animation end the whole effect; with a
            // video, the video end or the cap decides. This ending is also reported under the
            // error path.
            if (mData?.effect?.mp4EffectAbsPath.isStrictEmpty() && !mData?.effect?.svgaEffectAbsPath.isStrictEmpty()) {
                postStopRunnable(0)
                GiftTracker.trackGiftSend(
                    "/gift/effect/error",
                    pageId,
                    mData,
                    error = "GiftEffectAvatarNameView::onSvgaAnimalFinished",
                    tag = TAG
                )
            }
        }
    }

    /**
     * Runs on the handler after requestMsec and writes four index-aligned arrays into the effect
     * record: slot keys, values, setup types and text paints. Slots 0 and 1 are avatars with setup
     * 0 and blank paints; text slots use setup 1 and the shared paint. With
     * show_nickname_in_effect set and default keys, keys are [left_avatar, right_avatar,
     * left_name, right_name], setups [0,0,1,1] and values the two avatars then the two nicknames.
     * An official announcement without nicknames adds only left_name, holding
     * officialAnnouncementGiftTxt, giving setups [0,0,1].
     */
    private fun showAvatarNickNameSvga(requestMsec: Long) {
        val isOfficialAnnouncementGift = mData?.officialAnnouncementGift == true
        GiftModule.getGiftModule().i(TAG, "showAvatarNickNameSvga :$requestMsec  isOfficialAnnouncementGift:$isOfficialAnnouncementGift")
        mHandler.postDelayed({
            val localProperties = mData?.effect?.giftLocalProperties
            val fromAvatarKey: String
            val toAvatarKey: String
            val fromNameKey: String
            val toNameKey: String
            val isShowNickName: Boolean
            // A missing key override falls back to its default slot name; with no local properties
            // at all, all four keys are blank and nicknames are off.
            if (localProperties != null) {
                fromAvatarKey = localProperties.key_left_avatar ?: "left_avatar"
                toAvatarKey = localProperties.key_right_avatar ?: "right_avatar"
                fromNameKey = localProperties.key_left_name ?: "left_name"
                toNameKey = localProperties.key_right_name ?: "right_name"
                isShowNickName = localProperties.show_nickname_in_effect
            } else {
                fromAvatarKey = ""
                toAvatarKey = ""
                fromNameKey = ""
                toNameKey = ""
                isShowNickName = false
            }

            val imageKeys =
                mutableListOf(
                    fromAvatarKey,
                    toAvatarKey
                )
            if (isShowNickName) {
                imageKeys.add(fromNameKey)
                imageKeys.add(toNameKey)
            } else if (isOfficialAnnouncementGift) {
                imageKeys.add(fromNameKey)
            }
            mData?.effect?.dynamicImageKeyList = imageKeys.toTypedArray()

            // Official announcements take their avatars from dedicated fields instead of the
            // member and target; the nicknames are the same in both branches.
            val (fromAvatarUrl, toAvatarUrl, fromName, toName) = if (isOfficialAnnouncementGift) {
                listOf(
                    mData?.officialAnnouncementLeftAvatar ?: "",
                    mData?.officialAnnouncementRightAvatar ?: "",
                    mData?.member?.nickname ?: "",
                    mData?.target?.nickname ?: "",
                )
            } else {
                listOf(
                    mData?.member?.avatar ?: "",
                    mData?.target?.avatar ?: "",
                    mData?.member?.nickname ?: "",
                    mData?.target?.nickname ?: "",
                )
            }

            val imageUrls = mutableListOf(
                fromAvatarUrl,
                toAvatarUrl,
            )
            if (isShowNickName) {
                imageUrls.add(fromName)
                imageUrls.add(toName)
            } else if (isOfficialAnnouncementGift) {
                // For an announcement, the single text slot carries the announcement text rather
                // than a nickname, so fromName and toName are not used on this branch.
                imageUrls.add(mData?.officialAnnouncementGiftTxt ?: "")
            }
            mData?.effect?.dynamicImageUrlList = imageUrls.toTypedArray()

            val imageSetups = mutableListOf(
                0, 0
            )
            if (isShowNickName) {
                imageSetups.add(1)
                imageSetups.add(1)
            } else if (isOfficialAnnouncementGift) {
                imageSetups.add(1)
            }
            mData?.effect?.dynamicSetups = imageSetups.toIntArray()

            mData?.effect?.userCircleImage = true

            val textPaint = TextPaint().apply {
                val textColor = mData?.effect?.giftLocalProperties?.text_color
                // Text color defaults to white; an unparseable text_color is caught and also
                // yields white.
                var parsedColor = Color.parseColor("#FFFFFF")
                if (!textColor.isStrictEmpty()) {
                    parsedColor = try {
                        Color.parseColor(textColor)
                    } catch (_: Throwable) {
                        Color.parseColor("#FFFFFF")
                    }
                }
                color = parsedColor
                val textSizeAndroid = mData?.effect?.giftLocalProperties?.text_size_android ?: 8f
                // A missing, zero or negative size uses 8 dp; for example text_size_android 12
                // gives dpToPx(12).
                textSize = dpToPx(if (textSizeAndroid <= 0f) 8f else textSizeAndroid).toFloat()
            }

            val textPaints = arrayListOf(
                TextPaint(), TextPaint()
            )
            if (isShowNickName) {
                textPaints.add(textPaint)
                textPaints.add(textPaint)
            } else if (isOfficialAnnouncementGift) {
                textPaints.add(textPaint)
            }
            mData?.effect?.dynamicTextPaintList = textPaints

            // A downloaded SVGA file takes precedence over a bundled asset; a set path whose file
            // is missing stops the effect at once instead of trying the asset.
            if (!mData?.effect?.svgaEffectAbsPath.isStrictEmpty()) {
                val svgaEffectAbsPath = mData?.effect?.svgaEffectAbsPath
                if (svgaEffectAbsPath != null) {
                    val svgaFile = File(svgaEffectAbsPath)
                    if (svgaFile.exists()) {
                        binding.effectView.showEffectWithFile(
                            svgaFile,
                            dynamicImageKeys = mData?.effect?.dynamicImageKeyList,
                            dynamicImageUrls = mData?.effect?.dynamicImageUrlList,
                            dynamicTextPaintList = mData?.effect?.dynamicTextPaintList,
                            setupTypes = mData?.effect?.dynamicSetups ?: IntArray(0),
                            userCircleImage = mData?.effect?.userCircleImage,
                            callback = svgaCallBack
                        )
                    } else {
                        GiftTracker.trackGiftSend(
                            "/gift/effect/error",
                            pageId,
                            mData,
                            error = "svgaFile not exist filePath=${mData?.effect?.svgaEffectAbsPath}",
                            tag = TAG
                        )
                        GiftModule.getGiftModule().e(TAG, "showEffect:: svgaFile not exist filePath=${mData?.effect?.svgaEffectAbsPath}")
                        postStopRunnable(0L)
                    }
                }
            } else {
                // With no file path, the bundled asset named svgaName is used; if that is also
                // empty, no SVGA plays.
                val svgaName = mData?.effect?.svgaName
                if (!svgaName.isStrictEmpty()) {
                    binding.effectView.showEffectWithAsset(
                        assetsName = mData?.effect?.svgaName!!,
                        dynamicImageKeys = mData?.effect?.dynamicImageKeyList,
                        dynamicValues = mData?.effect?.dynamicImageUrlList,
                        dynamicTextPaintList = mData?.effect?.dynamicTextPaintList,
                        userCircleImage = mData?.effect?.userCircleImage,
                        setupTypes = mData?.effect?.dynamicSetups ?: IntArray(0),
                        callback = svgaCallBack
                    )
                }
            }
        }, requestMsec)
    }

    /**
     * Removing first leaves at most one pending stop, so each call replaces the previous deadline;
     * for example, the 0 ms call on video end overrides an earlier 25000 ms cap.
     */
    private fun postStopRunnable(duration: Long) {
        mHandler.removeCallbacks(stopRunnable)
        mHandler.postDelayed(stopRunnable, duration)
    }

    private class VideoPlaybackListener(val view: GiftEffectAvatarNameView) : GiftTransparentVideoViewV2.ErrorListener {
        override fun onVideoSizeChanged(videoWidth: Int, videoHeight: Int) {
            // Success is reported only when both dimensions are even; an odd width or height is
            // reported as an error, but playback is not stopped here.
            if (videoWidth % 2 == 0 && videoHeight % 2 == 0) {
                // 视频显示成功事件埋点
                GiftTracker.trackGiftSend(
                    "/gift/effect/showSuccess/GiftEffectAvatarNameView",
                    view.pageId,
                    view.mData,
                    tag = view.TAG
                )
            } else {
                GiftTracker.trackGiftSend(
                    "/gift/effect/error",
                    view.pageId,
                    view.mData,
                    error = "videoWith or videoHeight is oddNumber, videoWidth=$videoWidth,videoHeight=$videoHeight",
                    tag = view.TAG
                )
            }
        }

        /**
         * The failure is only reported; this listener does not stop the effect itself.
         */
        override fun onError(msg: String) {
            GiftTracker.trackGiftSend(
                "/gift/effect/error",
                view.pageId,
                view.mData,
                error = "setVideoFromUri error, detail=$msg",
                tag = view.TAG
            )
        }
    }

}
