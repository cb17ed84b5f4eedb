/*
 * Plays a fifteen-second angel gift effect once setData has supplied an EffectAngelBean.
 * showEffect loads two avatars, fills the four star views into a pool and applies fixed images to
 * the layout. It then starts an entrance animation on the badge layout and schedules both the
 * audio and an automatic stop. When the entrance animation finishes, it staggers random animations
 * across the star views, starts the falling-flower child and loops the bottom and halo animations.
 * All delayed work goes through the inherited mHandler. stopEffect undoes this: it clears only the
 * animations that were started, hides the badge layout, stops the flower child and releases the
 * media player.
 */
package com.daltavia.business.gift.effect.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import app.gift2.FenraRiaUtil
import app.image2.ImageLoader
import app.resources2.AttrIds
import app.resources2.DimenIds
import app.text.isNullish
import com.cydanix.core.common.data.gift.GiftSend
import com.daltavia.business.gift.common.bean.EffectAngelBean
import com.daltavia.business.gift.common.bean.EffectFlowerBean
import com.daltavia.business.gift.effect.databinding.GiftGuardianAngelSuperEffectBinding
import java.util.Random
import java.util.concurrent.TimeUnit

class GiftEffectAngelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GiftBaseEffect(context, attrs, defStyleAttr) {

    private var mAngleData: EffectAngelBean? = null
    /**
     * 15 seconds converted to 15000 ms; showEffect posts stopEffect after this delay.
     */
    private val mDuration = TimeUnit.SECONDS.toMillis(15)
    /**
     * Marks views that setImage has already filled. Entries are never removed here, so each view
     * gets its resource at most once per instance, even across repeated showEffect calls.
     */
    private val viewMap = HashMap<View, Boolean>()
    /**
     * Pool of star views not yet animated in the current run. showEffect refills it with exactly
     * four views, and each random pick in startRandomStarAnimation drains one.
     */
    private val imageViews = mutableListOf<ImageView>()
    /**
     * Stars whose animation has started, kept so stopEffect clears exactly those.
     */
    private val imageViewWithAnim = mutableListOf<ImageView>()
    private var soundPlayer: MediaPlayer? = null
    private val random = Random()
    private val animIds = intArrayOf(
        AttrIds.angelStar, AttrIds.angelStarAlt
    )

    /**
     * angelFlower2 is listed twice, so if the flower child picks entries uniformly it appears
     * twice as often as each other flower.
     */
    private val resIds = intArrayOf(
        DimenIds.angelFlower1,
        DimenIds.angelFlower2,
        DimenIds.angelFlower3,
        DimenIds.angelFlower4,
        DimenIds.angelFlower2
    )

    private var _binding: GiftGuardianAngelSuperEffectBinding? = null
    /**
     * Non-null accessor; valid from init on, because _binding is assigned once and never cleared
     * here.
     */
    private val binding get() = _binding!!

