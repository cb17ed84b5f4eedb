package com.cydanix.app

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import com.cydanix.dranolor.dranolor_api.family.redpackage.FamilyRPProgressView
import com.daltavia.feature.webview.ui.WebContentFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession
import standin.server.FamilyRedPackets

/**
 * Family red packet: a member of a family enters its room (/friend/live); the room's
 * family red packet entry loads the packet (family_red_packet/info) and, while it runs, shows the
 * packet running with the remaining time and the elapsed share on its ring, and the app reports
 * the member's presence (family_red_packet/report), which the server keeps. He taps the entry: the
 * family's assets are checked (family/info_list) and the packet's page (/webview, 家族红包 H5 page
 * of this room with its member count) opens, where the packet is grabbed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class FamilyRedPacketJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    private fun pages(manager: FragmentManager): List<WebContentFragment> =
        manager.fragments.flatMap { listOfNotNull(it as? WebContentFragment) + pages(it.childFragmentManager) }

    @Test
    fun memberSeesThePacketAndOpensIt() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138280"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val amy = server.accounts.register("13800138281", nickname = "amy", sex = 2)
            val family = server.families.create(amy, "星光一队", "星", null, -1, null, null)
            family.members.add(me)
            family.assets = 20_000
            val room = server.rooms.openFamilyRoom(family)
            // Running since ten minutes, grabbed in ten minutes.
            val now = System.currentTimeMillis() / 1000
            server.familyRedPackets.packets[room.id] = FamilyRedPackets.Packet(2, now - 1200, now - 600, now + 600, now + 1200)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("member's family synced") { UserSession.getMember().family?.id == family.id }

            EnterVoiceRoomJobTest.enterRoom(room.id)
            val screen = waitFor<PublicLiveFragment>(activity)
            val entry = screen.mBinding!!.familyRedPackageView
            val time = AppLauncher.view<TextView>(entry, "textView")
            val ring = AppLauncher.view<FamilyRPProgressView>(entry, "progressView")
            waitUntil("packet shown running") { entry.visibility == View.VISIBLE && ring.visibility == View.VISIBLE }
            waitUntil("remaining time shown") { time.text.toString().matches(Regex("(09:[0-5]\\d|10:00)")) }
            assertTrue(AppLauncher.shownText(time).matches(Regex("(09:[0-5]\\d|10:00)")))
            val progress = FamilyRPProgressView::class.java.getDeclaredField("mCurrentProgress").apply { isAccessible = true }
            assertTrue("ring near half: ${progress.get(ring)}", progress.getInt(ring) in 40..60)
            waitUntil("presence reported") { server.familyRedPackets.reports.isNotEmpty() }
            val report = server.familyRedPackets.reports.first()
            assertEquals(listOf(me.id, room.id, false), listOf(report.member.id, report.roomId, report.playing))

            // On entering, his family's task rewards are asked for: none waits, so no tip on the top bar.
            waitUntil("family tasks asked") { server.requests.any { it.path == "/member-asset/v1/family/task_status" } }
            assertTrue(server.unanswered.none { "task_status" in it })
            assertEquals(View.GONE, screen.mBinding!!.topView.mBinding!!.imageView7.visibility)

            AppLauncher.tap(entry)
            waitUntil("packet page opened") {
                pages(activity.supportFragmentManager).any { it.pageUrl?.contains("/family/hongbao/index.html") == true }
            }
            val url = pages(activity.supportFragmentManager).mapNotNull { it.pageUrl }.first { "/family/hongbao/" in it }
            assertTrue(url, url.contains("/family/hongbao/index.html?room_id=${room.id}&num=2"))
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
