/*
 * Checks that a member's saved text greeting is shown and can be deleted. A text entry is seeded
 * into the server's greeting map for the member, who then logs in. The test opens the say-hi
 * setting by route and waits for its container and its tab fragment, then for the greeting text.
 * It taps the delete icon and confirms in the hint dialog. The server's map must then be empty,
 * the placeholder shown and the greeting text gone.
 */
package com.cydanix.app

import android.view.View
import android.widget.TextView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.sayhi_setting.ui.PublicLiveSayhiSetting
import com.cydanix.dranolor.dranolor_api.sayhi_setting.ui.tabs.TabCustomSayHiInfoFragment
import com.daltavia.core.uikit.component.UiKitTextHintDialogFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router
import session.UserSession
import standin.server.SayHis

/**
 * A logged-in member opens his say-hi setting (/public/live/custom_sayhi_setting), sees the
 * custom text greeting he set for men, and deletes it (confirming): the server drops it and the
 * slot shows its placeholder again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class SayHiSettingJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun greetingIsShownAndDeleted() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138127"
            val me = server.accounts.register(phone, nickname = "me", sex = 2)
            // The live map the server keeps for this member; it holds one text entry, so emptiness
            // later means that entry was deleted.
            val greetings = server.sayHis.of(me, 2, 0)
            greetings["text"] = SayHis.Greeting("text", "你好呀")
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            // As the message settings' say-hi row opens it.
            Router.build("/public/live/custom_sayhi_setting").execute()
            // The container is awaited before its tab, since the tab fragment lives inside it.
            waitFor<PublicLiveSayhiSetting>(activity)
            val tab = waitFor<TabCustomSayHiInfoFragment>(activity)
            val content = AppLauncher.view<TextView>(tab, "stateTextView2")
            // Checks both text and visibility, since the view can exist before the server's
            // greeting fills it.
            waitUntil("greeting shown") { content.text.toString() == "你好呀" && content.visibility == View.VISIBLE }
            assertEquals("你好呀", AppLauncher.shownText(content))

            // Pauses just over a second before the delete tap, as the other say-hi tests in this
            // document do before a tap that sends to the server.
            Thread.sleep(1100)
            AppLauncher.tap(AppLauncher.view(tab, "ivMaleTextDelete"))
            val dialog = waitFor<UiKitTextHintDialogFragment>(activity)
            // secondText in the hint dialog is the confirming button; the greeting is only dropped
            // after it.
            AppLauncher.tap(AppLauncher.view(dialog, "secondText"))
            waitUntil("greeting dropped") { greetings.isEmpty() }
            waitUntil("placeholder shown") { AppLauncher.view<TextView>(tab, "textView16").visibility == View.VISIBLE }
            AppLauncher.visibleArea(AppLauncher.view(tab, "textView16"))
            // The greeting text is hidden, not just emptied, once the placeholder replaces it.
            assertEquals(View.GONE, content.visibility)
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
