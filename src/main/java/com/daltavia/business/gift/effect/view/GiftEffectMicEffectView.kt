/*
 * Plays a gift effect that flies a gift image from the position mListener reports for mData.member
 * to each target mic seat, then plays an mp4 or svga effect over each seat, and removes itself
 * once every seat has reported done. showEffect starts the chain. loadBmp gets the image from a
 * local png or the gift icon URL, showMicEffect asks mListener for the start point and seat
 * positions, and addMicEffectView sets up one overlay per seat. playVideo and playSvga each finish
 * through a callback guarded by a local flag and a 20-second timeout. Every early failure, and the
 * last seat finishing, go to onDestroy.
 */
package com.daltavia.business.gift.effect.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.gift.util.BackgroundExecutor
import app.image2.ImageLoader
import app.text.isNullish
import app.util.dpToPx
import com.cydanix.core.common.data.gift.GiftSend
import com.cydanix.core.common.data.gift.MicPositionInfo
import com.cydanix.core.common.data.member.Member
import com.daltavia.core.common.kotlin_ext.launchSafe
import com.daltavia.core.uikit.view.effect.EffectView
import com.daltavia.core.uikit.view.effect.IEffectView
import com.daltavia.core.uikit.view.gtv.GiftTransparentVideoViewV2
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * 礼物麦上的特效 View
 *
 *  设计思路:
 *      1o 加载 bitmap
 *      2o 筛选麦位
 *      3o 为麦位添加播放 view [EffectView / GiftTransparentVideoViewV2]
 *      4o 从起点向每个麦位播放飞行动画
 *      5o 飞行动画结束后播放麦位 view
 *      6o 最后一个麦位 view 播放完成 -> 调用 onDestroy
 *
 */
class GiftEffectMicEffectView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : GiftBaseEffectCommon(context, attrs, defStyleAttr) {

    /**
     * Sets up one seat and reports index through cb when that seat is done. mp4 is chosen over
     * svga when both paths are set. With neither, only the star flight to the seat's raw position
     * runs and cb fires when it lands, so no child view is added.
     */
    private fun addMicEffectView(index: Int, micPositionInfo: MicPositionInfo, bitmap: Bitmap, startPoint: PointF, cb: (index: Int) -> Unit) {
        val micPosition = micPositionInfo.position
        // A seat without a position counts as finished at once, so the caller's count can still
        // reach the list size.
        if (micPosition == null) {
            log("addMicEffectView micPosition:$index position == null")
            cb(index)
            return
        }
        val mp4EffectAbsPath = mData?.effect?.mp4EffectAbsPath
        val hasMp4 = !isNullish(mp4EffectAbsPath)

        val svgaEffectAbsPath = mData?.effect?.svgaEffectAbsPath
        val hasSvga = !isNullish(svgaEffectAbsPath)

        log("addMicEffectView hasMp4:$hasMp4 hasSvga:$hasSvga")

        // Evaluates to the overlay view, or to null in the fly-only branch. There the elvis return
        // stops setup, because cb is already wired to that flight.
        val view = when {
            hasMp4 -> {
                GiftTransparentVideoViewV2(context)
            }
            hasSvga -> {
                EffectView(context)
            }
            else -> {
                log("addMicEffectView hasMp4:$hasMp4 hasSvga:$hasSvga")
                app.animation.star.StarFlyAnimator.startFly(this@GiftEffectMicEffectView, bitmap, startPoint, micPosition) {
                    cb(index)
                }
                null
            }
        } ?: return
        // Debug-only tint that shows the overlay bounds. The video view is set opaque instead of
        // taking a background color.
        if (DEBUG) {
            if (view is GiftTransparentVideoViewV2) {
                view.isOpaque = true
            } else {
                view.setBackgroundColor(Color.parseColor("#99FF0000"))
            }
        }

        // The overlay is twice the seat size. A seat reported with zero or negative size falls
        // back to 68dp on that axis.
        var displayWidth = micPositionInfo.width * 2
        var displayHeight = micPositionInfo.height * 2
        if (displayWidth <= 0) displayWidth = dpToPx(68)
        if (displayHeight <= 0) displayHeight = dpToPx(68)
        // Shifts the top-left so the enlarged overlay stays centred on the seat. For example, a
        // 50px-wide seat at x=200 gets a 100px overlay at x = 200 - (100 - 50) / 2 = 175.
        val x = (micPosition.x - (displayWidth - micPositionInfo.width) / 2)
        val y = (micPosition.y - (displayHeight - micPositionInfo.height) / 2)
        log("addMicEffectView micPosition:$index width:$displayWidth height:$displayHeight, x:$x y:$y, originX:${micPosition.x} originY:${micPosition.y}")

        // Only the size goes into the layout params; placement comes from the x and y set below,
        // not from margins.
        view.layoutParams = ViewGroup.MarginLayoutParams(
                displayWidth,
                displayHeight
        )
        view.x = x
        view.y = y

        addView(view)

        // The flight target is the top-left of a 68dp box centred on the seat. With a 100px seat
        // and 68dp = 136px, endPoint.x = x + (100 - 136) / 2 = x - 18.
        val endPoint = PointF()
        endPoint.x = micPosition.x + (micPositionInfo.width - dpToPx(68)) / 2
        endPoint.y = micPosition.y + (micPositionInfo.height - dpToPx(68)) / 2
        // The overlay stays idle until the flight lands. Then the matching player runs and its
        // completion forwards to cb; view can only be one of these two types here.
        app.animation.star.StarFlyAnimator.startFly(this@GiftEffectMicEffectView, bitmap, startPoint, endPoint) {
            when (view) {
                is GiftTransparentVideoViewV2 -> {
                    playVideo(view) {
                        cb(index)
                    }
                }
                is EffectView -> {
                    playSvga(view) {
                        cb(index)
                    }
                }
            }
        }
    }

