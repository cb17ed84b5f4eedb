/*
 * Maps result codes 0, -1 and -2 to fixed messages; null or any other code yields an empty string.
 */
package message.codes

object CodeMessageMapper {
    fun codeToMessage(code: Int?): String =
        when (code) {
            0 -> "成功"
            -1 -> "错误"
            -2 -> "用户取消"
            else -> ""
        }
}
