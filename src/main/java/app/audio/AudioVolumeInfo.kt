/*
 * Holds one mutable record of uid, volume, vad and channelId, defaulting to zero or null.
 */
package app.audio

data class AudioVolumeInfo(var uid: Int = 0, var volume: Int = 0, var vad: Int = 0, var channelId: String? = null)