    init {
        _binding = GiftGuardianAngelSuperEffectBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun playAudio() {
        // Waits 500 ms, then builds the path by prefixing "svga_res" to the bean's audio path. Any
        // previous player is released first, so at most one is held. Exceptions while creating or
        // starting it are swallowed, leaving the effect silent.
        mHandler.postDelayed({
            val path = FenraRiaUtil.resolveFilePath(context, "${"svga_res"}${mAngleData?.audioFilePath}")
            if (!isNullish(path)) {
                try {
                    soundPlayer?.release()
                    soundPlayer = null
                    soundPlayer = MediaPlayer.create(context, Uri.parse(path))
                    soundPlayer?.start()
                } catch (e: Exception) {
                }
            }
        }, 500L)
    }

    private fun setImage(view: View?, resId: Int) {
        if (view == null || resId <= 0) return
        // A view already marked true is skipped; an absent entry counts as not set.
        if (viewMap[view] != null && viewMap[view]!!) return

        // An ImageView gets the resource as its image and a ViewGroup as its background. Any other
        // view type is still marked as set.
        when (view) {
            is ImageView -> view.setImageResource(resId)
            is ViewGroup -> view.setBackgroundResource(resId)
        }
        viewMap[view] = true
    }

    private fun showAvastar() {
        // imageStar shows the bean's member avatar and imageLeft shows its target avatar, both
        // with the same placeholder.
        ImageLoader.load(binding.imageStar, mAngleData?.memberAvatarUrl, DimenIds.avatarPlaceholder)
        ImageLoader.load(binding.imageLeft, mAngleData?.targetAvatarUrl, DimenIds.avatarPlaceholder)
    }

    private fun startEnterAnimation() {
        setImage(binding.imageBottom, DimenIds.angelBottom)
        setImage(binding.imageHalo, DimenIds.angelHalo)

        // These four views share one drawable and are the same four that showEffect places in the
        // random-animation pool.
        setImage(binding.imageCrown, DimenIds.angelStar)
        setImage(binding.imageRibbon, DimenIds.angelStar)
        setImage(binding.imageSparkle, DimenIds.angelStar)
        setImage(binding.imageCorner, DimenIds.angelStar)

        setImage(binding.imageRight, DimenIds.angelRight)

        setImage(binding.imageGlow, DimenIds.angelGlow)
        setImage(binding.infoLayout, DimenIds.angelInfoBackground)

        binding.container.visibility = View.VISIBLE

        // The follow-up effects are chained in onAnimationEnd, so stars, flowers and loops begin
        // only after the entrance finishes.
        val animation = AnimationUtils.loadAnimation(context, AttrIds.angelEnter)
        animation.setAnimationListener(object : Animation.AnimationListener {

            override fun onAnimationStart(animation: Animation) {
                binding.badgeLayout.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                // Index 0 with zero delay animates the first star immediately.
                startRandomStarAnimation(0, 0)

                // One drawable per resIds entry, five in all, resolved with the current theme.
                val drawableArr = Array<Drawable>(resIds.size) {
                    return@Array resources.getDrawable(resIds[it], context.theme)
                }

                binding.flowerView.apply {
                    // Sets 8000 ms, 250 ms, a 0.5 ratio and isAnimationSet on the bean, then
                    // starts the child; stopEffect later stops it.
                    setData(
                        EffectFlowerBean().apply {
                            this.drawableArr = drawableArr
                            this.isAnimationSet = true
                            this.durationMillis = 8000L
                            this.rateMillis = 250L
                            this.sizeRatio = 0.5f
                        })
                    showEffect()
                }

                binding.imageBottom.startAnimation(AnimationUtils.loadAnimation(context, AttrIds.angelBottom))
                binding.imageHalo.startAnimation(AnimationUtils.loadAnimation(context, AttrIds.angelHalo))
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        binding.badgeLayout.startAnimation(animation)
    }

    /**
     * Each run animates one random star and reposts itself with 100 ms more delay, measured from
     * that run. This places stars at 0, 100, 300 and 600 ms. The run at index 4 stops the chain.
     * Removing each pick means no star is chosen twice, and four picks exactly empty the four-view
     * pool.
     */
    private fun startRandomStarAnimation(index: Int, delay: Long) {
        mHandler.postDelayed({
            if (index < 4) {
                val rIndex = random.nextInt(imageViews.size)

                val imageView = imageViews.removeAt(rIndex)
                imageView.startAnimation(AnimationUtils.loadAnimation(context, animIds[random.nextInt(animIds.size)]))
                imageViewWithAnim.add(imageView)
                val newDelay = delay + 100L
                startRandomStarAnimation(index + 1, newDelay)
            }
        }, delay)
    }

    override fun <T : GiftSend> setData(data: T?) {
        super.setData(data)
        // Any other bean type sets mAngleData to null, so showEffect then returns early.
        mAngleData = data as? EffectAngelBean
    }

    override fun showEffect() {
        if (null == mAngleData) return

        super.showEffect()

        showAvastar()

        // Resetting both lists lets a repeated showEffect start with all four stars available
        // again.
        imageViewWithAnim.clear()
        imageViews.clear()

        binding.apply {
            imageViews.add(imageCrown)
            imageViews.add(imageRibbon)
            imageViews.add(imageSparkle)
            imageViews.add(imageCorner)
        }

        startEnterAnimation()
        playAudio()
        mHandler.postDelayed({
            stopEffect()
        }, mDuration)
    }

    override fun stopEffect() {
        super.stopEffect()
        // Only stars that actually started are cleared; any still in the pool were never animated.
        imageViewWithAnim.forEach { it.clearAnimation() }
        binding.imageBottom.clearAnimation()
        binding.imageHalo.clearAnimation()
        binding.badgeLayout.clearAnimation()
        binding.badgeLayout.visibility = View.GONE
        binding.flowerView.stopEffect()
        soundPlayer?.let {
            it.stop()
            it.release()
            soundPlayer = null
        }
    }
}
