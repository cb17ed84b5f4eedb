/*
 * Plays a gift effect from a local MP4 path in a transparent video view and limits how long it
 * runs. showEffect checks mData, starts playback in a coroutine, sets mount-effect volume from a
 * stored preference, and wires result and end listeners that report to GiftTracker. It also arms a
 * 20-second timeout. The end listener and the timeout both go through postStopRunnable. The init
 * block inflates the binding before the device margin change, because that change reads the
 * binding.
 */
package com.daltavia.business.gift.effect.view

import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.util.dpToPx as dp2pxInt
import app.config6.ConfigManager
import app.coroutine2.Globals.AppContext
import app.log4.Logger2
import app.storage4.KvStoreManager
import app.text.isNullish
import com.daltavia.business.gift.effect.databinding.GiftSuperEffectMp4Binding
import com.daltavia.core.common.kotlin_ext.launchSafe
import com.daltavia.core.uikit.view.gtv.GiftTransparentVideoViewV2
import gift.tracking.GiftTracker
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class GiftEffectMp4View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GiftBaseEffectCommon(context, attrs, defStyleAttr) {
    val TAG: String = "GiftEffectMp4View"
    private var _binding: GiftSuperEffectMp4Binding? = null
    /**
     * Throws if read while _binding is null; init assigns it before anything else uses it, and
     * nothing here clears it.
     */
    private val binding get() = _binding!!

    init {
        _binding = GiftSuperEffectMp4Binding.inflate(
            LayoutInflater.from(context),
            this,
            true)
        setMp4OffsetInSomeOppoDevices()

    }

    private var pageId: String = ""
    /**
     * Each read returns the current epoch time in milliseconds as text, so separate tracker calls
     * for one playback can carry different page values.
     */
    private val currentPageId: String get() = System.currentTimeMillis().toString()


    /**
     * Uses the host's lifecycle scope when the context is a LifecycleOwner; otherwise each access
     * builds a new main-thread scope with a SupervisorJob.
     */
    private val viewScope: CoroutineScope
        get() = ((this.context as? LifecycleOwner)?.lifecycleScope
			?: CoroutineScope(Dispatchers.Main + SupervisorJob()))


    /** MP4特效最长播放时间（单位：毫秒），超时后立即停止，防止播放卡住 */
    private val MP4_LONGEST_DURATION = TimeUnit.SECONDS.toMillis(20)

    /**
     * Removing first keeps at most one pending stopRunnable, so a later call replaces an earlier
     * delay: if a video ends at 8 s, postStopRunnable(0) drops the pending 20000 ms post.
     */
    private fun postStopRunnable(delayMillis: Long) {
        mHandler.removeCallbacks(stopRunnable)
        mHandler.postDelayed(stopRunnable, delayMillis)
    }

    /**
     * Applies an end margin of -16 dp to the video view only when Build.MODEL exactly equals an
     * entry in the configured device list; with no list it returns unchanged.
     */
    private fun setMp4OffsetInSomeOppoDevices() {
        val model = Build.MODEL
        Logger2.info(TAG, "setMp4OffsetInSomeOppoDevices::model:$model")
        val list =
            ConfigManager.getConfigPref().get()?.tt_ab_switch?.special_device_list_for_mp4 ?: return
        val isNeed = list.any {
            it == model
        }
        Logger2.info(TAG, "setMp4OffsetInSomeOppoDevices::isNeed:$isNeed,list=${ConfigManager.getConfigPref().get()?.tt_ab_switch?.special_device_list_for_mp4}")
        if (isNeed) {
            binding.videoView.layoutParams = (binding.videoView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                marginEnd = -dp2pxInt(16)
            }
        }
    }

    override fun showEffect() {
        // With no data the error is tracked and the base showEffect is never called, so nothing is
        // shown or scheduled.
        if (mData == null) {
            GiftTracker.trackGiftSend(
                apmEvent = "/gift/effect/error",
                page = currentPageId,
                send = mData,
                error = "send = null",
                tag = TAG
            )
            return
        }
        super.showEffect()
        Logger2.info(TAG, "showEffect:: ${mData?.effect?.mp4EffectAbsPath} ")
        if (!mData?.effect?.mp4EffectAbsPath.isNullish()) {
            viewScope.launchSafe {
                binding.videoView.setVideoFromUri(AppContext.applicationContext, Uri.parse(mData?.effect?.mp4EffectAbsPath))
                // Only mount effects read the voice preference, which is on when unset; other
                // effects keep the video view's current volume state.
                if (mData?.isMountEffect == true) {
                    // 坐骑特效按设置决定是否播放声音
                    val isMountVoiceOpen: Boolean =
                        KvStoreManager.store.getBoolean("PREF_KEY_PUBLIC_LIVE_IS_MOUNT_VOICE_ON", true)
                    Logger2.info(
                        TAG,
                        "playMount  mp4EffectPath:${mData?.effect?.mp4EffectAbsPath},id:${mData?.gift?.id},isMountVoiceOpen:$isMountVoiceOpen"
                    )
                    if (isMountVoiceOpen) {
                        binding.videoView.resumeVolume()
                    } else {
                        binding.videoView.mute()
                    }
                }
                binding.videoView.setErrorListener(object : GiftTransparentVideoViewV2.VideoStateListener {
                    override fun onSuccess(videoWidth: Int, videoHeight: Int) {
                        // Odd dimensions are tracked as an error while playback goes on; 720x1280
                        // counts as success, 721x1280 as an error.
                        if (videoWidth % 2 == 0 && videoHeight % 2 == 0) {
                            GiftTracker.trackGiftSend(
                                apmEvent = "/gift/effect/showSuccess/GiftEffectMp4View",
                                page = currentPageId,
                                send = mData,
                                tag = TAG
                            )
                        } else {
                            GiftTracker.trackGiftSend(
                                apmEvent = "/gift/effect/error",
                                page = currentPageId,
                                send = mData,
                                error = "videoWith or videoHeight is oddNumber, videoWidth=$videoWidth,videoHeight=$videoHeight",
                                tag = TAG
                            )
                        }
                        ttLog(TAG, "onSuccess::videoWidth=${videoWidth},videoHeight=${videoHeight}")
                    }

                    override fun onError(msg: String) {
                        GiftTracker.trackGiftSend(
                            apmEvent = "/gift/effect/error",
                            page = currentPageId,
                            send = mData,
                            error = "setVideoFromUri error, detail=$msg",
                            tag = TAG
                        )
                        ttLog(TAG, "onError::msg=$msg")
                    }
                })
                // A natural end replaces the pending timeout and stops at once.
                binding.videoView.setOnVideoEndedListener {
                    Logger2.info(TAG, "OnVideoEnd ::")
                    ttLog(TAG, "OnVideoEnd::")
                    postStopRunnable(0)
                }
                // Posted after the listeners, this caps playback at 20000 ms if the end callback
                // never fires.
                postStopRunnable(MP4_LONGEST_DURATION)
            }
        } else {
            GiftTracker.trackGiftSend(
                apmEvent = "/gift/effect/error",
                page = currentPageId,
                send = mData,
                error = "mData?.effect?.mp4EffectAbsPath.isStrictEmpty()",
                tag = TAG
            )
            // An empty path skips playback and stops immediately.
            postStopRunnable(0)
        }
    }

    override fun stopEffect() {
        super.stopEffect()
        binding.videoView.stop()
    }

}
