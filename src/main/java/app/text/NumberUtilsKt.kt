/*
 * Parses text to Long, returning defaultValue for null, blank, "null", "nul" or "nil" input and
 * for anything toLongOrNull rejects.
 */
package app.text

/**
 * 将字符串转换为Long类型，如果转换失败则返回默认值
 * 只过滤纯空白字符和"null"字样的值
 * @param defaultValue 转换失败时的默认值，默认为0
 * @return Long类型的数值
 */
fun String?.parseLongOrDefault(defaultValue: Long = 0L): Long {
    return try {
        if (this == null || this.isNullish()) {
            return defaultValue
        }
        // toLongOrNull returns null instead of throwing, so "12a" or an overflowing value also
        // yields defaultValue.
        this.toLongOrNull() ?: defaultValue
    } catch (exception: NumberFormatException) {
        exception.printStackTrace()
        defaultValue
    } catch (exception: Exception) {
        exception.printStackTrace()
        defaultValue
    }
}
