/*
 * Detects the soft keyboard showing or hiding by comparing the decor view's visible window height
 * on every global layout pass against a stored baseline, and reports a height to one listener.
 * attachListener stores the listener and hooks checkKeyboardVisibility into the view tree, and
 * removeLayoutListener detaches it. The last computed keyboard height is saved in a store that is
 * not cleared, under "key_board_height", and read back on later changes.
 */
package app.analytics

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import app.common.StatusBarUtils
import app.moment.common.commonTag
import app.storage4.KvStoreManager

class KeyboardHeightObserver(private val activity: Activity?) {
    /**
     * Baseline visible height. While it is 0, a layout pass only records the current height and
     * reports nothing.
     */
    private var rootViewVisibleHeight = 0

    private val keyboardVisibleThresholdDp = 100

    private var rootView: View? = null

    private var listener: KeyboardListener? = null

    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    private val tag = KeyboardHeightObserver::class.java.simpleName

    interface KeyboardListener {
        fun onKeyboardShown(height: Int)

        fun onKeyboardHidden(height: Int)
    }

    /**
     * The removal only happens while a listener is set, but rootView is cleared either way, so
     * later layout passes stop measuring.
     */
    fun removeLayoutListener() {
        if (this.listener != null) {
            rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        }
        rootView = null
    }

    private fun checkKeyboardVisibility() {
        val r = Rect()
        rootView?.getWindowVisibleDisplayFrame(r)
        val visibleHeight = r.height()

        commonTag.i(
            tag,
            "keyboardVisibleObserve :: visibleHeight = $visibleHeight, mRootViewVisibleHeight = $rootViewVisibleHeight"
        )

        if (rootViewVisibleHeight == 0) {
            rootViewVisibleHeight = visibleHeight
            return
        }

        // 屏幕没有变化，没有键盘的显示或隐藏
        if (rootViewVisibleHeight == visibleHeight) {
            return
        }

        // This is positive when the visible area shrank. For example, a baseline of 2000 and a
        // visible height of 1400 gives 600.
        val showChangeHeight = rootViewVisibleHeight - visibleHeight
        commonTag.i(
            tag, "keyboardVisibleObserve :: mRootViewVisibleHeight $rootViewVisibleHeight" +
                    " showChangeHeight = $showChangeHeight, KEYBOARD_VISIBLE_THRESHOLD_DP = $keyboardVisibleThresholdDp visibleHeight $visibleHeight  navbarheight ${StatusBarUtils.instance.getStatusBarHeight(activity!!)}}"
        )
        // 变化的高度大于规定高度，可以认为是键盘已弹出
        if (showChangeHeight > keyboardVisibleThresholdDp) {
            commonTag.i(tag, "keyboardVisibleObserve :: keyboard is show!")
            val cacheHeight = KvStoreManager.getNotClearStore().getInt("key_board_height")
            // 结果小于缓存的一半，认为是输入法推荐栏收起
            val realHeight = if (showChangeHeight < (cacheHeight / 2)) {
                cacheHeight + showChangeHeight
            } else {
                showChangeHeight
            }
            commonTag.i(tag, "keyboardVisibleObserve :: final showChangeHeight = $realHeight")

            KvStoreManager.getNotClearStore().putInt("key_board_height", realHeight)
            listener?.onKeyboardShown(realHeight)
            rootViewVisibleHeight = visibleHeight
            return
        }

        // This is positive when the visible area grew, which is the reverse of showChangeHeight.
        val hideChangeHeight = visibleHeight - rootViewVisibleHeight
        commonTag.i(
            tag,
            "keyboardVisibleObserve :: hideChangeHeight = $hideChangeHeight, KEYBOARD_VISIBLE_THRESHOLD_DP = $keyboardVisibleThresholdDp"
        )
        if (hideChangeHeight > keyboardVisibleThresholdDp) {
            commonTag.i(tag, "keyboardVisibleObserve :: keyboard is hide!")
            val cacheHeight = KvStoreManager.getNotClearStore().getInt("key_board_height")
            // 结果小于缓存的一半，认为是输入法推荐栏收起
            if (hideChangeHeight < (cacheHeight / 2)) {
                val realHeight = cacheHeight - hideChangeHeight
                commonTag.i(tag, "keyboardVisibleObserve :: final showChangeHeight = $realHeight")
                KvStoreManager.getNotClearStore().putInt("key_board_height", realHeight)
                listener?.onKeyboardShown(realHeight)
            } else {
                listener?.onKeyboardHidden(hideChangeHeight)
            }
            // The baseline only moves when a change passes the threshold, so smaller changes are
            // measured against the old baseline on the next pass.
            rootViewVisibleHeight = visibleHeight
        }
    }

    fun attachListener(listener: KeyboardListener) {
        this.listener = listener
        // This runs after this.listener is set, so any earlier layout callback is removed before a
        // new one is added.
        removeLayoutListener()
        rootView = activity?.window?.decorView
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener { checkKeyboardVisibility() }
        rootView?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    }
}
