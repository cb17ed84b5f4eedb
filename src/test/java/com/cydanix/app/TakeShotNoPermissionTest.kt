package com.cydanix.app

import android.view.View
import androidx.camera.core.CameraSelector
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.daltavia.business.moment.publish.databinding.FragmentTakeShotBinding
import com.daltavia.business.moment.publish.ui.publish.TakeShotFragment
import com.daltavia.core.common.databinding.CoreCommonToastBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router
import org.robolectric.shadows.ShadowToast
import session.UserSession

/**
 * Taking a shot, as far as it goes without a camera: a member opens the take-shot screen
 * (/moment/shot, the publish module's own route entry). Without the camera permission no camera is
 * started; the shutter and the camera switch both tell him "请先开启相机权限" and change nothing:
 * no shot preview, the same (back) camera, and the screen stays open.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class TakeShotNoPermissionTest {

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
    fun shutterWithoutCameraPermissionAsksForIt() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138010"
            server.accounts.register(phone, nickname = "shooter", sex = 1)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            Router.build("/moment/shot").execute()
            val screen = waitFor<TakeShotFragment>(activity)
            AppLauncher.idle(300)
            val binding = screen.mBinding as FragmentTakeShotBinding
            assertEquals(View.GONE, binding.guideLayout.visibility)

            AppLauncher.tap(binding.recordProgress)
            waitUntil("shutter asks for the camera") { latestToast() == "请先开启相机权限" }
            ShadowToast.reset()
            AppLauncher.tap(binding.switchCameraImage)
            waitUntil("switch asks for the camera") { latestToast() == "请先开启相机权限" }

            assertEquals(View.GONE, binding.previewImage.visibility)
            assertEquals(CameraSelector.DEFAULT_BACK_CAMERA, screen.cameraSelector)
            assertSame(screen, AppLauncher.find<TakeShotFragment>(activity))
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
