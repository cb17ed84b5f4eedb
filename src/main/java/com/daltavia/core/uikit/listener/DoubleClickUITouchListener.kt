/*
 * Touch listener that feeds each event to a GestureDetector, which it builds on first touch with
 * itself as the gesture listener and which answers double taps with true.
 */
package com.daltavia.core.uikit.listener

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

class DoubleClickUITouchListener(listener: DoubleClickUITouchListener.DoubleClickListener?) : GestureDetector.SimpleOnGestureListener(), View.OnTouchListener {

    private var listener: DoubleClickUITouchListener.DoubleClickListener? = null
    private var helper: GestureDetector? = null

    override fun onDoubleTap(e: MotionEvent): Boolean {
        return true
    }

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        if (this.helper == null) {
            this.helper = GestureDetector(v?.context, this)
        }
        this.helper?.onTouchEvent(event)
        // Returning false leaves the touch unconsumed, so the view's own touch handling still
        // runs.
        return false
    }

    fun getListener(): DoubleClickUITouchListener.DoubleClickListener? {
        return null
    }

    interface DoubleClickListener
}
