/*
 * Plays the larger sweethearts gift effect. setData keeps an EffectSweetheartBean, and showEffect
 * fills two avatars and an HTML message, runs an enter animation on the effect frame, starts audio
 * and schedules stopEffect after 36 seconds. When the enter animation ends, its listener animates
 * seven star views in random order and starts the left and right flower effects. The imageViews
 * and imageViewWithAnim lists, the sound player and the viewMap cache are shared between these
 * steps. stopEffect clears the animations, stops the flowers and releases the player.
 */
package com.daltavia.business.gift.effect.view

import app.gift.util.GiftEffectUtil
import app.gift.util.ImageUrlUtil
import app.gift2.FenraRiaUtil
import app.log4.Logger2
import resources.R
import app.text.isNullish
import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import com.cydanix.core.common.data.gift.GiftSend
import com.daltavia.business.gift.common.bean.EffectFlowerBean
import com.daltavia.business.gift.common.bean.EffectSweetheartBean
import com.daltavia.business.gift.effect.databinding.GiftSweetheartsSuperEffectBinding
import java.util.HashMap
import java.util.Random
import java.util.concurrent.TimeUnit

class GiftEffectSweetheartsSuperView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : GiftBaseEffect(context, attrs, defStyle) {

    private var _binding: GiftSweetheartsSuperEffectBinding? = null
    /**
     * Throws if read while _binding is null; the init block sets it during construction and
     * nothing here clears it.
     */
    private val binding get() = _binding!!

    private var mSweetData: EffectSweetheartBean? = null
    private val TAG = GiftEffectSweetheartsSuperView::class.java.simpleName

