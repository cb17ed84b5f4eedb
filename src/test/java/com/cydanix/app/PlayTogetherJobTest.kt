package com.cydanix.app

import androidx.recyclerview.widget.RecyclerView
import app.config6.ConfigManager
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.moment.fragment.MomentPlayTogetherFragment
import com.cydanix.moment.fragment.TtSubRoomsFragment
import com.daltavia.business.moment.databinding.ItemMorePlayListBinding
import com.daltavia.business.moment.databinding.ItemRecomRoomListBinding
import com.daltavia.business.moment.welvelor.LorvoTraFragment
import com.daltavia.business.moment.welvelor.LorvoTraListBaseFragment
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession
import standin.server.GameLobbies

/**
 * From the Discover tab: after login the home opens on Discover, whose first page, 一起玩
 * (MomentPlayTogetherFragment), lists the games the server offers (/live/v1/rooms/game_tabs). A
 * finger on 台球 (game_ty 6), which the remote configuration lists as a lobby game
 * (lobby_games_cfg), opens the game hall (LorvoTraFragment) on that game's tables. Before that, under
 * 为你推荐 the open room's card shows its title.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class PlayTogetherJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun aLobbyGameOpensItsHall() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138310"
            server.accounts.register(phone, nickname = "me", sex = 1)
            server.gameLobbies.games.addAll(listOf(GameLobbies.Game(6, "台球"), GameLobbies.Game(1010, "你画我猜")))
            server.gameLobbies.open(gameTy = 6, seats = 2)
            val qin = server.accounts.register("13800138311", nickname = "qin", sex = 2)
            server.rooms.open(qin, "qin的派对", 25)
            server.config.add("lobby_games_cfg", JsonParser.parseString("""{"games":[{"game_type":6}]}"""))
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            waitUntil("configuration fetched") { ConfigManager.getConfigPref().get()?.lobby_games_cfg != null }

            // The home opens on Discover's 一起玩 page, its row of games as the server offers them.
            val page = waitFor<MomentPlayTogetherFragment>(activity)
            val games = AppLauncher.view<RecyclerView>(page, "rvMoreGames")
            waitUntil("the games on offer") { games.adapter?.itemCount == 2 && games.childCount > 0 }
            val first = ItemMorePlayListBinding.bind(games.getChildAt(0))
            assertEquals("台球", AppLauncher.shownText(first.textView))

            // Under 为你推荐 the open room's card shows its title.
            val tabs = AppLauncher.view<RecyclerView>(page, "rvRoomTabs")
            waitUntil("the room tabs") { tabs.childCount > 0 }
            AppLauncher.tap(tabs.getChildAt(0))
            val recommended = page.childFragmentManager.fragments.filterIsInstance<TtSubRoomsFragment>().single { it.mTabData?.mode == -1 }
            val rooms = AppLauncher.view<RecyclerView>(recommended, "roomList")
            waitUntil("the open room listed") { rooms.childCount > 0 }
            val card = ItemRecomRoomListBinding.bind(rooms.getChildAt(0))
            AppLauncher.swipeUntilShown(card.tvTitle)
            assertEquals("qin的派对", AppLauncher.shownText(card.tvTitle))

            AppLauncher.tap(first.root)
            waitFor<LorvoTraFragment>(activity)
            waitFor<LorvoTraListBaseFragment>(activity)
            waitUntil("the game's tables asked for") { server.requestsTo("/v1/game/lobby/list").isNotEmpty() }
            assertEquals("6", server.requestsTo("/v1/game/lobby/list").first().param("game_ty"))
            assertEquals(emptyList<String>(), server.unanswered.filter { it.startsWith("/live/v1/rooms/") })
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
