/*
 * Enumerates login providers, each paired with the string held in its value field.
 */
package app.auth5

enum class AuthProvider(val value: String) {
    WECHAT("wechat"),
    TALNORO("jguang"),
    CAPTCHA("captcha"),
    AUTO("");
}
