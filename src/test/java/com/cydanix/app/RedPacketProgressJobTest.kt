package com.cydanix.app

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveMaleRedPackageProgressDialog
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router
import session.UserSession
import standin.server.AwardMarks

/**
 * A member's red-packet icon (the room member list's award icon, the chat title bar's) opens
 * /friend_live/show_red_packet_dialog for that member: the app asks the server for the member's reward
 * progress (/members/v1/award_mark) and, as the member has only the mic-connect reward, the progress dialog
 * shows "每日连麦有礼" with the minutes the server holds as used ("已被消耗12分钟") out of the day's 30.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class RedPacketProgressJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    /** The texts of [view]'s text views that a user sees (shown, with a visible area). */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown && view.getGlobalVisibleRect(android.graphics.Rect())) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun progressDialogShowsTheMembersMinutes() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138290"
            server.accounts.register(phone, nickname = "me", sex = 1)
            val amy = server.accounts.register("13800138291", nickname = "amy", sex = 2)
            server.awardMarks.carries[amy.id] = AwardMarks.Carry(totalMins = 30, usedMins = 12)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            Router.build("/friend_live/show_red_packet_dialog").addParameter("id", amy.id).addParameter("avatar", amy.avatar).execute()
            val dialog = waitFor<PublicLiveMaleRedPackageProgressDialog>(activity)
            waitUntil("the dialog laid out") { dialog.view!!.isShown && dialog.view!!.height > 0 }
            val shown = texts(dialog.view!!)
            assertTrue(shown.toString(), "每日连麦有礼" in shown)
            assertTrue(shown.toString(), "已被消耗12分钟" in shown)
            assertTrue(shown.toString(), "30mins" in shown)
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
