/*
 * Maps login codes 200, -1 and -2 to outcomes; any other code gives null.
 */
package app.login2

enum class LoginResult(val code: Int, val message: String) {
    OK(200, "登录成功"),
    CANCEL(-1, "取消登录"),
    DENY(-2, "登录失败");

    companion object {
        fun findByCode(code: Int): LoginResult? = values().find { it.code == code }

        @JvmStatic
        fun of(i: Int): LoginResult? = findByCode(i)
    }
}
