package com.daltavia.base.media.camera.api

import com.daltavia.base.media.camera.constant.CameraFacing

/** The preview a camera is opened for: its size (portrait) and which camera. */
class CameraConfig(val width: Int, val height: Int, val facing: CameraFacing)
