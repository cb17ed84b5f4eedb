/*
 * Covers a player whose light is already recorded. The test seeds a free level-1 game (payType 1,
 * price 0) with the member as second player, already in responded, and enters through
 * RoomCpGameJobTest.enterGame. It expects only the secondary button, labelled "已点亮", and no
 * lighten_heart request after a tap.
 */
package com.cydanix.app

import android.view.View
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.app.RoomCpGameJobTest.Companion.enterGame
import com.cydanix.app.RoomSeatContainerJobTest.Companion.field
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveLightButtonBinding
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.CpGames

/** The CP game's level 1 as the quick-match view gives it to the seats: a player who lit already. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class RoomCpGameLitTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    /** The second player, who already lit the heart, gets his own button showing "已点亮"; a tap sends nothing. */
    @Test
    fun playerWhoLitSeesItAndCannotPayAgain() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138283"
            val me = server.accounts.register(phone, nickname = "me", sex = 0)
            val amy = server.accounts.register("13800138284", nickname = "amy", sex = 1)
            val room = server.rooms.open(amy, "心动游戏", 100)
            // Amy on seat 1 and the member on seat 2 make him the second player, so his button is
            // lightButtonSecondary.
            server.roomSessions.seatsOf(room).apply { put(1, amy); put(2, me) }
            val game = CpGames.Game(8, listOf(amy, me), 1, payType = 1, price = 0, deadline = System.currentTimeMillis() + 120_000)
            // His id goes into responded before the game is stored on the server, so the screen
            // loads him as already lit.
            game.responded.add(me.id)
            server.cpGames.games[room.id] = game
            val seats = enterGame(server, controller.get(), phone, room)

            waitUntil("his lit button") { seats.lightButtonSecondary.visibility == View.VISIBLE }
            assertEquals(View.GONE, seats.lightButtonPrimary.visibility)
            assertEquals("已点亮", AppLauncher.shownText(field<PublicLiveLightButtonBinding>(seats.lightButtonSecondary, "mBinding").labelText))
            AppLauncher.tap(seats.lightButtonSecondary)
            // No request is expected, so there is nothing to poll for; twenty idles with 50 ms
            // sleeps, about one second, give a stray request time to arrive before the count is
            // checked.
            repeat(20) { AppLauncher.idle(); Thread.sleep(50) }
            assertEquals(0, server.requestsTo("/v1/room/task_relation/lighten_heart").size)
        } finally {
            server.stop()
        }
    }
}
