/*
 * Drives an android.hardware.Camera and turns its preview into frames for listeners. start opens
 * and configures the camera, queues two NV21 callback buffers, and points the preview at the
 * view's surface or, until the view has one, at an offscreen texture. Each filled buffer is
 * wrapped as an Nv21Image and given to the analyzer, whose consumer calls processFrame;
 * processFrame runs the frame processor and then every FrameListener. start and stop are
 * synchronized, while running and paused are volatile because the preview callback and frame
 * processing also read them. lensFront is fixed at construction and sets both the analyzer's lens
 * and the orientation maths.
 */
package com.daltavia.base.media.camera.camera

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.hardware.camera2.CameraMetadata
import android.media.Image
import android.view.TextureView
import androidx.camera.core.FlashState
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.ImmutableImageInfo
import androidx.camera.core.impl.TagBundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.media.camera.CameraProvider
import camera.FrameProcessor
import com.daltavia.base.media.camera.frame.MlFrameAnalyzer
import facing.CameraFacing
import frame.Frame
import java.io.File
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.abs

/**
 * 相机引擎：采集 NV21 预览帧，经 [MlFrameAnalyzer]（叠加图）与帧处理器（美颜）后分发给帧监听器。
 *
 * With a lifecycle the camera pauses, resumes and stops with it; without one the caller drives
 * start/stop. A device without a camera of the configured facing falls back to the first camera;
 * a device without any camera never runs.
 */
