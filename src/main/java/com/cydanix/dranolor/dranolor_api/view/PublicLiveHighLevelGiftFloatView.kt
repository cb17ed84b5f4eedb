/*
 * A sliding banner view that announces a member's new wealth level with a scrolling text line, a
 * drawn level badge, a background image and a circular avatar. bindData stores the data, builds
 * the text through bindText and drawLevel, and loads the images. show plays the slide-in animation
 * and queues hideRunnable after the given delay. The animation listeners make the view visible,
 * start the marquee when the slide-in ends, and hide and detach the view when the slide-out ends.
 * hideGeneration makes sure that only the latest show's delayed hide takes effect, and bindData is
 * expected before show.
 */
package com.cydanix.dranolor.dranolor_api.view

import app.common.ScreenUtils2 as ScreenUtils
import app.image2.ImageLoader
import app.scheduling.MainDispatcher
import app.text.isNullish
import app.text.span.BaselineImageSpan
import app.util.dpToPx
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView

import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.AttributeIds
import com.cydanix.dranolor.dranolor_api.ColorIds
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveHighLevelFloatViewBinding
import com.daltavia.core.common.bean.BaseBean
import com.daltavia.core.uikit.view.UikitDynamicAddView

import level.LevelIconProvider

class PublicLiveHighLevelGiftFloatView : UikitDynamicAddView {

    /**
     * Inflated with attachToParent true, so the layout becomes a child of this view as soon as the
     * view is constructed.
     */
    private val binding =
        PublicLiveHighLevelFloatViewBinding.inflate(LayoutInflater.from(context), this, true)

    private val slideInAnim =  AnimationUtils.loadAnimation(context, AttributeIds.slideIn)
    private val slideOutAnim = AnimationUtils.loadAnimation(context, AttributeIds.slideOut)
    /**
     * Assigned in both constructors, so it is non-null once construction finishes.
     */
    private var hideRunnable: Runnable?
    private var hideGeneration = 0
    private var mData: HighLevelViewData?= null

