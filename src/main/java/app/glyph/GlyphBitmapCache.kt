/*
 * Decodes the digit, decimal point, unit letter and yuan glyph images from app resources into one
 * shared map keyed by character, plus a blank 96x162 ARGB placeholder under the null key. Decoding
 * runs from the init block, so the first access to the object loads everything. Later calls to
 * loadBitmaps do nothing while the map holds any entry. Callers read the map through getBitmaps or
 * the public field.
 */
package app.glyph

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.resources4.DrawableRes2
import com.cydanix.ApplicationHolder

/**
 * 数字及单位字符位图缓存
 */
object GlyphBitmapCache {
    /**
     * The key type is nullable so that null can map to the blank placeholder glyph.
     */
    val bitmaps = HashMap<Char?, Bitmap>()

    init {
        loadBitmaps()
    }

    fun loadBitmaps() {
        // The guard checks only for emptiness, so a partly filled map is never topped up; repeat
        // calls after init do no decoding.
        if (bitmaps.isEmpty()) {
            val resources = ApplicationHolder.getApplication().resources
            bitmaps['0'] = BitmapFactory.decodeResource(resources, DrawableRes2.glyph_0)
            bitmaps['1'] = BitmapFactory.decodeResource(resources, DrawableRes2.glyph_1)
            bitmaps['2'] = BitmapFactory.decodeResource(resources, DrawableRes2.glyph_2)
            bitmaps['3'] = BitmapFactory.decodeResource(resources, DrawableRes2.glyph_3)
            bitmaps['4'] = BitmapFactory.decodeResource(resources, DrawableRes2.glyph_4)
            bitmaps['5'] = BitmapFactory.decodeResource(resources, DrawableRes2.glyph_5)
            bitmaps['6'] = BitmapFactory.decodeResource(resources, DrawableRes2.glyph_6)
            bitmaps['7'] = BitmapFactory.decodeResource(resources, DrawableRes2.glyph_7)
            bitmaps['8'] = BitmapFactory.decodeResource(resources, DrawableRes2.glyph_8)
            bitmaps['9'] = BitmapFactory.decodeResource(resources, DrawableRes2.glyph_9)
            bitmaps['.'] = BitmapFactory.decodeResource(resources, DrawableRes2.glyph_dot)
            // Each unit letter is decoded once and shared by its lowercase and uppercase keys, so
            // "1.5K" and "1.5k" render the same image.
            val bitmapK = BitmapFactory.decodeResource(resources, DrawableRes2.glyph_k)
            // If decoding fails, both case keys stay absent instead of holding null.
            if (bitmapK != null) {
                bitmaps['k'] = bitmapK
                bitmaps['K'] = bitmapK
            }
            val bitmapM = BitmapFactory.decodeResource(resources, DrawableRes2.glyph_m)
            if (bitmapM != null) {
                bitmaps['m'] = bitmapM
                bitmaps['M'] = bitmapM
            }
            val bitmapB = BitmapFactory.decodeResource(resources, DrawableRes2.glyph_b)
            if (bitmapB != null) {
                bitmaps['b'] = bitmapB
                bitmaps['B'] = bitmapB
            }
            val bitmapT = BitmapFactory.decodeResource(resources, DrawableRes2.glyph_t)
            if (bitmapT != null) {
                bitmaps['t'] = bitmapT
                bitmaps['T'] = bitmapT
            }
            bitmaps['元'] = BitmapFactory.decodeResource(resources, DrawableRes2.glyph_yuan)
            //空白占位bitmap
            bitmaps[null] = Bitmap.createBitmap(96, 162, Bitmap.Config.ARGB_8888)
        }
    }

    /**
     * Returns the same map instance typed as read-only, so entries added later are visible to
     * holders of this reference.
     */
    fun getBitmaps(): Map<Char?, Bitmap> = bitmaps

}
