// Stand-in for the SVGA loader's cache key contract (SVGAPlayer is not served by the registry).
package com.opensource.svgaplayer.load

import java.security.MessageDigest

interface Key {
    fun getKeyBytes(): ByteArray

    fun updateDiskCacheKey(messageDigest: MessageDigest)
}
