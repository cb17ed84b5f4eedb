/*
 * A floating banner that shows a background image, two round avatars and an HTML caption, and can
 * play a transparent gift video over the background. Each constructor inflates the layout, caches
 * the child views and wires two slide animations, and leaves the view GONE. bindData fills the
 * content and hands the effect id to bindEffect, which either plays a locally stored mp4 or asks
 * for it to be downloaded. show slides the banner in and posts hideRunnable, which slides it out;
 * when the slide-out ends, the view goes GONE and calls detachParent. onDetachedFromWindow then
 * releases any video views that bindEffect added.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.os.Build
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.coroutine2.Globals.AppContext
import app.gift.GiftDownloader
import app.gift.GiftRepo
import app.gift2.FenraRiaUtil
import app.image2.ImageLoader
import app.log4.Logger2
import app.scheduling.MainDispatcher
import app.text.isNullish
import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.AttributeIds
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.ResourceIds2
import com.daltavia.core.common.kotlin_ext.launchSafe
import com.daltavia.core.uikit.view.UikitDynamicAddView
import com.daltavia.core.uikit.view.gtv.GiftTransparentVideoViewV2
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class GlobalHandHoldFloatView : UikitDynamicAddView {
    private val TAG = "GlobalHandHoldFloat"

    private var ivBg: ImageView? = null
    private var ivAvatar1: ImageView? = null
    private var ivAvatar2: ImageView? = null
    private var tvContent: TextView? = null
    private var clBg: ConstraintLayout? = null
    private var flEffectBg: FrameLayout? = null
    /**
     * Loaded once per instance and reused; show resets both before each run so they can start
     * again from the beginning.
     */
    private var slideInAnim: Animation? = null
    private var slideOutAnim: Animation? = null
    /**
     * Posted by show after the requested duration; it starts the slide-out that ends with the view
     * leaving its parent.
     */
    private var hideRunnable: Runnable? = null

    /**
     * Inflates the layout with attachToRoot true, so the views found below are children of this
     * view.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(ResourceIds2.layoutGlobalHandHoldFloat, this, true)
        ivBg = findViewById(DranoLorApiConstants.ivBgId)
        ivAvatar1 = findViewById(DranoLorApiConstants.ivAvatar1Id)
        ivAvatar2 = findViewById(DranoLorApiConstants.ivAvatar2Id)
        tvContent = findViewById(DranoLorApiConstants.tvContentId)
        clBg = findViewById(DranoLorApiConstants.clBgId)
        flEffectBg = findViewById(DranoLorApiConstants.flEffectBgId)

        slideInAnim = AnimationUtils.loadAnimation(context, AttributeIds.slideInAnimId)
        slideOutAnim = AnimationUtils.loadAnimation(context, AttributeIds.slideOutAnimId)

        // The view becomes VISIBLE only when the slide-in starts. Selecting the caption when the
        // slide-in ends lets a marquee ellipsize start scrolling, if the layout sets one.
        slideInAnim?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                visibility = VISIBLE
            }
            override fun onAnimationEnd(animation: Animation) {
                tvContent?.isSelected = true
            }
            override fun onAnimationRepeat(animation: Animation) {}
        })

        // When the slide-out ends, the view is hidden and then passed to the base class's
        // detachParent.
        slideOutAnim?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                visibility = GONE
                detachParent()
            }
            override fun onAnimationRepeat(animation: Animation) {}
        })

        // clearAnimation stops a slide-in that is still running. The visibility check means a
        // banner that never appeared, or is already GONE, is not animated out again.
        hideRunnable = Runnable {
            clearAnimation()
            if (visibility == VISIBLE) {
                startAnimation(slideOutAnim)
            }
        }

        // Starting GONE keeps the banner off screen until show runs the slide-in.
        visibility = GONE
    }

    /**
     * Used when the view is inflated from XML. Its body repeats the setup of the first
     * constructor, so any change must be made in both.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(ResourceIds2.layoutGlobalHandHoldFloat, this, true)
        ivBg = findViewById(DranoLorApiConstants.ivBgId)
        ivAvatar1 = findViewById(DranoLorApiConstants.ivAvatar1Id)
        ivAvatar2 = findViewById(DranoLorApiConstants.ivAvatar2Id)
        tvContent = findViewById(DranoLorApiConstants.tvContentId)
        clBg = findViewById(DranoLorApiConstants.clBgId)
        flEffectBg = findViewById(DranoLorApiConstants.flEffectBgId)

        slideInAnim = AnimationUtils.loadAnimation(context, AttributeIds.slideInAnimId)
        slideOutAnim = AnimationUtils.loadAnimation(context, AttributeIds.slideOutAnimId)

        slideInAnim?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                visibility = VISIBLE
            }
            override fun onAnimationEnd(animation: Animation) {
                tvContent?.isSelected = true
            }
            override fun onAnimationRepeat(animation: Animation) {}
        })

        slideOutAnim?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                visibility = GONE
                detachParent()
            }
            override fun onAnimationRepeat(animation: Animation) {}
        })

        hideRunnable = Runnable {
            clearAnimation()
            if (visibility == VISIBLE) {
                startAnimation(slideOutAnim)
            }
        }

        visibility = GONE
    }

    /**
     * @param bgUrl  背景图地址
     * @param avatar1 第一位用户，展示其头像
     * @param avatar2 第二位用户，展示其头像
     * @param content 文案 HTML
     * @param effectId 礼物特效 id；为空时不播放特效
     */
    fun bindData(avatar1: Member?, avatar2: Member?, content: String?, bgUrl: String?, effectId: String? = null) {
        // The background falls back to the default hand-hold image. A null Member gives a null
        // avatar URL for the loader.
        ImageLoader.loadImage(ivBg, bgUrl, ResourceIds.handHoldBgDefault)
        ImageLoader.loadImage(ivAvatar1, avatar1?.avatar_url, isCircle = true)
        ImageLoader.loadImage(ivAvatar2, avatar2?.avatar_url, isCircle = true)
        // A null or empty caption leaves whatever text was bound before.
        if (!content.isNullOrEmpty()) {
            // The overload that takes flags needs API 24 (N). Older devices use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvContent?.text = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY)
            } else {
                tvContent?.text = Html.fromHtml(content)
            }
        }
        bindEffect(effectId)
    }

    /**
     * Plays the effect only when its mp4 already exists on disk. If it does not, the method starts
     * a download and returns without playing. This binding does not retry after that download, so
     * a later bindData call is needed to show the effect.
     */
    private fun bindEffect(effectId: String?) {
        Logger2.info(TAG, "bindEffect effectId=$effectId")
        if (effectId.isNullOrEmpty()) {
            Logger2.info(TAG, "bindEffect return: effectId is null or empty")
            return
        }
        // Gets the effect's stored path from the downloader, then resolves it against the
        // application context into the mp4 file path.
        val path = GiftDownloader.downloaderInstance.getFenraRiaPath(effectId)
        Logger2.info(TAG, "bindEffect relativePath=$path")
        val mp4FilePath = FenraRiaUtil.resolveFilePath(AppContext.applicationContext, path)
        Logger2.info(TAG, "bindEffect mp4FilePath=$mp4FilePath")
        if (!mp4FilePath.isNullish()) {
            Logger2.info(TAG, "bindEffect: mp4 file exists, start playing")
            // Each call adds a new video view that fills flEffectBg, so repeated bindings stack
            // several of them. onDetachedFromWindow releases every one.
            val effectView = GiftTransparentVideoViewV2(context)
            flEffectBg?.addView(effectView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            try {
                val file = File(mp4FilePath)
                Logger2.info(TAG, "bindEffect: file size=${file.length()}, canRead=${file.canRead()}")
                // The stream is opened here, so a failure to open it is caught below. fis.use
                // inside the coroutine closes it after setVideoFromFile has received its file
                // descriptor.
                val fis = FileInputStream(file)
                getViewScope().launchSafe {
                    Logger2.info(TAG, "bindEffect: calling setVideoFromFile")
                    fis.use { effectView.setVideoFromFile(it.fd) }
                    Logger2.info(TAG, "bindEffect: setVideoFromFile done")
                }
            } catch (e: Exception) {
                Logger2.info(TAG, "effect play error: ${e.message}")
            }
            // This runs after the try/catch even when it threw, so the static background is hidden
            // whenever a local mp4 path was found.
            ivBg?.visibility = GONE
        } else {
            Logger2.info(TAG, "bindEffect: mp4 not found locally, trigger download")
            if (!effectId.isNullish()) {
                GiftRepo.downloader().download(effectId, true)
            }
        }
    }

    /**
     * A LifecycleOwner context, such as an activity, supplies a scope that is cancelled with its
     * lifecycle. Any other context gets a new main-thread scope that nothing here cancels.
     */
    private fun getViewScope(): CoroutineScope {
        val lifecycleOwner = context as? LifecycleOwner
        return lifecycleOwner?.lifecycleScope ?: CoroutineScope(Dispatchers.Main + SupervisorJob())
    }

    /**
     * Calling show again before the hide fires posts a second hideRunnable. Both stay queued.
     */
    fun show(duration: Long) {
        slideOutAnim?.reset()
        slideInAnim?.reset()
        startAnimation(slideInAnim)
        hideRunnable?.let {
            MainDispatcher.postDelayed(duration, it)
        }
    }

    /**
     * Frees the video players that bindEffect added. This runs once the slide-out has triggered
     * detachParent, or when the parent removes the banner itself.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        flEffectBg?.let { fl ->
            for (child in fl.children) {
                if (child is GiftTransparentVideoViewV2) {
                    child.release()
                }
            }
        }
    }
}
