package app.pay4

import com.fennevik.R

/**
 * Resources the Alipay service shows.
 */
object AppConfigProvider {
    val signErrorMessageRes: Int = R.string.pay_sign_error_message
}
