/*
 * Seeds three owners and three families, logs in as a member with no family and opens the search
 * screen from the family square. It types "星光", reads the result rows through their view holders
 * and expects only the two matching families. It taps the reviewed family's action and waits for
 * an application, then taps the open family's action and waits for membership. Each wait checks
 * the server first and then the row's label.
 */
package com.cydanix.app

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.family.adapter.FamilyCommonListAdapter
import com.cydanix.dranolor.dranolor_api.family.ui.FamilySearchFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router
import session.UserSession

/**
 * A logged-in member searches families by name; he applies to one whose owner
 * reviews applications (the application waits, the row says so) and joins one that takes members
 * at once (he is in it, the row offers to enter).
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class FamilyJoinJobTest {

    /**
     * Runs once before the class's tests, so the Retrofit setting applies before launch builds the
     * app.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun searchApplyAndJoin() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138030"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            // Destructures three accounts whose phones end in 1, 2 and 3. Their sex is it % 2,
            // which gives 1, 0 and 1.
            val (amy, ben, cat) = (1..3).map { server.accounts.register("1380013803$it", nickname = "owner$it", sex = it % 2) }
            // The fifth argument is 1 here and -1 for the next two families. The expected row
            // labels show these as "apply" and "join at once".
            val reviewed = server.families.create(amy, "星光一队", "星", null, 1, "审核", null)
            val open = server.families.create(ben, "星光二队", "光", null, -1, "随便进", null)
            // The name "月亮" does not contain "星光", so the search below should return two rows, not
            // three.
            server.families.create(cat, "月亮", "月", null, -1, null, null)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            // The family square's search icon.
            Router.navigateUrl("/family/square")
            val square = waitFor<com.cydanix.dranolor.dranolor_api.family.ui.FamilySquareFragment>(activity)
            // Waits until bottomLayout is visible before tapping search, the same readiness check
            // the create test uses on this page.
            waitUntil("square shown") { AppLauncher.view<android.view.View>(square, "bottomLayout").visibility == android.view.View.VISIBLE }
            AppLauncher.tap(AppLauncher.view(square, "imSearch"))
            val screen = waitFor<FamilySearchFragment>(activity)
            AppLauncher.type(AppLauncher.view<EditText>(screen, "searchInput"), "星光")
            val list = AppLauncher.view<RecyclerView>(screen, "recyclerView")
            // Maps only the children the RecyclerView has laid out to their view holders, so
            // rows().size counts attached rows, not the adapter's items.
            fun rows() = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) as FamilyCommonListAdapter.FamilyListCommonViewHolder }
            // shown() reads raw text for polling; seen() reads through AppLauncher.shownText for
            // the assertions.
            fun shown() = rows().map { it.binding.tvTitle.text.toString() to it.binding.tvAction.text.toString() }
            fun seen() = rows().map { AppLauncher.shownText(it.binding.tvTitle) to AppLauncher.shownText(it.binding.tvAction) }
            waitUntil("families found") { rows().size == 2 }
            assertEquals(listOf("星光一队" to "申请加入", "星光二队" to "立即加入"), seen())

            // Sleeps over a second so this tap comes more than a second after the earlier one on
            // the square.
            Thread.sleep(1100)
            AppLauncher.tap(rows()[0].binding.tvAction)
            // Compares account objects, so the application must be stored as the same account that
            // register returned.
            waitUntil("application kept") { me in reviewed.applicants }
            waitUntil("row shows the application") { shown()[0].second == "已申请" }

            Thread.sleep(1100)
            AppLauncher.tap(rows()[1].binding.tvAction)
            // Joining the open family makes families.of(me) return exactly that family.
            waitUntil("joined") { server.families.of(me) == open }
            waitUntil("row offers to enter") { shown()[1].second == "进入家族" }
            assertEquals(listOf("星光一队" to "已申请", "星光二队" to "进入家族"), seen())
            // The reviewed family still holds only its owner, so the earlier tap created no
            // membership there.
            assertEquals(listOf(amy), reviewed.members.toList())
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