    /**
     * Video children are stopped and released on BackgroundExecutor, with any Throwable logged,
     * not thrown. The view is removed from its parent right away on the calling thread, without
     * waiting for that release.
     */
    private fun destroyView() {
        BackgroundExecutor.execute {
            try {
                // 释放麦位视频特效
                val childCount = childCount
                repeat(childCount.inc()) {
                    val view = getChildAt(it)
                    if (view is GiftTransparentVideoViewV2) {
                        view.stop()
                        view.release()
                    }
                }
            } catch (e: Throwable) {
                log("destroyView failed:${Log.getStackTraceString(e)}")
            }
        }

        val itemParent = parent
        if (itemParent is ViewGroup) {
            itemParent.removeView(this)
        }
    }

    /**
     * With a LifecycleOwner context, launched work follows its lifecycleScope and is cancelled on
     * destroy. Otherwise each read of this getter builds a fresh Main scope.
     */
    private val viewScope: CoroutineScope
        get() {
            return if (context is LifecycleOwner) {
                (context as LifecycleOwner).lifecycleScope
            } else {
                CoroutineScope(Dispatchers.Main + SupervisorJob())
            }
        }

    /**
     * Delivers the bitmap, or null, to callback once. Whichever comes first, the 5-second timeout
     * or the loader callback, wins, and hasLoadBitmap turns the later one into a no-op. The
     * timeout stays posted after a success and just returns.
     */
    private fun loadBmp(callback: (bmp: Bitmap?) -> Unit) {
        var hasLoadBitmap = false
        log("start loadBmp ..")
        // 5 秒内未加载到图片时按失败回调
        mHandler.postDelayed({
            if (hasLoadBitmap) {
                log("loadBmp.. hasLoadBitmap postDelayed")
                return@postDelayed
            }
            log("loadBmp.. finished postDelayed")
            callback(null)
            hasLoadBitmap = true
        }, 5000)

        val pngAbsPath = mData?.effect?.pngAbsPath
        // A null, blank or non-existent png path all fall through to loading the gift icon URL.
        var pngFile: File? = if (pngAbsPath == null || isNullish(pngAbsPath)) null else File(pngAbsPath)
        if (pngFile == null || !pngFile.exists()) {
            pngFile = null
        }

        if (pngFile != null) {
            ImageLoader.loadBitmapFileWithCallback(context, pngFile) {
                if (hasLoadBitmap) {
                    log("loadBmp.. hasLoadBitmap pngFile")
                    return@loadBitmapFileWithCallback
                }
                log("loadBmp.. finished pngFile")
                callback(it)
                hasLoadBitmap = true
            }
        } else {
            val iconUrl = mData?.gift?.icon_url
            ImageLoader.loadBitmapFromUrl(context, iconUrl) {
                if (hasLoadBitmap) {
                    log("loadBmp.. hasLoadBitmap icon_url")
                    return@loadBitmapFromUrl
                }
                log("loadBmp.. finished icon_url")
                callback(it)
                hasLoadBitmap = true
            }
        }
    }

