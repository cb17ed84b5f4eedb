/*
 * Logs a member in, stores a mood tree on the server, opens the status screen by route and
 * publishes a moment with one chosen state and a typed line. The server holds a level-1 header
 * with id 10 and two level-2 states whose parentId is 10; the screen's list is expected to show
 * all three as rows. The test then checks both the stored moment and the single request to the
 * moments path.
 */
package com.cydanix.app

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.daltavia.business.moment.publish.ui.publish.PublicStatusMomentFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router
import session.UserSession
import standin.server.Moments

/**
 * A logged-in member opens the status screen (/moment/publish_status), picks a mood from the
 * states the server lists, writes a line and publishes it as a moment.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class StatusMomentJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun publishesMomentWithChosenState() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13500135000"
            val member = server.accounts.register(phone, nickname = "moody", sex = 1)
            // Ids are strings; the two children point at the header by parentId and each carries
            // its own colour.
            server.moments.states.addAll(
                listOf(
                    Moments.State("10", "心情", level = 1),
                    Moments.State("11", "开心", level = 2, parentId = "10", color = "#FF8800"),
                    Moments.State("12", "emo", level = 2, parentId = "10", color = "#3366FF"),
                )
            )
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            // As the member page's status entry opens it.
            Router.build("/moment/publish_status").addParameter("common_refer_page", "personal_homepage").execute()
            val screen = waitFor<PublicStatusMomentFragment>(activity)
            val list = AppLauncher.view<RecyclerView>(screen, "recyclerView")
            // The header and its two states, as rows.
            waitUntil("state rows") { list.adapter?.itemCount == 3 && list.findViewHolderForAdapterPosition(2) != null }
            // Adapter position 2 is the third row after the header and the state with id 11, that
            // is, the state with id 12 that the checks below expect.
            AppLauncher.tap(list.findViewHolderForAdapterPosition(2)!!.itemView)
            AppLauncher.type(AppLauncher.view<EditText>(screen, "scrollEditText"), "rainy day")
            // The title view acts as the publish control here: the next wait expects a stored
            // moment after this tap.
            AppLauncher.tap(AppLauncher.view<View>(screen, "titleText"))

            waitUntil("moment stored") { server.moments.by(member).isNotEmpty() }
            // single() fails if the tap published more than one moment.
            val moment = server.moments.by(member).single()
            // single() also requires exactly one request to the moments path, and its
            // content_category parameter must be "1".
            assertEquals("1", server.requestsTo("/moment/v1/moments").single().param("content_category"))
            assertEquals("12", moment.stateId)
            assertEquals("rainy day", moment.content)
        } finally {
            // Printed on pass or failure, before the server stops.
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
