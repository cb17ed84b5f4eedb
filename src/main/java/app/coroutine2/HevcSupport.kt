/*
 * Scans the device's media codec list for any codec whose name contains both "decoder" and "hevc".
 */
package app.coroutine2

import android.media.MediaCodecList

object HevcSupport {

    /**
     * 是否有 hevc 解码器
     */
    fun hasHevcDecoder(): Boolean {
        val codecCount = MediaCodecList.getCodecCount()
        for (i in 0 until codecCount) {
            val codecInfo = MediaCodecList.getCodecInfoAt(i)
            val name = codecInfo.name
            // Matching uses only the name and is case-sensitive, so a name spelled differently
            // does not count.
            if (name.contains("decoder") && name.contains("hevc")) {
                return true
            }
        }
        return false
    }
}
