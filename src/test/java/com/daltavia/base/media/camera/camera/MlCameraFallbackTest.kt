package com.daltavia.base.media.camera.camera

import android.graphics.Bitmap
import android.hardware.Camera
import facing.CameraFacing
import frame.Frame
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera

/**
 * The replay shot screen's camera engine (MlCamera) on a phone with only a back camera: asked for
 * the front camera, it opens the back one and turns its preview as a back camera's. A mask picture
 * of odd height takes the preview's place in its frames.
 */
@RunWith(RobolectricTestRunner::class)
class MlCameraFallbackTest {

    @Test
    fun frontAskedOnBackOnlyPhoneTurnsPreviewAsBack() {
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply {
            facing = Camera.CameraInfo.CAMERA_FACING_BACK
            orientation = 90
        })
        val engine = MlCamera(RuntimeEnvironment.getApplication(), null, null, CameraConfig(720, 1280, CameraFacing.FRONT))
        engine.start()
        val camera = MlCamera::class.java.getDeclaredField("camera").apply { isAccessible = true }.get(engine) as Camera
        // A back camera mounted at 90 degrees is turned by 90; the front camera's rule gives 270.
        assertEquals(90, shadowOf(camera).displayOrientation)
        engine.stop()
    }

    @Test
    fun overlayOfOddHeightTakesThePreviewsPlace() {
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply {
            facing = Camera.CameraInfo.CAMERA_FACING_BACK
            orientation = 90
        })
        val engine = MlCamera(RuntimeEnvironment.getApplication(), null, null, CameraConfig(720, 1280, CameraFacing.BACK))
        engine.start()
        val frames = mutableListOf<Frame>()
        engine.addFrameListener { frames.add(it) }
        // A mask picture of odd height laid over the camera is what the frames then carry.
        engine.setPreviewBitmap(Bitmap.createBitmap(100, 61, Bitmap.Config.ARGB_8888))
        val camera = MlCamera::class.java.getDeclaredField("camera").apply { isAccessible = true }.get(engine) as Camera
        shadowOf(camera).invokePreviewCallback(ByteArray(720 * 1280 * 3 / 2))
        assertEquals(listOf(104, 61, true), frames.single().let { listOf(it.width, it.height, it.isWaterMark) })
        engine.stop()
    }
}
