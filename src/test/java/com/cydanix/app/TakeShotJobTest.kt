package com.cydanix.app

import android.Manifest
import android.view.View
import androidx.camera.core.CameraSelector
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
 * Job 10 (take a shot) with the camera permission granted, as far as Robolectric's camera host
 * goes: the shot screen (/moment/shot) hides its permission guide and starts CameraX; the camera
 * switch turns to the front camera. The host has no camera that gives a frame, so the shutter's
 * capture ends in CameraX's error: the screen says "保存图片失败", hides its loading and opens no
 * publish screen.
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

    @Test
    fun shotWithCameraPermissionReachesTheCamera() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138011"
            server.accounts.register(phone, nickname = "shooter", sex = 1)
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            Router.build("/moment/shot").execute()
            val screen = waitFor<TakeShotFragment>(activity)
            AppLauncher.idle(500)
            val binding = screen.mBinding as FragmentTakeShotBinding
            assertEquals(View.GONE, binding.guideLayout.visibility)

            binding.switchCameraImage.performClick()
            AppLauncher.idle(300)
            assertEquals(CameraSelector.DEFAULT_FRONT_CAMERA, screen.cameraSelector)

            ShadowToast.reset()
            binding.recordProgress.performClick()
            waitUntil("the capture ends") { latestToast() == "保存图片失败" }
            AppLauncher.idle(300)
            assertNull(AppLauncher.find<NewPublishFragment>(activity))
            assertSame(screen, AppLauncher.find<TakeShotFragment>(activity))
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
