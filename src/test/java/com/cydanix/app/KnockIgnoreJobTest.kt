package com.cydanix.app

import android.view.ViewGroup
import android.widget.ImageView
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.view.DranoLorTopFloatViewTie
import com.fennevik.R
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession

/**
 * The knock's other side: a knock popup at the top of the owner's app whose push
 * lacks the room's details; her 忽略 still answers the knock (knock_door_answer, type 2), without a crash.
 * Its own class, as a second room-app launch in one test JVM gets no socket.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class KnockIgnoreJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    /** A knock popup whose message lacks the room's details; the owner's 忽略 still answers, without a crash. */
    @Test
    fun ownerIgnoresAKnockWithoutRoomDetails() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138216"
            val me = server.accounts.register(phone, nickname = "me", sex = 2)
            val bob = server.accounts.register("13800138217", nickname = "bob", sex = 1)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            waitUntil("socket open") { server.sockets.isOpen(me) }

            server.sockets.pushTo(me, "intimate_room", mapOf("intimate_room" to mapOf("type" to "knock_at_door", "scene" to "knock_at_door",
                "title" to "bob", "body" to "敲了敲你的房间门", "sex" to 1, "content" to server.gson.toJson(mapOf("sender_uid" to bob.id, "nickname" to "bob")))))
            val container = activity.findViewById<ViewGroup>(R.id.main_activity_container)
            var knock: DranoLorTopFloatViewTie? = null
            waitUntil("the knock shown") {
                knock = (0 until container.childCount).map { container.getChildAt(it) }.filterIsInstance<DranoLorTopFloatViewTie>().firstOrNull()
                knock != null
            }
            AppLauncher.tap(AppLauncher.view<ImageView>(knock!!, "imageView3"))
            waitUntil("answer sent") { server.requestsTo("/v1/room_intimate/knock_door_answer").isNotEmpty() }
            val answer = server.requestsTo("/v1/room_intimate/knock_door_answer").single()
            assertEquals(listOf(bob.id, "2"), listOf(answer.param("target"), answer.param("type")))
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
