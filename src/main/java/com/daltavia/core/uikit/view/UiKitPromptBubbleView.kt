package com.daltavia.core.uikit.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.daltavia.core.uikit.databinding.UikitViewPromptBubbleBinding

/**
 * A prompt bubble: a message with a pointing arrow (uikit_view_prompt_bubble). A tap on it hands
 * the dismissal to the listener set with [setCustomPromptBubbleViewListener].
 */
class UiKitPromptBubbleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = UikitViewPromptBubbleBinding.inflate(LayoutInflater.from(context), this, true)

    private var dismissListener: OnDismissListener? = null

    init {
        binding.root.setOnClickListener { dismissListener?.onDismiss(true) }
    }

    fun setContentText(content: CharSequence?) {
        binding.messageView.text = content
    }

    fun setCustomPromptBubbleViewListener(listener: OnDismissListener?) {
        dismissListener = listener
    }

    interface OnDismissListener {
        /** [flag] is true when the user tapped the bubble away. */
        fun onDismiss(flag: Boolean)
    }
}
