/*
 * Identifies a load by model and target size for in-memory lookup, and builds its disk-cache
 * digest from the model's string form.
 */
package com.opensource.svgaplayer.load

import com.opensource.svgaplayer.load.model.Model
import java.security.MessageDigest

class EngineKey(
    val model: Model?,
    val width: Int,
    val height: Int,
) : Key {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class must match exactly, so a subclass instance never equals an EngineKey.
        if (other == null || other.javaClass != EngineKey::class.java) {
            return false
        }
        val otherKey = other as EngineKey
        return (width == otherKey.width && height == otherKey.height
                && model == otherKey.model)
    }

    /**
     * The bytes come from toString(), which is only the model, so width and height do not change
     * the disk key.
     */
    override fun getKeyBytes(): ByteArray {
        return toString().toByteArray(Charsets.UTF_8)
    }

    override fun hashCode(): Int {
        // Combines the fields with the 31 multiplier; a null model contributes 0.
        var result = model?.hashCode() ?: 0
        result = 31 * result + width
        result = 31 * result + height
        return result
    }

    override fun toString(): String {
        return model.toString()
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(getKeyBytes())
    }
}
