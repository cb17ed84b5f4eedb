/*
 * Hides the given prompt bubble with GONE whenever it reports dismissal, and ignores the flag
 * passed to onDismiss.
 */
package com.daltavia.business.moment.publish.ui.camera

import android.view.View

import com.daltavia.core.uikit.view.UiKitPromptBubbleView

class PromptBubbleDismissListener(bubbleView: UiKitPromptBubbleView) : UiKitPromptBubbleView.OnDismissListener {
    private val view: UiKitPromptBubbleView
    
    init {
        view = bubbleView
    }
    
    override fun onDismiss(flag: Boolean) {
        view.visibility = View.GONE
    }
}
