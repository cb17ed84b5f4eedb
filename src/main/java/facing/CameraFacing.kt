/*
 * The two camera facings, front and back.
 */
package facing

/**
 * 摄像头朝向
 */
enum class CameraFacing {
    FRONT,
    BACK
}
