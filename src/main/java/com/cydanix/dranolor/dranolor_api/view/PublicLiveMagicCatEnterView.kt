/*
 * Shows a one-line congratulation banner for a member who won a gift from the magic wish cat draw,
 * then animates it in and out. A caller calls bindData to build the styled message into the
 * inflated text view, then startEnterAnimation. When the enter animation ends, it chains into
 * startExitAnimation, which waits 15 seconds before a 300 ms exit. After the exit, both the
 * content and this view are hidden and the caller's end callback runs.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import android.widget.TextView

import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomMsg
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveMagicCatEnterViewBinding

import app.log4.Logger2

/**
 * 魔法猫抽抽乐进场提示
 */
class PublicLiveMagicCatEnterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    private val TAG = "PublicLiveBlindBoxEnterView"
    private var mBinding: PublicLiveMagicCatEnterViewBinding? = null

    init {
        // Inflates into this layout and attaches it, so the binding's views become children here.
        // Later calls reach them through null-safe access.
        mBinding = PublicLiveMagicCatEnterViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun bindMagicCat(msg: DranoLorRoomMsg?, view: TextView) {
        val builder = SpannableStringBuilder()
        builder.append("恭喜")
        // Pads the name with spaces on both sides. With a null message or member, the template
        // renders the text " null ".
        val userName = " ${msg?.member?.nickname} "
        val startIndex = 0
        // The span covers the whole padded name: nickname "Ann" gives " Ann ", length 5, spanning
        // 0 to 5.
        val endIndex = userName.length
        val userNameSpan = SpannableString(userName)
        val textColor = Color.parseColor("#FEDB7C")
        // Exclusive-exclusive bounds keep the text appended afterwards from picking up the name
        // color.
        userNameSpan.setSpan(ColorClickableSpan(textColor), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(userNameSpan)
        builder.append("从活动魔法许愿喵中抽中价值")
        // A missing price is shown as 0.
        builder.append((msg?.gift_price ?: 0L).toString())
        builder.append("的")
        val giftName = " ${msg?.gift_name ?: ""}"
        builder.append(giftName)
        // Without LinkMovementMethod the TextView does not deliver taps to the ClickableSpan on
        // the name.
        view.movementMethod = LinkMovementMethod.getInstance()
        view.setText(builder, TextView.BufferType.SPANNABLE)
    }

    fun bindData(msg: DranoLorRoomMsg?) {
        mBinding?.tvMessage?.let {
            bindMagicCat(msg, it)
        }
    }

    /**
     * 开始播放进入动画
     * @param end 动画播放完成
     */
    fun startEnterAnimation(end: () -> Unit) {
        // The outer view becomes visible first, while the content is revealed only once the
        // animation actually starts.
        visibility = View.VISIBLE
        val animation = AnimationUtils.loadAnimation(context, R.anim.public_live_blind_box_enter_anim)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // 开始播放动画，显示内容
                mBinding?.contentLayout?.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                startExitAnimation(end)
            }

            override fun onAnimationRepeat(animation: Animation) {
                // nothing to do
            }
        })
        // Keeps the content at the enter animation's final state until the exit animation replaces
        // it.
        animation.fillAfter = true
        mBinding?.contentLayout?.startAnimation(animation)
    }

    /**
     * 开始播放退出动画
     */
    fun startExitAnimation(end: () -> Unit) {
        val exitAnimation = AnimationUtils.loadAnimation(context, R.anim.public_live_blind_box_exit_anim)
        // The exit starts 15000 ms after it is launched, so the banner stays about 15 seconds plus
        // the 300 ms exit.
        exitAnimation.startOffset = 15000L
        exitAnimation.duration = 300L
        exitAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                Logger2.info(TAG, "startExitAnimation -> onAnimationStart ::")
            }

            override fun onAnimationEnd(animation: Animation) {
                Logger2.info(TAG, "startExitAnimation -> onAnimationEnd ::")
                // 播放动画完成，内容隐藏，上一层级隐藏
                mBinding?.contentLayout?.visibility = View.GONE
                visibility = View.GONE
                end()
            }

            override fun onAnimationRepeat(animation: Animation) {
                // nothing to do
            }
        })
        mBinding?.contentLayout?.startAnimation(exitAnimation)
    }
}
