package com.cydanix.app

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.daltavia.business.moment.databinding.ItemLorvoTraStyleTaiqiuBinding
import com.daltavia.business.moment.welvelor.LorvoTraFragment
import com.daltavia.business.moment.welvelor.LorvoTraListBaseFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import app.router.Router2
import router.Router
import session.UserSession

/**
 * The play-together game hall: the route /game_hall/main_page (game_ty 6, 台球, as the
 * 一起玩 tab sends it) opens LorvoTraFragment on that game's tab, whose list asks the server for the
 * game's tables (/v1/game/lobby/list) and keeps the lobby session alive (/v1/game/lobby/session/heartbeat).
 * The member taps the free seat of amy's table and then 准备 (/v1/game/lobby/player_status, status 1
 * then 2): the server keeps him at that seat and ready, the row shows him with 已准备 and 取消准备, and
 * /game_hall/is_ready (asked by the home screen) answers true.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class GameHallJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun memberSitsAtAFreeSeatAndReadies() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138300"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val amy = server.accounts.register("13800138301", nickname = "amy", sex = 2)
            val table = server.gameLobbies.open(gameTy = 6, seats = 2)
            table.seats[0].member = amy
            table.seats[0].status = 1
            server.gameLobbies.open(gameTy = 6, seats = 2)
            server.gameLobbies.open(gameTy = 1010, seats = 4) // another game's table, not listed
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            Router.build("/game_hall/main_page").addParameter("game_ty", 6).execute()
            waitFor<LorvoTraFragment>(activity)
            // game_ty 6 is the second tab's game (LorvoTraConfig.getRealList), so its list opens.
            val tables = waitFor<LorvoTraListBaseFragment>(activity)
            assertEquals("game_hall_list_fragment2", tables.tag)
            val list = AppLauncher.view<RecyclerView>(tables, "recyclerView")
            waitUntil("the game's tables listed") { list.childCount == 2 }
            assertEquals("6", server.requestsTo("/v1/game/lobby/list").single().param("game_ty"))
            waitUntil("lobby session heartbeat") { server.gameLobbies.heartbeats.keys == setOf("lobby-${me.id}-6") }

            fun row() = ItemLorvoTraStyleTaiqiuBinding.bind(list.getChildAt(0))
            assertEquals("amy", AppLauncher.shownText(row().nameText))
            assertEquals(View.GONE, row().badgeLeft.visibility) // amy's seat offers no sitting down
            assertEquals(View.VISIBLE, row().badgeRight.visibility)

            // The free seat: he sits there; the row shows him with 准备.
            AppLauncher.tap(row().badgeRight)
            waitUntil("seated") { row().footerText.visibility == View.VISIBLE && row().footerText.text.toString() == "准备" }
            assertEquals("准备", AppLauncher.shownText(row().footerText))
            assertEquals(listOf(me.id, 1), listOf(table.seats[1].member?.id, table.seats[1].status))
            assertEquals("me", AppLauncher.shownText(row().timeText))
            assertEquals(false, Router2.build("/game_hall/is_ready").navigate())

            // 准备: he is ready; the row says so and offers 取消准备.
            AppLauncher.tap(row().footerText)
            waitUntil("ready") { row().footerText.text.toString() == "取消准备" }
            assertEquals("已准备", AppLauncher.shownText(row().detailText))
            assertEquals(listOf(me.id, 2), listOf(table.seats[1].member?.id, table.seats[1].status))
            assertEquals(amy.id, table.seats[0].member?.id)
            // The home screen asks the hall whether he is ready (MainFragment's CP-match popup check).
            assertEquals(true, Router2.build("/game_hall/is_ready").navigate())

            // The server warns him of a penalty (GAME_NEGATIVE_PUNISHMENT): the dialog shows the
            // title as its title and the content under it.
            server.sockets.pushTo(me, "GAME_NEGATIVE_PUNISHMENT", mapOf("title" to "违规提醒", "content" to "请文明游戏"))
            val warningType = Class.forName("com.daltavia.business.moment.welvelor.dialog.GameWaringDialog").asSubclass(Fragment::class.java)
            var warning: Fragment? = null
            waitUntil("penalty warning shown") { AppLauncher.findIn(activity.supportFragmentManager, warningType).also { warning = it } != null }
            AppLauncher.drawFrames((warning as DialogFragment).dialog!!.window!!.decorView)
            assertEquals("违规提醒", AppLauncher.shownText(AppLauncher.view(warning!!, "titleText")))
            assertEquals("请文明游戏", AppLauncher.shownText(AppLauncher.view(warning!!, "descText")))
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
