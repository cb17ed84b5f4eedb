/*
 * Tracks the soft keyboard's height by watching layout passes on the activity's decor view and
 * comparing the height of the visible window frame with the last recorded height. attach registers
 * the listener and a global layout callback, and each layout pass then runs onLayoutChanged.
 * Changes of 100 px or less are ignored. Larger ones update a keyboard height stored in
 * KvStoreManager.notClearStore under one key, and the listener is told about them. previousHeight
 * is shared state: the first pass only records a baseline, and every reported change moves it.
 */
package keyboard

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import app.storage4.KvStoreManager

class KeyboardHeightProvider(val activity: Activity?) {

    private val tag = KeyboardHeightProvider::class.java.simpleName

    private var rootView: View? = null
    //阀值，当前的范围差如果低于该阀值，则认为没有变化
    private val threshold = 100
    private var layoutListener: OnGlobalLayoutListener? = null
    /**
     * Zero means no baseline yet, so the first layout pass after construction reports nothing.
     */
    private var previousHeight = 0
    /**
     * Clears the earlier registration before adding a new one, so repeated calls do not leave a
     * second callback on the old view.
     */
    fun attach(listener: KeyboardHeightListener) {
        this.listener = listener
        removeLayoutListener()
        rootView = activity?.window?.decorView
        layoutListener = OnGlobalLayoutListener { onLayoutChanged() }
        rootView?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)

    }

    /**
     * Worked example: previous 2000 and visible 1200 give a shrink of 800; against a stored 0 the
     * stored height becomes 800. A further shrink of 150 is below 800/2, so the stored height
     * becomes 950.
     */
    private fun onLayoutChanged() {
        val contentView = rootView
        val r = Rect()
        contentView?.getWindowVisibleDisplayFrame(r)
        val visibleDisplayHeight = r.height()
        if (previousHeight == 0) {
            previousHeight = visibleDisplayHeight
            return
        }
        if (previousHeight == visibleDisplayHeight) {
            return
        }
        // A positive value means the visible area shrank; a negative value means it grew.
        val differ = previousHeight - visibleDisplayHeight
        if (differ > threshold) {
            //弹出键盘
            var keyboardHeight = KvStoreManager.notClearStore.getInt("pref_key_keyboard_height")
            // Small shrinks are treated as extra keyboard height on top of the stored value. Large
            // shrinks replace the stored value outright.
            if (differ < keyboardHeight / 2) {
                //差值小于已保存高度的一半时，叠加已保存的高度
                keyboardHeight += differ
            } else {
                keyboardHeight = differ
            }
            KvStoreManager.notClearStore.putInt("pref_key_keyboard_height", keyboardHeight)
            listener?.onHeightChanged(keyboardHeight)
            previousHeight = visibleDisplayHeight
        } else if (visibleDisplayHeight - previousHeight > threshold) {
            //隐藏键盘
            val keyboardHeight = KvStoreManager.notClearStore.getInt("pref_key_keyboard_height")
            // Example: a stored height of 950 and a growth of 150, which is below 475, store and
            // report 800. A growth of 800 instead goes to onKeyboardOpened, and the stored value
            // is left as it was.
            if ((visibleDisplayHeight - previousHeight) < keyboardHeight / 2) {
                val newHeight = keyboardHeight - (visibleDisplayHeight - previousHeight)
                KvStoreManager.notClearStore.putInt("pref_key_keyboard_height", newHeight)
                listener?.onHeightChanged(newHeight)
                previousHeight = visibleDisplayHeight
            } else {
                listener?.onKeyboardOpened(visibleDisplayHeight - previousHeight)
                previousHeight = visibleDisplayHeight
            }
        }
    }

    /**
     * Drops the view reference, so a later layout pass measures nothing until attach runs again.
     */
    private fun removeLayoutListener() {
        if (null != this.listener) {
            rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        }
        rootView = null
    }

    private var listener: KeyboardHeightListener? = null

    interface KeyboardHeightListener {
        /**
         * 键盘高度变化时回调
         * @param height 新的键盘高度
         */
        fun onHeightChanged(height: Int)

        /**
         * 可见区域增大且超过已保存高度的一半时回调
         * @param height 可见区域增加的高度
         */
        fun onKeyboardOpened(height: Int)
    }

    companion object
}
