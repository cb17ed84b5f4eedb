/*
 * Resets the given content layout's background to transparent, and does nothing when the layout is
 * null.
 */
package com.daltavia.business.moment.ui.adapter

import android.graphics.Color
import android.widget.RelativeLayout

internal class HighlightClearRunnable(val rlContent: RelativeLayout?):Runnable {
    override fun run() {
        rlContent?.setBackgroundColor(Color.TRANSPARENT)
    }
}
