/*
 * Moves typed text from the hidden edit field into the view's code list, adding characters until
 * four are held and then redrawing the digit boxes. Each change clears the field, so it only ever
 * holds the latest input.
 */
package cn.com.elradex.login.captcha.view

import android.text.Editable
import android.text.TextWatcher
import cn.com.elradex.login.captcha.databinding.CaptchaViewPhoneCodeBinding

class CodeTextWatcher(
        private val binding: CaptchaViewPhoneCodeBinding,
        private val view: PhoneCodeView
) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        if (editable != null && editable.length != 0) {
            val text = editable.toString()
            // Clearing the field calls this method again with an empty editable, which the length
            // check above ignores. Text entered once the list already holds four characters is
            // dropped.
            binding.etCode.setText("")
            if (view.codes.size < 4) {
                for (ch in text) {
                    if (view.codes.size < 4) {
                        view.codes.add(ch.toString())
                    }
                }
                view.showCode()
            }
        }
    }
}
