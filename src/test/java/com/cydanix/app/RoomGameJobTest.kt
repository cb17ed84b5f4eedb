package com.cydanix.app

import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveBottomMoreDialog
import com.daltavia.business.gift.view.panel.panel.GiftRoomPanel
import com.core.cocos.game_engine_misanix.ui.TTWebGameFragment
import com.daltavia.business.moment.welvelor.LorvoTraFragment
import com.google.gson.JsonParser
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.dranolor.dranolor_api.adapter.ChatListAdapter
import com.cydanix.dranolor.dranolor_api.view.PublicLiveMessageView
import com.daltavia.core.uikit.component.UiKitTextHintDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router
import session.UserSession
import standin.server.GameLobbyRoutes

/**
 * A game in a voice room: the member is in the game hall when his table's game begins; the
 * hall's push (LOBBY_ENTER_GAME through the websocket) opens the room (mode 20, he one of its
 * managers) that plays the table's game, a web game of the config's list (live_game_config): the room
 * loads it into its game frame (the web engine's game page gets the game's id and round) and shows the
 * game overlay. Another member's chat line (send_msg, pushed to the room) shows in the overlay's chat,
 * whose toggle folds it to its one line (her name and the line); the overlay's bottom row acts as the
 * room's own bar (设置 its more menu, 礼物 its gift panel); the overlay's close button, confirmed, ends
 * the game at the server (/v1/game/close).
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class RoomGameJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun theHallsPushOpensTheRoomWhichLoadsItsGame() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138360"
            val me = server.accounts.register(phone, nickname = "me", sex = 1, avatar = "avatar/me.png")
            val amy = server.accounts.register("13800138361", nickname = "amy", sex = 2).apply { accessToken = "amy-token" }
            server.config.add("live_game_config", JsonParser.parseString(
                """{"game_list":[{"game_id":"1010","tt_game_id":"100001000003","game_name":"台球"}]}"""))
            val table = server.gameLobbies.open(gameTy = 6, seats = 2)
            table.seats[0].apply { member = amy; status = 2 }
            table.seats[1].apply { member = me; status = 2 }
            val room = server.rooms.open(amy, "台球局", 20)
            server.roomRoles.managersOf(room).add(me.id)
            val game = server.roomGames.start(room, 1010)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            Router.build("/game_hall/main_page").addParameter("game_ty", 6).execute()
            waitFor<LorvoTraFragment>(activity)
            waitUntil("his socket open") { server.sockets.isOpen(me) }
            GameLobbyRoutes.enterGame(server, table, room)

            val screen = waitFor<PublicLiveFragment>(activity)
            assertEquals(room.id, screen.getRoomId())
            val page = waitFor<TTWebGameFragment>(activity)
            assertEquals(listOf("100001000003", game.roundId), listOf(page.arguments?.getString("game_id"), page.arguments?.getString("room_id")))
            assertEquals(screen.mBinding!!.gameFrame.id, page.id)
            // The page's PlayLink engine opened the game by its id.
            waitUntil("the engine's game") { page.childFragmentManager.findFragmentByTag("game_100001000003") != null }
            // The game's overlay shows over the room, with its top view.
            val overlay = screen.mBinding!!.tvOverlay
            waitUntil("the game overlay") { screen.mGameOverlayView === overlay && overlay.isShown }
            AppLauncher.visibleArea(overlay)

            // Amy's chat line (send_msg on her own client, pushed to the room) shows in the overlay's chat.
            RoomMessageJobTest.callAs(server, amy, "v1/room_intimate/send_msg?room_id=${room.id}", """{"meta":{"content":"开局啦加油"}}""")
            val chat = AppLauncher.view<PublicLiveMessageView>(overlay, "messageView")
            val list = chat.mBinding!!.messageRecyclerView as RecyclerView
            var row: ChatListAdapter.TextHolder? = null
            waitUntil("the line in the overlay's chat") {
                row = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<ChatListAdapter.TextHolder>().firstOrNull()
                row?.contentView?.let { it.isShown && it.width > 0 } == true
            }
            assertEquals("开局啦加油", AppLauncher.shownText(row!!.contentView))
            // Its toggle folds the chat to its one line: amy's name and her line.
            AppLauncher.tap(AppLauncher.view(overlay, "overlayImage2"))
            assertFalse(chat.isShown)
            assertEquals(listOf("amy", "开局啦加油"), listOf("textView2", "textView1").map { AppLauncher.shownText(AppLauncher.view(overlay, it)) })

            // The overlay's bottom row is the room's own bar: 设置 opens the room's more menu, 礼物 its gift panel.
            AppLauncher.tap(AppLauncher.view(overlay, "stateTextView1"))
            waitFor<PublicLiveBottomMoreDialog>(activity).dialog!!.onBackPressed()
            AppLauncher.tap(AppLauncher.view(overlay, "overlayImage8"))
            // A tap above the panel closes it.
            AppLauncher.tapAt(waitFor<GiftRoomPanel>(activity).requireView(), 0.5f, 0.05f)

            // A manager ends the game: the top view's close button, then 确定 in the dialog.
            AppLauncher.tap(AppLauncher.view<View>(AppLauncher.view<View>(overlay, "topGameView"), "topImage4"))
            val confirm = waitFor<UiKitTextHintDialogFragment>(activity)
            assertEquals("确定", AppLauncher.shownText(AppLauncher.view(confirm, "firstText")))
            AppLauncher.tap(AppLauncher.view(confirm, "firstText"))
            waitUntil("the game ended at the server") { server.roomGames.ended.isNotEmpty() }
            val ended = server.roomGames.ended.single()
            assertEquals(listOf(room.id, 1010L, me.id), listOf(ended.roomId, ended.gameId, ended.by.id))
            assertNull(server.roomGames.games[room.id])
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
