package com.cydanix.app

import android.Manifest
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.util.Size
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder
import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraState
import androidx.camera.lifecycle.ProcessCameraProvider
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.daltavia.business.moment.publish.databinding.FragmentTakeShotBinding
import com.daltavia.business.moment.publish.ui.publish.NewPublishFragment
import com.daltavia.business.moment.publish.ui.publish.TakeShotFragment
import com.daltavia.core.common.databinding.CoreCommonToastBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import router.Router
import session.UserSession

/**
 * Taking a shot with the camera permission granted, as far as Robolectric's camera host
 * goes: the host's camera service is given a back and a front camera; the shot screen
 * (/moment/shot) hides its permission guide and opens the back camera through CameraX; the switch
 * opens the front one. The host's cameras give no frame, so the shutter's capture stays in
 * flight: the screen shows its loading and opens no publish screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class TakeShotJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    private fun latestToast(): String? = ShadowToast.getLatestToast()?.let { toast ->
        ShadowToast.getTextOfLatestToast()
            ?: runCatching { (AppLauncher.bindingOf(toast) as CoreCommonToastBinding).messageView.text.toString() }.getOrNull()
    }

    /** A camera of the host's camera service, with the formats and sizes CameraX asks for. */
    private fun addCamera(id: String, facing: Int) {
        val app = RuntimeEnvironment.getApplication()
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        val shadow = Shadow.extract<ShadowCameraCharacteristics>(characteristics)
        shadow.set(CameraCharacteristics.LENS_FACING, facing)
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
        shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
        shadow.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, intArrayOf(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE))
        shadow.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, Rect(0, 0, 1920, 1440))
        shadow.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, false)
        val sizes = listOf(Size(320, 240), Size(384, 216), Size(640, 480), Size(1280, 720), Size(1280, 960), Size(1920, 1080))
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder().apply {
            // In the HAL's own codes, as the map keeps them: BLOB (JPEG), IMPLEMENTATION_DEFINED (PRIVATE), YCbCr_420_888.
            for (format in intArrayOf(0x21, 0x22, 0x23)) sizes.forEach { addOutputSize(format, it) }
        }.build())
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera(id, characteristics)
    }

    @Test
    fun shotWithCameraPermissionReachesTheCamera() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138011"
            server.accounts.register(phone, nickname = "shooter", sex = 1)
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
            addCamera("0", CameraCharacteristics.LENS_FACING_BACK)
            addCamera("1", CameraCharacteristics.LENS_FACING_FRONT)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            Router.build("/moment/shot").execute()
            val screen = waitFor<TakeShotFragment>(activity)
            val binding = screen.mBinding as FragmentTakeShotBinding
            assertEquals(View.GONE, binding.guideLayout.visibility)
            val cameras = ProcessCameraProvider.getInstance(activity).get()
            fun opened(selector: CameraSelector) = cameras.getCameraInfo(selector).cameraState.value?.type == CameraState.Type.OPEN
            waitUntil("back camera open") { opened(CameraSelector.DEFAULT_BACK_CAMERA) }

            AppLauncher.tap(binding.switchCameraImage)
            waitUntil("front camera open") { opened(CameraSelector.DEFAULT_FRONT_CAMERA) }
            assertEquals(CameraSelector.DEFAULT_FRONT_CAMERA, screen.cameraSelector)

            // The shutter's capture goes to the camera; the host's camera gives no frame, so it
            // stays in flight: the screen shows its loading and opens no publish screen.
            ShadowToast.reset()
            AppLauncher.tap(binding.recordProgress)
            waitUntil("capture in flight") { binding.loadingView.visibility == View.VISIBLE }
            AppLauncher.idle(1_000)
            assertEquals(View.VISIBLE, binding.loadingView.visibility)
            assertNull(latestToast())
            assertNull(AppLauncher.find<NewPublishFragment>(activity))
            assertSame(screen, AppLauncher.find<TakeShotFragment>(activity))
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
