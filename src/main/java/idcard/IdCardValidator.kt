/*
 * Checks an 18-character ID number: the first 17 characters, weighted and summed modulo 11, select
 * the expected final check character.
 */
package idcard

/**
 * 身份证校验规则。
 * 校验码计算：加权求和 % 11 → 映射校验位。
 */
public object IdCardValidator {


    private val WEIGHTS = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
    private val CHECK_CODES = charArrayOf('1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2')

    public fun isValid(id: String?): Boolean {
        id?.trim { it <= ' ' }?.let { trimmed ->
            if (trimmed.length != 18) return false
            val chars = trimmed.toCharArray()
            val last = chars[17]
            var sum = 0
            for (i in 0 until 17) {
                val ch: Char = chars[i]
                // ch - 48 maps '0'..'9' to 0..9, so for example '7' adds 7 times its weight.
                sum += (ch - 48).code * WEIGHTS[i]
            }
            val index = sum % 11
            if (index < 0) return false
            // A lowercase x is accepted as 'X'; for example, a remainder of 2 expects 'X'.
            return CHECK_CODES[index] == last.uppercaseChar()
        }
        return false
    }
}
