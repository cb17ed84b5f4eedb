/*
 * Wraps an input stream as an SVGA source, named by alias when set and otherwise by cacheKey,
 * which defaults to empty. A non-empty name lets separate streams count as the same source. With
 * an empty name, identity falls back to the stream object itself, and width and height take part
 * in every comparison.
 */
package com.opensource.svgaplayer.load.model

import java.io.InputStream

/**
 * 从输入流获取
 */
class InputStreamModel(
    val inputStream: InputStream,
    val cacheKey: String = "",
    val alias: String? = null,
    val closeInputStream: Boolean = false,
    width: Int,
    height: Int,
) : Model(width, height) {

    override fun toString(): String {
        return "InputStreamModel{${(alias ?: cacheKey)}?w=${width}&h=${height}}"
    }

    /**
     * The alias takes precedence over cacheKey, so two models with different cache keys but the
     * same alias share a name.
     */
    override val svgaName: String
        get() = (alias ?: cacheKey)

    override fun hashCode(): Int {
        // An empty svgaName hashes by stream identity; otherwise the hash follows svgaName.
        var hash = if (svgaName.isNotEmpty()) {
            svgaName.hashCode()
        } else {
            inputStream.hashCode()
        }
        hash = 31 * hash + width
        hash = 31 * hash + height
        return hash
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (Model::class.java.isAssignableFrom(other::class.java)) {
            if (other::class.java == InputStreamModel::class.java) {
                other as InputStreamModel
                if (width != other.width) return false
                if (height != other.height) return false
                // Names decide only when both are non-empty. For example, two models with cacheKey
                // "a" are equal even over different streams; if either name is empty, the streams
                // must be equal.
                if (svgaName.isNotEmpty() && other.svgaName.isNotEmpty()) {
                    return svgaName == other.svgaName
                }
                return inputStream == other.inputStream
            } else {
                // Any other Model subtype is matched on size and svgaName alone, the same rule
                // this class uses between two named models.
                other as Model
                if (width != other.width) return false
                if (height != other.height) return false
                return svgaName == other.svgaName
            }
        }
        return false
    }
}