    /**
     * Removing stopRunnable before posting it leaves at most one pending copy when several failure
     * paths call onDestroy. After that, destroyView tears down the children and detaches this
     * view.
     */
    fun onDestroy() {
        mHandler.removeCallbacks(stopRunnable)
        mHandler.post(stopRunnable)
        destroyView()
    }

    /**
     * Calls callback once: right away when the svga path is null or the file is missing, otherwise
     * on the first of onStop, onError or the LONGEST_DURATION timeout.
     */
    fun playSvga(view: EffectView, callback: () -> Unit) {
        var hasPlayFinish = false
        val path = mData?.effect?.svgaEffectAbsPath
        if (path == null) {
            log("svga path == null,return")
            callback()
            return
        }
        val file = File(path)
        if (!file.exists()) {
            log("svga file not exits,return")
            callback()
            return
        }
        val dynamicImageKeyList = mData?.effect?.dynamicImageKeyList
        val dynamicImageUrlList = mData?.effect?.dynamicImageUrlList
        val dynamicTextPaintList = mData?.effect?.dynamicTextPaintList
        val dynamicSetups = mData?.effect?.dynamicSetups
        val b = mData?.effect?.userCircleImage
        // When dynamicSetups is absent, a zero-filled IntArray is passed instead. It is sized to
        // the image-key list, or to 1 when that list is null, so three keys give [0, 0, 0].
        view.showEffectWithFile(file, dynamicImageKeyList, dynamicImageUrlList, dynamicTextPaintList, dynamicSetups ?: IntArray(dynamicImageKeyList?.size ?: 1), b, object : IEffectView.EffectCallback {

            override fun onStart() {
                super.onStart()
            }

            // onStop, not onFinished, is the completion signal here. The other overrides only
            // defer to the interface defaults.
            override fun onStop() {
                log("playSvga onAnimalFinished")
                if (hasPlayFinish) {
                    log("playSvga onAnimalFinished hasPlayFinish")
                    return
                }
                callback()
                hasPlayFinish = true
            }

            override fun onProgress(percentage: Int, frame: Double) {
                super.onProgress(percentage, frame)
            }

            override fun onFinished() {
                super.onFinished()
            }

            override fun onAttachView(view: IEffectView) {
                super.onAttachView(view)
            }

            override fun onError(message: String) {
                super.onError(message)
                log("playSvga onLoadError:$message")
                if (hasPlayFinish) {
                    log("playSvga onLoadError hasPlayFinish")
                    return
                }
                callback()
                hasPlayFinish = true
            }
        })
        // Fallback so that a player which never reports still frees its seat after 20 seconds. It
        // is not cancelled on success; the flag turns it into a no-op.
        mHandler.postDelayed({
            if (hasPlayFinish) {
                log("playSvga postDelayed hasPlayFinish")
                return@postDelayed
            }
            callback()
            hasPlayFinish = true
        }, LONGEST_DURATION)
    }

    /**
     * Same once-only contract as playSvga: the error listener, the video-ended listener or the
     * 20-second timeout, whichever comes first. The listeners are attached inside a coroutine on
     * viewScope, while the timeout is posted immediately.
     */
    fun playVideo(v: GiftTransparentVideoViewV2, callback: () -> Unit) {
        var hasPlayFinish = false
        if (context == null) {
            log("playVideo context == null finish cb")
            callback()
            return
        }

        if (context != null) {
            viewScope.launchSafe {
                // Only reached for views built in the mp4 branch of addMicEffectView, so the path
                // was non-blank when the view was chosen.
                val uri = Uri.parse(mData?.effect?.mp4EffectAbsPath)
                v.setVideoFromUri(context, uri)
                v.setErrorListener(object : GiftTransparentVideoViewV2.ErrorListener {
                    override fun onError(msg: String) {
                        log("playVideo onError finish cb $msg")
                        if (hasPlayFinish) {
                            log("playVideo onError hasPlayFinish")
                            return
                        }
                        callback()
                        hasPlayFinish = true
                    }

                    // Only logs odd video dimensions; it neither ends playback nor calls callback.
                    override fun onSuccess(videoWidth: Int, videoHeight: Int) {
                        if (videoWidth % 2 != 0 || videoHeight % 2 != 0) {
                            log("playVideo onSuccess videoWidth:$videoWidth videoHeight:$videoHeight")
                        }
                    }
                })
                v.setOnVideoEndedListener {
                    log("playVideo finished")
                    if (hasPlayFinish) {
                        log("playVideo onFinish hasPlayFinish")
                        return@setOnVideoEndedListener
                    }
                    log("playVideo OnVideoEndedListener finish cb")
                    callback()
                    hasPlayFinish = true
                }
            }
        }

        mHandler.postDelayed({
            if (hasPlayFinish) {
                log("playVideo postDelayed hasPlayFinish")
                return@postDelayed
            }
            log("playVideo postDelayed finish cb")
            callback()
            hasPlayFinish = true
        }, LONGEST_DURATION)
    }

