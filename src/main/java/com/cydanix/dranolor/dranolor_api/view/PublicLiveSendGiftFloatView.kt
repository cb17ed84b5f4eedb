/*
 * Shows a floating gift banner that reads sender, 送给, target and gift name, sliding it in and
 * later sliding it out. bindData fills the text and the picture. show plays the slide-in, which
 * makes the view visible and, once finished, starts a one-pass marquee; show then posts a delayed
 * hide. The hide clears any running animation and, if the view is visible, plays the slide-out,
 * whose end sets the view GONE and calls detachParent.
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
import image.loadImage
import app.scheduling.MainDispatcher
import app.text.isNullish
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.AttributeIds
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveSendGiftFloatViewBinding
import com.daltavia.core.common.bean.BaseBean
import com.daltavia.core.uikit.view.UikitDynamicAddView

class PublicLiveSendGiftFloatView : UikitDynamicAddView{

    private var mData : SendGiftViewData? = null
    /**
     * Property initializers run before either constructor body, so the layout is already inflated
     * into this view when the listeners are set.
     */
    private var binding : PublicLiveSendGiftFloatViewBinding? = PublicLiveSendGiftFloatViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Both animations are loaded once and reused; show resets them before each run.
     */
    private var slideInAnim : Animation? = AnimationUtils.loadAnimation(context, AttributeIds.slideIn)
    private var slideOutAnim : Animation? = AnimationUtils.loadAnimation(context, AttributeIds.slideOut)
    private var hideRunnable : Runnable? = null

    /**
     * Starts GONE so nothing is drawn until show plays the slide-in, whose start listener makes
     * the view visible.
     */
    constructor(context: Context) : super(context){
        slideInAnim?.setAnimationListener(object : Animation.AnimationListener{
            override fun onAnimationStart(animation: Animation) {
                visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                startMarQuee()
            }

            override fun onAnimationRepeat(animation: Animation) {

            }

        })
        slideOutAnim?.setAnimationListener(object : Animation.AnimationListener{
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                visibility = GONE
                // Runs only when the slide-out ends, after the view is already GONE.
                detachParent()
            }

            override fun onAnimationRepeat(animation: Animation) {

            }

        })
        // Replaced on each show call, and only the most recently posted Runnable hides the view.
        hideRunnable = Runnable { hideView(this) }
        visibility = View.GONE
    }

    /**
     * Repeats the single-argument constructor's setup; a change to either listener must be made in
     * both constructors.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet){
        slideInAnim?.setAnimationListener(object : Animation.AnimationListener{
            override fun onAnimationStart(animation: Animation) {
                visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                startMarQuee()
            }

            override fun onAnimationRepeat(animation: Animation) {

            }

        })
        slideOutAnim?.setAnimationListener(object : Animation.AnimationListener{
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                visibility = GONE
                detachParent()
            }

            override fun onAnimationRepeat(animation: Animation) {

            }

        })
        hideRunnable = Runnable { hideView(this) }
        visibility = View.GONE
    }

    /**
     * Builds text such as sender "A", target "B", gift "Rose" into "A 送给 B Rose". A null name
     * becomes an empty string, so its span covers nothing, but the separators stay.
     */
    private fun bindText(marqueeTextView: TextView?){
        val ssb = SpannableStringBuilder()
        val name = mData?.sender?.nickname ?: ""
        val clickableName = SpannableString(name)
        val clickableNameColor = Color.parseColor("#802C77")
        clickableName.setSpan(SenderNameSpan(clickableNameColor), 0, clickableName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.append(clickableName)

        ssb.append(" 送给 ")

        val target = mData?.target?.nickname ?: ""
        val clickableTarget = SpannableString(target)
        val clickableTargetColor = Color.parseColor("#802C77")
        clickableTarget.setSpan(TargetNameSpan(clickableTargetColor), 0, clickableTarget.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.append(clickableTarget)

        ssb.append(" ")

        val giftName = mData?.gift?.name ?: ""
        val clickableGiftName = SpannableString(giftName)
        // Sender and target share one color; only the gift name is drawn in white.
        val clickableGiftNameColor = Color.parseColor("#FFFFFF")
        clickableGiftName.setSpan(GiftNameSpan(clickableGiftNameColor), 0, clickableGiftName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.append(clickableGiftName)

        // LinkMovementMethod lets the clickable spans receive taps, though all three span classes
        // do nothing on click.
        marqueeTextView?.movementMethod = LinkMovementMethod.getInstance()
        marqueeTextView?.setText(ssb, TextView.BufferType.SPANNABLE)
    }

    private fun startMarQuee(){
        binding?.apply {
            binding?.marqueeView?.apply {
                // A TextView marquee scrolls only while selected, and the repeat limit of 1 makes
                // it scroll once.
                isSelected = true
                isFocusable = true
                isFocusableInTouchMode = true
                marqueeRepeatLimit = 1
            }
        }
    }

    fun bindData(data : SendGiftViewData?){
        mData = data
        bindText(binding?.marqueeView)
        // Gift id 1359 first gets the bundled special background, which bg_url replaces only when
        // that URL is not nullish. Any other gift loads bg_url directly.
        val isRose = data?.gift?.id == 1359
        if(isRose){
            binding?.giftImage?.setImageResource(ResourceIds.specialGiftBg)
            if(!data?.bg_url.isNullish()) binding?.giftImage.loadImage(data?.bg_url)
        }else{
            binding?.giftImage.loadImage(data?.bg_url)
        }
    }

    fun show(time : Long){
        // Resetting both animations lets a reused view replay the slide-in even if a slide-out was
        // still running.
        slideOutAnim?.reset()
        slideInAnim?.reset()
        startAnimation(slideInAnim)
        // Each call posts a new hide, and an earlier post that is no longer current does nothing.
        hideRunnable = object : Runnable {
            override fun run() {
                // Here this is the Runnable being run, so the check fails once a later show has
                // replaced the field.
                if (hideRunnable === this) hideView(this@PublicLiveSendGiftFloatView)
            }
        }
        hideRunnable?.let { MainDispatcher.postDelayed(time, it) }
    }

    companion object{
        /**
         * clearAnimation stops a slide-in that is still running. If the view is not VISIBLE, no
         * slide-out starts, so its end listener neither hides the view nor calls detachParent.
         */
        private fun hideView(view : PublicLiveSendGiftFloatView){
            view.apply {
                clearAnimation()
                if(visibility == View.VISIBLE) startAnimation(slideOutAnim)
            }
        }
    }

    /**
     * Holds what bindData and bindText read: the sender and target nicknames, the gift's id and
     * name, and the background URL.
     */
    class SendGiftViewData : BaseBean(){
        var room_id : Int? = null
        var sender : Member? = null
        var target : Member? = null
        var gift : Gift? = null
        var bg_url : String? = null
    }
}
