/*
 * Passes its color to BaseClickableSpan; clicking the span does nothing.
 */
package com.cydanix.dranolor.dranolor_api.view

import app.span.BaseClickableSpan

import android.view.View

class ColorLinkSpan(color: Int) : BaseClickableSpan(color) {
    override fun onClick(widget: View) {

    }
}
