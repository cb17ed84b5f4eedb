package com.cydanix.app

import com.cydanix.app.AppLauncher.find
import com.cydanix.app.AppLauncher.waitUntil
import com.daltavia.business.moment.ui.fragment.MomentCommentFragment
import com.daltavia.business.moment.ui.fragment.MomentDetailFragment
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router
import session.UserSession

/** The moment detail page's error path: a moment the server no longer has closes the page. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class MomentDetailErrorTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun deletedMomentClosesTheDetailPage() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138083"
            server.accounts.register(phone, nickname = "me", sex = 1)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            // No moment 9049 was published: the server answers HTTP 404 with code 50001 and the
            // page closes without a comment list.
            // As a comment notification or an H5 page opens a moment by its id.
            Router.build("/moment/detail").addParameter("moment_id", "9049").execute()
            waitUntil("detail asked for") { server.requestsTo("/moment/v1/moment/9049").isNotEmpty() }
            waitUntil("page closed") { find<MomentDetailFragment>(activity) == null }
            assertNull(find<MomentCommentFragment>(activity))
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
