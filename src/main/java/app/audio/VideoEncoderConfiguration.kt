/*
 * Describes video encoding settings, with nested dimension and orientation types. The defaults are
 * 640 by 480 at 15 frames per second, a bitrate of zero, adaptive orientation and a mirror mode of
 * zero.
 */
package app.audio

data class VideoEncoderConfiguration(
    var dimensions: VideoDimensions = VideoDimensions(),
    var frameRate: Int = 15,
    var bitrate: Int = 0,
    var orientationMode: OrientationMode = OrientationMode.ORIENTATION_MODE_ADAPTIVE,
    var mirrorMode: Int = 0
) {
    data class VideoDimensions(
        var width: Int = 640,
        var height: Int = 480
    )

    enum class OrientationMode {
        ORIENTATION_MODE_ADAPTIVE,
        ORIENTATION_MODE_FIXED_LANDSCAPE,
        ORIENTATION_MODE_FIXED_PORTRAIT
    }
}
