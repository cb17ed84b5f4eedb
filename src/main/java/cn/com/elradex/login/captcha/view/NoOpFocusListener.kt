/*
 * Focus listener that ignores every focus change; PhoneCodeView sets it on its edit field.
 */
package cn.com.elradex.login.captcha.view

import android.view.View

object NoOpFocusListener : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Do nothing.
    }
}
