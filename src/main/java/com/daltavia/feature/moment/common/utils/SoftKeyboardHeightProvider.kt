/*
 * Measures the soft keyboard height through an invisible popup window attached to the activity's
 * decor view. Because the popup uses adjust-resize, its visible display frame shrinks when the
 * keyboard opens. Each global layout compares the frame bottom with the largest bottom seen so
 * far, and reports any change in the difference to the listener. Positive heights are also
 * persisted. The caller must set listener and call init() so that the popup is actually shown.
 */
package com.daltavia.feature.moment.common.utils

import android.app.Activity
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.PopupWindow
import app.log4.Logger2
import app.storage4.KvStoreManager

class SoftKeyboardHeightProvider(context: Activity) : PopupWindow(context),
    ViewTreeObserver.OnGlobalLayoutListener {

    private val TAG = "SoftKeyboardHeightProvider"
    var mActivity: Activity? = null
    var rootView: View? = null
    /**
     * This is the largest visible-frame bottom seen so far and only ever grows. It serves as the
     * keyboard-closed baseline.
     */
    var heightMax = 0
    /**
     * -1 can never equal a measured height, so the first comparison after the initial layout
     * always counts as a change.
     */
    var lastKeyboardHeight = -1
    var isFirstLayout = true
    var listener: KeyboardHeightListener? = null

    interface KeyboardHeightListener {
        // 回调监听，当键盘状态改变的时候
        fun onKeyboardHeightChanged(height: Int)
    }

    init {
        this.mActivity = context
        rootView = View(context)
        contentView = rootView // 内容为根布局
        rootView?.viewTreeObserver?.addOnGlobalLayoutListener(this) // 监听全局Layout变化
        // Zero width keeps the popup from covering content, and full height lets it track the
        // resized frame.
        width = 0 // 宽度为0
        height = ViewGroup.LayoutParams.MATCH_PARENT // 高度设置为全屏
        softInputMode =
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE // 设置软键盘的模式：SOFT_INPUT_ADJUST_RESIZE  这个属性表示窗口总是会被调整大小，从而保证软键盘显示空间。
        inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED // 弹窗需要与输入法交互
    }


    fun init() {
        if (!isShowing) {
            mActivity?.window?.decorView?.let { decorView ->
                decorView.post(Runnable {
                    try {
                        showAtLocation(decorView, Gravity.NO_GRAVITY, 0, 0)
                    } catch (e: Exception) {
                        Logger2.e(TAG, "init :: showAtLocation error $e")
                    }
                })
            }
        }

    }

    override fun onGlobalLayout() {
        var rect = Rect()
        rootView?.getWindowVisibleDisplayFrame(rect)
        var bottom1 = rect.bottom
        if (bottom1 > heightMax) {
            heightMax = bottom1
        }
        // For example, a heightMax of 2200 and a current bottom of 1400 give a keyboard height of
        // 800, and a bottom of 2200 gives 0.
        val keyboardHeight = heightMax - rect.bottom
        // The first layout only establishes the baseline. Later layouts notify only when the
        // height actually changed.
        if (listener != null && lastKeyboardHeight != keyboardHeight && !isFirstLayout) {
            if (keyboardHeight > 0) {
                // Only positive heights are stored, so closing the keyboard keeps the last open
                // height saved.
                KvStoreManager.notClearStore.putInt("key_board_height", keyboardHeight)
            }
            listener?.onKeyboardHeightChanged(keyboardHeight)
        }

        lastKeyboardHeight = keyboardHeight
        isFirstLayout = false
    }
}
