/*
 * Carries one camera frame: its index and timestamp, size, rotation, lens facing, pixel format and
 * watermark flag, with the pixel bytes in data.
 */
package frame

import facing.CameraFacing
import format.FrameFormat

/**
 * 相机输出的一帧；data 按引用持有，不复制。
 */
class Frame(
    val index: Int,
    val timestamp: Long,
    val width: Int,
    val height: Int,
    val data: ByteArray,
    val rotation: Int,
    val lensFacing: CameraFacing,
    val format: FrameFormat,
    val isWaterMark: Boolean = false
) {
    /**
     * Leaves out data, so logging a frame never prints the pixel bytes.
     */
    override fun toString(): String {
        return "Frame(index = $index, ts = $timestamp, size = ${width}x$height, rotation = $rotation, " +
            "facing = $lensFacing, format = $format, isWaterMark = $isWaterMark)"
    }
}
