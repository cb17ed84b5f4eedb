/*
 * Detects the soft keyboard showing, hiding or changing height on each layout change, by comparing
 * the root view's height with its visible window frame. State is kept in the shared SoftInputUtil:
 * navigation bar visibility, last keyboard height, the height-changed flag and the last shown
 * state. Each pass reads these values and may update them. The listener is called only when
 * visibility flips, or when the height changes while the keyboard is shown.
 */
package cn.com.elradex.login.captcha.utils

import android.graphics.Rect
import android.view.View
import app.ui.input.soft.keyboard.utils.SoftInputUtil

class SoftInputLayoutChangeListener(private val softInputHelper: SoftInputUtil,
                                    private val rootView: View,
                                    private val anyView: View,
                                    private val listener: SoftInputUtil.OnSoftInputChangedListener?
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int,
                                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        val height = rootView.height
        val rect = Rect()

        rootView.getWindowVisibleDisplayFrame(rect)
        // A gap equal to navigationBarHeight marks the bar as shown, and a zero gap marks it as
        // hidden. Any other gap leaves the previous flag unchanged.
        if (height - rect.bottom == softInputHelper.navigationBarHeight) softInputHelper.isNavigationBarShow = true else if (height - rect.bottom == 0) softInputHelper.isNavigationBarShow = false

        var isSoftInputShow = false
        var keyboardHeight = 0
        // Visible height excluding the navigation bar when it is shown
        val contentHeight = height - (if (softInputHelper.isNavigationBarShow) softInputHelper.navigationBarHeight else 0)

        // Example: a height of 2000 with a shown 100 bar and a rect.bottom of 1200 gives a
        // contentHeight of 1900 and a keyboardHeight of 700.
        if (contentHeight > rect.bottom) {
            keyboardHeight = contentHeight - rect.bottom
            if (softInputHelper.keyboardHeight != keyboardHeight) {
                softInputHelper.isKeyboardHeightChanged = true
                softInputHelper.keyboardHeight = keyboardHeight
            } else {
                softInputHelper.isKeyboardHeightChanged = false
            }
            isSoftInputShow = true
        }

        val location = IntArray(2)
        anyView.getLocationOnScreen(location)
        // viewBottom minus rect.bottom is how far anyView extends below the visible frame. For
        // example, 1500 - 1200 = 300 means 300 pixels are covered.
        val viewBottom = location[1] + anyView.height

        if (softInputHelper.isSoftInputShow != isSoftInputShow
                || (isSoftInputShow && softInputHelper.isKeyboardHeightChanged)) {
            listener?.onSoftInputChanged(isSoftInputShow, keyboardHeight, viewBottom - rect.bottom)
            // Stored after notifying, so the next pass compares against it. When the keyboard
            // hides, 0 is passed as the height, but the stored keyboardHeight keeps its last
            // value.
            softInputHelper.isSoftInputShow = isSoftInputShow
        }
    }

}
