/*
 * Holds one raw video frame's bytes with its index, timestamp, size, rotation and pixel format;
 * the class is open to subclasses.
 */
package app.rtc

import java.nio.ByteBuffer
import live.common.PixelFormat

open class VideoFrame(
    val index: Int,
    val timestamp: Long,
    val width: Int,
    val height: Int,
    val bytes: ByteArray,
    val rotation: Int,
    val format: PixelFormat,
) {
    private val byteBuffer by lazy { ByteBuffer.wrap(bytes) }

    /**
     * Prints the byte count rather than the pixel data.
     */
    override fun toString(): String {
        return "VideoFrame(index = $index" +
            ", ts = $timestamp" +
            ", bytes = ${bytes.size}" +
            ", size = ${width}x${height}" +
            ", rotation = $rotation" +
            ", format = $format)"
    }
}
