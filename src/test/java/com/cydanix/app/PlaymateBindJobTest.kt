package com.cydanix.app

import android.view.View
import android.widget.TextView
import com.cydanix.app.AppLauncher.find
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveAddPlaymateDialog
import com.cydanix.dranolor.dranolor_api.view.PublicLiveBottomBindRelationView
import com.cydanix.member.info.frament.NoClickMemberInfoFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router
import session.UserSession

/**
 * A paid playmate relation: a member opens another member's page as a three-person room's
 * member card does (/noclick/member/info, from "three_p_room"), taps "加玩伴": the page asks the
 * price (/members/v1/members/chat_relation) and opens /bind/playmate/dialog, which shows the
 * discounted price over the original; he adds the playmate: the server keeps his application
 * (/members/v1/members/paid_relation) and takes the discounted price from his gold, the dialog
 * closes and the page's button turns to "好友申请通过中" (/members/v1/members/relation_all, state 100).
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class PlaymateBindJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun memberAppliesForAPaidPlaymate() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138640"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val amy = server.accounts.register("13800138641", nickname = "amy", sex = 2)
            server.pays.gold[me.id] = 200
            server.playmates.originalPrice = 66
            server.playmates.discountPrice = 52
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            Router.build("/noclick/member/info").addParameter("id", amy.id).addParameter("from", "three_p_room").execute()
            val page = waitFor<NoClickMemberInfoFragment>(activity)
            val button = AppLauncher.view<View>(page, "stateLinearLayout")
            val title = AppLauncher.view<TextView>(page, "textViewF")
            waitUntil("add-playmate button") { button.visibility == View.VISIBLE && title.text.toString() == "加玩伴" }
            assertEquals("加玩伴", AppLauncher.shownText(title))
            AppLauncher.tap(button)

            val dialog = waitFor<PublicLiveAddPlaymateDialog>(activity)
            val bind = AppLauncher.view<PublicLiveBottomBindRelationView>(dialog, "bindRelationView")
            val price = AppLauncher.view<TextView>(bind, "bottomBindSecondText")
            waitUntil("price shown") { price.visibility == View.VISIBLE }
            assertEquals(listOf("52", "(原价66)"), listOf(AppLauncher.shownText(price), AppLauncher.shownText(AppLauncher.view(bind, "bottomBindThirdText"))))
            AppLauncher.tap(AppLauncher.view(bind, "bottomBindLayout"))

            waitUntil("application kept") { server.playmates.applications.isNotEmpty() }
            val relationAsks = server.requestsTo("/members/v1/members/relation_all").size
            val application = server.playmates.applications.single()
            assertEquals(listOf(me.id, amy.id, 100, 52), listOf(application.from.id, application.to.id, application.type, application.paid))
            assertEquals(148L, server.pays.gold[me.id])
            waitUntil("dialog closed") { find<PublicLiveAddPlaymateDialog>(activity) == null }
            // The page asks for the relation again when the application is made, and once more when the
            // member's info comes back: each time the button hides until the answer.
            waitUntil("button shows the application") {
                server.requestsTo("/members/v1/members/relation_all").size >= relationAsks + 2 && title.text.toString() == "好友申请通过中" && title.isShown
            }
            assertEquals("好友申请通过中", AppLauncher.shownText(title))
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
