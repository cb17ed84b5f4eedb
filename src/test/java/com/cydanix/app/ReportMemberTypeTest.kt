/*
 * Follows the same launch, login, routing and send as the plain report test, but seeds reasons
 * that carry types: 12 with one type and 13 with three. The test picks 12 and then 13, so it
 * checks that both the type list and the sent report follow the last pick. The report is sent
 * through the same screenshot binding and tipText tap.
 */
package com.cydanix.app

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.feature.report.ReportCenterFragment
import com.cydanix.feature.report.adapter.ReportPhotoAdapter
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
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
 * The member picks a reason, then another whose types differ, and a type of the
 * second: the report carries that reason and type. In a class of its own, as each launch needs a
 * fresh JVM.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class ReportMemberTypeTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun typeOfTheReasonPickedSecond() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13500135043"
            server.accounts.register(phone, nickname = "me", sex = 1)
            val bob = server.accounts.register("13500135044", nickname = "bob", sex = 2)
            // The two reasons have different numbers of types, so the count of type rows tells
            // which reason's types are on screen.
            server.reports.reasons.add(Reports.Reason("12", "色情低俗", listOf(Reports.Reason("121", "图片"))))
            server.reports.reasons.add(Reports.Reason("13", "广告营销",
                listOf(Reports.Reason("131", "微信"), Reports.Reason("132", "QQ"), Reports.Reason("133", "链接"))))
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            Router.build("/feedback/report_center").addParameter("member_id", bob.id).addParameter("report_source", "1").execute()
            val screen = AppLauncher.waitFor<ReportCenterFragment>(activity)
            val reasons = AppLauncher.view<RecyclerView>(screen, "scrollView")
            waitUntil("reasons shown") { reasons.childCount == 2 }
            AppLauncher.tap(reasons.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(ReportIds.selectedBackground))
            // The second pick follows the first; no type of reason 12 is ever tapped.
            AppLauncher.tap(reasons.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(ReportIds.selectedBackground))
            val types = AppLauncher.view<RecyclerView>(screen, "tagScrollView")
            // Three rows mean the list holds reason 13's types, not the single type of reason 12.
            waitUntil("types of the second reason") { types.childCount == 3 }
            // Position 2 is the type seeded with id 133.
            val third = types.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(ReportIds.selectedBackground)
            // The third tag may lie past the visible part of the tag list, so swipeUntilShown runs
            // before the tap.
            AppLauncher.swipeUntilShown(third)
            AppLauncher.tap(third)
            AppLauncher.type(AppLauncher.view(screen, "slidEditText"), "sends links")

            val shot = File.createTempFile("shot", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
            val photos = AppLauncher.view<RecyclerView>(screen, "recyclerView")
            (photos.adapter as ReportPhotoAdapter).bindData(listOf(LocalMedia().apply { path = shot.path; mimeType = "image/jpeg" }))
            UserPaths.tap(screen, "tipText")

            waitUntil("report kept") { server.reports.received.isNotEmpty() }
            val report = server.reports.received.single()
            // Category must be the second reason's id and subCategory its third type's id. A
            // report still carrying 12 or 121 would mean the first pick leaked into the send.
            assertEquals("13", report.category)
            assertEquals("133", report.subCategory)
        } finally {
            // Runs even on failure: the server's requests and unanswered paths are printed, then
            // the server is stopped.
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
