package com.cydanix.feature.member.member_wallet.view

import android.content.Context
import android.hardware.Camera
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import java.io.File

/**
 * The ID-card camera preview: opens the back camera while its surface exists, and [takePicture]
 * saves the shot as a JPEG in the cache folder and hands its path to the path listener.
 */
@Suppress("DEPRECATION")
class CameraSurfaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SurfaceView(context, attrs, defStyleAttr), SurfaceHolder.Callback {

    private var camera: Camera? = null
    private var onPathChanged: ((String) -> Unit)? = null
    private var taking = false

    init {
        holder.addCallback(this)
    }

    fun setOnPathChangedListener(listener: (String) -> Unit) {
        onPathChanged = listener
    }

    fun takePicture() {
        val cam = camera ?: return
        if (taking) return
        taking = true
        try {
            cam.takePicture(null, null) { data, c ->
                taking = false
                val file = File(context.cacheDir, "id_card_${System.currentTimeMillis()}.jpg")
                try {
                    file.writeBytes(data)
                    onPathChanged?.invoke(file.absolutePath)
                } catch (e: Exception) {
                }
                try {
                    c?.startPreview()
                } catch (e: Exception) {
                }
            }
        } catch (e: Exception) {
            taking = false
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        try {
            Camera.open()?.apply {
                camera = this
                setDisplayOrientation(90)
                setPreviewDisplay(holder)
                startPreview()
            }
        } catch (e: Exception) {
            releaseCamera()
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        releaseCamera()
    }

    private fun releaseCamera() {
        camera?.let {
            try {
                it.stopPreview()
            } catch (e: Exception) {
            }
            it.release()
        }
        camera = null
        taking = false
    }
}
