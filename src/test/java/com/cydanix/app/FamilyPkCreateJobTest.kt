/*
 * Drives the app under Robolectric against the server object that AppLauncher.launch() returns,
 * checking one room PK challenge from start to end. It seeds accounts and rooms on that server,
 * logs in through the UI, enters the caller's own room and routes straight to the PK screen. It
 * then taps through the screen and finally reads the challenge the server recorded. The
 * companion's @BeforeClass hook runs once, before the launch in the test, and the finally block
 * stops the server whether or not an assertion failed.
 */
package com.cydanix.app

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.app.AppLauncher.find
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import com.cydanix.dranolor.dranolor_api.databinding.ItemPkSelectFamilyListBinding
import com.cydanix.dranolor.dranolor_api.pk.ui.PKCreateFragment
import com.cydanix.dranolor.dranolor_api.pk.ui.PKSelectRoomListFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router
import session.UserSession

/**
 * Room PK: in his family room the owner opens the PK screen (/public/live/pk/create),
 * picks the opponent from the family list (/public/live/pk/select_room_list,
 * /live/v1/room_invite/get_family_list), steps the duration from 5 to 10 minutes and starts:
 * the server keeps one challenge from his room to that room for 10 minutes
 * (/live/v1/room_invite/ban_from_room) and the PK screen closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class FamilyPkCreateJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun ownerChallengesAnotherFamilyRoom() {
        // launch() returns a pair: the server that the app's requests reach, and the Robolectric
        // controller whose get() yields the activity.
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138290"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val amy = server.accounts.register("13800138291", nickname = "amy", sex = 2)
            // This is the challenger's room; its id must come back as challenge.from.
            val mine = server.rooms.open(me, "我的家族", 22)
            val theirs = server.rooms.open(amy, "星河家族", 22)
            // A third room, opened with 25 instead of 22, is there to be left out: the opponent
            // list must later hold one row only, so neither this room nor the caller's own room
            // may appear.
            server.rooms.open(amy, "派对", 25)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            // This reuses the room-entry helper of EnterVoiceRoomJobTest, and the wait that
            // follows confirms that the room screen is up.
            EnterVoiceRoomJobTest.enterRoom(mine.id)
            waitFor<PublicLiveFragment>(activity)

            Router.build("/public/live/pk/create").execute()
            val pk = waitFor<PKCreateFragment>(activity)
            // titleText carries the duration. It starts at 5分钟 and a single tap on closeImage
            // moves it to 10分钟, which is the value the challenge must carry.
            val minutes = AppLauncher.view<TextView>(pk, "titleText")
            assertEquals("5分钟", AppLauncher.shownText(minutes))
            AppLauncher.tap(AppLauncher.view(pk, "closeImage"))
            assertEquals("10分钟", AppLauncher.shownText(minutes))

            // The opponent: the family list offers the other family room only.
            AppLauncher.tap(AppLauncher.view(pk, "rightAvatarImage"))
            val list = AppLauncher.view<RecyclerView>(waitFor<PKSelectRoomListFragment>(activity), "roomList")
            // childCount counts the rows laid out, so this waits for the server's family list to
            // load and render exactly one row.
            waitUntil("family rooms listed") { list.childCount == 1 }
            // Binding the existing row view gives typed access to its countText and selectButton
            // without re-inflating it.
            val row = ItemPkSelectFamilyListBinding.bind(list.getChildAt(0))
            assertEquals("星河家族", AppLauncher.shownText(row.countText))
            AppLauncher.tap(row.selectButton)
            // Selecting closes the list fragment. The PK screen is read only after that, so
            // leftScoreText already holds the pick.
            waitUntil("back on the PK screen") { find<PKSelectRoomListFragment>(activity) == null }
            assertEquals("星河家族", AppLauncher.shownText(AppLauncher.view(pk, "leftScoreText")))

            AppLauncher.tap(AppLauncher.view(pk, "rightScoreText"))
            waitUntil("PK screen closed") { find<PKCreateFragment>(activity) == null }
            // single() throws on zero or on several challenges, so it also asserts that exactly
            // one was recorded.
            val challenge = server.pks.challenges.single()
            // Comparing one list puts from, to and minutes into a single failure message.
            assertEquals(listOf(mine.id, theirs.id, 10), listOf(challenge.from.id, challenge.to.id, challenge.minutes))
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
