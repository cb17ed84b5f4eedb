/*
 * Holds one custom emoji's metadata and local file paths, and fills in a decoded bitmap and a key
 * on first use.
 */
package com.daltavia.core.uikit.emoji.bean

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.emoji.custom.EmojiResManager
import com.daltavia.core.common.bean.BaseBean

class EmojiCustom : BaseBean() {
    var id: String? = null
    var scene_id: String? = null
    var emoji_key: String? = null
    var name: String? = null
    var png: String? = null
    var gif: String? = null
    /**
     * The transient field is skipped by serializers that ignore transient fields, and bitmap()
     * rebuilds it from pngPath.
     */
    @Transient
    var bitmap: Bitmap? = null

    var pngPath: String? = null

    var gifPath: String? = null


    /**
     * Decodes only once and caches the result. If decoding fails it returns null and tries again
     * on the next call.
     */
    fun bitmap(): Bitmap? {
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeFile(pngPath)
        }
        return bitmap
    }

    /**
     * A missing key is built from name once and then kept, so later changes to name do not change
     * it.
     */
    fun getKey(): String? {
        if (emoji_key == null) {
            emoji_key = EmojiResManager.formatEmojiName(name)
        }
        return emoji_key
    }
}
