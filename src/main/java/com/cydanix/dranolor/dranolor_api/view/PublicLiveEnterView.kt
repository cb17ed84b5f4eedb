/*
 * Shows a public-room entrance banner for one member. bindData fills in the nickname, wealth level
 * and badge icons, and picks either a looping mount video or a drawable background.
 * startEnterAnimation plays the enter animation on contentLayout, and when that ends it chains
 * into startExitAnimation. The exit waits 5000 ms, animates out over 300 ms, hides the view and
 * then calls the caller's end callback. Mount video setup runs in a coroutine scope taken from the
 * context when it is a LifecycleOwner, and onDestroy stops and releases that video player.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.coroutine2.Globals.AppContext
import app.gift.GiftDownloader
import app.gift.GiftRepo
import app.gift.effect.GiftMountPathResolver
import app.image2.ImageLoader
import app.log4.Logger2
import app.storage4.KvStoreManager
import app.text.isNullish
import level.LevelIconProvider
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveEnterViewBinding
import app.util.dpToPx
import com.cydanix.hide
import com.cydanix.setInvisible
import com.cydanix.show
import com.daltavia.business.gift.common.bean.FenraRiaCompatDownloadBean
import com.daltavia.core.common.kotlin_ext.launchSafe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** 公开房间的进房动画 */
class PublicLiveEnterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RelativeLayout(context, attrs, defStyle) {
    private val TAG = "PublicLiveEnterView"
    private var mBinding: PublicLiveEnterViewBinding? = null

