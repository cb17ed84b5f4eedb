package com.cydanix.dranolor.dranolor_api.view

import android.view.View
import app.span.BaseClickableSpan

class ColoredClickSpan(color: Int) : BaseClickableSpan(color) {
    override fun onClick(widget: View) {
        // The span only colors the nickname; clicks are ignored
    }
}
