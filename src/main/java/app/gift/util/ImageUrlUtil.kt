/*
 * Rewrites image URLs by appending resize, blur or circle-crop parameters. buildResizedUrl acts
 * only on URLs that contain the host marker or @!normal. It keeps the part before the first @ and
 * appends size parameters, while URLs marked @!checking get a blur suffix instead. toCircleUrl
 * strips any @ suffix and adds an x-oss-process circle query parameter, leaving URLs that already
 * carry one as they are.
 */
package app.gift.util

import app.log4.Logger2
import app.text.isNullish

/**
 * 图片处理工具
 */
object ImageUrlUtil {

    /**
     * 获取图片链接
     *
     * @param url 图片链接
     * @param width 指定宽度，为0时 不设置
     * @param height 指定高度，为0时 不设置
     * @return 处理后的图片链接
     */
    @JvmStatic
    fun buildResizedUrl(url: String?, width: Int, height: Int): String? {
        // Nullish input is returned exactly as given.
        if (url.isNullish()) return url
        return url?.let { imgUrl ->
            when {
                imgUrl.contains("daltavia.me") || imgUrl.contains("@!normal") -> {
                    when {
                        // 不为审核类型
                        !imgUrl.contains("checking") -> {
                            // Everything after the first @ is dropped. For example, a.jpg@!normal
                            // with width 100 and height 50 becomes a.jpg@1c_1e_100w_50h.
                            val types = imgUrl.split("@".toRegex()).dropLastWhile { it.isEmpty() }
                                .toTypedArray()
                            when {
                                types.isNotEmpty() -> {
                                    if (height > 0) {
                                        types[0] +
                                                "@1c_1e_" +
                                                (if (width > 0) "${width}w_" else "") +
                                                "${height}h"
                                    } else {
                                        // Without a height, only the width is added, so width 100
                                        // gives a.jpg@100w, and width 0 leaves just a.jpg.
                                        types[0] + "${if (width > 0) "@${width}w" else ""}"
                                    }
                                }
                                else -> imgUrl
                            }
                        }
                        // This branch runs only for URLs containing checking. For example,
                        // a.jpg@!checking with width and height 0 becomes a.jpg@1e_1c_25-25bl.
                        // Other checking URLs come back unchanged.
                        imgUrl.contains("@!checking") -> {
                            val types = imgUrl.split("@".toRegex()).dropLastWhile { it.isEmpty() }
                                .toTypedArray()
                            if (types.isNotEmpty()) {
                                if (height > 0) {
                                    types[0] +
                                            "@" +
                                            (if (width > 0) "${width}w_" else "") +
                                            "${height}h_1e_1c_25-25bl"
                                } else {
                                    types[0] +
                                            "@" +
                                            (if (width > 0) "${width}w_" else "") +
                                            "1e_1c_25-25bl"
                                }
                            } else {
                                imgUrl
                            }
                        }
                        else -> imgUrl
                    }
                }
                else -> imgUrl
            }
        }
    }

    // 获取圆形裁剪的图片链接
    @JvmStatic
    fun toCircleUrl(url: String?): String? {
        Logger2.info("GiftImageUtil", "getImageUrlWithCircle :: url = $url")
        var result = url
        // URLs that already hold an x-oss-process parameter are returned untouched.
        if (!url.isNullish() && url?.contains("x-oss-process") == false) {
            if (result?.contains("@") == true) {
                val split = result.split("@".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                result = split[0]
            }
            // The parameter is joined with & when a query exists, else with ?. For example,
            // a.png@x becomes a.png?x-oss-process=image/circle,r_400/format,png.
            result = if (result?.contains("?") == true) {
                result + "&x-oss-process=image/circle,r_400/format,png"
            } else {
                result + "?x-oss-process=image/circle,r_400/format,png"
            }
        }
        return result
    }
}