    init {
        // attachToParent is true, so the inflated layout becomes this view's child.
        _binding = GiftSweetheartsSuperEffectBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private var soundPlayer: MediaPlayer? = null

    /**
     * Remembers views that setImage has already handled, so each view gets its resource once per
     * instance, however often showEffect runs.
     */
    private val viewMap = HashMap<View?, Boolean?>()

    private fun playAudio() {
        // The bean's path is appended straight to the prefix; a nullish result from the resolver
        // means the effect runs without sound.
        val audioPath = FenraRiaUtil.resolveFilePath(context, "svga_res" + mSweetData?.audioFilePath)
        if (!audioPath.isNullish()) {
            try {
                // MediaPlayer.create returns null when it cannot prepare the source, hence the
                // safe call; exceptions are swallowed so the visual effect carries on silently.
                soundPlayer = MediaPlayer.create(context, Uri.parse(audioPath))
                soundPlayer?.start()
            } catch (e: Exception) {
                // ignored
            }
        }
    }

    private fun setImage(view: View?, drawable: Int) {
        if (view != null && drawable > 0) {
            // A view already marked keeps the drawable it got first, even if a different one is
            // passed now.
            if (viewMap[view] != null && viewMap[view] == true) {
                return
            }
            // 将资源设置为 ImageView
            if (view is ImageView) {
                // 使用 setImageResource 方式设置
                view.setImageResource(drawable)
            } else {
                // 使用 setBackgroundResource 方式设置
                (view as? ViewGroup)?.setBackgroundResource(drawable)
            }
            // The mark is set even when the view is neither an ImageView nor a ViewGroup, so no
            // later call will try it again.
            viewMap[view] = true
        }
    }

    private fun showAvastar() {
        // Each avatar URL is resized to the current layoutParams width and height of its image
        // view; member fills the male slot and target the female slot.
        binding.maleAvatar.setAvatarBackground(R.drawable.gift_avatar_container)
            .setAvatar(ImageUrlUtil.buildResizedUrl(mSweetData?.member?.avatar,
                binding.maleAvatar.binding.avatarImageView.layoutParams.width,
                binding.maleAvatar.binding.avatarImageView.layoutParams.height))
            .setGuardIcon(R.drawable.gift_effect_meet_user_status_icon)
        binding.femaleAvatar.setAvatarBackground(R.drawable.gift_avatar_container)
            .setAvatar(ImageUrlUtil.buildResizedUrl(mSweetData?.target?.avatar,
                binding.femaleAvatar.binding.avatarImageView.layoutParams.width,
                binding.femaleAvatar.binding.avatarImageView.layoutParams.height))
            .setGuardIcon(R.drawable.gift_effect_meet_user_status_icon)
    }

    private fun startEnterAnimation() {
        setImage(binding.coverImage, R.drawable.gift_sweethearts_super_icon1)
        setImage(binding.heartImage, R.drawable.gift_sweethearts_super_icon2)
        setImage(binding.ribbonImage, R.drawable.gift_sweethearts_super_icon3)
        setImage(binding.crownImage, R.drawable.gift_sweethearts_super_icon4)
        // The seven views given icon5 from here on are the same seven that showEffect puts into
        // imageViews for the random star animation.
        setImage(binding.topDecorImage, R.drawable.gift_sweethearts_super_icon5)
        setImage(binding.leftStarImage, R.drawable.gift_sweethearts_super_icon5)
        setImage(binding.leftGlowImage, R.drawable.gift_sweethearts_super_icon5)
        setImage(binding.sparkleImage, R.drawable.gift_sweethearts_super_icon5)
        setImage(binding.rightStarImage, R.drawable.gift_sweethearts_super_icon5)
        setImage(binding.rightGlowImage, R.drawable.gift_sweethearts_super_icon5)
        setImage(binding.bottomDecorImage, R.drawable.gift_sweethearts_super_icon5)
        val animation = AnimationUtils.loadAnimation(context, R.anim.gift_effect_charming_enter_anim)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                // 启动结束启动其他动画
                startRandomStarAnimation(0, 0)
                val resources = resources
                // resIds is declared further down but is only read here, when the animation ends,
                // so it is already initialised; each drawable is loaded with the current theme.
                val array = Array(resIds.size) { resources.getDrawable(resIds[it], context.theme) }
                binding.leftFlowerEffect.setData(EffectFlowerBean().apply {
                    drawableArr = array
                    durationMillis = 5000
                    rateMillis = 40
                    sizeRatio = .4f
                })
                binding.leftFlowerEffect.showEffect()
                // Unlike the left effect, the right one is given no drawable array here, and it
                // emits at half the left rate (one per 80 ms instead of 40) at twice the size
                // ratio.
                binding.rightFlowerEffect.setData(EffectFlowerBean().apply {
                    durationMillis = 5000
                    rateMillis = 80
                    sizeRatio = .8f
                })
                binding.rightFlowerEffect.showEffect()
            }

            // The frame is made visible as the animation starts, not before startAnimation is
            // called.
            override fun onAnimationStart(animation: Animation?) {
                // 开始前设置为可见
                binding.effectFrameLayout.visibility = VISIBLE
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
        binding.effectFrameLayout.startAnimation(animation)
    }

    private val imageViews = mutableListOf<ImageView>()
    private val imageViewWithAnim = mutableListOf<ImageView>()
    /**
     * Each star gets one of these two animations, chosen at random per star.
     */
    private val animIds = intArrayOf(
        R.anim.gift_sweethearts_super_anim1,
        R.anim.gift_sweethearts_super_anim2
    )

    private val random = Random()

    // Animates seven randomly picked stars one after another, 100 ms apart
    private fun startRandomStarAnimation(count: Int, delay: Long) {
        // Each call posts the next with its delay grown by another 100 ms, so the gaps widen:
        // starting from (0, 0) the stars start at 0, 100, 300, 600, 1000, 1500 and 2100 ms. The
        // eighth post has count 7 and does nothing. removeAt keeps the picks distinct, and with
        // the seven views showEffect adds, the list is empty after the last pick.
        mHandler?.postDelayed({
            if (count < 7) {
                val index = random.nextInt(imageViews.size)
                Logger2.error(TAG, "index =$index")
                val imageView = imageViews.removeAt(index)
                imageView.startAnimation(AnimationUtils.loadAnimation(context, animIds[random.nextInt(animIds.size)]))
                // Started stars are kept so stopEffect can clear their animations.
                imageViewWithAnim.add(imageView)
                startRandomStarAnimation(count + 1, delay + 100)
            }
        }, delay)
    }

    /**
     * Only the left flower effect is given this drawable set.
     */
    private val resIds = intArrayOf(
        R.drawable.lib_gift_fire1_s, R.drawable.lib_gift_fire2_s, R.drawable.lib_gift_fire3_s,
        R.drawable.lib_gift_fire4_s, R.drawable.lib_gift_shell1_s, R.drawable.lib_gift_star1_s,
        R.drawable.lib_gift_star2_s, R.drawable.lib_gift_star3_s, R.drawable.lib_gift_star4_s,
        R.drawable.lib_gift_star5_s, R.drawable.lib_gift_star6_s
    )

    override fun <Send : GiftSend> setData(data: Send?) {
        super.setData(data)
        // Any other GiftSend type clears mSweetData, which makes the next showEffect return early.
        mSweetData = if (data is EffectSweetheartBean) data else null
    }

    override fun showEffect() {
        // If either the sender or the receiver nickname is nullish, nothing is shown, no audio
        // plays and no stop is scheduled.
        if (mSweetData?.member?.nickname.isNullish() || mSweetData?.target?.nickname.isNullish()) {
            return
        }
        super.showEffect()
        showAvastar()
        binding.messageText.text = GiftEffectUtil.parseHtml(mSweetData?.content)
        // Both lists are reset and refilled before the enter animation, so a repeated showEffect
        // again draws from all seven stars.
        imageViewWithAnim.clear()
        imageViews.clear()
        imageViews.add(binding.topDecorImage)
        imageViews.add(binding.leftStarImage)
        imageViews.add(binding.leftGlowImage)
        imageViews.add(binding.sparkleImage)
        imageViews.add(binding.rightStarImage)
        imageViews.add(binding.rightGlowImage)
        imageViews.add(binding.bottomDecorImage)
        startEnterAnimation()
        playAudio()
        // Posted after 36 000 ms through mHandler; if mHandler is null, no automatic stop happens.
        mHandler?.postDelayed({ stopEffect() }, TimeUnit.SECONDS.toMillis(36))
    }

    override fun stopEffect() {
        super.stopEffect()
        imageViewWithAnim.forEach { it.clearAnimation() }
        binding.let {
            it.effectFrameLayout.clearAnimation()
            // 停止效果
            it.leftFlowerEffect.stopEffect()
            it.rightFlowerEffect.stopEffect()
        }
        // Nulling the player makes a second stopEffect skip this block.
        if (soundPlayer != null) {
            soundPlayer?.stop()
            soundPlayer?.release()
            soundPlayer = null
        }
    }
}
