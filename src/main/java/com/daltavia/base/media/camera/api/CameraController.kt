package com.daltavia.base.media.camera.api

import android.view.TextureView
import com.daltavia.base.media.camera.constant.CameraFacing
import java.io.File

/** A camera a screen drives: its preview, beauty on or off, which camera, and shots. */
interface CameraController {
    fun setPreviewView(view: TextureView?)

    fun setBeautyEnabled(enabled: Boolean)

    fun switchCamera(facing: CameraFacing)

    fun getCameraFacing(): CameraFacing

    /** Writes a JPEG to [path]; the callback says whether it was written, with its path and file. */
    fun takePhoto(path: String, callback: (success: Boolean, path: String, file: File) -> Unit)
}
