/*
 * Formats for raw video frame data: NV21 or 32-bit ARGB.
 */
package live.common

/**
 * 备注：视频数据格式
 */
enum class PixelFormat {
    NV21,
    ARGB32
}
