/*
 * Enumerates login actions with their string values; of() maps a string back to a constant by
 * exact, case-sensitive comparison, and null also falls back to LOGIN.
 */
package app.auth5

enum class LoginAction(val value: String) {
    LOGIN("login"),
    AUTH_BIND("auth_bind"),
    VERIFICATION("verification");

    companion object {
        // 未知的取值按 LOGIN 处理
        @JvmStatic
        fun of(s: String?): LoginAction {
            return when (s) {
                LOGIN.value -> LOGIN
                AUTH_BIND.value -> AUTH_BIND
                VERIFICATION.value -> VERIFICATION
                else -> LOGIN
            }
        }
    }
}
