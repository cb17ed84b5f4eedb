/*
 * Reports the soft keyboard showing or hiding by comparing the height of the activity's visible
 * window frame on each global layout pass. setKeyboardListener attaches a layout callback to the
 * decor view, and checkKeyboardHeight runs on every pass. The last keyboard height is stored in a
 * preference, so a later partial change can be added to it or taken from it.
 */
package com.daltavia.core.common.listeners

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import com.app.base.storage.pref.MultiDataPrefUtil

/**
 * Use the way of listening for container size changes to determine the soft keyboard hidden
 */
class SoftKeyboardListener(private val activity: Activity?) {

    private var decorView: View? = null
    private var previousHeight = 0
    /**
     * Height changes of 100 pixels or less are ignored in both directions, and the baseline height
     * stays as it was.
     */
    private val threshold = 100

    private var listener: KeyboardListener? = null

    interface KeyboardListener {
        fun onKeyboardHidden(height: Int)
        fun onKeyboardShown(height: Int)
    }

    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * The listener is stored before removeLayoutListener runs, because that method only detaches
     * when a listener is set. This drops any callback left by an earlier call before a new one is
     * added.
     */
    fun setKeyboardListener(listener: KeyboardListener) {
        this@SoftKeyboardListener.listener = listener
        removeLayoutListener()
        decorView = activity?.window?.decorView
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener { checkKeyboardHeight() }
        decorView?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    }

    fun removeLayoutListener() {
        listener?.let {
            decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        }
        decorView = null
    }

    private fun checkKeyboardHeight() {
        val outRect = Rect()
        decorView?.getWindowVisibleDisplayFrame(outRect)
        val currentHeight = outRect.height()

        // 第一次回调时，仅记录界面高度，作为初始值
        if (previousHeight == 0) {
            previousHeight = currentHeight
            return
        }
        if (previousHeight == currentHeight) {
            return
        }
        // 当前界面高度小于初始值，则认为键盘开启
        if (previousHeight - currentHeight > threshold) {
            // Example: the stored height is 650 and the frame drops from 1350 to 1150. The drop of
            // 200 is under 325, so it is read as the keyboard growing, and 850 is saved and
            // reported.
            var userKeyboardHeight = previousHeight - currentHeight
            val cachedHeight =
                MultiDataPrefUtil.cachedVersionUpdated().getDataInt("pref_key_keyboard_height")
            if (userKeyboardHeight < cachedHeight / 2) {
                userKeyboardHeight += cachedHeight
            }

            MultiDataPrefUtil.cachedVersionUpdated()
                .saveData("pref_key_keyboard_height", userKeyboardHeight)
            listener?.onKeyboardShown(userKeyboardHeight)
            previousHeight = currentHeight
        } else if (currentHeight - previousHeight > threshold) {
            val originalHeight =
                MultiDataPrefUtil.cachedVersionUpdated().getDataInt("pref_key_keyboard_height")

            // 当前界面高度大于初始值，则认为键盘关闭
            if (currentHeight - previousHeight < originalHeight / 2) {
                val realKeyboardHeight = originalHeight - (currentHeight - previousHeight)
                MultiDataPrefUtil.cachedVersionUpdated()
                    .saveData("pref_key_keyboard_height", realKeyboardHeight)
                listener?.onKeyboardShown(realKeyboardHeight)
                previousHeight = currentHeight
            } else {
                listener?.onKeyboardHidden(currentHeight - previousHeight)
                previousHeight = currentHeight
            }
        }
    }
}
