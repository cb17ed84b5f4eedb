package com.cydanix.app

import android.graphics.Bitmap
import android.graphics.Color
import android.widget.EditText
import android.view.View
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.daltavia.business.moment.publish.ui.publish.PublishMomentFragment
import com.velneto.core.uikit.picker.PhotoPickerItem
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import router.Router
import session.UserSession
import java.io.File

/**
 * Job 9: a logged-in member publishes a moment with a picture (/moment/publish): the picture
 * picked and the text typed reach the server as one moment (multipart `moment/v1/moments`).
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class PublishPictureMomentJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun momentWithPictureIsPublished() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138050"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val picture = File(RuntimeEnvironment.getApplication().cacheDir, "sunset.jpg")
            picture.outputStream().use {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                    .compress(Bitmap.CompressFormat.JPEG, 90, it)
            }
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            // As the Mine tab's publish button opens it, with the picture the album hands back.
            Router.build("/moment/publish").withParam("creat_moment_refer_page", "member_moment").withParam("type", "photo").navigate()
            val screen = waitFor<PublishMomentFragment>(activity)
            screen.handlerSelectedPhotoOrVideo(listOf(PhotoPickerItem(picture.path, "image/jpeg")))
            AppLauncher.view<EditText>(screen, "emojiEditText").setText("  晚霞  ")
            val submit = AppLauncher.view<View>(screen, "submitButton")
            waitUntil("publish enabled") { submit.isEnabled }
            submit.performClick()
            waitUntil("moment published") { server.moments.by(me).isNotEmpty() }
            val moment = server.moments.by(me).single()
            assertEquals("晚霞", moment.content)
            assertEquals(1, moment.images.size)
            assertArrayEquals(picture.readBytes(), moment.images[0])
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
