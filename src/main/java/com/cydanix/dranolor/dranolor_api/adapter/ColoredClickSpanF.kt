/*
 * Supplies the color to BaseClickableSpan, and its empty onClick makes a click inert.
 */
package com.cydanix.dranolor.dranolor_api.adapter

import android.view.View
import app.span.BaseClickableSpan

class ColoredClickSpanF(color: Int) : BaseClickableSpan(color) {
    override fun onClick(view: View) {
        // 空实现
    }
}
