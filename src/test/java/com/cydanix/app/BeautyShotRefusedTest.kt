package com.cydanix.app

import android.Manifest
import android.view.View
import com.daltavia.business.moment.publish.R
import com.daltavia.business.moment.publish.ui.camera.BeautyPhotographyActivity
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The beauty shot screen (BeautyPhotographyActivity, opened by nothing in the build) on
 * the engine's stand-in, which finds no camera: a picture shot that the engine refuses to record
 * gives the screen's buttons back, and its close button closes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class BeautyShotRefusedTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun refusedPictureShotLeavesTheScreenUsable() {
        val (server, _) = AppLauncher.launch()
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            val screen = Robolectric.buildActivity(BeautyPhotographyActivity::class.java).setup().get()
            AppLauncher.idle(300)
            AppLauncher.tap(screen.findViewById<View>(R.id.tv_beauty_photography_photo))
            AppLauncher.tap(screen.findViewById<View>(R.id.bt_beauty_photography_shot))
            AppLauncher.idle(500)

            AppLauncher.tap(screen.findViewById<View>(R.id.iv_beauty_photography_close))
            assertTrue("closed", screen.isFinishing)
        } finally {
            server.stop()
        }
    }
}
