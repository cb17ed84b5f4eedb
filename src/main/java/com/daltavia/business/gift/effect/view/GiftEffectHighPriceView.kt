/*
 * Plays a five-second gift effect for high-priced gifts, inflating its layout into itself at
 * construction. showEffect runs the steps in order: it returns early with no data, lets the base
 * class run, sets the gift images, starts the entrance, spinning and looping heart animations, and
 * may start music. It then schedules the exit animation and stopRunnable. stopEffect releases the
 * music player after the base cleanup. mData, mHandler and stopRunnable come from
 * GiftBaseEffectCommon.
 */
package com.daltavia.business.gift.effect.view

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.widget.ImageView
import animation.Rotate3dAnimation
import app.gift2.FenraRiaUtil
import app.image2.ImageLoader
import app.log4.Logger2
import app.resources2.AttrIds
import app.resources2.DimenIds
import app.text.isNullish
import com.daltavia.business.gift.effect.databinding.GiftSuperEffect1314Binding
import java.util.concurrent.TimeUnit

class GiftEffectHighPriceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    GiftBaseEffectCommon(context, attrs, defStyleAttr) {

    private var _binding: GiftSuperEffect1314Binding? = null
    /**
     * Throws if read before init assigns _binding; nothing here sets it back to null, so it stays
     * usable for the view's life.
     */
    private val binding: GiftSuperEffect1314Binding
        get() = _binding!!

    init {
        _binding = GiftSuperEffect1314Binding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Declared after init, so it is not yet set while init runs; only later method calls read it.
     */
    private val TAG = "GiftEffect1314"

    /**
     * Kept so stopEffect can stop and release it; null when no music was started or creation
     * failed.
     */
    private var soundPlayer: MediaPlayer? = null

    /**
     * Returns null when the resolved path under svga_res is nullish or creation throws;
     * MediaPlayer.create also returns null on failure, so callers must check.
     */
    private fun createMediaPlayer(musicName: String): MediaPlayer? {
        val url = FenraRiaUtil.resolveFilePath(context, "svga_res/$musicName")
        return if (!isNullish(url)) {
            try {
                MediaPlayer.create(context, Uri.parse(url))
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
    }

    private fun playAudio() {
        Logger2.info(
            TAG,
            "start :: forbidEffectMusic = ${mData?.effect?.forbidEffectMusic}"
        )
        // Music needs a price of at least 4999 and forbidEffectMusic explicitly false; a null
        // effect or flag counts as forbidden. Example: price 5000 with a null flag plays nothing,
        // and a missing price counts as 0.
        if ((mData?.gift?.price ?: 0) >= 4999 && mData?.effect?.forbidEffectMusic == false) {
            soundPlayer = createMediaPlayer("super_music_than_4999.mp3")
            if (soundPlayer != null) {
                soundPlayer?.start()
            }
        }
    }


    private fun setImage() {
        if (!isNullish(
                mData?.gift?.icon_url
            )
        ) {
            ImageLoader.loadUrl(
                binding.firstImage,
                mData?.gift?.icon_url,
                DimenIds.giftIconPlaceholder
            )
        } else {
            binding.firstImage.setImageResource(DimenIds.defaultHighPriceGift)
        }

        // These three defaults are set only when there is no gift object; when a gift exists this
        // method leaves them unchanged.
        if (mData?.gift == null) {
            binding.fourthImage.setImageResource(DimenIds.highPriceFourthImage)
            binding.fifthImage.setImageResource(DimenIds.highPriceFifthImage)
            binding.sixthImage.setImageResource(DimenIds.highPriceSixthImage)
        }
    }

    private fun startAnimal() {
        // Made visible before any hearts are added to it.
        binding.periscopeLayout.visibility = View.VISIBLE

        // 背景动画
        binding.root.startAnimation(
            AnimationUtils.loadAnimation(
                context,
                AttrIds.highPriceEnter
            )
        )

        startRotateWithScaleAnimation(binding.firstImage)

        // 热心效果
        val r = object : Runnable {
            override fun run() {
                // Each pass adds 20 hearts at once.
                val len = 20
                for (i in 0 until len) {
                    val drawable = getDrawable(DimenIds.highPriceHeart)
                    binding.periscopeLayout.addHeart(drawable)
                }
                // Reposting this same runnable repeats the burst every 1500 ms until its callbacks
                // are removed from mHandler.
                mHandler.postDelayed(this, 1500L)
            }
        }
        mHandler.post(r)


        binding.secondImage.startAnimation(
            AnimationUtils.loadAnimation(
                context,
                AttrIds.secondImageAnim
            )
        )
        binding.thirdImage.startAnimation(
            AnimationUtils.loadAnimation(
                context,
                AttrIds.thirdImageAnim
            )
        )

        binding.fifthImage.startAnimation(
            AnimationUtils.loadAnimation(
                context,
                AttrIds.fifthImageAnim
            )
        )
        binding.sixthImage.startAnimation(
            AnimationUtils.loadAnimation(
                context,
                AttrIds.sixthImageAnim
            )
        )
    }

    /**
     * 旋转加放大动画
     */
    private fun startRotateWithScaleAnimation(imageView: ImageView) {
        // Both pivot coordinates come from half the layout width. Example: a 120 px wide view
        // turns about (60, 60).
        val centerX = imageView.layoutParams.width / 2.0f
        val centerY = imageView.layoutParams.width / 2.0f

        // Two full turns, 0 to 720 degrees, over the 800 ms set below.
        val rotation = Rotate3dAnimation(
            0F,
            720F,
            centerX,
            centerY,
            0F,
            Rotate3dAnimation.ROTATE_AXIS, true
        )

        //设置播放时长
        rotation.duration = 800

        // 设置动画的监听。
        rotation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                // Clearing drops the whole set, scale included, before giftAfterRotate takes over
                // the view.
                imageView.clearAnimation()
                rotation.finish()
                imageView.startAnimation(
                    AnimationUtils.loadAnimation(
                        imageView.context,
                        AttrIds.giftAfterRotate
                    )
                )
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })

        // false lets each child keep its own interpolator while rotation and scale run together.
        val animationset = AnimationSet(false)

        val scaleAnimation = AnimationUtils.loadAnimation(
            imageView.context,
            AttrIds.giftScale
        )

        animationset.addAnimation(rotation)
        animationset.addAnimation(scaleAnimation)
        imageView.startAnimation(animationset)
    }


    override fun showEffect() {
        Logger2.info(TAG, "showEffect:: ")
        // With no data the base showEffect is skipped as well.
        if (mData == null) {
            return
        }
        super.showEffect()

        setImage()

        startAnimal()

        playAudio()

        // The exit animation starts 400 ms before the stop: 5000 - 400 = 4600 ms after showEffect.
        mHandler.postDelayed({
            binding.root.startAnimation(
                AnimationUtils.loadAnimation(
                    context,
                    AttrIds.highPriceExit
                )
            )
        }, TimeUnit.SECONDS.toMillis(5) - 400)
        mHandler.postDelayed(stopRunnable, TimeUnit.SECONDS.toMillis(5))
    }

    override fun stopEffect() {
        super.stopEffect()
        // Stop, release, then null, so a second stopEffect has nothing left to release.
        if (soundPlayer != null) {
            soundPlayer?.stop()
            soundPlayer?.release()
            soundPlayer = null
        }
    }
}
