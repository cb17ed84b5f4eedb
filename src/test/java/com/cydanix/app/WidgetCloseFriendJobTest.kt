package com.cydanix.app

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.view.View
import android.widget.TextView
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.feature.appwidget.appwidget_api.providers.CloseFriendProvider_2x2
import com.cydanix.feature.appwidget.appwidget_api.providers.CloseFriendProvider_4x4
import com.fennevik.R
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import router.Router
import session.UserSession

/**
 * The close-friend widgets on the home screen (the shadow AppWidgetManager is the host).
 * The app's /widget/update route sends the update to each placed widget; each provider reads its
 * close friends' latest moments from the moment API and draws them: the 2x2 the newest, the 4x4
 * up to four, rows without a moment hidden. A moment of someone who is no close friend is left out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class WidgetCloseFriendJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun widgetsDrawTheCloseFriendsMoments() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13500135177"
            val me = server.accounts.register(phone, nickname = "kim", sex = 1)
            val amy = server.accounts.register("13500135178", nickname = "amy", sex = 2)
            val bob = server.accounts.register("13500135179", nickname = "bob", sex = 1)
            val app = RuntimeEnvironment.getApplication()
            AppLauncher.logInByPhone(controller.get(), server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            // The member places both widgets; with no close friend yet they show no moment.
            val host = shadowOf(AppWidgetManager.getInstance(app))
            listOf(CloseFriendProvider_2x2::class.java, CloseFriendProvider_4x4::class.java).forEach {
                host.addInstalledProvider(AppWidgetProviderInfo().apply { provider = ComponentName(app, it) })
            }
            val small = host.createWidget(CloseFriendProvider_2x2::class.java, R.layout.widget_close_friend_moment2x2)
            val large = host.createWidget(CloseFriendProvider_4x4::class.java, R.layout.widget_close_friend_moment4x4)
            fun row(widget: Int, id: Int) = host.getViewFor(widget).findViewById<TextView>(id)
            waitUntil("empty widgets drawn") {
                row(small, R.id.tvNickname1).visibility == View.GONE && row(large, R.id.tvNickname1).visibility == View.GONE
            }

            server.invites.closeFriends.add(me to amy)
            server.moments.publish(amy, "amy's first")
            server.moments.publish(amy, "amy's second")
            server.moments.publish(bob, "bob's moment")

            Router.build("/widget/update").withParam("scene", "1").navigate()
            waitUntil("widgets redrawn") { row(large, R.id.tvNickname1).visibility == View.VISIBLE && row(small, R.id.tvNickname1).visibility == View.VISIBLE }
            assertEquals(listOf("amy", "amy's second"), listOf(R.id.tvNickname1, R.id.tvContent1).map { row(small, it).text.toString() })
            assertEquals(listOf("amy", "amy's second", "amy", "amy's first"),
                listOf(R.id.tvNickname1, R.id.tvContent1, R.id.tvNickname2, R.id.tvContent2).map { row(large, it).text.toString() })
            assertEquals(listOf(View.GONE, View.GONE), listOf(R.id.tvNickname3, R.id.tvContent4).map { row(large, it).visibility })
        } finally {
            println("stand-in server requests: ${server.requests.map { it.path }}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
