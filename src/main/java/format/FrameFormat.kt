/*
 * Names the two pixel layouts a camera Frame's data can have.
 */
package format

/**
 * 相机帧的像素格式
 */
enum class FrameFormat {
    NV21,
    ARGB32
}
