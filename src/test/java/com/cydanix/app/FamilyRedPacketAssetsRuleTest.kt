/*
 * Checks that a family red packet stays closed when the family's assets are below the limit. The
 * server gets a family with 9999 assets, its family room and a running packet, and then the member
 * logs in and enters that room. The test taps the packet entry and expects the refusal toast. It
 * also expects that no WebContentFragment anywhere in the fragment tree has loaded a
 * /family/hongbao/ URL.
 */
package com.cydanix.app

import android.view.View
import androidx.fragment.app.FragmentManager
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import com.daltavia.core.common.databinding.CoreCommonToastBinding
import com.daltavia.feature.webview.ui.WebContentFragment
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import session.UserSession
import standin.server.FamilyRedPackets

/**
 * Family red packet, the assets rule (AssetsCheckCallback): a running packet in a family room
 * whose family has fewer assets than the limit (family_red_packet_cfg, default 10000): the tap on the
 * entry shows the app's refusal and the packet's page does not open.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class FamilyRedPacketAssetsRuleTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    /**
     * Walks depth first into every child fragment manager, so a web page hosted inside a nested
     * fragment is found as well as a top-level one.
     */
    private fun pages(manager: FragmentManager): List<WebContentFragment> =
        manager.fragments.flatMap { listOfNotNull(it as? WebContentFragment) + pages(it.childFragmentManager) }

    @Test
    fun familyBelowTheAssetsLimitIsRefused() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138282"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val family = server.families.create(me, "小小家族", "小", null, -1, null, null)
            // This is one below the 10000 that the expected toast names, the smallest shortfall.
            family.assets = 9_999
            val room = server.rooms.openFamilyRoom(family)
            // The times are seconds since the epoch and are set relative to now (−1200, −600,
            // +600, +1200), so the packet is running whenever the test runs.
            val now = System.currentTimeMillis() / 1000
            server.familyRedPackets.packets[room.id] = FamilyRedPackets.Packet(2, now - 1200, now - 600, now + 600, now + 1200)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            // The entry is tapped only after the session holds this family, so the refusal comes
            // from the asset check and not from a missing family.
            waitUntil("member's family synced") { UserSession.getMember().family?.id == family.id }

            EnterVoiceRoomJobTest.enterRoom(room.id)
            // mBinding!! throws if the room screen has no binding yet.
            val entry = waitFor<PublicLiveFragment>(activity).mBinding!!.familyRedPackageView
            waitUntil("packet shown") { entry.visibility == View.VISIBLE }
            AppLauncher.tap(entry)
            waitUntil("refusal shown") {
                ShadowToast.getLatestToast()?.let { (AppLauncher.bindingOf(it) as CoreCommonToastBinding).messageView.text.toString() } ==
                    "家族资产小于10000,无法参与家族红包"
            }
            // The check `== true` makes a null pageUrl count as no match, so only a loaded packet
            // URL fails the test.
            assertTrue(pages(activity.supportFragmentManager).none { it.pageUrl?.contains("/family/hongbao/") == true })
        } finally {
            server.stop()
        }
    }
}
