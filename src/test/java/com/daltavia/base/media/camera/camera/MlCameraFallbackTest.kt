package com.daltavia.base.media.camera.camera

import android.hardware.Camera
import facing.CameraFacing
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera

/**
 * The replay shot screen's camera engine (MlCamera) on a phone with only a back camera: asked for
 * the front camera, it opens the back one and turns its preview as a back camera's.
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
}
