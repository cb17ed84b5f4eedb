/*
 * Holds one video frame: its index, timestamp, size, raw bytes, rotation, camera facing, format
 * and texture details. With no arguments it describes an empty NV21 front-camera frame.
 */
package video.frame

import facing.CameraFacing
import format.FrameFormat as ImageFormat

/**
 * 每一帧视频
 */
class VideoFrame(
    val index: Int = 0,
    val timestamp: Long = 0L,
    val width: Int = 0,
    val height: Int = 0,
    var bytes: ByteArray = ByteArray(0),
    var rotation: Int = 0,
    var facing: CameraFacing = CameraFacing.FRONT,
    val format: ImageFormat = ImageFormat.NV21,
    var texId: Int = 0,
    var isOesTexture: Boolean = true,
    var isOverlay: Boolean = false
) {
    /**
     * 复制当前帧,字节数组另行拷贝
     */
    fun deepCopy(): VideoFrame {
        // The copy gets its own byte array, so later writes to either frame's bytes do not reach
        // the other. An empty array is replaced with a fresh empty one, and the other fields are
        // copied as they are.
        val copiedBytes = if (bytes.isNotEmpty()) bytes.copyOf() else ByteArray(0)
        return VideoFrame(
            index, timestamp, width, height, copiedBytes, rotation, facing, format, texId, isOesTexture, isOverlay
        )
    }

    /**
     * Leaves out the byte contents and the facing, so the logged text stays short whatever the
     * frame size.
     */
    override fun toString(): String {
        return "VideoFrame(index = $index, ts = $timestamp, size = ${width}x${height}, rotation = $rotation, " +
            "format = $format, texId = $texId, isOesTexture = $isOesTexture, isOverlay = $isOverlay)"
    }
}
