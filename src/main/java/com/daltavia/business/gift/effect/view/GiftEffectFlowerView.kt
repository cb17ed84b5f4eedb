/*
 * Drops images in a continuous stream from just above the screen's top edge to just below its
 * bottom. setData turns an EffectFlowerBean, or a default one, into a drawable list, fall
 * duration, spawn interval and size ratio, and also records the screen size. showEffect then
 * starts a self-reposting runnable. Every rateMillis it shows one randomly chosen drawable in an
 * ImageView and starts either a plain vertical fall or a fall combined with sideways sway and
 * rotation. FlowerImageAnimationListener returns finished views to a pool that the runnable reuses
 * before creating new ones. stopEffect clears the running animations and removes every child.
 */
package com.daltavia.business.gift.effect.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.RotateAnimation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import app.resources2.DimenIds
import com.cydanix.core.common.data.gift.GiftSend
import com.daltavia.business.gift.common.bean.EffectFlowerBean
import java.util.Random

class GiftEffectFlowerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : GiftBaseEffect(context, attrs, defStyleAttr) {
    /**
     * Screen size in pixels, read in setParamsAndDrawble. Start positions and fall distance derive
     * from these values, so setData must run before showEffect.
     */
    private var screenWidth = 0
    private var screenHeight = 0
    private var drawables: ArrayList<Drawable> = ArrayList()
    private val random = Random()
    private var lp: FrameLayout.LayoutParams? = null
    private val imageViews: MutableList<ImageView> = ArrayList()
    /**
     * Flipped on every spawn, so the direction of drift alternates between consecutive images.
     */
    private var transLeft = true
    /**
     * Defaults are a 3000 ms fall, a spawn every 80 ms and 0.8 of intrinsic size; setData replaces
     * each only with a positive value.
     */
    private var durationMillis = 3000L
    private var rateMillis = 80L
    private var sizeRatio = 0.8f
    /**
     * True selects getAnimationSet with sway and rotation; false selects the plain
     * getTranslateAnimation.
     */
    private var isAnimationSet = false

    private val resIds = intArrayOf(
        DimenIds.flower1,
        DimenIds.flower2,
        DimenIds.flower3,
        DimenIds.flower4,
        DimenIds.flower5,
        DimenIds.flower6
    )

    /** 从上到下添加动画  */
    private fun addViewAndStartAnimation() {
        // With no drawables there is nothing to pick, so the spawn loop is never started.
        if (drawables.size == 0) {
            return
        }
        mHandler.postDelayed(object : Runnable {
            override fun run() {
                val drawable = drawables[random.nextInt(drawables.size)]
                // Adding 0.5 before truncating rounds to the nearest pixel. For example, a 100×60
                // drawable at ratio 0.8 becomes 80×48.
                val imgWidth = (drawable.intrinsicWidth * sizeRatio + 0.5f).toInt()
                val imgHeight = (drawable.intrinsicHeight * sizeRatio + 0.5f).toInt()
                lp = FrameLayout.LayoutParams(imgWidth, imgHeight)
                var imageView: ImageView
                // Reuses the oldest pooled view. Removing it and adding it again puts it last
                // among the children, so it draws on top.
                if (imageViews.size > 0) {
                    imageView = imageViews.removeAt(0)
                    removeView(imageView)
                } else {
                    imageView = ImageView(context)
                }
                imageView.setImageDrawable(drawable)
                imageView.layoutParams = lp
                // Stays hidden until the listener's onAnimationStart makes it visible.
                imageView.visibility = INVISIBLE
                addView(imageView)
                val animation: Animation =
                    if (isAnimationSet) getAnimationSet(imgWidth, imgHeight) else getTranslateAnimation(imgWidth, imgHeight)
                animation.setAnimationListener(FlowerImageAnimationListener(imageView))
                imageView.startAnimation(animation)
                mHandler.postDelayed(this, rateMillis)
            }
        }, 0)
    }

