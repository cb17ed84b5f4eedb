/*
 * Plays a short gift effect for cheaper gifts, choosing the icon animation, the heart routine and
 * the duration from the gift price. showEffect loads the icon, picks a price band, starts the
 * matching hearts, starts the star view after one second and schedules stopRunnable. stopEffect
 * stops the stars and empties and hides both heart layouts. One startHeartsEffect overload adds
 * timed ImageViews to a RelativeLayout; the other feeds a GiftPeriscopeLayout in a repeating loop.
 * mData, mHandler and stopRunnable come from GiftBaseEffectCommon.
 */
package com.daltavia.business.gift.effect.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import app.image2.ImageLoader
import app.resources2.AttrIds
import app.resources2.DimenIds
import app.text.isNullish
import com.daltavia.business.gift.common.widget.GiftPeriscopeLayout
import com.daltavia.business.gift.effect.databinding.GiftSuperEffect666Binding
import java.util.concurrent.TimeUnit

class GiftEffectLowPriceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    GiftBaseEffectCommon(context, attrs, defStyleAttr) {

    private var _binding: GiftSuperEffect666Binding? = null
    private val binding: GiftSuperEffect666Binding
        get() = _binding!!

    init {
        _binding = GiftSuperEffect666Binding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Adds 20 hidden heart views at once, then reveals each on its own delay, alternating two
     * float animations by index, and removes each 1500 ms after it appears. Example: heart 5 shows
     * at 800 + 5 * 400 = 2800 ms and is removed at 4300 ms.
     */
    private fun startHeartsEffect(layout: RelativeLayout, @DrawableRes heart: Int) {
        if (mHandler == null) {
            return
        }
        val len = 20
        for (i in 0 until len) {
            val imageView = ImageView(context)
            imageView.setImageResource(heart)
            imageView.visibility = View.GONE
            layout.addView(imageView)
            mHandler.postDelayed(
                {
                    // The layout becomes visible only when the first heart shows; stopEffect hides
                    // it again.
                    layout.visibility = View.VISIBLE
                    imageView.visibility = View.VISIBLE
                    if (i % 2 == 0) {
                        imageView.startAnimation(
                            AnimationUtils.loadAnimation(
                                context,
                                AttrIds.heartFloatEven
                            )
                        )
                    } else {
                        imageView.startAnimation(
                            AnimationUtils.loadAnimation(
                                context,
                                AttrIds.heartFloatOdd
                            )
                        )
                    }

                    mHandler.postDelayed(
                        {
                            layout.removeView(imageView)
                        },
                        TimeUnit.SECONDS.toMillis(3) / 2
                    )
                },
                800 + i * 400L // 初始化延时800ms
            )
        }
    }


    override fun showEffect() {
        if (mData == null) {
            return
        }
        super.showEffect()

        var imageAnim: Animation?
        val bigHeartLayoutId = DimenIds.bigHeart
        val secondHeartLayoutId = DimenIds.secondHeart
        val thirdHeartLayoutId = DimenIds.thirdHeart

        if (!isNullish(
                mData?.gift?.icon_url
            )
        ) {
            ImageLoader.loadUrl(
                binding.image,
                mData?.gift?.icon_url,
                DimenIds.giftIconPlaceholder
            )
        } else {
            binding.image.setImageResource(DimenIds.defaultLowPriceGift)
        }


        // A missing price counts as 0. 200 to 499 gets the single-layout hearts, 500 to 998 the
        // periscope hearts, and anything else gets no hearts. Example: price 999 falls to the last
        // branch with the low-price animation.
        if ((mData?.gift?.price ?: 0) in 200..499) {
            imageAnim = AnimationUtils.loadAnimation(context, AttrIds.lowPriceGiftAnim)
            startHeartsEffect(binding.contentLayout, DimenIds.lowPriceHeart)
        } else if ((mData?.gift?.price ?: 0) in 500..998) {
            imageAnim = AnimationUtils.loadAnimation(context, AttrIds.midPriceGiftAnim)
            startHeartsEffect(
                binding.periscopeLayout,
                bigHeartLayoutId,
                secondHeartLayoutId,
                thirdHeartLayoutId
            )
        } else {
            imageAnim = AnimationUtils.loadAnimation(context, AttrIds.lowPriceGiftAnim)
        }

        binding.image.startAnimation(imageAnim)
        // Stars start one second after the icon animation.
        mHandler.postDelayed({
            binding.starView.showEffect()
        }, 1000)

        // Drops any pending stop first, so a repeated showEffect restarts the timer.
        mHandler.removeCallbacks(stopRunnable)
        // Prices up to 199, and a missing price, stop after 3 s; all others after 5 s. Example:
        // price 150 gives 3000 ms, price 300 gives 5000 ms.
        val stopDuration: Long = if ((mData?.gift?.price ?: 0) <= 199) 3 else 5
        mHandler.postDelayed(stopRunnable, TimeUnit.SECONDS.toMillis(stopDuration))
    }

    override fun stopEffect() {
        super.stopEffect()
        binding.starView.stopEffect()
        // Both heart layouts are emptied and hidden so the next showEffect starts with no leftover
        // hearts.
        binding.contentLayout.removeAllViews()
        binding.contentLayout.visibility = View.GONE
        binding.periscopeLayout.removeAllViews()
        binding.periscopeLayout.visibility = View.GONE
    }

    /**
     * Each pass adds 10 hearts chosen by i % 3, so indices 0, 3, 6 and 9 get the big heart. It
     * skips any null drawable and reposts itself every 1500 ms until its callbacks are removed
     * from mHandler.
     */
    private fun startHeartsEffect(
        layout: GiftPeriscopeLayout,
        @DrawableRes bigHeart: Int,
        @DrawableRes twoHeart: Int,
        @DrawableRes thirdHeart: Int
    ) {
        layout.visibility = View.VISIBLE
        val r = object : Runnable {
            override fun run() {
                val len = 10
                for (i in 0 until len) {
                    val res = when (i % 3) {
                        1 -> twoHeart
                        2 -> thirdHeart
                        else -> bigHeart
                    }
                    val drawable = getDrawable(res)
                    drawable?.apply {
                        layout.addHeart(drawable, 1.52f, 1)
                    }
                }
                mHandler.postDelayed(this, 1500L)
            }
        }
        mHandler.post(r)
    }
}
