/*
 * Makes the logged-in account a member of amy's family and seeds two goods and 100 family coins.
 * It opens the family's info page and selects the fourth tab, which shows the shop. It checks the
 * listed goods and the coin balance, then exchanges the first goods through a confirm dialog. The
 * server must record the exchange and take 30 coins, and the shop's footer must then show the 70
 * left.
 */
package com.cydanix.app

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.family.ui.FragmentFamilyShop
import com.cydanix.dranolor.dranolor_api.family.ui.NewFamilyInfoFragment
import com.daltavia.core.uikit.component.UiKitTextHintDialogFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router
import session.UserSession
import standin.server.FamilyShops

/**
 * The family shop: a family member opens his family's page (/self/create/family/info),
 * taps the "商店" tab: the shop lists the family mall's goods and his family coins
 * (/member-asset/v1/tt_mall, shop_scene FamilyMall); he picks one and confirms the exchange: the
 * server keeps it and takes its cost from his family coins (/member-asset/v1/goods_exchange), and
 * the shop shows the coins left.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class FamilyPartyGameJobTest {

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
    fun memberExchangesGoodsInTheFamilyShop() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138610"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val amy = server.accounts.register("13800138611", nickname = "amy", sex = 2)
            val family = server.families.create(amy, "星光一队", "星", null, 1, "一起唱歌", null)
            family.members.add(me)
            // Goods 501 costs 30 and goods 502 costs 120. With 100 coins only the first is
            // affordable, and it is the one exchanged below.
            server.familyShops.goods.addAll(listOf(FamilyShops.Goods(501, "家族头像框", 30), FamilyShops.Goods(502, "家族座驾", 120)))
            server.familyShops.coins[me.id] = 100
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            Router.build("/self/create/family/info").addParam("room_id", family.id.toString()).execute()
            val page = waitFor<NewFamilyInfoFragment>(activity)
            val tabs = AppLauncher.view<RecyclerView>(page, "recyclerView")
            // A member sees four tabs, so the shop tab sits at adapter position 3.
            waitUntil("the member's four tabs") { tabs.adapter?.itemCount == 4 }
            // The shop tab is the last.
            waitUntil("shop tab laid out") { tabs.findViewHolderForAdapterPosition(3) != null }
            // Taps the tab's item view once it has been laid out; before layout,
            // findViewHolderForAdapterPosition returns null.
            AppLauncher.tap(tabs.findViewHolderForAdapterPosition(3)!!.itemView)
            // Draws the frames so the ViewPager settles on the chosen page before its current item
            // is checked.
            AppLauncher.drawFrames(activity.window.decorView)
            assertEquals(3, AppLauncher.view<ViewPager>(page, "viewPager").currentItem)

            // Waits for the shop fragment itself, since the pager may create it only after the tab
            // is chosen.
            val shop = waitFor<FragmentFamilyShop>(activity)
            val list = AppLauncher.view<RecyclerView>(shop, "recyclerView")
            val coins = AppLauncher.view<TextView>(shop, "footerText")
            // Waits for both rows and the balance together, since they may arrive at different
            // times.
            waitUntil("goods listed") { list.childCount == 2 && coins.text.toString() == "100" }
            assertEquals("100", AppLauncher.shownText(coins))
            // Reads a child view of the laid-out row at index i by view id, through
            // AppLauncher.shownText.
            fun row(i: Int, id: Int) = AppLauncher.shownText(list.getChildAt(i).findViewById(id))
            // Per the expected list, the view under shopItemCost shows the goods' name and the
            // view under shopItemName shows its cost.
            assertEquals(listOf("家族头像框", "30", "家族座驾", "120"),
                listOf(row(0, DranoLorApiConstants.shopItemCost), row(0, DranoLorApiConstants.shopItemName),
                    row(1, DranoLorApiConstants.shopItemCost), row(1, DranoLorApiConstants.shopItemName)))

            // Tapping the first row picks goods 501, which costs 30.
            AppLauncher.tap(list.getChildAt(0))
            val confirm = waitFor<UiKitTextHintDialogFragment>(activity)
            // secondText confirms the exchange in the hint dialog.
            AppLauncher.tap(AppLauncher.view(confirm, "secondText"))
            waitUntil("exchange kept") { server.familyShops.exchanges.isNotEmpty() }
            val exchange = server.familyShops.exchanges.single()
            // The exchange is expected to link the logged-in member with goods 501.
            assertEquals(listOf(me.id, 501), listOf(exchange.member.id, exchange.goods.id))
            // 100 coins minus the cost of 30 leaves 70 on the server.
            assertEquals(70, server.familyShops.coins[me.id])
            // The footer updates to the server's new balance only after the exchange.
            waitUntil("coins left shown") { coins.text.toString() == "70" }
            assertEquals("70", AppLauncher.shownText(coins))
        } finally {
            println("stand-in server requests: ${server.requests}")
            // Prints the request log and unanswered paths even when a step fails, then stops the
            // server.
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
