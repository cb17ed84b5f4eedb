/*
 * Maps a numeric detect type to a detector: 1 gives a background detector, 2 an ImageView
 * detector, anything else throws IllegalArgumentException.
 */
package telrenix

import java.util.HashMap

object DetectorFactory {

    private val cache = HashMap<Int, BitmapDetector<*>>()

    @JvmStatic
    fun getDetector(detectType: Int): BitmapDetector<*> {
        // Returns the cached detector for this type if present, otherwise builds one.
        return if (cache.containsKey(detectType)) {
            cache[detectType] as BitmapDetector<*>
        } else {
            createDetector(detectType)
        }
    }

    fun createDetector(detectType: Int): BitmapDetector<*> {
        return if (1 == detectType) {
            ViewBackgroundDetector()
        } else if (2 == detectType) {
            ImageViewDetector()
        } else {
            throw IllegalArgumentException("detectType not support $detectType")
        }
    }

}
