/*
 * Drives room creation through the UI against the server from AppLauncher.launch: the test seeds
 * an account, the scene list in the remote configuration and two category lists keyed by tag type,
 * logs in, and opens the page by route. Every step waits for the app's asynchronous state before
 * it touches the next view. The result is checked on the room the account owns on the server, so
 * it covers what the app sent and not only what it showed.
 */
package com.cydanix.app

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config6.ConfigManager
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.CreatePublicLiveFragment
import com.cydanix.dranolor.dranolor_api.R
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router
import session.UserSession
import standin.server.Rooms

/**
 * A logged-in member creates his room: picks a scene (from the remote configuration), a
 * category of that scene (from the server, by rank) and keeps the first tag of its group, names
 * the room and creates it; the server's room gets that title and card.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class CreateRoomJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun roomIsCreatedWithTitleAndCard() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13400134000"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            server.config.add(
                "room_scene_tag_tabs",
                JsonParser.parseString("""{"scene_list":[{"id":1,"name":"聊天","tag_type_id":7},{"id":2,"name":"游戏","tag_type_id":8}]}"""),
            )
            // The third argument is the rank: sing has 1 and chat 2, so the list reads 唱歌 then 闲聊.
            // Tapping child 1 therefore picks chat (71), whose first tag in 氛围 is 701.
            val chat = Rooms.Category(71, "闲聊", 2, mapOf("氛围" to mapOf(701 to "轻松", 702 to "热闹")))
            val sing = Rooms.Category(72, "唱歌", 1, mapOf("曲风" to mapOf(711 to "流行", 712 to "民谣")))
            // These lists are keyed by tag_type_id, and the first scene, which is tapped below,
            // has 7.
            server.rooms.categories[7] = listOf(chat, sing)
            server.rooms.categories[8] = listOf(Rooms.Category(81, "你画我猜", 1, emptyMap()))
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            // The page takes its scenes from room_scene_tag_tabs, so it is opened only once that
            // value is stored.
            waitUntil("configuration fetched") { ConfigManager.getConfigPref().get()?.room_scene_tag_tabs != null }

            // The create-room page, as the host agreement's go-ahead opens it.
            Router.build("/public/live/create").execute()
            val screen = waitFor<CreatePublicLiveFragment>(activity)
            val scenes = AppLauncher.view<RecyclerView>(screen, "firstCategoryList")
            waitUntil("scenes shown") { scenes.childCount == 2 }
            AppLauncher.tap(scenes.getChildAt(0))

            val categories = AppLauncher.view<RecyclerView>(screen, "categoryList")
            var names = emptyList<String>()
            waitUntil("categories of the scene") {
                names = (0 until categories.childCount).map { AppLauncher.shownText(categories.getChildAt(it).findViewById<TextView>(R.id.tv_game_name)) }
                names.size == 2
            }
            assertEquals(listOf("唱歌", "闲聊"), names)
            AppLauncher.tap(categories.getChildAt(1))
            AppLauncher.idle()

            // The proposed name deleted, his own typed.
            val name = AppLauncher.view<EditText>(screen, "roomNameInput")
            name.text.clear()
            AppLauncher.type(name, "  夜聊  ")
            // A real pause of just over a second, not looper idling, comes before the create tap.
            Thread.sleep(1100)
            AppLauncher.tap(AppLauncher.view<View>(screen, "createRoomButton"))
            waitUntil("room created") { server.rooms.ownedBy(me)?.card != null }
            val room = server.rooms.ownedBy(me)!!
            // The name was typed with two spaces on each side, and the stored title has them
            // trimmed.
            assertEquals("夜聊", room.title)
            assertEquals(chat to listOf(701), room.card)
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
