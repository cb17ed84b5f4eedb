/*
 * Checks that a grading picked on the interest card survives a rebind of its row, and that the
 * route picker can be rebuilt by the fragment factory. The server holds a card for tag 600 with
 * two gradings, 黄金 already fixed, and one route. After login the card page is opened by route. The
 * test picks the second grading in the grading dialog, forces the row to rebind, and expects the
 * picked value. It then opens the route picker and instantiates it again through the activity's
 * fragment factory.
 */
package com.cydanix.app

import altenia.AlteNiaHelper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cardres.CardViewIds
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.member.icard.dialog.ICardCreateAreaSelectDialog
import com.cydanix.member.icard.dialog.ICardCreateRouteSelectDialog
import com.cydanix.member.icard.fragment.ICreateAlteNiaFragment
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import route2.Route2
import session.UserSession

/**
 * The interest card's grading row (AlteNiaItem): the grading a member picks on his interest card is what the
 * row shows when the list binds it again, not the grading the card was loaded with. The route row's picker can be
 * re-created by the framework.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class InterestCardGradingTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun pickedGradingStaysShownWhenItsRowIsBoundAgain() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138127"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            // The card is keyed by member id and tag 600; fixed_grading holds 黄金, the value the
            // row is loaded with, while all_grading lists both choices.
            server.interestCards.cards[me.id to 600] = JsonObject().apply {
                addProperty("card_id", 600)
                add("all_grading", JsonArray().apply { add("黄金"); add("钻石") })
                add("fixed_grading", JsonArray().apply { add("黄金") })
                add("all_route", JsonArray().apply { add("对抗路") })
            }
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            // tag_id 600 selects the card stored above; room_id 88 travels along with the route.
            AlteNiaHelper.createAlteNia(Route2.Builder().withPath("/create/interest/card").withParam("tag_id", "600").withParam("room_id", "88").build())
            val list = AppLauncher.view<RecyclerView>(waitFor<ICreateAlteNiaFragment>(activity), "tagList")
            waitUntil("grading row laid out") { list.findViewHolderForAdapterPosition(0) != null }
            // Position 0 is the grading row; tapping it opens the grading dialog.
            AppLauncher.tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
            val choices = AppLauncher.view<RecyclerView>(waitFor<ICardCreateAreaSelectDialog>(activity), "list")
            waitUntil("choices laid out") { choices.findViewHolderForAdapterPosition(1) != null }
            // Position 1 of the choices is 钻石, the second entry of all_grading.
            AppLauncher.tap(choices.findViewHolderForAdapterPosition(1)!!.itemView)

            // Forcing a rebind of row 0 means the expected 钻石 must come from the pick, not from
            // the 黄金 the card was loaded with.
            list.adapter!!.notifyItemChanged(0)
            AppLauncher.idle(300)
            val grading = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(CardViewIds.contentText)
            assertEquals("钻石", AppLauncher.shownText(grading))

            // 分路 opens the route picker, which the framework re-creates (rotation, restore) through
            // the fragment factory.
            AppLauncher.tap(list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(CardViewIds.titleText))
            waitFor<ICardCreateRouteSelectDialog>(activity)
            // Instantiating by class name goes the way a restored fragment does; the test passes
            // only if this does not throw.
            activity.supportFragmentManager.fragmentFactory.instantiate(activity.classLoader, ICardCreateRouteSelectDialog::class.java.name)
        } finally {
            server.stop()
        }
    }
}
