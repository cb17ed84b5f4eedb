/*
 * Reports the soft keyboard being shown or hidden by comparing the visible window frame height
 * between global layout passes. The owner registers it on a view tree and calls clear to drop the
 * view and callback.
 */
package com.cydanix.msg.msg_api.conversation

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

class KeyboardLayoutObserver(var rootView: View? = null) : ViewTreeObserver.OnGlobalLayoutListener {

    companion object {
        private const val KEYBOARD_HEIGHT_THRESHOLD = 200
    }

    private val r = Rect()
    private var lastHeight: Int = 0
    private var listener: ((isKeyboardShown: Boolean) -> Unit)? = null

    fun clear() {
        rootView = null
        listener = null
    }

    fun setListener(listener: ((isKeyboardShown: Boolean) -> Unit)?) {
        this.listener = listener
    }

    override fun onGlobalLayout() {
        if (rootView == null) return
        rootView?.getWindowVisibleDisplayFrame(r)
        val screenHeight = r.height()
        val diff = lastHeight - screenHeight
        // The first pass only records a baseline. After that, with a baseline of 2000, a frame of
        // 1200 gives a diff of 800 and reports true; returning to 2000 reports false.
        if (lastHeight == 0) {
            lastHeight = screenHeight
        } else if (diff > KEYBOARD_HEIGHT_THRESHOLD) {
            listener?.invoke(true)
            lastHeight = screenHeight
        } else if (diff < -KEYBOARD_HEIGHT_THRESHOLD) {
            listener?.invoke(false)
            lastHeight = screenHeight
        }
    }
}
