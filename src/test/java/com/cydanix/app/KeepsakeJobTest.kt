package com.cydanix.app

import android.view.View
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.keepsake.KeepsakeFragment
import com.cydanix.keepsake.databinding.FragmentKeepsakeBinding
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router
import session.UserSession
import standin.server.Relations

/**
 * Job 62: a logged-in member opens the keepsake page for a friend (/keepsake/relation/bind,
 * bind_type 2), sees the keepsakes on offer, keeps the first relation (闺蜜) and keepsake, and sends
 * the invitation: the server keeps it and takes the keepsake's price from his gold, and the page
 * turns to the waiting view with the keepsake.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class KeepsakeJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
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
            Thread.sleep(1100)
            AppLauncher.tap(send)
            waitUntil("invitation kept") { server.relations.invitations.isNotEmpty() }
            val invitation = server.relations.invitations.single()
            assertEquals(listOf(me.id, ann.id, "2", "301"), listOf(invitation.from.id, invitation.to.id, "${invitation.type}", "${invitation.keepsake.id}"))
            assertEquals(300L, server.pays.gold[me.id])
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
