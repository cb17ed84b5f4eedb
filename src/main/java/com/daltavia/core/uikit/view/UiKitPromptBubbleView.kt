package com.daltavia.core.uikit.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import app.common.ScreenUtils2
import com.daltavia.core.uikit.databinding.UikitViewPromptBubbleBinding

/**
 * A prompt bubble: a message with a pointing arrow (uikit_view_prompt_bubble). A tap on it hands
 * the dismissal to the listener set with [setCustomPromptBubbleViewListener]. It shows and hides
 * with the animations its create* members make.
 */
class UiKitPromptBubbleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = UikitViewPromptBubbleBinding.inflate(LayoutInflater.from(context), this, true)

    private var dismissListener: OnDismissListener? = null
    private var closeListener: CustomPromptBubbleViewListener? = null

    init {
        binding.root.setOnClickListener {
            dismissListener?.onDismiss(true)
            closeListener?.onBubbleClose(true)
        }
    }

    fun setContentText(content: CharSequence?) {
        binding.messageView.text = content
    }

    fun setCustomPromptBubbleViewListener(listener: OnDismissListener?) {
        dismissListener = listener
    }

    fun setCustomPromptBubbleViewListener(listener: CustomPromptBubbleViewListener?) {
        closeListener = listener
    }

    /** Moves the bubble up and down between [fromY] and [toY] (dp), again and again. */
    fun createVerticalTranslateShowAnimation(fromY: Float, toY: Float): Animation =
        TranslateAnimation(0f, 0f, ScreenUtils2.dp2px(fromY).toFloat(), ScreenUtils2.dp2px(toY).toFloat()).apply {
            duration = 600
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
        }

    /** Grows the bubble from ([fromX], [fromY]) to ([toX], [toY]) of its size about the point ([pivotX], [pivotY]) of itself. */
    fun createScaleShowAnimation(fromX: Float, toX: Float, fromY: Float, toY: Float, pivotX: Float, pivotY: Float): Animation =
        ScaleAnimation(fromX, toX, fromY, toY, Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY).apply {
            duration = 300
        }

    fun createAlphaHideAnimation(): Animation = AlphaAnimation(1f, 0f).apply { duration = 300 }

    /** Shows the bubble, running [show] on it. */
    fun showViewWithAnim(show: Animation?) {
        visibility = View.VISIBLE
        show?.let { startAnimation(it) }
    }

    /** Shows the bubble with [show], and hides it with [hide] after [showMillis]. */
    fun showViewWithAnim(show: Animation?, hide: Animation?, showMillis: Long) {
        showViewWithAnim(show)
        postDelayed({ hideViewWithAnim(hide) }, showMillis)
    }

    /** Hides the bubble once [hide] has run on it. */
    fun hideViewWithAnim(hide: Animation?) {
        if (visibility != View.VISIBLE) return
        if (hide == null) {
            visibility = View.GONE
            return
        }
        hide.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                visibility = View.GONE
            }
        })
        startAnimation(hide)
    }

    /** Told when the bubble is closed; [isClicked] is true when the user tapped it away. */
    interface CustomPromptBubbleViewListener {
        fun onBubbleClose(isClicked: Boolean)
    }

    interface OnDismissListener {
        /** [flag] is true when the user tapped the bubble away. */
        fun onDismiss(flag: Boolean)
    }
}
