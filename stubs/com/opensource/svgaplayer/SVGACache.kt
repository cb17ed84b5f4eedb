// Stand-in for SVGAPlayer's file cache of downloaded .svga files (SVGAPlayer is not served by the
// registry).
package com.opensource.svgaplayer

import android.content.Context
import java.io.File
import java.security.MessageDigest

object SVGACache {
    private var cacheDir: File? = null

    fun onCreate(context: Context?) {
        val base = context?.cacheDir ?: return
        cacheDir = File(base, "svga").apply { mkdirs() }
    }

    fun buildCacheKey(str: String): String =
        MessageDigest.getInstance("MD5").digest(str.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }

    /** The file a download of [key] is kept in, or null before onCreate. */
    fun buildSvgaFile(key: String): File? = cacheDir?.let { File(it, "$key.svga") }

    fun isCached(key: String): Boolean = buildSvgaFile(key)?.let { it.exists() && it.length() > 0 } ?: false
}
