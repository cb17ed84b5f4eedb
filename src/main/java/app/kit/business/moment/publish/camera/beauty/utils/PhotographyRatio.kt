package app.kit.business.moment.publish.camera.beauty.utils

/**
 * The shapes a recording is edited in: [LANDSCAPE] (1) for a clip wider than tall, [PORTRAIT] (4)
 * for any other.
 */
object PhotographyRatio {
    const val LANDSCAPE = 1
    const val PORTRAIT = 4

    /** Width over height of [ratio]'s shape: 16:9 or 9:16 (1 for an unknown ratio). */
    @JvmStatic
    fun getRatioValue(ratio: Int): Float = when (ratio) {
        LANDSCAPE -> 16f / 9f
        PORTRAIT -> 9f / 16f
        else -> 1f
    }
}
