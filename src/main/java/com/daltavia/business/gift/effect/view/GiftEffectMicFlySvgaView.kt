/*
 * Plays a gift effect in two stages: an SVGA animation, taken from a file path or else an asset
 * name, then star trails that fly the gift icon from near the view's centre to each target's
 * position. showEffect chooses the source, preloads the icon bitmap, shows a gift-count badge and
 * arms a 20-second fallback stop on the shared mHandler. When the SVGA callback reports a stop,
 * the badge shrinks away and the trails start. The view removes itself from its parent one second
 * after the last trail begins. When data is missing at any stage, stopRunnable is posted instead.
 */
package com.daltavia.business.gift.effect.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import android.view.animation.DecelerateInterpolator
import app.animation.star.StarTrailAnimator
import com.daltavia.business.gift.effect.databinding.GiftMicFlySvgaBinding
import com.daltavia.core.uikit.view.effect.IEffectView
import gift.image.GiftNumberImageUtils
import app.image2.ImageLoader
import app.log4.Logger2
import feature.gift.GiftModule
import app.text.isNullish
import gift.tracking.GiftTracker
import app.util.dpToPx
import java.io.File
import java.util.concurrent.TimeUnit

class GiftEffectMicFlySvgaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GiftBaseEffectCommon(context, attrs, defStyleAttr) {
    private val TAG = "GiftEffectMicFlySvgaView"
    /**
     * Upper bound for the SVGA stage of 20 000 ms. showEffect posts stopRunnable after this delay,
     * so the effect ends even if the callback never reports a stop.
     */
    private val SVGA_LONGEST_DURATION = TimeUnit.SECONDS.toMillis(20)

    /**
     * Inflated and attached to this view at construction. The binding getter unwraps it with !!,
     * so it throws if this is ever null.
     */
    private var _binding: GiftMicFlySvgaBinding? =
        GiftMicFlySvgaBinding.inflate(LayoutInflater.from(context), this, true)

    private val binding: GiftMicFlySvgaBinding
        get() = _binding!!

    private var pageId: String = ""
    /**
     * Filled asynchronously by preloadGiftPngAssets and read when the SVGA stops. If the load has
     * not finished by then, the trail stage is skipped and the effect stops.
     */
    private var micFlyGiftBmp: Bitmap? = null

    /**
     * Errors go to tracking. A stop hands control to the fly-to-mic stage.
     */
    private val svgaCallBack = object : IEffectView.EffectCallback {
        override fun onError(message: String) {
            super.onError(message)
            GiftTracker.trackGiftSend(
                "/gift/effect/error",
                getPageId(),
                mData,
                error = "onLoadError, detail=$message",
                tag = TAG
            )
        }

        override fun onStop() {
            Logger2.info(TAG, "onAnimalFinished::")
            onShowFlyMicAnim()
        }
    }

    /**
     * Detaches this view only when its parent is a ViewGroup, and does nothing when it has no
     * parent.
     */
    private fun destroyView() {
        val parent = parent
        val parentViewGroup = if (parent is ViewGroup) parent else null
        parentViewGroup?.removeView(this)
    }

    /**
     * Gives one setup type of 0 per dynamic image key, so three keys yield [0, 0, 0]. A null or
     * empty key array yields null.
     */
    private fun getImageSetupTypes(dynamicImageKeys: Array<String>?): IntArray? {
        var setupTypes: IntArray? = null
        if (dynamicImageKeys != null && dynamicImageKeys.isNotEmpty()) {
            setupTypes = IntArray(dynamicImageKeys.size)
        }
        if (setupTypes != null && setupTypes.isNotEmpty()) {
            for (i in setupTypes.indices) {
                setupTypes[i] = 0
            }
        }
        return setupTypes
    }

    /**
     * Each call returns the current epoch milliseconds, so every tracking event gets a fresh id.
     */
    private fun getPageId(): String {
        return System.currentTimeMillis().toString()
    }

