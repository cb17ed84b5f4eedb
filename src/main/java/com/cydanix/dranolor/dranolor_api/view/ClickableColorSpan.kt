package com.cydanix.dranolor.dranolor_api.view

import android.view.View
import app.span.BaseClickableSpan

/**
 * The span only colors text; clicks on it have no effect.
 */
class ClickableColorSpan(color: Int) : BaseClickableSpan(color) {
    // The span only colors the nickname; clicks do nothing.
    override fun onClick(widget: View) {
    }
}
