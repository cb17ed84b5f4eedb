/*
 * Checks whether a string is a '#' followed by exactly six or eight hex digits.
 */
package utils

import android.text.TextUtils

object ColorValidator {
    /*
    * 用于检测颜色值是否合法
    * @param colorStr 颜色值字符串
    * @return Boolean 是否合法
    * */
    fun isValidColor(colorStr: String?): Boolean {
        if (TextUtils.isEmpty(colorStr)) return false
        // Letters match in either case: "#ff00AA" passes, while "#FFF" fails with only three
        // digits.
        val regex = Regex("^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{8})$")
        return colorStr != null && regex.matches(colorStr)
    }
}
