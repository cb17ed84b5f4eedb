/*
 * A floating banner that shows two members' avatars, an optional background image and a one-line
 * scrolling caption, then slides itself in and later slides out and detaches. Callers bind a
 * ViewData first, since the caption is built from mData, and then call show. The slide-in listener
 * makes the view visible and starts the marquee when the slide-in ends. The delayed hideRunnable
 * starts the slide-out, whose end listener hides the view and calls detachParent.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import app.image2.ImageLoader
import app.scheduling.MainDispatcher
import app.span.BaseClickableSpan
import app.text.isNullish
import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.AttributeIds as AnimIds
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveNationalDayCakeFloatViewBinding
import com.daltavia.core.common.bean.BaseBean
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.view.UiKitMarqueeView
import com.daltavia.core.uikit.view.UikitDynamicAddView

class PublicLiveNationalDayCakeFloatView: UikitDynamicAddView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    private val binding = PublicLiveNationalDayCakeFloatViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val slideInAnim = AnimationUtils.loadAnimation(context, AnimIds.slideIn)
    private val slideOutAnim = AnimationUtils.loadAnimation(context, AnimIds.slideOut)
    /**
     * Held so bindText can read it. It is set in bindData before bindText runs.
     */
    private var mData: ViewData? = null
    /**
     * Built once in init and posted again by each call to show.
     */
    private var hideRunnable: Runnable? = null

    init {
        slideInAnim?.setAnimationListener(object :Animation.AnimationListener{
            override fun onAnimationRepeat(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                // Scrolling starts only after the slide-in has finished, so the caption moves
                // while the view is fully in place.
                startMarQuee()
            }

            override fun onAnimationStart(animation: Animation) {
                visibility = View.VISIBLE
            }

        })
        slideOutAnim?.setAnimationListener(object :Animation.AnimationListener{
            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                visibility = View.GONE
                detachParent()
            }

            override fun onAnimationStart(animation: Animation) {
            }

        })
        // Slides the view out if it is still showing when the delay expires
        hideRunnable = Runnable {
            clearAnimation()
            // Skips the slide-out when the view is already GONE, for example if it was hidden
            // before the delay ran out.
            if (visibility == View.VISIBLE) {
                startAnimation(slideOutAnim)
            }
        }
        // The view starts hidden. The slide-in's onAnimationStart is what makes it visible.
        visibility = View.GONE
    }

    fun bindData(data: ViewData?) {
        this.mData = data
        // The images are crossed: firstImage shows member2 and secondImage shows member1. A
        // missing member or URL falls back to the default avatar.
        ImageLoader.loadImage(binding.firstImage, data?.member2?.avatar_url, ResourceIds.defaultAvatar, true)
        ImageLoader.loadImage(binding.secondImage, data?.member1?.avatar_url, ResourceIds.defaultAvatar, true)
        // The background loads only for a non-nullish URL. Otherwise thirdImage keeps whatever it
        // showed before.
        data?.bgUrl?.takeIf { !it.isNullish }?.let {
            ImageLoader.loadImage(binding.thirdImage, it)
        }
        binding.marqueeView?.bindText()
        setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
            }

        })
    }

     private fun UiKitMarqueeView.bindText() {
        val spannableStringBuilder = SpannableStringBuilder()

        // A missing nickname becomes an empty span. For example, nicknames "A" and "B" with text
        // "x" give "A 和 B x".
        val name1 = mData?.member1?.nickname ?: ""
        val span1 = SpannableString(name1).apply {
            val color1 = Color.parseColor("#FEDB7C")
            setSpan(Member1ColorSpan(color1), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        spannableStringBuilder.append(span1)
        spannableStringBuilder.append(" 和 ")
        val name2 = mData?.member2?.nickname ?: ""
        val span2 = SpannableString(name2).apply {
            val color2 = Color.parseColor("#FEDB7C")
            setSpan(Member2ColorSpan(color2), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        spannableStringBuilder.append(span2)
        // Plain let, not ?.let, so a null text reaches the isNullish check and is skipped there.
        // Any other text is appended after a single space.
        mData?.text.let {
            if (!it.isNullish) {
                spannableStringBuilder.append(" $it")
            }
        }
        // Without this movement method, the clickable name spans would not receive taps.
        movementMethod = LinkMovementMethod.getInstance()
        setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)

    }

    fun show(delay: Long) {
        // Resetting both animations lets show replay them after an earlier run.
        slideInAnim?.reset()
        slideOutAnim?.reset()
        startAnimation(slideInAnim)
        hideRunnable?.let {
            // The delay counts from the call to show, so it includes the slide-in's own duration.
            MainDispatcher.postDelayed(delay, it)
        }
    }

    private fun startMarQuee() {
        binding.marqueeView.apply {
            // A TextView marquee scrolls only while it is selected. The repeat limit of 1 makes
            // the caption pass once.
            isSelected = true
            isFocusable = true
            isFocusableInTouchMode = true
            marqueeRepeatLimit = 1
        }
    }

    class Member1ColorSpan(color: Int): BaseClickableSpan(color) {
        override fun onClick(widget: View) {

        }
    }

    class Member2ColorSpan(color: Int): BaseClickableSpan(color) {
        override fun onClick(widget: View) {

        }
    }
    /**
     * member1 is named first in the caption, and member2 is named after " 和 ".
     */
    class ViewData: BaseBean(){
        var member1: Member? = null
        var member2: Member? = null
        var text: String? = null
        var bgUrl: String? = null
        var count: Long = 0
    }

}
