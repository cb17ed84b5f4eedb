package com.daltavia.base.media.camera.constant

/** Which camera a shot uses; [value] is the number stored for it (the platform's camera facing). */
enum class CameraFacing(val value: Int) {
    BACK(0),
    FRONT(1)
}
