/*
 * Asynchronous bitmap source that delivers the loaded Bitmap through the callback.
 */
package mask

import android.graphics.Bitmap

interface MaskLoader {
    fun loadBitmap(callback: (bitmap: Bitmap) -> Unit)
}
