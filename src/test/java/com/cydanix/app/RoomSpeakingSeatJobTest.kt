/*
 * Seats amy on 1 and the tester on 2 before the app enters a mode-25 room, then waits until the
 * league ten-seat container is placed. The test takes the secondEffect SVGA view inside the avatar
 * view of the container's item1 seat and checks that it has no drawable. It then has the engine
 * report a captured sound level and waits until that view holds an SVGADrawable.
 */
package com.cydanix.app

import android.view.View
import android.widget.FrameLayout
import com.cydanix.app.AppLauncher.view
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.view.PublicLiveLeagueTenMicContainer
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import im.zego.zegoexpress.ZegoExpressEngine
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession

/**
 * A member on a seat of a voice room speaks: the RTC engine's sound-level report of his capture
 * reaches the room, and his seat shows the speaking wave.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class RoomSpeakingSeatJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun speakingMembersSeatShowsTheWave() {
        // launch returns the test server together with the activity controller. The server is
        // stopped in the finally block whatever the outcome.
        val (server, controller) = AppLauncher.launch()
        try {
            val me = server.accounts.register("13800139720", nickname = "me", sex = 1)
            val amy = server.accounts.register("13800139721", nickname = "amy", sex = 2)
            val room = server.rooms.open(amy, "夜聊", 25)
            // The seats are filled on the server before entering, so the room is already seated
            // when it loads.
            server.roomSessions.seatsOf(room).putAll(mapOf(1 to amy, 2 to me))
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, me.phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            EnterVoiceRoomJobTest.enterRoom(room.id)
            val screen = waitFor<PublicLiveFragment>(activity)
            // mBinding must exist once waitFor has returned the fragment, or the !! throws.
            val frame = screen.mBinding!!.root.findViewById<FrameLayout>(R.id.fl_mic_container)
            // The container is placed after the room loads. Looking up seat views before child 0
            // is the league container would search the wrong view or none at all.
            waitUntil("seats placed") { frame.getChildAt(0) is PublicLiveLeagueTenMicContainer }
            val seat = frame.getChildAt(0).findViewById<View>(DranoLorApiConstants.item1)
            val wave = view<SVGAImageView>(seat.findViewById<View>(DranoLorApiConstants.ID_MIC_AVATAR_VIEW), "secondEffect")
            AppLauncher.idle(300)
            // This is the baseline: without a drawable here, a drawable found later can only have
            // come from the sound-level report.
            assertNull(wave.drawable)

            // He speaks: the engine reports his capture's sound level.
            ZegoExpressEngine.getEngine().reportCapturedSoundLevel(60f)
            // His seat's wave view plays the speaking wave (it is given the wave's movie).
            waitUntil("speaking wave on his seat") { wave.drawable is SVGADrawable }
        } finally {
            // The recorded requests and the paths the server left unanswered are printed on every
            // run, which helps when a wait times out.
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            // Stopping in finally keeps a failed assertion from leaving the server running for the
            // next test class.
            server.stop()
        }
    }
}