    /**
     * Removing pending stopRunnable posts first also cancels the 20-second fallback, so
     * stopRunnable runs once here and not again later.
     */
    private fun onDestroy() {
        mHandler.removeCallbacks(stopRunnable)
        mHandler.post(stopRunnable)
        micFlyGiftBmp = null
        destroyView()
    }

    private fun onShowFlyMicAnim() {
        startShowDismissNumAnim()
        if (mData?.micPositions.isNullOrEmpty()) {
            Logger2.info(TAG, "onShowFlyMicAnim: mic positions is null , return")
            // Clears the pending 20-second fallback before stopping now, so stopRunnable is not
            // run a second time.
            mHandler.removeCallbacks(stopRunnable)
            mHandler.post(stopRunnable)
            return
        }
        val bmp = micFlyGiftBmp ?: run {
            Logger2.info(TAG, "onShowFlyMicAnim: bmp == null , return")
            mHandler.removeCallbacks(stopRunnable)
            mHandler.post(stopRunnable)
            return
        }
        binding.svgaView.visibility = GONE
        // Offsets by half of 68dp to centre a 68dp icon, then lifts it 40dp. For a 360x640 px view
        // at density 1, x = 180 - 34 = 146 and y = 320 - 34 - 40 = 246.
        val sPoint = PointF().apply {
            x = (width / 2f) - (dpToPx(68) / 2f)
            y = (height / 2f) - (dpToPx(68) / 2f) - dpToPx(40)
        }
        val messageTargets = mData?.targets
        // If the listener or its list is null or empty, no trail starts and no teardown is
        // scheduled here, and the earlier 20-second stopRunnable post stays pending.
        val micPositionList = mListener?.getMemberPositions(messageTargets)
        // One trail per target; the view removes itself shortly after the last one starts
        micPositionList?.forEachIndexed { index, ePoint ->
            StarTrailAnimator.startTrail(binding.frame, bmp, sPoint, ePoint) { }
            if (index == micPositionList.size - 1) {
                // Teardown runs 1000 ms after the last trail starts, not after it ends. Trails
                // still running then are removed along with the view.
                mHandler.postDelayed(
                    {
                        onDestroy()
                    }, 1000
                )
            }
        }
    }

    /**
     * Sums gift_num over all targets and counts a null as 1, so counts 3, null and 2 give 6. A
     * badge of number images appears only when the total is above 1, and it is rebuilt from an
     * empty bar each time.
     */
    private fun onStartShowEffect() {
        preloadGiftPngAssets()
        var totalGiftCount = 0
        val messageTargets = mData?.targets
        messageTargets?.forEach {
            totalGiftCount += it.gift_num ?: 1
        }
        if (totalGiftCount > 1) {
            val giftNumImageList = GiftNumberImageUtils.createNumberImages(
                totalGiftCount,
                context,
                GiftNumberImageUtils.ImageType.YELLOW,
                size = 15
            )
            binding.infoBar.removeAllViews()
            for (view in giftNumImageList) {
                binding.infoBar.addView(view)
            }
            startShowGiftNumAnim()
        }
    }

    private fun preloadGiftPngAssets() {
        // Without an icon URL the bitmap stays null, and the trail stage later stops early.
        val url = mData?.gift?.icon_url ?: return
        ImageLoader.loadBitmapFromUrl(
            context = context,
            url = url,
        ) {
            micFlyGiftBmp = it
        }
    }

    /**
     * Runs even when the badge was never shown. It scales the bar to zero over 150 ms and hides it
     * when the animation ends.
     */
    private fun startShowDismissNumAnim() {
        val viewGroup = binding.infoBar
        val scaleXAnim = ObjectAnimator.ofFloat(viewGroup, "scaleX", 1F, 0F)
        val scaleYAnim = ObjectAnimator.ofFloat(viewGroup, "scaleY", 1F, 0F)
        val set = AnimatorSet().apply {
            duration = 150
            interpolator = DecelerateInterpolator()
            play(scaleXAnim).with(scaleYAnim)
        }
        set.start()
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                binding.infoBar.visibility = GONE
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
    }

