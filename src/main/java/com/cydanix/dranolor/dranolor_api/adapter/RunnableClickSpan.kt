/*
 * Runs the given action on click, and draws its text with no underline and no shadow layer.
 */
package com.cydanix.dranolor.dranolor_api.adapter

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class RunnableClickSpan(private val action: () -> Unit) : ClickableSpan() {
    override fun onClick(view: View) {
        action()
    }

    override fun updateDrawState(ds: TextPaint) {
        // super sets the link color and underline first, so the two lines after it can override
        // them.
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.clearShadowLayer()
    }
}
