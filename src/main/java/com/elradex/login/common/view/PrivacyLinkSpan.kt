/*
 * Clickable span that forwards each click to the given listener. PrivacyTextView uses it for links
 * that may also get a custom color.
 */
package com.elradex.login.common.view

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * 协议的 Span
 */
class PrivacyLinkSpan(val listener: View.OnClickListener) : ClickableSpan() {
    override fun onClick(widget: View) {
        listener.run { onClick(widget) }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false //移除linkSpan的下划线
    }

}
