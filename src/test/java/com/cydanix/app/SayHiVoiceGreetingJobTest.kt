/*
 * Drives a recorded voice greeting under Robolectric for a member who may open rooms and already
 * has a text greeting. RECORD_AUDIO is granted to the application before the member logs in. The
 * test goes from settings through message settings to the say-hi setting and checks that the voice
 * view starts hidden. It opens the edit dialog's third tab, holds the record button with known
 * bytes as the recording and saves. The server must then keep an audio entry whose address under
 * its base URL serves exactly those bytes. After the dialog closes, the setting shows the voice
 * view.
 */
package com.cydanix.app

import android.Manifest
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.sayhi_setting.ui.dialog.CustomSayhiEditBottomDialog
import com.cydanix.dranolor.dranolor_api.sayhi_setting.ui.dialog.tabs.TabCustomSayhiEditAudioFragment
import com.cydanix.dranolor.dranolor_api.sayhi_setting.ui.tabs.TabCustomSayHiInfoFragment
import com.cydanix.member.setting.fragment.MemberMsgSettingFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.UserSession
import standin.server.SayHis
import java.net.URL

/**
 * A member who may open rooms reaches his say-hi setting from the settings' message row (消息设置,
 * its say-hi entry), opens the greeting for men, turns to its voice tab (语音, open once a text
 * greeting is set), records a greeting by holding the record button and saves it: the server keeps
 * the recording's bytes, served at the address the greeting gives, and the setting shows a voice
 * greeting for men.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class SayHiVoiceGreetingJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun recordedGreetingIsKept() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138128"
            val me = server.accounts.register(phone, nickname = "me", sex = 2)
            me.profile["can_create_room"] = "true"
            val greetings = server.sayHis.of(me, 2, 0)
            // A text greeting is seeded because the voice tab is only open once one is set.
            greetings["text"] = SayHis.Greeting("text", "你好呀")
            // Granted on the application before launch, so the record button runs with
            // RECORD_AUDIO already held.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            waitUntil("member synced") { UserSession.getInstance().currentMember.can_create_room }

            UserPaths.tapSettingsRow(activity, "item3")
            UserPaths.tap(waitFor<MemberMsgSettingFragment>(activity), "itemFirst")
            val tab = waitFor<TabCustomSayHiInfoFragment>(activity)
            val menVoice = AppLauncher.view<View>(tab, "secondAudioLongView")
            waitUntil("text greeting shown") { AppLauncher.view<View>(tab, "stateTextView2").visibility == View.VISIBLE }
            // The voice view starts hidden, so its later VISIBLE state comes from this test's
            // save.
            assertEquals(View.GONE, menVoice.visibility)
            AppLauncher.tap(AppLauncher.view(tab, "textView11"))

            val dialog = waitFor<CustomSayhiEditBottomDialog>(activity)
            // The dialog's own window is captured once and drawn after the tab switch, since its
            // views are not in the activity's window.
            val window = dialog.dialog!!.window!!.decorView
            val tabs = AppLauncher.view<RecyclerView>(dialog, "optionList")
            waitUntil("tabs listed") { tabs.childCount == 3 }
            // Index 2 is the voice tab, tapped once all three tab children are listed.
            AppLauncher.tap(tabs.getChildAt(2))
            AppLauncher.drawFrames(window)
            val voice = waitFor<TabCustomSayhiEditAudioFragment>(activity)
            // 2000 bytes in a fixed pattern, each index times 13 cut to 8 bits: index 20 gives
            // 260, stored as 4. The known content lets the later byte-for-byte check prove the
            // server kept this exact recording.
            val recording = ByteArray(2000) { (it * 13).toByte() }
            // These bytes are what the record button hands back while held.
            Microphone.holdToRecord(AppLauncher.view(voice, "audioRecordButton"), recording)
            AppLauncher.visibleArea(AppLauncher.view(voice, "audioLongView"))
            AppLauncher.tap(AppLauncher.view(voice, "tvSave"))

            // Ends once the server stores an audio entry beside the seeded text entry.
            waitUntil("voice greeting kept") { greetings["audio"] != null }
            val greeting = greetings["audio"]!!
            assertTrue("the greeting is an address: ${greeting.content}", greeting.content.startsWith(server.baseUrl))
            // The bytes fetched from the stored address must equal the recording exactly, in
            // length and content.
            assertArrayEquals("the recording, served at the greeting's address", recording, URL(greeting.content).readBytes())
            AppLauncher.tap(AppLauncher.view(dialog, "closeIcon"))
            // Once the dialog is closed, the setting shows the voice view it hid at the start.
            waitUntil("voice greeting shown") { menVoice.visibility == View.VISIBLE }
            AppLauncher.visibleArea(menVoice)
            // textView10 is hidden once the voice greeting is shown.
            assertEquals(View.GONE, AppLauncher.view<View>(tab, "textView10").visibility)
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