    /**
     * micInfoList only gates entry here. The seats actually used come from
     * mListener.getMicPositions for the target members.
     */
    private fun showMicEffect(list: List<Member>, bitmap: Bitmap) {
        val micInfoList = mData?.micPositionInfoList
        if (micInfoList.isNullOrEmpty()) {
            log("showMicEffect micInfoList is null or empty, destroy")
            onDestroy()
            return
        }

        // A null start point aborts the whole effect, whether the listener is missing or it knows
        // no position for the member.
        val starPoint = mListener?.getMemberPosition(mData?.member)
        if (starPoint == null) {
            log("showMicEffect starPoint == null, destroy")
            onDestroy()
        } else {
            log("showMicEffect start fly anim, startPoint:$starPoint")
            val effectPositionList = mListener?.getMicPositions(list)
            if (effectPositionList.isNullOrEmpty()) {
                log("showMicEffect effectPositionList is null or empty, destroy")
                onDestroy()
                return
            }

            // Counted per callback, so each seat's cb must fire once. With three seats, onDestroy
            // runs on the third report, in whatever order they arrive.
            var finishedCount = 0
            effectPositionList
                    .forEachIndexed { index, je ->
                        addMicEffectView(index, je, bitmap, starPoint) {
                            finishedCount++
                            log("showMicEffect play_finish:$index, finishedCount:$finishedCount")
                            // Every path in addMicEffectView reports its index through cb exactly
                            // once (missing position, fly-only, video or svga), and this count
                            // depends on that.
                            if (finishedCount == effectPositionList.size) {
                                log("all mic effects finished, destroy")
                                onDestroy()
                            }
                        }
                    }
        }
    }

    /**
     * Asks StarFlyAnimator to cancel its animation when this view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        app.animation.star.StarFlyAnimator.cancelAnimation()
    }

    /**
     * Entry point. Missing data, a failed image load or no target list each end in onDestroy
     * instead of showing a partial effect.
     */
    override fun showEffect() {
        if (mData != null) {
            loadBmp { bitmap ->
                if (bitmap == null) {
                    log("showEffect bitmap == null")
                    onDestroy()
                } else {
                    // targets takes precedence. When it is null, a single target is wrapped into a
                    // one-item list.
                    var list = mData?.targets
                    if (list == null) {
                        list = mData?.target?.let { mutableListOf(it) }
                    }
                    if (list == null) {
                        log("showEffect targets == null")
                        onDestroy()
                    } else {
                        showMicEffect(list, bitmap)
                    }
                }
            }
        } else {
            log("showEffect gift == null")
            onDestroy()
        }
    }

    companion object {

        /** 麦上特效 View 相对麦位尺寸的放大倍数 */
        const val MIC_EFFECT_VIEW_SCALE = 2
        /**
         * Upper bound of 20000 ms that a seat player may run before its callback is forced.
         */
        private val LONGEST_DURATION = TimeUnit.SECONDS.toMillis(20L)
        /**
         * Gates both logging and the debug overlay tint. While false, log writes nothing and
         * overlays stay untinted.
         */
        private val DEBUG = false

        const val TAG = "GiftMicEffectView"
        /**
         * Writes to Logcat under TAG, and only when DEBUG is true.
         */
        fun log(str: String) {
            if (DEBUG) {
                Log.d(TAG, str)
            }
        }
    }
}
