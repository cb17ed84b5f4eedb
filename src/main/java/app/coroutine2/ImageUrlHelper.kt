/*
 * Rewrites image URLs by adding resize parameters after an @ sign. This only happens for URLs that
 * contain a particular image host marker or @!normal; any other URL comes back unchanged. The text
 * before the first @ is kept as the base, and any suffix after it is replaced.
 */
package app.coroutine2

import android.text.TextUtils

class ImageUrlHelper {

    companion object {
        private val TAG = ImageUrlHelper::class.java.simpleName

        /**
         * 调整图片尺寸，生成如 xxx.png@1c_1e_45w_45h 或 xxx.png@45w 的地址
         */
        fun resizeImageUrl(url: String?, width: Int, height: Int): String? {
            // Null and empty input are returned exactly as given.
            if (TextUtils.isEmpty(url)) return url
            if (url?.contains("imagecdn.example") == true || url?.contains("@!normal") == true) {
                // URLs without "checking" get a plain resize suffix and return here, so the blur
                // branch below is reached only for URLs that do contain "checking".
                if (url.contains("checking").not()) {
                    val haxStr = url.split("@".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (haxStr.isNotEmpty()) {
                        val parseString = url.split("@".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
                        var str = ""
                        if (height > 0) {
                            if (width > 0) {
                                str = "$width" + "w" + "_"
                            }
                            // When a height is given, the crop form is used: 100 by 50 gives
                            // base@1c_1e_100w_50h, and width 0 gives base@1c_1e_50h.
                            return parseString + "@1c_1e_" + str + height + "h"
                        } else {
                            if (width > 0) {
                                str = "@$width" + "w"
                            }
                            // With no height, width 45 gives base@45w, and width 0 returns the
                            // bare base with its old suffix removed.
                            return parseString + "" + str
                        }
                    }
                }
                if (url.contains("@!checking")) {
                    val haxStr = url.split("@".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    val parseString = haxStr[0]
                    var str = ""
                    return if (height > 0) {
                        if (width > 0) {
                            str = "$width" + "w" + "_"
                        }
                        // For @!checking URLs a blur suffix is built, so 100 by 50 gives
                        // base@100w_50h_1e_1c_25-25bl.
                        parseString + "@" + str + height + "h_1e_1c_25-25bl"
                    } else {
                        if (width > 0) {
                            str = "$width" + "w" + "_"
                        }
                        // With neither size given, the result is base@1e_1c_25-25bl.
                        parseString + "@" + str + "1e_1c_25-25bl"
                    }
                }
            }
            // Reached by non-matching URLs and by "checking" URLs that lack @!checking.
            return url
        }
    }
}
