package com.cydanix.app

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.feature.report.ReportCenterFragment
import com.cydanix.feature.report.adapter.ReportPhotoAdapter
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router
import resources.ReportIds
import session.UserSession
import standin.server.ReportRoutes.reports
import standin.server.Reports
import java.io.File

/**
 * A logged-in member opens the report centre for another member, picks a reason the
 * server offers, writes a complaint, adds a screenshot and sends; the server keeps the report and
 * the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class ReportMemberJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun reportMemberWithScreenshot() {
        val (server, controller) = AppLauncher.launch()
        // The finally block prints the server's requests and unanswered paths and stops it, even
        // when an assertion or a wait fails.
        try {
            val phone = "13500135041"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val bob = server.accounts.register("13500135042", nickname = "bob", sex = 2)
            server.reports.reasons.add(Reports.Reason("12", "色情低俗"))
            server.reports.reasons.add(Reports.Reason("13", "广告营销"))
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            // The page as the route /feedback/report_center opens it from bob's profile.
            Router.build("/feedback/report_center").addParameter("member_id", bob.id).addParameter("report_source", "1").execute()
            val screen = AppLauncher.waitFor<ReportCenterFragment>(activity)
            val reasons = AppLauncher.view<RecyclerView>(screen, "scrollView")
            // Two rows, one per seeded reason. findViewHolderForAdapterPosition gives null for
            // rows not yet laid out, so this wait comes before the !! below.
            waitUntil("reasons shown") { reasons.childCount == 2 }
            val second = reasons.findViewHolderForAdapterPosition(1)!!.itemView
            assertEquals("广告营销", AppLauncher.shownText(second.findViewById<TextView>(ReportIds.titleText)))
            AppLauncher.tap(second.findViewById<View>(ReportIds.selectedBackground))
            AppLauncher.type(AppLauncher.view(screen, "slidEditText"), "sends ads")

            // The photo picker's result: one screenshot on disk.
            val shot = File.createTempFile("shot", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
            val photos = AppLauncher.view<RecyclerView>(screen, "recyclerView")
            (photos.adapter as ReportPhotoAdapter).bindData(listOf(LocalMedia().apply { path = shot.path; mimeType = "image/jpeg" }))
            // Tapping tipText is what sends the report here; the server is then polled for it.
            UserPaths.tap(screen, "tipText")

            waitUntil("report kept") { server.reports.received.isNotEmpty() }
            // single() fails on zero or several reports, so a duplicate send fails the test.
            val report = server.reports.received.single()
            assertEquals(me, report.reporter)
            assertEquals(bob, report.target)
            // 13 is the id seeded for the reason at position 1, the row tapped above.
            assertEquals("13", report.category)
            // The expected reason is the picked reason's title, then ->, then the typed complaint.
            assertEquals("广告营销->sends ads", report.reason)
            assertEquals(listOf("images[]"), report.evidence)
            waitUntil("report screen closed") { AppLauncher.find<ReportCenterFragment>(activity) == null }
            assertNull(AppLauncher.find<ReportCenterFragment>(activity))
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
