package com.cydanix.app

import android.widget.TextView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.dialog.cpspace.NativeCpSpaceDialog
import com.cydanix.dranolor.dranolor_api.dialog.cpspace.TabCpSpaceCatFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router
import session.UserSession
import standin.server.CpPets
import standin.server.Relations

/**
 * The CP space's native dialog: a member opens the CP space he shares with his CP
 * (/dialog/cp_space/native, where /open/dialog/cp/space leads when ab_cp_space_dialog_native is
 * on) and sees their pet's name and face value, their intimacy and his piglets and the feed prices
 * as the server keeps them. Feeding ten (the middle feed button) takes the price from his piglets
 * and adds the face value on the server, and the dialog shows the new face value and piglets.
 * A feed he can't pay for is refused: nothing changes on the server or the screen (the app
 * shows no toast for a refusal code of 10000 or below).
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class CpSpaceNativeDialogJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun petIsShownAndFed() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138630"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val ann = server.accounts.register("13800138631", nickname = "ann", sex = 2)
            server.relations.bonds.add(Relations.Bond(me, ann, 1, Relations.Keepsake(301, "同心锁", 200), score = 1314))
            val pet = CpPets.Pet(me, ann, 7, "咪咪", faceValue = 10)
            server.cpPets.pets.add(pet)
            server.cpPets.feedOptions.addAll(
                listOf(CpPets.FeedOption("one", 1, 5, 1), CpPets.FeedOption("multi", 2, 45, 10), CpPets.FeedOption("multi_100", 3, 400, 100))
            )
            server.cpPets.piglets[me.id] = 100
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            Router.build("/dialog/cp_space/native").addParameter("member_id", me.id).addParameter("target_id", ann.id).execute()
            waitFor<NativeCpSpaceDialog>(activity)
            val cat = waitFor<TabCpSpaceCatFragment>(activity)
            fun text(name: String) = AppLauncher.view<TextView>(cat, name).text.toString()
            fun shown(name: String) = AppLauncher.shownText(AppLauncher.view(cat, name))
            waitUntil("pet shown") { text("textView3") == "咪咪" && text("textView2") == "颜值：10" }
            waitUntil("feed info shown") { text("textView26") == "100" }
            assertEquals(listOf("5", "45", "400"), listOf("textView18", "textView19", "textView20").map { shown(it) })
            waitUntil("intimacy shown") { text("textView25") == "1314亲密度" }
            assertEquals(listOf("咪咪", "颜值：10", "100", "1314亲密度"), listOf("textView3", "textView2", "textView26", "textView25").map { shown(it) })

            // Feed ten: 45 piglets for 10 face value.
            AppLauncher.tap(AppLauncher.view(cat, "constraintLayout8"))
            waitUntil("fed on the server") { server.cpPets.feeds.size == 1 }
            assertEquals(listOf(20, 55), listOf(pet.faceValue, server.cpPets.piglets[me.id]))
            waitUntil("new face value shown") { text("textView2") == "颜值：20" && text("textView26") == "55" }

            // A hundred costs 400 piglets, more than he has: refused, nothing changes.
            AppLauncher.tap(AppLauncher.view(cat, "constraintLayout9"))
            waitUntil("feed refused") { server.requestsTo("/members/v1/pet/feed").count { it.method == "POST" } == 2 }
            AppLauncher.idle(500)
            assertEquals(listOf(1, 20, 55), listOf(server.cpPets.feeds.size, pet.faceValue, server.cpPets.piglets[me.id]))
            assertEquals(listOf("颜值：20", "55"), listOf(shown("textView2"), shown("textView26")))
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
