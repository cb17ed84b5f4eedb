/*
 * Measures the soft keyboard height using an invisible popup window attached to an Activity. The
 * popup is zero pixels wide and full height, and it uses adjust-resize, so its visible frame
 * shrinks when the keyboard opens. init() must be called to show the popup; after that, each
 * global layout of its root view recomputes the height. Changes are reported to the listener, and
 * positive heights are stored in shared preferences.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.utils

import android.app.Activity
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.PopupWindow
import com.daltavia.base.storage.sp.SharedPreferencesUtil as CacheManager

/**
 * Constructor the PopupWindow.
 *
 * @param context The parent Activity.
 */
class SoftKeyboardHeightProvider(context: Activity) : PopupWindow(context),
    ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Callback fired when the keyboard height has changed.
     *
     * @param keyboardHeight The height of the keyboard in pixels.
     */
    interface OnKeyboardHeightListener {
        fun onKeyboardHeightChanged(keyboardHeight: Int)
    }

    var mActivity: Activity? = null

    // The keyboard height listener
    var listener: OnKeyboardHeightListener? = null

    // The top view of the popup window.
    var rootView: View? = null

    // The most recently calculated keyboard height, in pixels.
    var lastKeyboardHeight: Int = -1

    /**
     * The largest visible-frame bottom seen so far, used as the bottom when no keyboard is shown.
     */
    var heightMax = 0

    /**
     * Makes the first layout only set the baseline, so no change is reported for it.
     */
    var isFirstLayout = true

    init {
        mActivity = context
        rootView = View(context)
        contentView = rootView
        // Registers onGlobalLayout before the popup is shown, so the popup's first layout is
        // already measured.
        rootView?.viewTreeObserver?.addOnGlobalLayoutListener(this)
        width = 0
        height = ViewGroup.LayoutParams.MATCH_PARENT
        softInputMode =
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        inputMethodMode = INPUT_METHOD_NEEDED
    }


    fun init() {
        if (!isShowing) {
            val decorView = mActivity?.window?.decorView ?: return
            // Posting defers showAtLocation until the decor view has been laid out; showing the
            // popup earlier can fail because the window may not be attached yet. If the popup is
            // already showing, the call does nothing.
            decorView.post(object : Runnable {
                override fun run() {
                    showAtLocation(decorView, Gravity.NO_GRAVITY, 0, 0)
                }
            })
        }

    }

    override fun onGlobalLayout() {
        val current = Rect()
        rootView?.getWindowVisibleDisplayFrame(current)
        val bottom = current.bottom

        //保存键盘展开前的最大高度
        if(bottom > heightMax){
            heightMax = bottom
        }
        //获取键盘的高度
        val keyboardHeight = heightMax - bottom

        // The listener is called only when the height differs from the previous layout.
        // lastKeyboardHeight is still updated when no listener is set.
        if (listener != null && keyboardHeight != lastKeyboardHeight && !isFirstLayout) {
            if (keyboardHeight > 0) {
                // A height of 0, meaning the keyboard is closed, is not stored, so the stored
                // value remains the last open height.
                CacheManager.getInstance().put("key_board_height", keyboardHeight)
            }
            listener?.onKeyboardHeightChanged(keyboardHeight)
        }
        lastKeyboardHeight = keyboardHeight
        isFirstLayout = false
    }
}
