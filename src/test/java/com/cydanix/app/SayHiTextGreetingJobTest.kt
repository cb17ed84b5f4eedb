/*
 * Drives a first text greeting under Robolectric for a member who may open rooms and has none yet.
 * After logging in, the test goes from settings through message settings to the say-hi setting and
 * opens the edit dialog on its text tab. An empty save must raise the 请输入内容 toast and send no POST
 * to /v1/say_hi/custom_setting. A typed greeting is saved, and the server's map must then hold it.
 * After the dialog closes, the setting shows it. Reopened, the dialog lets the test switch to the
 * third tab and find the record button.
 */
package com.cydanix.app

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.app.AppLauncher.view
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.sayhi_setting.ui.dialog.CustomSayhiEditBottomDialog
import com.cydanix.dranolor.dranolor_api.sayhi_setting.ui.dialog.tabs.TabCustomSayhiEditAudioFragment
import com.cydanix.dranolor.dranolor_api.sayhi_setting.ui.dialog.tabs.TabCustomSayhiEditTextFragment
import com.cydanix.dranolor.dranolor_api.sayhi_setting.ui.tabs.TabCustomSayHiInfoFragment
import com.cydanix.member.setting.fragment.MemberMsgSettingFragment
import com.daltavia.core.common.databinding.CoreCommonToastBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import session.UserSession

/**
 * A new member who may open rooms, with no greeting yet, opens 打招呼设置 → 编辑 for men from the
 * settings' 消息设置: on the text tab an empty 提交 is refused (请输入内容) and nothing is sent; a
 * typed greeting is saved: the server keeps it and the setting shows it; edited again, the dialog
 * now opens its voice tab (语音).
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class SayHiTextGreetingJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun typedGreetingIsKept() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138129"
            val me = server.accounts.register(phone, nickname = "me", sex = 2)
            // Set before login so the synced member carries can_create_room; the wait below checks
            // the session has it before navigating.
            me.profile["can_create_room"] = "true"
            // Nothing is seeded, so the map starts empty and the text entry can only come from
            // this test's save.
            val greetings = server.sayHis.of(me, 2, 0)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            waitUntil("member synced") { UserSession.getInstance().currentMember.can_create_room }

            UserPaths.tapSettingsRow(activity, "item3")
            UserPaths.tap(waitFor<MemberMsgSettingFragment>(activity), "itemFirst")
            val setting = waitFor<TabCustomSayHiInfoFragment>(activity)
            AppLauncher.tap(view(setting, "textView11"))
            val dialog = waitFor<CustomSayhiEditBottomDialog>(activity)
            val text = waitFor<TabCustomSayhiEditTextFragment>(activity)
            // Checks that loading isn't already showing, so it can't be mistaken for the save's
            // work.
            assertFalse("no loading before saving", view<View>(text, "loadingView").isShown)

            AppLauncher.tap(view(text, "tvSave"))
            waitUntil("empty greeting refused") {
                // The toast's words live in a custom layout, so they are read from its
                // CoreCommonToastBinding's messageView; while there is no toast yet, the null
                // keeps the wait going.
                ShadowToast.getLatestToast()?.let { (AppLauncher.bindingOf(it) as CoreCommonToastBinding).messageView.text.toString() } == "请输入内容"
            }
            // Only POSTs are checked, so other requests the page makes to that path don't count.
            assertTrue(server.requestsTo("/v1/say_hi/custom_setting").none { it.method == "POST" })

            AppLauncher.type(view<EditText>(text, "inputField"), "你好呀")
            // The counter shows typed length against its limit: three characters typed give 3/15.
            assertEquals("3/15", AppLauncher.shownText(view(text, "countText")))
            // Pauses just over a second before the second save tap.
            Thread.sleep(1100)
            AppLauncher.tap(view(text, "tvSave"))
            // Ends once the server's map holds this text under the text key.
            waitUntil("text greeting kept") { greetings["text"]?.content == "你好呀" }

            AppLauncher.tap(view(dialog, "closeIcon"))
            waitUntil("greeting shown") { view<View>(setting, "stateTextView2").isShown }
            assertEquals("你好呀", AppLauncher.shownText(view<TextView>(setting, "stateTextView2")))

            // Reopening the dialog after a text greeting exists is what lets its third tab, voice,
            // be reached.
            AppLauncher.tap(view(setting, "textView11"))
            val again = waitFor<CustomSayhiEditBottomDialog>(activity)
            val tabs = view<RecyclerView>(again, "optionList")
            waitUntil("tabs listed") { tabs.childCount == 3 }
            // Index 2 is the voice tab; the tab list is awaited first so the child exists.
            AppLauncher.tap(tabs.getChildAt(2))
            AppLauncher.drawFrames(again.dialog!!.window!!.decorView)
            AppLauncher.visibleArea(view(waitFor<TabCustomSayhiEditAudioFragment>(activity), "audioRecordButton"))
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
