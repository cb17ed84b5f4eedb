/*
 * Fades the given view to fully transparent over 200 ms when invoked.
 */
package com.fennevik.ktv.view

import android.view.View

/**
 * 淡出汽泡动作。
 */
internal class FadeOutAction(private val view: View) : () -> Unit {
        override fun invoke() {
            view.animate().alpha(0f).setDuration(200L)
        }
}
