package com.cydanix.app

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.family.ui.FamilySquareFragment
import com.cydanix.dranolor.dranolor_api.family.ui.NewFamilyCreateFragment
import com.cydanix.dranolor.dranolor_api.family.ui.SelfCreateFamilyConditionDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router
import session.UserSession

/**
 * Job 59: a logged-in member with no family opens the family square (/family/square) and taps
 * create: the conditions dialog shows what he meets (/live/v1/family/sketch). Without the real-name
 * check and short of the roses it costs, he can't go on; with them, the create page shows the price, a name is required, the join
 * switch turns on the owner's review, and the server keeps the family with the member as its owner
 * and takes the roses; the screen closes.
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
            server.families.createRules.needRose = 520
            server.pays.gold[me.id] = 300
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            // The square, as the moments' play-together page and the family-hall dialog open it.
            Router.navigateUrl("/family/square")
            val square = waitFor<FamilySquareFragment>(activity)
            val create = AppLauncher.view<View>(square, "rlPublic")
            waitUntil("create entry") { AppLauncher.view<View>(square, "bottomLayout").visibility == View.VISIBLE }
            Thread.sleep(1100)
            create.performClick()

            // No real-name check and 300 roses of 520: both conditions fail (the real-name one offers
            // the check) and the dialog's create button takes no tap.
            var dialog = waitFor<SelfCreateFamilyConditionDialog>(activity)
            val price = AppLauncher.view<TextView>(dialog, "textView5")
            waitUntil("conditions shown") { price.text.toString() == "520" }
            assertEquals("完成实名认证", AppLauncher.view<TextView>(dialog, "textView1").text.toString())
            assertEquals("real-name check offered", View.VISIBLE, AppLauncher.view<View>(dialog, "textView8").visibility)
            assertEquals("余额：300", AppLauncher.view<TextView>(dialog, "textView6").text.toString())
            assertFalse("conditions unmet", AppLauncher.view<View>(dialog, "contentLayout").isClickable)
            Thread.sleep(1100)
            AppLauncher.view<View>(dialog, "imageView6").performClick()
            waitUntil("dialog closed") { AppLauncher.find<SelfCreateFamilyConditionDialog>(activity) == null }

            // Checked and with the roses, the dialog leads on to the create page with the price.
            server.families.createRules.realNamed.add(me.id)
            server.pays.gold[me.id] = 600
            Thread.sleep(1100)
            create.performClick()
            dialog = waitFor<SelfCreateFamilyConditionDialog>(activity)
            val go = AppLauncher.view<View>(dialog, "contentLayout")
            waitUntil("all conditions met") { go.isClickable }
            go.performClick()
            val screen = waitFor<NewFamilyCreateFragment>(activity)
            assertEquals("520", AppLauncher.view<TextView>(screen, "textView6").text.toString())
            val send = AppLauncher.view<View>(screen, "linearLayout1")
            Thread.sleep(1100)
            send.performClick()
            AppLauncher.idle(500)
            assertEquals("nothing sent without a name", 0, server.requestsTo("/live/v1/family/create").size)

            AppLauncher.view<EditText>(screen, "textInput3").setText(" 星光 ")
            AppLauncher.view<EditText>(screen, "textInput1").setText("星")
            AppLauncher.view<EditText>(screen, "textInput4").setText("一起玩")
            AppLauncher.view<View>(screen, "imageView2").performClick()
            assertEquals("审核后加入", AppLauncher.view<TextView>(screen, "textView4").text.toString())
            Thread.sleep(1100)
            send.performClick()
            waitUntil("family created") { server.families.of(me) != null }
            val family = server.families.of(me)!!
            assertEquals(listOf("星光", "星", "一起玩"), listOf(family.title, family.nameplate, family.slogan))
            assertEquals(1, family.joinLimit)
            assertEquals(me, family.owner)
            assertEquals("roses paid", 80L, server.pays.gold[me.id])
            waitUntil("screen closed") { AppLauncher.find<NewFamilyCreateFragment>(activity) == null }
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
