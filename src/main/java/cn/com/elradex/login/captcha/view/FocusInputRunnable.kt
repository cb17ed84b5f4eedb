/*
 * Focuses the hidden edit field and asks the input method to show the keyboard for it;
 * PhoneCodeView.showSoftInput posts it with a delay.
 */
package cn.com.elradex.login.captcha.view

import android.view.inputmethod.InputMethodManager
import cn.com.elradex.login.captcha.databinding.CaptchaViewPhoneCodeBinding

class FocusInputRunnable(
        private val binding: CaptchaViewPhoneCodeBinding,
        private val view: PhoneCodeView
) : Runnable {
    override fun run() {
        binding.etCode.requestFocus()
        view.imm?.showSoftInput(binding.etCode, 0)
    }
}
