/*
 * Checks a purchase in the dress-up mall through the UI. The server is seeded with 500 gold and
 * two garlands of the same type, the member logs in and opens the mall by route, and the test
 * reads the rows through the adapter's view holders. After the buy tap it waits first for the
 * server's record and balance, then for the page to show the new gold.
 */
package com.cydanix.app

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dress_up_mall.adapter.DressUpGiftAvatarAdapter
import com.cydanix.dress_up_mall.fragment.DressUpGiftAvatarFragment
import com.cydanix.dress_up_mall.fragment.DressUpMallFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router
import session.UserSession
import standin.server.DressUps

/**
 * A logged-in member opens the dress-up mall (/member/dress_up/mall), sees his gold and the
 * garlands on sale with their prices, and buys one: the server takes its price from his gold and
 * keeps the garland as his, and the page shows the gold left.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class DressUpMallJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun garlandIsBought() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138080"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            // There are 500 gold against prices of 200 and 1000. Buying item 101 should leave 500
            // - 200 = 300, while item 102 costs more than he has.
            server.pays.gold[me.id] = 500
            val garland = "live_play_together_avatar"
            server.dressUps.shop.addAll(listOf(DressUps.Item(101, "星光花环", garland, 200, wearDays = 7), DressUps.Item(102, "金色花环", garland, 1000)))
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            Router.build("/member/dress_up/mall").execute()
            val mall = waitFor<DressUpMallFragment>(activity)
            val gold = AppLauncher.view<TextView>(mall, "subtitleText")
            val list = AppLauncher.view<RecyclerView>(waitFor<DressUpGiftAvatarFragment>(activity), "list")
            // The rows are read only once both rows and the gold label are filled.
            waitUntil("garlands and gold shown") { list.childCount == 2 && gold.text.toString() == "500" }
            val rows = (0 until 2).map { list.getChildViewHolder(list.getChildAt(it)) as DressUpGiftAvatarAdapter.ItemHolder }
            assertEquals("500", AppLauncher.shownText(gold))
            // Both rows show the same buy text, including the 1000-gold garland that 500 gold
            // cannot pay for.
            assertEquals(listOf(listOf("星光花环", "200金币", "购买"), listOf("金色花环", "1000金币", "购买")),
                rows.map { listOf(it.nameView, it.priceView, it.actionView).map { v -> AppLauncher.shownText(v) } })
            // Only item 101 was given wearDays = 7, and its row shows that as its validity period.
            assertEquals("7天有效", AppLauncher.shownText(rows[0].wearTimeView))
            // A real pause of just over a second, not looper idling, comes before the buy tap.
            Thread.sleep(1100)
            AppLauncher.tap(rows[0].actionView)
            waitUntil("garland kept") { server.dressUps.ownedBy(me).map { it.id } == listOf(101) }
            // Gold is stored as Long, so the expected value is 300L; assertEquals would fail on an
            // Int 300 against a Long.
            assertEquals(300L, server.pays.gold[me.id])
            waitUntil("gold left shown") { gold.text.toString() == "300" }
            assertEquals("300", AppLauncher.shownText(gold))
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
