/*
 * Clickable span for a gift name; clicking it does nothing at all.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.view.View
import app.span.BaseClickableSpan

class GiftNameSpan(color: Int) : BaseClickableSpan(color) {
    override fun onClick(widget: View) {
        // 点击无操作
    }
}
