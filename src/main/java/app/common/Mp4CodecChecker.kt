package app.common

import android.media.MediaCodecList

/**
 * Asks the device's decoders whether a video of the given type and size can be played.
 */
object Mp4CodecChecker {

    /**
     * True when some decoder of mimeType ("video/avc", "video/hevc") supports width x height.
     */
    fun isMp4ResolutionSupported(mimeType: String, width: Int, height: Int): Boolean {
        return try {
            MediaCodecList(MediaCodecList.REGULAR_CODECS).codecInfos.any { info ->
                !info.isEncoder && info.supportedTypes.any { it.equals(mimeType, ignoreCase = true) } &&
                    info.getCapabilitiesForType(mimeType).videoCapabilities
                        ?.isSizeSupported(width, height) == true
            }
        } catch (e: Exception) {
            false
        }
    }
}
