package com.cydanix.app

import android.view.View
import android.widget.TextView
import app.config6.ConfigManager
import app.live.room.DranoLorState
import com.cydanix.app.AppLauncher.view
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.dranolor.dranolor_api.DranoLorRouteHandler
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import com.cydanix.dranolor.dranolor_api.view.PublicLiveTopView
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router
import session.UserSession
import standin.server.RoomActivities

/**
 * A logged-in member opens a voice room from a room card (/friend/live with live_params):
 * the app asks the server to join (join_room), the server counts him among the room's members and
 * the room screen opens on that room, which the app's room state holds. With the room activities
 * switched on in the configuration, the room shows the operators' activity banner
 * (v1/activity/banner) and, at the league room's star level 2, the star-league box
 * (v1/activity/star_league/info).
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class EnterVoiceRoomJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()

        /** The app's own route to a room: /friend/live with the room in live_params. */
        fun enterRoom(roomId: Int?) = Router.build("/friend/live")
            .addParameter("live_params", LiveParamsBean().apply { room_id = roomId; come_from = "room_card" }).execute()
    }

    @Test
    fun memberEntersTheRoom() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138210"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val amy = server.accounts.register("13800138211", nickname = "amy", sex = 2)
            val room = server.rooms.open(amy, "夜聊", 25)
            server.config.add("public_live_banner", JsonParser.parseString("""{"activity_banner_switch":true,"activity_banner_expand_switch":true}"""))
            server.config.add("tt_ab_switch", JsonParser.parseString("""{"mid_autumn_switch":true}"""))
            server.roomActivities.banners.add(RoomActivities.Banner("中秋赏月，送礼点亮星星"))
            server.roomActivities.starLevels[room.id] = 2
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            waitUntil("configuration fetched") {
                ConfigManager.getConfigPref().get()?.tt_ab_switch?.mid_autumn_switch == true &&
                    ConfigManager.getModuleConfigPref().get()?.public_live_banner?.activity_banner_switch == true
            }

            enterRoom(room.id)
            val screen = waitFor<PublicLiveFragment>(activity)
            assertEquals(listOf(amy.id, me.id), room.members.map { it.id })
            assertEquals(room.id, screen.getRoomId())
            assertEquals("夜聊", screen.roomInfo?.title_theme)
            // The room's top bar shows its title and ID.
            val top = view<PublicLiveTopView>(screen, "cydanixTopViewLayout")
            assertEquals("夜聊", AppLauncher.shownText(view<TextView>(top, "textView7")))
            assertEquals("ID:${room.id}", AppLauncher.shownText(view<TextView>(top, "textView5")))
            assertEquals("${room.id}", DranoLorState.getLiveRoom()?.id)
            assertFalse("join finished", DranoLorRouteHandler.joiningRoom)

            // The room's activity banner shows its text; the star-league box shows the room's level.
            val banner = view<View>(screen, "activityBannerView")
            waitUntil("activity banner shown") { banner.isShown }
            assertEquals("中秋赏月，送礼点亮星星", AppLauncher.shownText(view<TextView>(banner, "textView2")))
            val starBox = view<View>(screen, "rvMoonCake")
            waitUntil("star-league box shown") { starBox.isShown }
            assertEquals("${room.id}", server.requestsTo("/v1/activity/star_league/info").last().param("room_id"))
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