    init {
        mBinding = PublicLiveEnterViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * This is recomputed on every access. With a LifecycleOwner context it returns that owner's
     * lifecycleScope, so launched work ends with the lifecycle; otherwise each access creates a
     * fresh Main-dispatcher scope backed by a SupervisorJob.
     */
    private val viewScope: CoroutineScope
        get() = ((context as? LifecycleOwner)?.lifecycleScope ?: CoroutineScope(Dispatchers.Main + SupervisorJob()))

    /**
     * Returns false for a null mount, or when no local video path exists; in that case a download
     * is requested first, so a later bind can succeed. Returns true once playback setup has been
     * launched, and a Throwable caught during setup also falls through to true.
     */
    private fun playMountBackgroundEffect(mountData: Gift?): Boolean {
        if (mountData == null) return false
        try {
            mBinding?.apply {
                val mp4EffectPath = GiftMountPathResolver.getMountPath(mountData.id.toString())
                if (mp4EffectPath == null) {
                    // 本地没有座驾资源时先请求下载
                    requestDownloadResource(mountData.id.toString())
                    return false
                } else {
                    giftVideo.visibility = View.VISIBLE
                }
                // The mount sound counts as on when this key has never been written.
                val isMountVoiceOpen = KvStoreManager.getStore().getBoolean("PREF_KEY_PUBLIC_LIVE_IS_MOUNT_VOICE_ON", true)
                Logger2.info(TAG, "playMount " + " mp4EffectPath:" + mp4EffectPath + ",id:" + mountData.id + ",isMountVoiceOpen:" + isMountVoiceOpen)
                // The source, volume and looping are set inside the launched coroutine, so this
                // method does not wait for them before returning true.
                viewScope.launchSafe {
                    giftVideo.setVideoFromUri(AppContext.getApplicationContext(), Uri.parse(mp4EffectPath))
                    if (isMountVoiceOpen) {
                        giftVideo.resumeVolume()
                    } else {
                        giftVideo.mute()
                    }
                    giftVideo.setLooping(true)
                    giftVideo.setOnVideoEndedListener {}
                }
            }
        } catch (e: Throwable) {
        }
        return true
    }

    /** 请求下载座驾资源, 下载回调不做处理 */
    private fun requestDownloadResource(resourcePath: String) {
        // The resource is keyed only by the mount id string, and the other bean fields are empty,
        // zero or null. The download runs only when the downloader reports it is needed.
        if (GiftRepo.downloader().needDownload(FenraRiaCompatDownloadBean(resourcePath, "", "", 0, null, null, null, null))) {
            GiftRepo.downloader().download(FenraRiaCompatDownloadBean(resourcePath, "", "", 0, null, null, null, null), true) { isSuccess -> }
        }
    }

    /**
     * This only takes effect when the current params are MarginLayoutParams. Assigning them back
     * to layoutParams is what makes the new margin apply.
     */
    private fun setContentViewMarginStart(marginStart: Int) {
        val layoutParam = mBinding?.infoLayout?.layoutParams as? ViewGroup.MarginLayoutParams
        if (layoutParam != null) {
            layoutParam.marginStart = marginStart
            mBinding?.infoLayout?.layoutParams = layoutParam
        }
    }

    private fun setMountViewMarginStart(marginStart: Int) {
        val layoutParam = mBinding?.giftVideo?.layoutParams as? ViewGroup.MarginLayoutParams
        if (layoutParam != null) {
            layoutParam.marginStart = marginStart
            mBinding?.giftVideo?.layoutParams = layoutParam
        }
    }

    /**
     * There are three layouts. When hasMountResource is set and the video starts, the video shifts
     * 23 dp left, the info text is indented 27 dp, and the drawable background is cleared so the
     * video serves as the backdrop. When the mount is flagged but no video is available, a default
     * mount background is shown with zero margins. When there is no mount, the background depends
     * on wealth class.
     */
    fun bindData(member: DranoLorMember?, levelIcon: String?, hasMountResource: Boolean, mountData: Gift?) {
        mBinding?.apply {
            subtitleText.text = member?.nickname
            if (hasMountResource) {
                // 播放进场座驾动画
                if (playMountBackgroundEffect(mountData)) {
                    setMountViewMarginStart(dpToPx(-23))
                    setContentViewMarginStart(dpToPx(27))
                    infoLayout.setBackgroundResource(0)
                } else {
                    // 没有可用的座驾背景资源, 展示默认的背景
                    setMountViewMarginStart(0)
                    setContentViewMarginStart(0)
                    giftVideo.setInvisible()
                    infoLayout.setBackgroundResource(R.drawable.public_live_enter_view_mount_default_bg_shape)
                }
            } else {
                setMountViewMarginStart(0)
                setContentViewMarginStart(dpToPx(0))
                giftVideo.setInvisible()
                // For example, wealth_class 5 or more selects the highlight shape, while 4 or a
                // missing wealth_info (read as 0) selects the normal shape.
                val wealthClass = member?.wealth_info?.wealth_class ?: 0
                infoLayout.setBackgroundResource(if (wealthClass >= 5) R.drawable.public_live_enter_view_highlight_bg_shape else R.drawable.public_live_enter_view_normal_bg_shape)
            }
            firstIcon.setImageResource(LevelIconProvider.getIconRes(member?.wealth_info?.wealth_class))
            val wealthLv = member?.wealth_info?.wealth_lv
            // If wealth_info or wealth_lv is null, the template renders the literal text
            // "Lv.null".
            titleText.text = "Lv.$wealthLv"
            // 等级勋章
            if (isNullish(levelIcon)) {
                thirdIcon.hide()
            } else {
                thirdIcon.show()
                ImageLoader.loadImage(thirdIcon, levelIcon)
            }
            // 荣耀 Star
            if (member?.isHonorStar == true) {
                secondIcon.show()
                secondIcon.setImageResource(if (member.isMale) R.drawable.public_live_enter_view_honor_male_icon_iv else R.drawable.public_live_enter_view_honor_female_icon_iv)
            } else {
                secondIcon.hide()
            }
        }
    }

    /**
     * Hides the view, then stops and releases the video player. Any Throwable thrown during these
     * steps is ignored.
     */
    fun onDestroy() {
        mBinding?.apply {
            try {
                visibility = View.GONE
                giftVideo.stop()
                mBinding?.giftVideo?.release()
            } catch (t: Throwable) {
            }
        }
    }

    /** 入场动画 */
    fun startEnterAnimation(end: () -> Unit) {
        // The whole view becomes visible before the animation starts. The inner layouts are
        // revealed in onAnimationStart.
        visibility = VISIBLE
        val enterAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.anim_public_live_enter)
        enterAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                mBinding?.apply {
                    contentLayout.setVisibility(View.VISIBLE)
                    infoLayout.setVisibility(View.VISIBLE)
                }
            }

            override fun onAnimationEnd(animation: Animation) {
                // The exit phase begins automatically as soon as the enter animation finishes.
                startExitAnimation(end)
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        // fillAfter keeps contentLayout in its end-of-enter state until the exit animation
        // replaces it.
        enterAnimation.fillAfter = true
        mBinding?.contentLayout?.startAnimation(enterAnimation)
    }

    /** 退场动画 */
    fun startExitAnimation(end: () -> Unit) {
        val exitAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.anim_public_live_exit)
        // These values override the animation resource's timing. The banner holds for 5 s after
        // the enter ends, then animates out over 300 ms.
        exitAnimation.startOffset = 5000
        exitAnimation.duration = 300
        exitAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                Logger2.info(TAG, "startExitAnimation -> onAnimationStart ::")
            }

            override fun onAnimationEnd(animation: Animation) {
                Logger2.info(TAG, "startExitAnimation -> onAnimationEnd ::")
                mBinding?.apply {
                    infoLayout.setVisibility(View.GONE)
                }
                // The view is hidden before end runs, so the caller gets control back with the
                // banner already gone.
                visibility = View.GONE
                end.invoke()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        mBinding?.contentLayout?.startAnimation(exitAnimation)
    }
}
