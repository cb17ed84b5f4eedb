/*
 * create returns a ShotCamera, which opens an MlCamera as soon as it is built. With an owner, the
 * engine then pauses, resumes and stops with the owner's lifecycle. Switching cameras stops the
 * current engine and builds a new one for the new facing, carrying over the size and the preview
 * view. takePhoto adapts the engine's callback of success, width and height into one of success,
 * path and File, and drops the dimensions.
 */
package com.daltavia.base.media.camera

import android.content.Context
import android.view.TextureView
import androidx.lifecycle.LifecycleOwner
import com.daltavia.base.media.camera.api.CameraConfig
import com.daltavia.base.media.camera.api.CameraController
import com.daltavia.base.media.camera.camera.CameraEngine
import com.daltavia.base.media.camera.camera.MlCamera
import com.daltavia.base.media.camera.constant.CameraFacing
import com.daltavia.base.media.processor.api.EffectProcessor
import java.io.File
import com.daltavia.base.media.camera.camera.CameraConfig as EngineConfig
import facing.CameraFacing as EngineFacing

/**
 * Cameras for the shot screens: the app's camera engine (MlCamera), opened on the given camera
 * with the effect processor over its frames, started at once and stopped with the owner.
 */
object CameraFactory {

    @JvmStatic
    fun create(
        context: Context,
        owner: LifecycleOwner?,
        processor: EffectProcessor?,
        config: CameraConfig
    ): CameraController = ShotCamera(context, owner, processor, config)

    /**
     * Keeps width, height and the last preview view so that each reopened engine gets the same
     * setup.
     */
    private class ShotCamera(
        private val context: Context,
        private val owner: LifecycleOwner?,
        private val processor: EffectProcessor?,
        config: CameraConfig
    ) : CameraController {

        private val width = config.width
        private val height = config.height
        private var facing = config.facing
        private var previewView: TextureView? = null
        // Declared after the fields that open reads, because Kotlin initializes properties in
        // order; placed above them, open would see sizes of 0 and no facing.
        private var engine: CameraEngine = open()

        private fun open(): CameraEngine {
            val engineFacing = if (facing == CameraFacing.FRONT) EngineFacing.FRONT else EngineFacing.BACK
            return MlCamera(context, owner, processor, EngineConfig(width, height, engineFacing)).also {
                // previewView is null at construction. After a switch it hands the current view to
                // the new engine.
                it.setPreviewView(previewView)
                it.start()
            }
        }

        // Stored as well as forwarded, so a later switchCamera can give the view to the new
        // engine.
        override fun setPreviewView(view: TextureView?) {
            previewView = view
            engine.setPreviewView(view)
        }

        // Does nothing when no processor was given.
        override fun setBeautyEnabled(enabled: Boolean) {
            processor?.setEnabled(enabled)
        }

        override fun switchCamera(facing: CameraFacing) {
            // The same facing returns without reopening the camera.
            if (facing == this.facing) return
            this.facing = facing
            // The old engine is stopped first, so its camera is released before the new engine
            // opens one.
            engine.stop()
            engine = open()
        }

        override fun getCameraFacing(): CameraFacing = facing

        override fun takePhoto(path: String, callback: (success: Boolean, path: String, file: File) -> Unit) {
            // The engine's width and height are dropped, and File(path) is created whether or not
            // the write succeeded.
            engine.takePhoto(path) { ok, _, _ -> callback(ok, path, File(path)) }
        }
    }
}
