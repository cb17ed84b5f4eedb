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
 * A logged-in member with no family opens the family square (/family/square) and taps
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
            AppLauncher.tap(create)

            // No real-name check and 300 roses of 520: both conditions fail (the real-name one offers
            // the check) and the dialog's create button takes no tap.
            var dialog = waitFor<SelfCreateFamilyConditionDialog>(activity)
            val price = AppLauncher.view<TextView>(dialog, "textView5")
            waitUntil("conditions shown") { price.text.toString() == "520" }
            assertEquals("520", AppLauncher.shownText(price))
            assertEquals("完成实名认证", AppLauncher.shownText(AppLauncher.view(dialog, "textView1")))
            // The real-name check is offered.
            AppLauncher.visibleArea(AppLauncher.view(dialog, "textView8"))
            assertEquals("余额：300", AppLauncher.shownText(AppLauncher.view(dialog, "textView6")))
            assertFalse("conditions unmet", AppLauncher.view<View>(dialog, "contentLayout").isClickable)
            Thread.sleep(1100)
            AppLauncher.tap(AppLauncher.view(dialog, "imageView6"))
            waitUntil("dialog closed") { AppLauncher.find<SelfCreateFamilyConditionDialog>(activity) == null }

            // Checked and with the roses, the dialog leads on to the create page with the price.
            server.families.createRules.realNamed.add(me.id)
            server.pays.gold[me.id] = 600
            Thread.sleep(1100)
            AppLauncher.tap(create)
            dialog = waitFor<SelfCreateFamilyConditionDialog>(activity)
            val go = AppLauncher.view<View>(dialog, "contentLayout")
            waitUntil("all conditions met") { go.isClickable }
            AppLauncher.tap(go)
            val screen = waitFor<NewFamilyCreateFragment>(activity)
            assertEquals("520", AppLauncher.shownText(AppLauncher.view(screen, "textView6")))
            val send = AppLauncher.view<View>(screen, "linearLayout1")
            Thread.sleep(1100)
            AppLauncher.tap(send)
            AppLauncher.idle(500)
            assertEquals("nothing sent without a name", 0, server.requestsTo("/live/v1/family/create").size)

            AppLauncher.type(AppLauncher.view<EditText>(screen, "textInput3"), " 星光 ")
            AppLauncher.type(AppLauncher.view<EditText>(screen, "textInput1"), "星")
            AppLauncher.type(AppLauncher.view<EditText>(screen, "textInput4"), "一起玩")
            AppLauncher.tap(AppLauncher.view(screen, "imageView2"))
            assertEquals("审核后加入", AppLauncher.shownText(AppLauncher.view(screen, "textView4")))
            Thread.sleep(1100)
            AppLauncher.tap(send)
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