    /**
     * The bar is made visible before scaling up from zero, so the bounce shows from the first
     * frame.
     */
    private fun startShowGiftNumAnim() {
        binding.infoBar.visibility = VISIBLE
        val viewGroup = binding.infoBar
        val scaleXAnim = ObjectAnimator.ofFloat(viewGroup, "scaleX", 0F, 1F)
        val scaleYAnim = ObjectAnimator.ofFloat(viewGroup, "scaleY", 0F, 1F)
        val set = AnimatorSet().apply {
            duration = 300
            interpolator = BounceInterpolator()
            play(scaleXAnim).with(scaleYAnim)
        }
        set.start()
    }

    /**
     * When effect is null, this returns before super.showEffect, and no fallback timer is armed.
     */
    override fun showEffect() {
        mData?.effect ?: run {
            GiftTracker.trackGiftSend("/gift/effect/error", getPageId(), mData, error = "send = null", tag = TAG)
            return
        }
        super.showEffect()
        binding.svgaView?.visibility = VISIBLE

        val svgaAbsPath = mData?.effect?.svgaEffectAbsPath
        if (!svgaAbsPath.isNullish()) {
            // Fills setups only when the list exists but is empty. A null list stays null, and
            // IntArray(0) is passed to the player below.
            val isSetupsEmpty = mData?.effect?.dynamicSetups?.isEmpty() == true
            if (isSetupsEmpty) {
                mData?.effect?.dynamicSetups = getImageSetupTypes(mData?.effect?.dynamicImageKeyList)
            }

            val svgaFile = File(mData?.effect?.svgaEffectAbsPath)
            if (svgaFile.exists()) {
                onStartShowEffect()
                binding.svgaView.showEffectWithFile(
                    svgaFile,
                    mData?.effect?.dynamicImageKeyList,
                    mData?.effect?.dynamicImageUrlList,
                    mData?.effect?.dynamicTextPaintList,
                    mData?.effect?.dynamicSetups ?: IntArray(0),
                    mData?.effect?.userCircleImage,
                    svgaCallBack
                )
            } else {
                GiftModule.getGiftModule().e(
                    TAG,
                    "showEffect:: svgaFile not exist filePath=${mData?.effect?.svgaEffectAbsPath}"
                )
                GiftTracker.trackGiftSend(
                    "/gift/effect/error",
                    getPageId(),
                    mData,
                    error = "svgaFile not exist filePath=${mData?.effect?.svgaEffectAbsPath}",
                    tag = TAG
                )
                // This failure posts stopRunnable at once, and no fallback timer is armed.
                mHandler.post(stopRunnable)
                return
            }
        } else {
            val assetName = mData?.effect?.svgaName
            if (!assetName.isNullish()) {
                onStartShowEffect()
                binding.svgaView.showEffectWithAsset(
                    assetsName = mData?.effect?.svgaName!!,
                    dynamicImageKeys = mData?.effect?.dynamicImageKeyList,
                    dynamicValues = mData?.effect?.dynamicImageUrlList,
                    dynamicTextPaintList = mData?.effect?.dynamicTextPaintList,
                    userCircleImage = mData?.effect?.userCircleImage,
                    setupTypes = mData?.effect?.dynamicSetups ?: IntArray(0),
                    callback = svgaCallBack
                )
            } else {
                mHandler.post(stopRunnable)
                return
            }
        }

        // Reached only when an SVGA animation has been started from a file or an asset.
        mHandler.postDelayed(stopRunnable, SVGA_LONGEST_DURATION)
    }

    /**
     * Besides the SVGA player, this also cancels the star trails, which StarTrailAnimator starts
     * through static calls.
     */
    override fun stopEffect() {
        super.stopEffect()
        binding.svgaView.stopEffect()
        StarTrailAnimator.cancelAnimation()
    }
}
