package com.cydanix.app

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.config6.ConfigManager
import app.storage4.KvStoreManager
import app.ui.adapter.AdapterItem
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.moment.fragment.NewTabMomentFragment
import com.daltavia.business.moment.ui.fragment.RecommendFragment
import com.daltavia.business.moment.ui.fragment.RecommendMomentFragment
import com.daltavia.core.uikit.view.UiKitRefreshLayout
import com.daltavia.feature.moment.common.bean.Moment
import com.daltavia.feature.moment.common.bean.MomentRecomMembersWrapper
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.UserSession
import standin.server.Nearby

/**
 * People nearby. With the same-city switch on (tt_ab_switch) and location allowed, the
 * Discover tab's 动态 page (RecommendFragment) reports where the member is through
 * SameCityPeopleRecommendViewModel (members/v1/geo_location) and keeps the province the server
 * resolves; its 同城交友 sub-tab, pulled to refresh, then lists the moments of members in that
 * province only (the member's own place is what the server kept), with the newest moments' members
 * row (moments/latest) third among them; its change button asks again and shows a newcomer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class PeopleNearbyJobTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun sameCityTabListsPeopleNearby() {
        val (server, controller) = AppLauncher.launch()
        try {
            server.config.add("tt_ab_switch", JsonParser.parseString("""{"same_city_people_recommend_switch2":true}"""))
            server.moments.secondTabs[2] = "同城交友"
            server.nearby.places.add(Nearby.Place(30.27, 120.15, "浙江省", "杭州市"))
            val phone = "13600136080"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val near = server.accounts.register("13600136081", nickname = "near", sex = 2)
            val far = server.accounts.register("13600136082", nickname = "far", sex = 2)
            server.nearby.located[near.id] = Nearby.Located(30.3, 120.2, "浙江省", "杭州市")
            server.nearby.located[far.id] = Nearby.Located(39.9, 116.4, "北京市", "北京市")
            // Four nearby moments: with more than three the page holds the newest moments' members row.
            val nearMoments = (1..4).map { server.moments.publish(near, "near moment $it") }
            server.moments.publish(far, "far moment")

            // The device: location allowed, a GPS fix in Hangzhou.
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER,
                Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.2741; longitude = 120.1551; time = System.currentTimeMillis() })

            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }
            // The configuration as the app fetches it after login (module and client parts).
            waitUntil("configuration fetched") { ConfigManager.getModuleConfigPref().get()?.tt_ab_switch?.same_city_people_recommend_switch2 == true }

            AppLauncher.tapHomeTab(activity, "tab_find")
            val discover = waitFor<NewTabMomentFragment>(activity)
            val tabs = AppLauncher.view<RecyclerView>(discover, "listView")
            waitUntil("Discover tabs") { tabs.childCount == 2 }
            AppLauncher.tap(tabs.getChildAt(1))
            AppLauncher.drawFrames(activity.window.decorView)
            val recommend = waitFor<RecommendFragment>(activity)

            // The location reported and the province kept.
            waitUntil("location reported") { server.nearby.located[me.id] != null }
            assertEquals(30.2741, server.nearby.located[me.id]!!.latitude, 1e-6)
            assertEquals(120.1551, server.nearby.located[me.id]!!.longitude, 1e-6)
            waitUntil("province kept") { KvStoreManager.getNotClearStore().getString("key_location") == "浙江省" }

            // The 同城交友 sub-tab: the nearby member's moment only.
            val subTabs = AppLauncher.view<RecyclerView>(recommend, "recyclerView")
            var sameCityTab: View? = null
            waitUntil("同城交友 sub-tab") {
                sameCityTab = (0 until subTabs.childCount).map { subTabs.getChildAt(it) }.firstOrNull { textsIn(it).contains("同城交友") }
                sameCityTab != null
            }
            val position = subTabs.getChildAdapterPosition(sameCityTab!!)
            AppLauncher.tap(sameCityTab!!)
            AppLauncher.drawFrames(activity.window.decorView)
            val pager = AppLauncher.view<ViewPager>(recommend, "viewPager")
            waitUntil("same-city page") { pager.currentItem == position }
            val sameCity = pager.adapter!!.instantiateItem(pager, position) as RecommendMomentFragment
            // The page was loaded beside 全部 before the location went out; the member pulls it to refresh.
            val pull = viewsIn(sameCity.requireView()).filterIsInstance<UiKitRefreshLayout>().first()
            pull.autoRefresh()
            var shown = emptyList<String>()
            waitUntil("same-city moments") {
                shown = sameCity.page?.adapter?.getDataItemList().orEmpty()
                    .mapNotNull { (it as? AdapterItem<*, *>)?.data ?: it }.filterIsInstance<Moment>().map { it.moment_id }
                shown.isNotEmpty()
            }
            assertEquals(4, shown.size)
            assertEquals(nearMoments.map { it.id }.toSet(), shown.toSet())
            val request = server.requestsTo("/moment/v1/moments/list").last { it.param("is_same_city") == "true" }
            assertEquals("2", request.param("tab_id"))

            // The members row (moments/latest: the newest moments' authors, not the member's own) sits third.
            val rows = sameCity.page!!.adapter!!.getDataItemList().map { (it as? AdapterItem<*, *>)?.data ?: it }
            val row = rows[2] as MomentRecomMembersWrapper
            assertEquals(setOf("near", "far"), row.recom_list!!.map { it.nickname }.toSet())
            val list = sameCity.page!!.recyclerView!!
            AppLauncher.drawFrames(activity.window.decorView)
            list.scrollToPosition(2)
            AppLauncher.drawFrames(activity.window.decorView)
            var rowView: View? = null
            waitUntil("the members row shown") { list.findViewHolderForAdapterPosition(2)?.itemView.also { rowView = it } != null }
            val names = viewsIn(rowView!!).filter { it.id == com.fennevik.R.id.tv_nick_name }.map { AppLauncher.shownText(it as TextView) }
            assertTrue(names.toString(), "far" in names && "near" in names)

            // A newcomer posts; the row's change button asks again and the row shows him.
            val newcomer = server.accounts.register("13600136083", nickname = "newcomer", sex = 2)
            server.moments.publish(newcomer, "hello")
            val asked = server.requestsTo("/moment/v1/moments/latest").size
            AppLauncher.tap(rowView!!.findViewById(com.fennevik.R.id.btn_change))
            waitUntil("the newcomer in the row") {
                AppLauncher.drawFrames(activity.window.decorView)
                val shownRow = list.findViewHolderForAdapterPosition(2)?.itemView
                shownRow != null && viewsIn(shownRow).any { it.id == com.fennevik.R.id.tv_nick_name && AppLauncher.shownText(it as TextView) == "newcomer" }
            }
            assertTrue(server.requestsTo("/moment/v1/moments/latest").size > asked)
        } finally {
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }

    private fun viewsIn(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { viewsIn(view.getChildAt(it)) } else emptyList()

    private fun textsIn(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { textsIn(view.getChildAt(it)) }
        else -> emptyList()
    }
}
