/*
 * Seeds the server with two accounts and a family owned by amy, logs in as the other account and
 * opens that family's info page by its id. It reads the page's fields, taps the apply action, then
 * waits first for the server to hold the application and then for the page to show it. The last
 * check confirms that applying did not make the member join. The try block runs the steps and the
 * finally block always stops the server.
 */
package com.cydanix.app

import android.widget.TextView
import com.cydanix.app.AppLauncher.waitFor
import com.cydanix.app.AppLauncher.waitUntil
import com.cydanix.dranolor.dranolor_api.family.ui.NewFamilyInfoFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import router.Router
import session.UserSession

/**
 * A logged-in member without a family opens a family's page (/self/create/family/info,
 * room_id), sees its name, id, nameplate and slogan, and applies to join; the family's owner
 * reviews applications, so the application waits and the page says so.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["standin.server"])
class FamilyInfoJobTest {

    /**
     * Runs once before any test in this class, so the setting from
     * AppLauncher.useDevicePlatformForRetrofit is in place before AppLauncher.launch builds the
     * app.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun deviceHost() = AppLauncher.useDevicePlatformForRetrofit()
    }

    @Test
    fun applyFromTheFamilyPage() {
        val (server, controller) = AppLauncher.launch()
        try {
            val phone = "13800138120"
            val me = server.accounts.register(phone, nickname = "me", sex = 1)
            val amy = server.accounts.register("13800138121", nickname = "amy", sex = 2)
            // amy owns the family. The fifth argument, 1, is the one the reviewed family in the
            // join test also gets, so the tap below should leave the member an applicant rather
            // than a member.
            val family = server.families.create(amy, "星光一队", "星", null, 1, "一起唱歌", null)
            val activity = controller.get()
            AppLauncher.logInByPhone(activity, server, phone)
            waitUntil("logged-in session") { UserSession.isLogin() }

            // room_id carries the family's id as a string, and the page loads that family from it.
            Router.build("/self/create/family/info").addParam("room_id", family.id.toString()).execute()
            val page = waitFor<NewFamilyInfoFragment>(activity)
            // Reads the raw text so waitUntil can poll it while the page loads; the assertions use
            // AppLauncher.shownText instead.
            fun text(name: String) = AppLauncher.view<TextView>(page, name).text.toString()
            waitUntil("family shown") { text("scoreText") == "星光一队" }
            fun shown(name: String) = AppLauncher.shownText(AppLauncher.view(page, name))
            // Field order: scoreText is the name, rankText is "ID:" plus the id (for example
            // "ID:42" for family 42), tagText is the nameplate, subtitleText is the slogan, and
            // titleStateText is the action.
            assertEquals(listOf("星光一队", "ID:${family.id}", "星", "一起唱歌", "申请加入"),
                listOf(shown("scoreText"), shown("rankText"), shown("tagText"), shown("subtitleText"), shown("titleStateText")))

            // Waits just over a second so this tap lands more than a second after any earlier one.
            Thread.sleep(1100)
            AppLauncher.tap(AppLauncher.view(page, "titleStateText"))
            // The server's applicant list is checked before the page label, because the label may
            // update only after the server has answered.
            waitUntil("application kept") { family.applicants.any { it.id == me.id } }
            waitUntil("page shows the application") { text("titleStateText") == "已申请" }
            assertEquals("已申请", shown("titleStateText"))
            // amy is still the only member, so the application is pending and not a join.
            assertEquals(listOf(amy.id), family.members.map { it.id })
        } finally {
            // Runs even when an assertion fails, so the request log and unanswered paths show up
            // in the test output before the server stops.
            println("stand-in server requests: ${server.requests}")
            println("stand-in server unanswered paths: ${server.unanswered}")
            server.stop()
        }
    }
}
