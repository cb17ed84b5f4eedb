/*
 * Plays a gift's SVGA animation inside an inflated layout, from either a bundled asset name or an
 * absolute file path held on the inherited mData's effect. showEffect chooses the source: the file
 * path when present, otherwise the asset name. It passes the effect's dynamic image keys, URLs,
 * text paints, setup types and userCircleImage along with one shared callback. The callback's
 * onStop and a 20-second delayed post both go through mHandler and stopRunnable, so the view is
 * stopped even if the animation never reports finishing. Load errors and missing data are reported
 * through GiftTracker.
 */
package com.daltavia.business.gift.effect.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.daltavia.business.gift.effect.databinding.GiftSuperSvgaBinding
import com.daltavia.core.uikit.view.effect.IEffectView
import feature.gift.GiftModule
import app.log4.info
import app.text.isNullish
import gift.tracking.GiftTracker
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * describe：展示Svga特效礼物 ,支持自定义头像
 */
class GiftEffectSvgaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    GiftBaseEffectCommon(context, attrs, defStyleAttr) {

    /**
     * Inflated during construction and attached to this view, so binding can be used from the
     * first call.
     */
    private var _binding: GiftSuperSvgaBinding? = GiftSuperSvgaBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Throws if _binding has been set to null.
     */
    private val binding get() = _binding!!

    private val TAG = "GiftSvgaEffect"
    /**
     * Builds one setup-type entry per dynamic image key, each 0, for example two keys give [0, 0];
     * a null or empty key array gives null.
     */
    private fun getImageSetupTypes(dynamicImageKeys: Array<String>?): IntArray? {
        val setupTypes: IntArray? =
            if (dynamicImageKeys != null && dynamicImageKeys.isNotEmpty()) IntArray(dynamicImageKeys.size) else null
        if (setupTypes != null && setupTypes.isNotEmpty()) {
            for (i in setupTypes.indices) {
                setupTypes[i] = 0
            }
        }
        return setupTypes
    }

    private val SVGA_LONGEST_DURATION = TimeUnit.SECONDS.toMillis(20)
    /**
     * Shared by the asset and file playback paths.
     */
    private val svgaCallBack = object : IEffectView.EffectCallback {
        override fun onStop() {
            info(TAG, "onAnimalFinished::")
            // Drops the pending 20-second fallback post and runs stopRunnable right away, so the
            // stop is triggered once from here.
            mHandler.removeCallbacks(stopRunnable)
            mHandler.post(stopRunnable)
        }

        override fun onError(svgaPath: String) {
            super.onError(svgaPath)
            GiftTracker.trackGiftSend(
                apmEvent = "/gift/effect/error",
                page = getPageId(),
                send = mData,
                error = "GiftEffectSvgaView::onLoadError, detail=$svgaPath",
                tag = TAG
            )
        }

    }

    private var pageId = ""

    /**
     * A fresh millisecond timestamp string on each call, used as the page value in tracking
     * events.
     */
    private fun getPageId() = System.currentTimeMillis().toString()

    private fun isThisSvga(path: String): Boolean {
        val svgaEffectAbsPath = mData?.effect?.svgaEffectAbsPath
        // False when the effect, its path or a match is missing.
        return svgaEffectAbsPath?.equals(path) == true
    }

    override fun showEffect() {
        // Nothing is played and no fallback stop is scheduled when there is no data or no effect.
        if (mData == null || mData!!.effect == null) {
            GiftTracker.trackGiftSend(
                apmEvent = "/gift/effect/error",
                page = getPageId(),
                send = mData,
                error = "send = null",
                tag = TAG
            )
            return
        }
        super.showEffect()

        mData?.run {

            // Plain let, not ?.let, so a null path also reaches the isNullish check and falls back
            // to the asset name.
            effect?.svgaEffectAbsPath.let {
                if (it.isNullish()) {
                    (effect?.svgaName ?: return@let).apply {
                        // A null svgaName returns from the let above, so nothing plays.
                        if (!isNullish()) {
                            binding.effectView.showEffectWithAsset(
                                this,
                                effect?.dynamicImageKeyList,
                                effect?.dynamicImageUrlList,
                                effect?.dynamicTextPaintList,
                                effect?.userCircleImage,
                                effect?.dynamicSetups ?: IntArray(0),
                                callback = svgaCallBack
                            )
                        }
                    }
                } else {
                    effect?.apply {
                        // Fills setups only when the array exists but is empty; a null array is
                        // left as it is, and the call below then passes IntArray(0).
                        if (dynamicSetups?.isEmpty() == true) {
                            dynamicSetups = getImageSetupTypes(effect?.dynamicImageKeyList)
                        }
                        svgaEffectAbsPath?.let { absPath ->
                            File(absPath).apply {
                                if (exists()) {
                                    // The setups and userCircleImage arguments come in the
                                    // opposite order from the asset call above.
                                    binding.effectView.showEffectWithFile(
                                        this,
                                        this@run.effect?.dynamicImageKeyList,
                                        this@run.effect?.dynamicImageUrlList,
                                        this@run.effect?.dynamicTextPaintList,
                                        this@run.effect?.dynamicSetups ?: IntArray(0),
                                        this@run.effect?.userCircleImage,
                                        callback = svgaCallBack
                                    )

                                } else {
                                    // A missing file is tracked and logged, but the 20-second
                                    // fallback stop below is still scheduled.
                                    GiftTracker.trackGiftSend(
                                        apmEvent = "/gift/effect/error",
                                        page = getPageId(),
                                        send = mData,
                                        error = "svgaFile not exist filePath=${effect?.svgaEffectAbsPath}",
                                        tag = TAG
                                    )
                                    GiftModule.logger().e(
                                        TAG,
                                        "showEffect:: svgaFile not exist filePath=${effect?.svgaEffectAbsPath}"
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

        // 20秒后结束特效，用于svga停止特效带了回调，防止不结束的安全机制
        mHandler.postDelayed(stopRunnable, SVGA_LONGEST_DURATION)
    }

    /**
     * Runs the base class stop before stopping the animation in the layout.
     */
    override fun stopEffect() {
        super.stopEffect()
        binding.effectView.stopEffect()
    }

}