    private fun getAnimationSet(imgWidth: Int, imgHeight: Int): AnimationSet {
        // startX is in [0, screenWidth - imgWidth), which keeps the image inside the screen
        // horizontally. nextInt throws if the image is at least as wide as the screen.
        val startX = random.nextInt(screenWidth - imgWidth).toFloat()
        // When transLeft is true the image drifts one width left, unless startX ≤ imgWidth, in
        // which case it drifts right; otherwise it drifts right. With an 80 px image, startX 500
        // ends at 420 and startX 50 ends at 130.
        val endX: Float = if (transLeft) {
            if (startX > imgWidth) {
                startX - imgWidth
            } else {
                startX + imgWidth
            }
        } else {
            startX + imgWidth
        }
        transLeft = !transLeft
        // Vertical travel runs from one image height above the top to one image height below the
        // bottom, so each image enters and leaves fully off-screen.
        val translateAnimation: Animation = TranslateAnimation(
            startX, endX, -imgHeight.toFloat(), (screenHeight + imgHeight).toFloat()
        )
        translateAnimation.duration = durationMillis
        // false lets each child animation keep its own interpolator.
        val animationSet = AnimationSet(false)
        run {
            // 17.toFloat() binds first, so nextInt(35) − 17 gives a sway of −17..17 px. Likewise
            // the rotation below ranges from −7 to 7 degrees.
            val rxStartX = random.nextInt(35) - 17.toFloat()
            val rxEndX = random.nextInt(35) - 17.toFloat()
            val rx = TranslateAnimation(rxStartX, rxEndX, 0f, 0f)
            rx.duration = 2000
            rx.repeatCount = Animation.INFINITE
            rx.repeatMode = Animation.REVERSE
            val ratioStartX = random.nextInt(15) - 7.toFloat()
            val ratioEndX = random.nextInt(15) - 7.toFloat()
            // The rotation pivot is an absolute point 50 px right of and 50 px below the view's
            // top-left corner.
            val ratio1 = RotateAnimation(ratioStartX, ratioEndX, 50f, 50f)
            ratio1.duration = 2000
            ratio1.repeatCount = Animation.INFINITE
            ratio1.repeatMode = Animation.REVERSE
            animationSet.addAnimation(translateAnimation)
            animationSet.addAnimation(rx)
            animationSet.addAnimation(ratio1)
        }
        return animationSet
    }

    /**
     * Same start, drift and fall path as getAnimationSet, but without sway or rotation; it also
     * flips transLeft.
     */
    private fun getTranslateAnimation(imgWidth: Int, imgHeight: Int): TranslateAnimation {
        val startX = random.nextInt(screenWidth - imgWidth).toFloat()
        val endX: Float = if (transLeft) {
            if (startX > imgWidth) {
                startX - imgWidth
            } else {
                startX + imgWidth
            }
        } else {
            startX + imgWidth
        }
        transLeft = !transLeft
        val translateAnimation: TranslateAnimation = TranslateAnimation(
            startX, endX, -imgHeight.toFloat(), (screenHeight + imgHeight).toFloat()
        )
        translateAnimation.duration = durationMillis
        return translateAnimation
    }

    /**
     * @param drawableArr    Drawable资源数组，为空时使用默认图片
     * @param durationMillis 整个下落所用时间，时间越短下落的速度越快
     * @param rateMillis     生成下落物的间隔，间隔越短，下落的越多
     * @param sizeRatio      下落物显示大小相对原图片大小的比例
     */
    private fun setParamsAndDrawble(
        drawableArr: Array<Drawable>?,
        durationMillis: Long,
        rateMillis: Long,
        sizeRatio: Float
    ) {
        // A non-empty array replaces the current list; a null or empty one appends the six default
        // flower resources.
        if (null != drawableArr && drawableArr.isNotEmpty()) {
            drawables.clear()
            drawables.addAll(drawableArr)
        } else {
            for (i in resIds.indices) {
                drawables.add(resources.getDrawable(resIds[i], context.theme))
            }
        }

        // Zero or negative arguments keep the previous value.
        if (durationMillis > 0) this.durationMillis = durationMillis
        if (rateMillis > 0) this.rateMillis = rateMillis
        if (sizeRatio > 0f) this.sizeRatio = sizeRatio
        val dm: DisplayMetrics = resources.displayMetrics
        screenWidth = dm.widthPixels
        screenHeight = dm.heightPixels
    }

    override fun <T : GiftSend> setData(data: T?) {
        // Data that is not an EffectFlowerBean falls back to a freshly constructed bean.
        val giftData = data as? EffectFlowerBean ?: EffectFlowerBean()
        setParamsAndDrawble(giftData.drawableArr, giftData.durationMillis, giftData.rateMillis, giftData.sizeRatio)
    }

    override fun showEffect() {
        super.showEffect()

        addViewAndStartAnimation()
    }

    override fun stopEffect() {
        super.stopEffect()
        // Clears every child's animation and then detaches all children; views already in the pool
        // stay listed there.
        for (i in 0 until childCount) {
            getChildAt(i).clearAnimation()
        }
        removeAllViews()
    }

    inner class FlowerImageAnimationListener(val imageView: ImageView) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
            imageView.visibility = VISIBLE
        }

        /**
         * Hides the finished view and queues it for reuse. It remains attached until the spawn
         * loop picks it again or stopEffect removes it.
         */
        override fun onAnimationEnd(animation: Animation) {
            imageView.let {
                it.clearAnimation()
                it.visibility = INVISIBLE
                imageViews.add(it)
            }
        }

        override fun onAnimationRepeat(animation: Animation) {
        }
    }
}