class MlCamera(
    private val context: Context,
    private val lifecycle: LifecycleOwner?,
    private val processor: FrameProcessor?,
    private val config: CameraConfig
) : CameraEngine {

    private val TAG = MlCamera::class.java.simpleName

    /**
     * Copy-on-write, so processFrame can iterate the list while addFrameListener adds to it from
     * another thread. This class never removes listeners.
     */
    private val listeners = CopyOnWriteArrayList<FrameListener>()

    private var camera: Camera? = null
    /**
     * Stays -1 until openCamera succeeds; only the start log reads it.
     */
    private var cameraId = -1
    /**
     * The opened camera's CameraInfo.orientation in degrees; both rotation formulas use it.
     */
    private var cameraOrientation = 0
    /**
     * Preview size as the camera reports it after configuration, in the camera's landscape
     * orientation. It sizes the callback buffers and each Nv21Image.
     */
    private var previewWidth = 0
    private var previewHeight = 0

    /** Display rotation in degrees, set through setRotation. */
    private var displayRotation = 0

    /**
     * Volatile so that the preview callback and processFrame, which run outside the synchronized
     * start and stop, see changes to it.
     */
    @Volatile
    private var running = false

    @Volatile
    private var paused = false

    /**
     * Held weakly so the engine does not keep the view alive; a cleared reference sends
     * attachPreview down the idle-texture path.
     */
    private var previewView: WeakReference<TextureView?> = WeakReference(null)

    /** Used as the preview target while no view is set: the camera needs one to deliver frames. */
    private var idleTexture: SurfaceTexture? = null

    /** Whether the camera that openCamera picks faces the front. */
    private val lensFront = pickedLensFront()

    /**
     * Built with the lens of the camera actually opened rather than the configured one. lensFront
     * is declared above, so it is already set here.
     */
    private val analyzer = MlFrameAnalyzer(
        if (lensFront) CameraMetadata.LENS_FACING_FRONT else CameraMetadata.LENS_FACING_BACK
    ).apply {
        // The analyzer's output comes back through this consumer into processFrame.
        addConsumer(FrameListener { frame -> processFrame(frame) })
    }

    /**
     * Pause and resume only stop and start the preview and keep the camera open; destroy releases
     * the camera and removes this observer.
     */
    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_PAUSE -> pause()
            Lifecycle.Event.ON_RESUME -> resume()
            Lifecycle.Event.ON_DESTROY -> stop()
            else -> Unit
        }
    }

    private val previewCallback = Camera.PreviewCallback { data, cam ->
        if (data == null) {
            return@PreviewCallback
        }
        // Frames that arrive while stopped or paused go straight back as callback buffers. With
        // only two buffers, keeping them would leave the camera nothing to fill.
        if (!running || paused) {
            cam?.addCallbackBuffer(data)
            return@PreviewCallback
        }
        // The buffer goes back to the camera only when the image is closed, so until then the
        // camera has one buffer fewer to fill.
        analyzer.analyze(Nv21Image(data, previewWidth, previewHeight, frameRotation(), cam))
    }

    override fun addFrameListener(listener: FrameListener) {
        listeners.add(listener)
    }

    /**
     * When not running, the view is only remembered, and start attaches it.
     */
    override fun setPreviewView(view: TextureView?) {
        previewView = WeakReference(view)
        if (running) {
            attachPreview()
        }
    }

    override fun setPreviewBitmap(bitmap: Bitmap?) {
        analyzer.setOverlay(bitmap)
    }

    /**
     * When openCamera fails, nothing changes and running stays false, so a later start tries
     * again. The observer is added last. An owner that is already resumed sends catch-up events,
     * and the ON_RESUME among them does nothing because paused is false.
     */
    @Synchronized
    override fun start() {
        if (running) {
            CameraProvider.camera.w(TAG, "start :: already running")
            return
        }
        val cam = openCamera() ?: return
        camera = cam
        running = true
        paused = false
        attachPreview()
        lifecycle?.lifecycle?.addObserver(lifecycleObserver)
        CameraProvider.camera.i(TAG, "start :: camera = $cameraId, preview = ${previewWidth}x$previewHeight, config = $config")
    }

    /**
     * running goes false first, so frames still on their way are dropped by the preview callback
     * and by processFrame. With no camera open, only the state is cleared.
     */
    @Synchronized
    override fun stop() {
        CameraProvider.camera.i(TAG, "stop :: running = $running")
        lifecycle?.lifecycle?.removeObserver(lifecycleObserver)
        running = false
        paused = false
        camera?.let {
            try {
                // The buffer callback is cleared before stopping so no more frames arrive. A
                // failure here is logged, and release still runs.
                it.setPreviewCallbackWithBuffer(null)
                it.stopPreview()
            } catch (e: Exception) {
                CameraProvider.camera.exception(TAG, e, "stop :: stopPreview failed")
            }
            it.release()
        }
        camera = null
        // The camera no longer uses this texture; the next start makes a new one if it needs one.
        idleTexture?.release()
        idleTexture = null
        // Clears the overlay so that a later start begins without the old bitmap.
        analyzer.setOverlay(null)
    }

    /**
     * Returns unless the camera is running and not yet paused. The camera stays open and only the
     * preview stops, so resume can start it again.
     */
    override fun pause() {
        if (!running || paused) {
            return
        }
        paused = true
        try {
            camera?.stopPreview()
        } catch (e: Exception) {
            CameraProvider.camera.exception(TAG, e, "pause :: stopPreview failed")
        }
    }

    /**
     * Returns unless the camera is running and paused; it restarts the preview on the same open
     * camera.
     */
    override fun resume() {
        if (!running || !paused) {
            return
        }
        paused = false
        try {
            camera?.startPreview()
        } catch (e: Exception) {
            CameraProvider.camera.exception(TAG, e, "resume :: startPreview failed")
        }
    }

    override fun setRotation(rotation: Int) {
        // Normalized to the range 0 to 359: -90 gives ((-90 % 360) + 360) % 360 = 270, and 450
        // gives 90.
        displayRotation = ((rotation % 360) + 360) % 360
        // Applied to the open camera at once; frameRotation picks up the new value on the next
        // frame.
        camera?.setDisplayOrientation(previewOrientation())
    }

    /**
     * Fails at once with 0 by 0 unless a camera is open, running and not paused. Otherwise the
     * JPEG callback writes the bytes, creating parent directories, and reads the image bounds only
     * when the write worked.
     */
    override fun takePhoto(path: String, callback: (Boolean, Int, Int) -> Unit) {
        val cam = camera
        if (cam == null || !running || paused) {
            callback(false, 0, 0)
            return
        }
        try {
            cam.takePicture(null, null) { jpeg, c ->
                val ok = try {
                    File(path).apply { parentFile?.mkdirs() }.writeBytes(jpeg)
                    true
                } catch (e: Exception) {
                    CameraProvider.camera.exception(TAG, e, "takePhoto :: write failed, path = $path")
                    false
                }
                // A bounds-only decode allocates no bitmap; coerceAtLeast turns the negative sizes
                // of a failed decode into 0.
                val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                if (ok) {
                    BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size, bounds)
                }
                // takePicture stops the preview; it is started again for the frame stream.
                if (running && !paused) {
                    // Restarts only when still running and not paused, because stop or pause may
                    // have come during the shot.
                    c?.startPreview()
                }
                callback(ok, bounds.outWidth.coerceAtLeast(0), bounds.outHeight.coerceAtLeast(0))
            }
        } catch (e: Exception) {
            // takePicture throws when the camera can't take a shot now, and the caller still gets
            // one failed callback.
            CameraProvider.camera.exception(TAG, e, "takePhoto :: failed")
            callback(false, 0, 0)
        }
    }

    /**
     * A paused engine counts as not running even though its camera stays open.
     */
    override fun isRunning(): Boolean = running && !paused

    /**
     * Runs the frame processor over the frame's pixels, then hands the frame to every listener.
     * Returns false when the camera is not running and the frame is dropped.
     */
    override fun processFrame(frame: Frame): Boolean {
        // Frames that come after stop are dropped here.
        if (!running) {
            return false
        }
        processor?.processFrame(
            frame.data,
            frame.width,
            frame.height,
            frame.rotation,
            0,
            frame.timestamp,
            frame.lensFacing == CameraFacing.FRONT
        )
        for (listener in listeners) {
            listener.onFrame(frame)
        }
        return true
    }

    /**
     * Picks the first camera of the configured facing, or else camera 0, and opens it with the
     * nearest preview size in NV21. It records the id, orientation and actual preview size and
     * queues two callback buffers. It returns null and logs when there is no camera or when
     * opening or configuring throws.
     */
    private fun openCamera(): Camera? {
        val count = Camera.getNumberOfCameras()
        if (count <= 0) {
            CameraProvider.camera.e(TAG, "openCamera :: no camera on this device")
            return null
        }
        val wanted = if (config.facing == CameraFacing.FRONT) {
            Camera.CameraInfo.CAMERA_FACING_FRONT
        } else {
            Camera.CameraInfo.CAMERA_FACING_BACK
        }
        val info = Camera.CameraInfo()
        // Stays 0 when no camera matches, the same fallback that pickedLensFront assumes.
        var id = 0
        for (i in 0 until count) {
            Camera.getCameraInfo(i, info)
            if (info.facing == wanted) {
                id = i
                break
            }
        }
        // Read again because, when nothing matched, the loop left the last camera's info here
        // instead of camera 0's.
        Camera.getCameraInfo(id, info)
        return try {
            // cameraId and cameraOrientation are set only after open succeeds.
            val cam = Camera.open(id)
            cameraId = id
            cameraOrientation = info.orientation
            val params = cam.parameters
            chooseSize(params.supportedPreviewSizes)?.let {
                params.setPreviewSize(it.width, it.height)
            }
            params.previewFormat = ImageFormat.NV21
            cam.parameters = params
            // Read back so that the buffers and images match the size the device actually uses.
            val size = cam.parameters.previewSize
            // The fallback swaps the config's sides, because camera sizes are landscape and the
            // config is portrait.
            previewWidth = size?.width ?: config.height
            previewHeight = size?.height ?: config.width
            cam.setDisplayOrientation(previewOrientation())
            // Two buffers let the camera fill one while the other is analysed.
            val bufferSize = previewWidth * previewHeight * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8
            // NV21 uses 12 bits a pixel, so a 1280x720 preview needs 1280 * 720 * 12 / 8 = 1382400
            // bytes in each buffer.
            cam.addCallbackBuffer(ByteArray(bufferSize))
            cam.addCallbackBuffer(ByteArray(bufferSize))
            cam.setPreviewCallbackWithBuffer(previewCallback)
            cam
        } catch (e: Exception) {
            CameraProvider.camera.exception(TAG, e, "openCamera :: open failed, id = $id")
            null
        }
    }

    /** Facing of the camera openCamera opens: the configured one if present, else the first camera. */
    private fun pickedLensFront(): Boolean {
        // Makes the same choice as openCamera without opening a camera, so that lensFront is known
        // in the constructor. The two must choose alike, or the orientation and mirroring go
        // wrong.
        val wanted = if (config.facing == CameraFacing.FRONT) {
            Camera.CameraInfo.CAMERA_FACING_FRONT
        } else {
            Camera.CameraInfo.CAMERA_FACING_BACK
        }
        val count = Camera.getNumberOfCameras()
        // With no camera the configured facing is assumed, since nothing will run anyway.
        if (count <= 0) {
            return config.facing == CameraFacing.FRONT
        }
        val info = Camera.CameraInfo()
        for (i in 0 until count) {
            Camera.getCameraInfo(i, info)
            if (info.facing == wanted) {
                return wanted == Camera.CameraInfo.CAMERA_FACING_FRONT
            }
        }
        // No match means camera 0, which is what openCamera falls back to.
        Camera.getCameraInfo(0, info)
        return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
    }

    /** Camera sizes are landscape; the config is portrait, so its sides are compared swapped. */
    private fun chooseSize(sizes: List<Camera.Size>?): Camera.Size? {
        val longSide = maxOf(config.width, config.height)
        val shortSide = minOf(config.width, config.height)
        // Adds up the distance on both sides and takes the first smallest. For a 720x1280 config,
        // 1280x720 scores 0 and 1920x1080 scores 640 + 360 = 1000. A null or empty list gives
        // null, which leaves the device's default size.
        return sizes?.minByOrNull { abs(it.width - longSide) + abs(it.height - shortSide) }
    }

    /**
     * The preview is stopped before the target is set and started again unless paused. A thrown
     * error is logged and leaves the preview stopped.
     */
    private fun attachPreview() {
        val cam = camera ?: return
        val view = previewView.get()
        try {
            cam.stopPreview()
            if (view != null && view.isAvailable) {
                cam.setPreviewTexture(view.surfaceTexture)
            } else {
                if (view != null) {
                    // Replaces any listener the view had. Once the surface appears, attachPreview
                    // runs again and takes the view's branch.
                    view.surfaceTextureListener = PendingPreview()
                }
                // Reused across calls until stop releases it.
                val texture = idleTexture ?: SurfaceTexture(0).also { idleTexture = it }
                cam.setPreviewTexture(texture)
            }
            if (!paused) {
                cam.startPreview()
            }
        } catch (e: Exception) {
            CameraProvider.camera.exception(TAG, e, "attachPreview :: failed")
        }
    }

    private fun previewOrientation(): Int {
        // The front preview is mirrored, so its angle is negated: orientation 270 at rotation 0
        // gives (360 - 270) % 360 = 90. A back camera at 90 with rotation 90 gives 0.
        return if (lensFront) {
            (360 - (cameraOrientation + displayRotation) % 360) % 360
        } else {
            (cameraOrientation - displayRotation + 360) % 360
        }
    }

    private fun frameRotation(): Int {
        // Frame rotation is not mirrored, so the same front camera at 270 gives 270; for the back
        // camera it matches previewOrientation.
        return if (lensFront) {
            (cameraOrientation + displayRotation) % 360
        } else {
            (cameraOrientation - displayRotation + 360) % 360
        }
    }

    /** Moves the preview onto the view once its surface exists. */
    private inner class PendingPreview : TextureView.SurfaceTextureListener {
        /**
         * Acts only while running, so a surface that appears after stop is ignored.
         */
        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
            if (running) {
                attachPreview()
            }
        }

        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) = Unit

        /**
         * Returning true lets the view release its surface texture itself.
         */
        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = true

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) = Unit
    }

    /**
     * One NV21 preview buffer seen as an analyzer image: plane 0 is Y, plane 1 the interleaved VU
     * block, plane 2 empty, so joining the planes gives the NV21 bytes back. Closing returns the
     * buffer to the camera.
     */
    private class Nv21Image(
        private val data: ByteArray,
        private val imageWidth: Int,
        private val imageHeight: Int,
        private val rotation: Int,
        private val owner: Camera?
    ) : ImageProxy {
        /**
         * Y takes width times height bytes and the rest of the buffer is the VU block. For 640x480
         * that is 307200 bytes of Y and 153600 of VU.
         */
        private val lumaSize = imageWidth * imageHeight

        /**
         * slice gives each plane a buffer that starts at position 0 with its own limit; a pixel
         * stride of 2 marks V and U as interleaved.
         */
        private val planeArray: Array<ImageProxy.PlaneProxy> = arrayOf(
            Plane(ByteBuffer.wrap(data, 0, lumaSize).slice(), imageWidth, 1),
            Plane(ByteBuffer.wrap(data, lumaSize, data.size - lumaSize).slice(), imageWidth, 2),
            Plane(ByteBuffer.allocate(0), 0, 2)
        )

        /**
         * Each image must be closed, or its buffer never returns to the camera.
         */
        override fun close() {
            owner?.addCallbackBuffer(data)
        }

        /**
         * Starts as the whole image, and a null set resets it to that.
         */
        private var cropRect = Rect(0, 0, imageWidth, imageHeight)

        override fun getCropRect(): Rect = cropRect

        override fun setCropRect(rect: Rect?) {
            cropRect = rect ?: Rect(0, 0, imageWidth, imageHeight)
        }

        override fun getImage(): Image? = null

        override fun getFormat(): Int = ImageFormat.NV21

        override fun getHeight(): Int = imageHeight

        override fun getWidth(): Int = imageWidth

        override fun getPlanes(): Array<ImageProxy.PlaneProxy> = planeArray

        /**
         * Only the rotation carries information: the timestamp is zero and the matrix is the
         * identity.
         */
        override fun getImageInfo(): ImageInfo =
            ImmutableImageInfo.create(TagBundle.emptyBundle(), 0L, rotation, Matrix(), FlashState.UNKNOWN)

        private class Plane(
            private val buffer: ByteBuffer,
            private val rowStride: Int,
            private val pixelStride: Int
        ) : ImageProxy.PlaneProxy {
            override fun getRowStride(): Int = rowStride

            override fun getPixelStride(): Int = pixelStride

            override fun getBuffer(): ByteBuffer = buffer
        }
    }
}
