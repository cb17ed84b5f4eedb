/*
 * Measures the soft keyboard height with an invisible popup that has zero width, full height and
 * resize mode. The init block makes this popup's content view report global layouts back to it.
 * init() then shows the popup on the activity's decor view in a posted runnable. Each layout pass
 * compares the visible frame bottom with the tallest bottom seen and stores the gap.
 */
package com.daltavia.core.common.utils

import android.app.Activity
import android.graphics.Rect
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.PopupWindow
import app.log4.Logger2

class SoftKeyboardHeightProvider(context: Activity) :
    PopupWindow(context), ViewTreeObserver.OnGlobalLayoutListener {
    val key = "key_board_height"
    var mActivity: Activity? = context
    var listener: KeyboardHeightListener? = null
    var rootView: View? = null
    var heightMax = 0
    var lastKeyboardHeight = -1
    var isFirstLayout = true

    fun init() {
        // Returning early keeps a repeated init() call from showing the popup a second time.
        if (isShowing) {
            return
        }
        mActivity?.window?.decorView?.let {
            it.post {
                try {
                    showAtLocation(it, Gravity.NO_GRAVITY, 0, 0)
                } catch (t: Throwable) {
                    // A throw from showing is logged here rather than propagated to the caller.
                    Logger2.error("SoftKeyboardHeightProvider", Log.getStackTraceString(t))
                }
            }
        }
    }

    override fun onGlobalLayout() {
        val rect = Rect()
        if (rootView != null) {
            rootView!!.getWindowVisibleDisplayFrame(rect)
        }
        val bottom = rect.bottom
        // Example: bottoms of 2000 then 1200 give heightMax 2000 and a height of 800; a null
        // rootView leaves bottom at 0.
        if (bottom > heightMax) {
            heightMax = bottom
        }
        // The keyboard covers whatever the visible frame lost from its tallest bottom
        lastKeyboardHeight = heightMax - bottom
        isFirstLayout = false
    }

    interface KeyboardHeightListener

    init {
        rootView = View(context)
        contentView = rootView
        rootView?.getViewTreeObserver()?.addOnGlobalLayoutListener(this)
        width = 0
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // Resize mode with a needed input method lets the popup shrink above the keyboard, moving
        // the frame bottom.
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        inputMethodMode = INPUT_METHOD_NEEDED
    }
}
