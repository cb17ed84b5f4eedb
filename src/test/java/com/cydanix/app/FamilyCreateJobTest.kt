package com.cydanix.app

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.live.cpgift.NavManager
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.family.ui.NewFamilyCreateFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.UserSession

/**
 * Job 59: a logged-in member creates a family: a name is required, the join switch turns on the
 * owner's review, and the server keeps the family with the member as its owner; the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class FamilyCreateJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun familyIsCreated() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138010"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            // The create page as the family square's create dialog opens it (no route leads to it).
            NavManager.navigate(NewFamilyCreateFragment())
            val screen = waitFor<NewFamilyCreateFragment>(activity)
            val create = AppLauncher.view<View>(screen, "linearLayout1")
            Thread.sleep(1100)
            create.performClick()
            AppLauncher.idle(500)
            assertEquals("nothing sent without a name", 0, server.requestsTo("/live/v1/family/create").size)

            AppLauncher.view<EditText>(screen, "textInput3").setText(" 星光 ")
            AppLauncher.view<EditText>(screen, "textInput1").setText("星")
            AppLauncher.view<EditText>(screen, "textInput4").setText("一起玩")
            AppLauncher.view<View>(screen, "imageView2").performClick()
            assertEquals("审核后加入", AppLauncher.view<TextView>(screen, "textView4").text.toString())
            Thread.sleep(1100)
            create.performClick()
            waitUntil("family created") { server.families.of(me) != null }
            val family = server.families.of(me)!!
            assertEquals(listOf("星光", "星", "一起玩"), listOf(family.title, family.nameplate, family.slogan))
            assertEquals(1, family.joinLimit)
            assertEquals(me, family.owner)
            waitUntil("screen closed") { AppLauncher.find<NewFamilyCreateFragment>(activity) == null }
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
