package app.image2

import android.graphics.Bitmap

/**
 * Receives the loaded bitmap, or null when loading failed.
 */
typealias ImageCallback = (Bitmap?) -> Unit
