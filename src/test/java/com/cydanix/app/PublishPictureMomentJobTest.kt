package com.cydanix.app

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.attr.SelectorViewIds
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.daltavia.business.moment.publish.ui.publish.PublishMomentFragment
import com.daltavia.core.common.databinding.CoreCommonToastBinding
import com.daltavia.core.uikit.selector.databinding.YdPhotoAlbumFragmentBinding
import com.daltavia.photo.album.PhotoAlbumActivity
import com.daltavia.photo.album.PhotoAlbumFragment
import com.daltavia.photo.album.PhotoAlbumGridListFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import router.Router
import session.UserSession
import java.io.File

/**
 * A logged-in member publishes a moment with pictures (/moment/publish). The publish screen
 * opens the app's album (PhotoAlbumActivity) on the pictures of the device's media store; closed
 * with nothing picked, publish stays off; the two pictures picked there and the text typed reach
 * the server as one moment (multipart `moment/v1/moments`).
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class PublishPictureMomentJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    /** A JPEG of [color] written to the pictures folder and entered in the media store. */
    private fun putInMediaStore(name: String, color: Int): File {
        val app = RuntimeEnvironment.getApplication()
        val file = File(app.getExternalFilesDir("Pictures"), name)
        file.outputStream().use {
            // Speckled, so the JPEG passes the album's 1 KB floor.
            val picture = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
            for (x in 0 until 80) for (y in 0 until 60) if ((x * y) % 7 == 0) picture.setPixel(x, y, Color.WHITE)
            picture.compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.MediaColumns.DATA, file.absolutePath)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.SIZE, file.length())
            put(MediaStore.MediaColumns.WIDTH, 80)
            put(MediaStore.MediaColumns.HEIGHT, 60)
            put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, "Pictures")
            put(MediaStore.MediaColumns.BUCKET_ID, 1)
            put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
        })
        return file
    }

    /** Taps the publish screen's album button and brings up the album it starts. */
    private fun openAlbum(screen: PublishMomentFragment): ActivityController<PhotoAlbumActivity> {
        AppLauncher.tap(AppLauncher.view<View>(screen, "cameraImage"))
        val app = RuntimeEnvironment.getApplication()
        var started: android.content.Intent? = null
        waitUntil("album started") {
            started = shadowOf(screen.requireActivity()).nextStartedActivity ?: shadowOf(app).nextStartedActivity
            started?.component?.className == PhotoAlbumActivity::class.java.name
        }
        return Robolectric.buildActivity(PhotoAlbumActivity::class.java, started).setup()
    }

    /** The album's grid, once it lists the media store's two pictures. */
    private fun picturesListed(album: PhotoAlbumActivity): RecyclerView {
        val grid = AppLauncher.waitFor<PhotoAlbumGridListFragment>(album).mViewBinding.albumList
        waitUntil("album lists the pictures") { (grid.adapter?.itemCount ?: 0) == 2 && grid.childCount == 2 }
        return grid
    }

    private fun albumBinding(album: PhotoAlbumActivity): YdPhotoAlbumFragmentBinding =
        AppLauncher.bindingOf(AppLauncher.waitFor<PhotoAlbumFragment>(album)) as YdPhotoAlbumFragmentBinding

    @Test
    fun picturesPickedInTheAlbumArePublished() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138050"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app).checkActivities(true)
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            MediaStoreStandIn.install()
            val sunset = putInMediaStore("sunset.jpg", Color.RED)
            val sea = putInMediaStore("sea.jpg", Color.BLUE)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            // As the Mine tab's publish button opens it.
            Router.build("/moment/publish").withParam("creat_moment_refer_page", "member_moment").withParam("type", "photo").navigate()
            val screen = waitFor<PublishMomentFragment>(activity)
            val submit = AppLauncher.view<View>(screen, "submitButton")

            // The album closed with nothing picked: nothing comes back, publish stays off.
            val empty = openAlbum(screen)
            picturesListed(empty.get())
            AppLauncher.tap(albumBinding(empty.get()).titleBar.actionText)
            waitUntil("album closed") { empty.get().isFinishing }
            AppLauncher.idle(300)
            assertFalse("publish off without a picture", submit.isEnabled)

            // The album lists the media store's pictures; the member picks both and confirms.
            val album = openAlbum(screen)
            val grid = picturesListed(album.get())
            for (position in 0 until 2) {
                AppLauncher.tap(grid.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(SelectorViewIds.selectContainer))
            }
            val actionText = albumBinding(album.get()).titleBar.actionText
            assertTrue(AppLauncher.shownText(actionText).endsWith("(2)"))
            AppLauncher.tap(actionText)
            waitUntil("album closed") { album.get().isFinishing }

            AppLauncher.type(AppLauncher.view<EditText>(screen, "emojiEditText"), "  晚霞  ")
            waitUntil("publish enabled") { submit.isEnabled }
            AppLauncher.tap(submit)
            waitUntil("moment published") { server.moments.by(me).isNotEmpty() }
            val moment = server.moments.by(me).single()
            assertEquals("晚霞", moment.content)
            assertEquals(2, moment.images.size)
            // The media store lists the newest first; the album keeps the order they were picked in.
            assertArrayEquals(sea.readBytes(), moment.images[0])
            assertArrayEquals(sunset.readBytes(), moment.images[1])

            // Opened with the location allowed, the screen looks its place up at once;
            // when the server can't answer, its loading goes and the member is told.
            waitUntil("publish screen closed") { !screen.isAdded }
            server.route("/members/v1/geo_location") { server.fail(1, "busy") }
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.ACCESS_NETWORK_STATE)
            val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER,
                Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.2741; longitude = 120.1551; time = System.currentTimeMillis() })
            Router.build("/moment/publish").withParam("creat_moment_refer_page", "member_moment").withParam("type", "photo").navigate()
            val located = waitFor<PublishMomentFragment>(activity)
            waitUntil("place looked up") { server.requestsTo("/members/v1/geo_location").isNotEmpty() }
            waitUntil("loading gone") { !AppLauncher.view<View>(located, "loadingView").isShown }
            waitUntil("location failure told") {
                ShadowToast.getLatestToast()?.let { (AppLauncher.bindingOf(it) as CoreCommonToastBinding).messageView.text.toString() } == "定位失败"
            }
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
