/*
 * Mutable holder for a playback label and integer-pair bounds and offsets.
 */
package app.common

/**
 * Video playback configuration
 */
class VideoPlaybackConfig {
    var label: String? = null

    var bounds: Pair<Int, Int> = Pair(100000, 100000)

    var offsets: Pair<Int, Int> = Pair(0, 0)
}
