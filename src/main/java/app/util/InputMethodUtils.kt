/*
 * Hides the soft keyboard for a view or for an activity's input field, and can then clear the
 * field's text and focus.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object InputMethodUtils {
    @JvmStatic
    fun hideKeyboard(view: View?) {
        if (view == null) return
        // Because of the safe cast, a missing input method service simply means the keyboard is
        // not hidden.
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun hideKeyboardAndClear(activity: Activity?, text: EditText?) {
        if (activity != null) {
            try {
                val rootView = activity.window.peekDecorView()
                val ims = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Uses the field's window token when a field is given, otherwise the decor view's.
                // Any exception, including one from a null decor view, is swallowed, so the call
                // then does nothing.
                ims.hideSoftInputFromWindow((text ?: rootView).windowToken, 0)
                text?.setText("")
                text?.clearFocus()
            } catch (e: Exception) {

            }
        }
    }

    @JvmStatic
    fun hideKeyboardAndClearFocus(activity: Activity?, text: EditText?) {
        if (activity != null) {
            try {
                val rootView = activity.window.peekDecorView()
                val ims = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                ims.hideSoftInputFromWindow((text ?: rootView).windowToken, 0)
                text?.clearFocus()
            } catch (e: Exception) {

            }
        }
    }
}
