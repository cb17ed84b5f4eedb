package com.cydanix.app

import android.view.View
import android.widget.TextView
import com.cydanix.app.AppLauncher.find
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.keepsake.KeepsakeFragment
import com.cydanix.keepsake.databinding.FragmentKeepsakeBinding
import com.daltavia.core.common.databinding.CoreCommonToastBinding
import com.daltavia.core.uikit.component.UiKitCommonDialogFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import router.Router
import session.UserSession
import standin.server.Relations

/**
 * A logged-in member opens the keepsake page for a friend (/keepsake/relation/bind,
 * bind_type 2), sees the keepsakes on offer, keeps the first relation (闺蜜) and keepsake, and sends
 * the invitation: the server keeps it and takes the keepsake's price from his gold, and the page
 * turns to the waiting view with the keepsake. His relation positions are full at first, then
 * ann's: each time the page offers to unlock one (扩位置, keepsake_info) for gold before the
 * invitation goes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class KeepsakeJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    private fun latestToast(): String? = ShadowToast.getLatestToast()?.let { toast ->
        ShadowToast.getTextOfLatestToast()
            ?: runCatching { (AppLauncher.bindingOf(toast) as CoreCommonToastBinding).messageView.text.toString() }.getOrNull()
    }

    /** Taps [send], and 扩位置 on the dialog that offers to unlock a position, titled [title]. */
    private fun unlockOnRefusal(activity: androidx.fragment.app.FragmentActivity, send: View, title: String, done: () -> Boolean) {
        Thread.sleep(1100)
        AppLauncher.tap(send)
        var dialog: UiKitCommonDialogFragment? = null
        waitUntil("unlock offered") { dialog = find<UiKitCommonDialogFragment>(activity); dialog?.view != null }
        assertEquals(title, AppLauncher.shownText(AppLauncher.view<TextView>(dialog!!, "eleventhText")))
        AppLauncher.tap(AppLauncher.view<View>(dialog!!, "thirdText"))
        waitUntil("position unlocked", done = done)
        waitUntil("toast") { latestToast() == "扩位置成功" }
        waitUntil("dialog closed") { find<UiKitCommonDialogFragment>(activity) == null }
    }

    @Test
    fun invitationIsSentWithAKeepsake() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138090"
            val me = server.accounts.register(phone, nickname = "me", sex = 2)
            val ann = server.accounts.register("13800138091", nickname = "ann", sex = 2)
            server.pays.gold[me.id] = 500
            server.relations.keepsakes.addAll(listOf(Relations.Keepsake(301, "同心锁", 200), Relations.Keepsake(302, "星河", 520)))
            // No member holds a free relation position; one more costs 50 gold.
            server.relations.basePositions = 0
            server.relations.positionPrice = 50
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            // As the chat's relation choice opens it for a friend relation.
            Router.build("/keepsake/relation/bind").addParameter("member_id", ann.id).addParameter("bind_type", KeepsakeFragment.BIND_TYPE_NORMAL).execute()
            val page = waitFor<KeepsakeFragment>(activity)
            val binding = page.binding as FragmentKeepsakeBinding
            val send = binding.bindBinding.tvTitle
            waitUntil("keepsakes shown") { binding.bindBinding.rvLeftList.childCount == 2 && send.text.toString() == "发送邀请" }
            assertEquals(3, binding.bindBinding.rvRightList.adapter?.itemCount)
            assertEquals("发送邀请", AppLauncher.shownText(send))
            // His positions are full (17003): he unlocks one of his own, then one for ann (17004).
            unlockOnRefusal(activity, send, "你的关系位满了，是否花费50金币扩位置组关系？") { server.relations.positionsOf(me) == 1 }
            assertEquals(450L, server.pays.gold[me.id])
            unlockOnRefusal(activity, send, "ta的关系位满了，是否花费50金币帮ta扩位置组关系？") { server.relations.positionsOf(ann) == 1 }
            assertEquals(400L, server.pays.gold[me.id])
            assertEquals(emptyList<Relations.Invitation>(), server.relations.invitations.toList())
            Thread.sleep(1100)
            AppLauncher.tap(send)
            waitUntil("invitation kept") { server.relations.invitations.isNotEmpty() }
            val invitation = server.relations.invitations.single()
            assertEquals(listOf(me.id, ann.id, "2", "301"), listOf(invitation.from.id, invitation.to.id, "${invitation.type}", "${invitation.keepsake.id}"))
            assertEquals(200L, server.pays.gold[me.id])
            waitUntil("waiting view") { binding.becomeRelationBinding.root.visibility == View.VISIBLE }
            assertEquals(View.GONE, binding.bindBinding.root.visibility)
            assertEquals("同心锁", AppLauncher.shownText(binding.becomeRelationBinding.tvDate))
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
