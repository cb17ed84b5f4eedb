/*
 * Identifies an SVGA source by its URL text and target size. URLs that differ only in letter case
 * count as the same key for both hashing and equality.
 */
package com.opensource.svgaplayer.load.model

import java.net.URL

/**
 * 从Url获取
 */
class UrlModel(
    val url: URL,
    width: Int,
    height: Int,
) : Model(width, height) {

    override fun toString(): String {
        return "UrlModel{$url?w=${width}&h=${height}}"
    }

    override val svgaName: String
        get() = url.toString()

    override fun hashCode(): Int {
        // Each character is case-folded before hashing. For example, "A" and "a" both contribute
        // code 97, so the hash agrees with the case-insensitive equality check below.
        var result = url.toString().fold(0) { h, c -> 31 * h + c.uppercaseChar().lowercaseChar().code }
        result = 31 * result + width
        result = 31 * result + height
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match is required, so no other Model subtype equals a UrlModel.
        if (other == null || other::class.java != UrlModel::class.java) return false
        other as UrlModel
        if (width != other.width) return false
        if (height != other.height) return false
        // URLs compare case-insensitively as text, and hashCode folds letter case the same way.
        if (!url.toString().equals(other.url.toString(), ignoreCase = true)) return false
        return true
    }

}