    /**
     * Builds the fixed prefix, the bracketed nickname colored #FEDB7C, the fixed phrase and the
     * level badge. Missing data or a missing sender leaves empty brackets.
     */
    private fun bindText(view: TextView?) {
        val builder = SpannableStringBuilder()
            .append("号外，")
        var nickname = mData?.sender?.nickname
        if (mData == null || mData?.sender == null || nickname == null) {
            nickname = ""
        }
        val span = SpannableString("【$nickname】")
        span.setSpan(ColorLinkSpan(Color.parseColor("#FEDB7C")), 0, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(span).append("财富等级升级为").apply {
            // A missing level falls back to -1, and drawLevel returns an empty builder for it, so
            // no badge is shown. The default wealth_lv of 0 gives the same result.
            val wealth = if (null != mData && null != mData?.wealth_lv) mData?.wealth_lv?:-1 else -1
            val wealth_class = if (null != mData && null != mData?.wealth_class) mData?.wealth_class?:-1 else -1
            append(drawLevel(wealth, wealth_class))
        }
        view?.run {
            // Lets taps reach clickable spans such as ColorLinkSpan.
            movementMethod = LinkMovementMethod.getInstance()
            setText(builder, TextView.BufferType.SPANNABLE)
        }
    }

    /**
     * Returns an empty builder for levels below 1. Otherwise it draws the wealth_class icon
     * stretched over a 46x14dp bitmap, draws "Lv.N" on it, and returns "Lv.N " with the image span
     * covering "Lv.N".
     */
    private fun drawLevel(wealth: Int, wealth_class: Int): SpannableStringBuilder? {
        val spannableStringBuilder = SpannableStringBuilder()
        val level = wealth
        if (level < 1) {
            return spannableStringBuilder
        }
        val context = context
        if (context == null) {
            return spannableStringBuilder
        }


        // 测量文字占位大小
        val drawString = "Lv.$level"
        val textPaint = TextPaint()
        val levelColor: Int = context.resources.getColor(ColorIds.primaryId)
        textPaint.isAntiAlias = true
        textPaint.color = levelColor
        // Text size of 8dp, converted to pixels.
        textPaint.textSize = 8 * context.resources.displayMetrics.density
        val txtBounds = Rect()
        textPaint.getTextBounds(drawString, 0, drawString.length, txtBounds)
        val height = ScreenUtils.dpToPx(14f)
        val width = ScreenUtils.dpToPx(46f)
        if (width > 0) {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val drawable = context.resources.getDrawable(LevelIconProvider.getIconRes(wealth_class))
            drawable?.bounds = Rect(0, 0, width, height)
            drawable?.draw(canvas)
            textPaint.isFakeBoldText = true
            textPaint.textSkewX = -0.15f
            // Centers the glyphs vertically. Example: for a 42px-high canvas with ascent -22 and
            // descent 6, the baseline is 21 + (22-6)/2 = 29.
            val baseline = canvas.height / 2f + (Math.abs(textPaint.ascent()) - textPaint.descent()) / 2
            val len = txtBounds.width()
            // Centers the text horizontally, then shifts it right by 3dp. Example: a 138px bitmap
            // with 60px of text at density 3 gives 39 + 9 = 48.
            canvas.drawText(drawString, (width - len) / 2f + dpToPx(3), baseline, textPaint)
            val leftImageSpan = BaselineImageSpan(context, bitmap)
            spannableStringBuilder.append(drawString).append(" ")
            // The span covers only the label, so the trailing space stays as a gap after the
            // badge.
            spannableStringBuilder.setSpan(leftImageSpan, 0, drawString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spannableStringBuilder
        }
        return spannableStringBuilder
    }

    /**
     * A TextView marquee scrolls only while it is selected and focused. Called when the slide-in
     * ends.
     */
    private fun startMarQuee() {
        binding?.marqueeView?.run {
            isSelected = true
            isFocusable = true
            isFocusableInTouchMode = true
            // -1 repeats the marquee forever.
            setMarqueeRepeatLimit(-1)
        }
    }

    fun bindData(mData: HighLevelViewData?) {
        this.mData = mData

        bindText(binding?.marqueeView)

        // The background is replaced only when bg_url is present; otherwise the previous
        // background stays.
        if (!mData?.bg_url.isNullish()) {
            ImageLoader.loadImage(binding.bgImage, mData?.bg_url)
        }
        ImageLoader.loadImage(binding.avatarImage, mData?.sender?.avatar_url, isCircle = true)
    }

    fun show(duration: Long) {
        // Resetting lets the same Animation objects replay when show is called again.
        slideOutAnim.reset()
        slideInAnim.reset()
        startAnimation(slideInAnim)
        val generation = ++hideGeneration
        hideRunnable?.run {
            val hide = this
            // Captures this call's generation, so an earlier pending hide becomes a no-op once a
            // later show has run.
            MainDispatcher.postDelayed(duration, Runnable { if (generation == hideGeneration) hide.run() })
        }
    }

    constructor(context: Context) : super(context) {
        // The slide-in start makes the view visible, and its end starts the marquee.
        slideInAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                startMarQuee()
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

        })
        slideOutAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            // After sliding out, the view hides itself and detaches from its parent, so a shown
            // banner is used only once.
            override fun onAnimationEnd(animation: Animation) {
                visibility = View.GONE
                detachParent()
            }

            override fun onAnimationRepeat(animation: Animation) {

            }

        })
        // clearAnimation stops a slide-in that is still running. A view that is not visible skips
        // the slide-out and therefore is not detached.
        hideRunnable = Runnable {
            clearAnimation()
            if (visibility == View.VISIBLE) {
                startAnimation(slideOutAnim)
            }
        }
        // Starts hidden until show runs the slide-in.
        visibility = View.GONE
    }

    /**
     * Repeats the first constructor's wiring for XML inflation; any change must be made in both
     * constructors.
     */
    constructor(
        context: Context,
        attributeSet: AttributeSet
    ) : super(context, attributeSet) {
        slideInAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                startMarQuee()
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

        })
        slideOutAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                visibility = View.GONE
                detachParent()
            }

            override fun onAnimationRepeat(animation: Animation) {

            }

        })
        hideRunnable = Runnable {
            clearAnimation()
            if (visibility == View.VISIBLE) {
                startAnimation(slideOutAnim)
            }
        }
        visibility = View.GONE
    }

    /**
     * This file reads only sender, bg_url, wealth_lv and wealth_class from it. wealth_lv defaults
     * to 0, which shows no badge until it is set.
     */
    class HighLevelViewData : BaseBean() {
        var room_id: Int? = null
        var gift: Gift? = null
        var sender: Member? = null
        var target: Member? = null
        var bg_url: String? = null
        var wealth_lv: Int? = 0
        var wealth_class: Int? = 0
    }

}
