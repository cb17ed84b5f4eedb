/*
 * Shows the gift name in the given color; tapping it does nothing.
 */
package com.cydanix.dranolor.dranolor_api.dialog

import android.view.View
import app.span.BaseClickableSpan

class HighlightSpan(color: Int) : BaseClickableSpan(color, true) {
    override fun onClick(widget: View) {
        // 仅用于高亮礼物名，点击无操作
    }
}
