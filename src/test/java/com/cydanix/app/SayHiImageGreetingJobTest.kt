/*
 * Drives the picture greeting under Robolectric, starting from a member who already has a text
 * greeting. The member logs in and goes from settings through message settings to the say-hi
 * setting, then opens the edit dialog and switches to its second tab. Tapping the empty slot
 * starts an activity for a result. The test answers it with a file Uri to a PNG it writes itself,
 * then taps save. The server must then keep an image entry whose content is an address under its
 * own base URL that serves bytes. After the dialog closes, the setting shows the picture.
 */
package com.cydanix.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.app.AppLauncher.view
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.sayhi_setting.ui.dialog.CustomSayhiEditBottomDialog
import com.cydanix.dranolor.dranolor_api.sayhi_setting.ui.dialog.tabs.TabCustomSayhiEditImageFragment
import com.cydanix.dranolor.dranolor_api.sayhi_setting.ui.tabs.TabCustomSayHiInfoFragment
import com.cydanix.member.setting.fragment.MemberMsgSettingFragment
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.UserSession
import standin.server.SayHis
import java.io.File
import java.net.URL

/**
 * A member with a text greeting for men opens 打招呼设置 → 编辑, turns to the picture tab (图片),
 * adds a picture from his album and submits it (提交): the server keeps it as his picture greeting
 * for men, served at the address the greeting gives, and the setting shows it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class SayHiImageGreetingJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun pickedPictureIsKept() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138131"
            val me = server.accounts.register(phone, nickname = "me", sex = 2)
            // Set before login, so the member record the app syncs carries can_create_room; the
            // wait below holds off navigation until the session shows it.
            me.profile["can_create_room"] = "true"
            // The server's live greeting map for this member: seeding a text entry makes the
            // setting show a text greeting first, and the test later reads the image entry
            // straight from this map.
            val greetings = server.sayHis.of(me, 2, 0)
            greetings["text"] = SayHis.Greeting("text", "你好呀")
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            waitUntil("member synced") { UserSession.getInstance().currentMember.can_create_room }

            UserPaths.tapSettingsRow(activity, "item3")
            UserPaths.tap(waitFor<MemberMsgSettingFragment>(activity), "itemFirst")
            val setting = waitFor<TabCustomSayHiInfoFragment>(activity)
            waitUntil("text greeting shown") { view<View>(setting, "stateTextView2").isShown }
            AppLauncher.tap(view(setting, "textView11"))
            val dialog = waitFor<CustomSayhiEditBottomDialog>(activity)
            val tabs = view<RecyclerView>(dialog, "optionList")
            // The tap waits until all three tab children exist; index 1 is the picture tab.
            waitUntil("tabs listed") { tabs.childCount == 3 }
            AppLauncher.tap(tabs.getChildAt(1))
            // The tabs sit in the dialog's own window rather than the activity's, so that window's
            // decor view is the one drawn after the tab switch.
            AppLauncher.drawFrames(dialog.dialog!!.window!!.decorView)
            val tab = waitFor<TabCustomSayhiEditImageFragment>(activity)

            AppLauncher.tap(view(tab, "flEmptyAdd"))
            // His album hands back a picture.
            val photo = File(activity.cacheDir, "greeting.png")
            // A 64×64 solid blue PNG in the cache directory, so the upload carries real, non-empty
            // bytes.
            photo.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
            var pick: Intent? = null
            // Polls Robolectric's queue of activities started for a result; the intent taken here
            // is passed back unchanged to receiveResult, which matches the answer to that request.
            waitUntil("album opened") { pick = shadowOf(activity).nextStartedActivityForResult?.intent; pick != null }
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
            waitUntil("picture picked") { view<View>(tab, "contentFrame").isShown }
            AppLauncher.visibleArea(view(tab, "thirdImage"))
            AppLauncher.tap(view(tab, "tvSave"))

            // Ends once the server stores an image entry; the text entry seeded above stays in the
            // map, so only this key is checked.
            waitUntil("picture greeting kept") { greetings["image"] != null }
            val greeting = greetings["image"]!!
            assertTrue("the greeting is an address: ${greeting.content}", greeting.content.startsWith(server.baseUrl))
            // Fetches the stored address over the network; an empty body fails, even if the
            // address has the right prefix.
            assertTrue("the picture, served at the greeting's address", URL(greeting.content).readBytes().isNotEmpty())
            // Closing the dialog returns to the setting, which then shows the picture greeting in
            // imageView6.
            AppLauncher.tap(view(dialog, "closeIcon"))
            waitUntil("picture greeting shown") { view<View>(setting, "imageView6").isShown }
            AppLauncher.visibleArea(view(setting, "imageView6"))
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
